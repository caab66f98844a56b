/*
 * Opens a separate, non-resizable window that shows a single how-to-play image, sized to that
 * image by pack(). Pressing Escape or using the window's close button both call setEnabled(true)
 * on the MainApplication frame taken from the main_menu that opened it.
 */
package Project3_6713120.ui;

import Project3_6713120.MainApplication;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;

public class HowToPlay extends JFrame{
	private JLabel bgpanel;
	private ImageIcon howtoplay;
	private String bgpath = "/HowToPlayFrame.png";
	private JTextArea textArea;
	private MainApplication mainframe;
	
	public HowToPlay (main_menu previous) {
		// Throws ClassCastException if getMainFrame returns anything other than a MainApplication.
		mainframe = (MainApplication) previous.getMainFrame();
		setResizable(false);
		setTitle("How To Play");
		setIconImage(new MyImageIcon("/COValleyLogo.PNG").getImage());
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // The listener is on the frame itself, so it only fires while this window has keyboard
        // focus.
        addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    mainframe.setEnabled(true);
                    // dispose() does not fire windowClosing, so the Escape path re-enables the
                    // main frame itself before closing.
                    dispose();
                }
            }
        });
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // The window is disposed after this by DISPOSE_ON_CLOSE.
                mainframe.setEnabled(true);
            }
        });
        addComponent();
		// pack runs after the image label is added, so the window fits the image.
		pack();
		setLocationRelativeTo(mainframe);
	}
	
	private void addComponent () {
		setLayout(new BorderLayout());
		howtoplay = new MyImageIcon(bgpath);
		bgpanel = new JLabel();
		bgpanel.setIcon(howtoplay);
		add(bgpanel,BorderLayout.CENTER);
	}
}
