/*
 * Starts the program. It builds the fixed-size window that hosts the GameManager, sets the window
 * icon, loops the theme music at 20% volume, and autosaves the current game when the window is
 * closed.
 */
package Project3_6713120;

import Project3_6713120.ui.MyImageIcon;
import Project3_6713120.ui.MySoundEffect;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class MainApplication extends JFrame {

    private GameManager gameManager;
    private MySoundEffect themesound;

    public static void main(String[] args) {
        new MainApplication();
    }

    private String soundpath = "/theme.wav";

    public MainApplication() {
        // Window listeners run before the exit-on-close handling, so the autosave below completes
        // before the JVM exits.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setResizable(false);
        themesound = new MySoundEffect(soundpath);
        gameManager = new GameManager(this);
        setIconImage(new MyImageIcon("/COValleyLogo.PNG").getImage());
        add(gameManager);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Writes nothing when no game has been started or loaded.
                gameManager.autoSave();
            }
        });
        // pack sizes the frame to the manager's 1366 x 768 preferred size; the size stays fixed
        // because the window is not resizable.
        pack();
        // Passing null centres the window on the screen.
        setLocationRelativeTo(null);
        setVisible(true);
        // The volume is applied after looping starts.
        themesound.playLoop();
        themesound.setVolume(.20f);
    }

    public MySoundEffect getThemesound() {
        return themesound;
    }


    public JFrame getframe() {
        return this;
    }
}
