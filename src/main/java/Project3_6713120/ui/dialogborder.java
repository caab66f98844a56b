/*
 * Shows a modal dialog asking the player to spend m coins to unlock an area. OK checks the current
 * save's money; if there is enough, it deducts m, refreshes the coin display, runs onSuccess,
 * shows a confirmation and closes. Back, Escape and the window's close button all dispose the
 * dialog without charging anything. Every way of closing ends in windowClosed, which hands focus
 * back to the GameManager.
 */
package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.resource.fonts;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class dialogborder extends JDialog{
    private JButton okButton, backButton;
    private JLabel titleLabel, priceLabel, errorLabel;
    private int dW = 450;
    private int dH = 300; 
    private GameManager man;

    public dialogborder(GameManager man, int m, Runnable onSuccess) {
        super(UiConfig.window,"Unlock Area",Dialog.ModalityType.APPLICATION_MODAL);
        this.man = man;
        this.setIconImage(new MyImageIcon(UiConfig.iconimg).getImage());  
        this.setResizable(false);
        this.man.resetInputs();
        this.setSize(dW, dH);
        this.setLocationRelativeTo(null);
        this.setLayout(null);
        this.getContentPane().setBackground(Color.decode("#fff3d7"));
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                man.requestFocusInWindow();
            }
        });
        
        // Binding the key with WHEN_IN_FOCUSED_WINDOW makes Escape close the dialog whichever of
        // its components currently has focus.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_PRESSED");
        this.getRootPane().getActionMap().put("ESC_PRESSED", new AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });


        titleLabel = new JLabel("Unlock this area?", SwingConstants.CENTER);
        titleLabel.setFont(fonts.getPixelFont(24f));
        titleLabel.setBounds(0, 30, dW, 40);
        this.add(titleLabel);
        
        priceLabel = new JLabel("Cost: " + m + " G", SwingConstants.CENTER);
        priceLabel.setFont(fonts.getPixelFont(20f));
        priceLabel.setForeground(Color.BLACK);
        priceLabel.setBounds(0, 70, dW, 30);
        this.add(priceLabel);

        errorLabel = new JLabel("", SwingConstants.CENTER);
        errorLabel.setFont(fonts.getPixelFont(16f));
        errorLabel.setForeground(Color.RED);
        errorLabel.setBounds(0, 100, dW, 30);
        this.add(errorLabel);

        // With buttonSize 75 and gap 40, totalWidth is 190 and startX is (450 - 190) / 2 = 130,
        // which places Back at x 130 and OK at x 245. Each button's bounds are 20 pixels wider and
        // 30 pixels taller than its image.
        int buttonSize = 75;
        int gap = 40; 
        
        int startY = 150;
        int totalWidth = (buttonSize * 2) + gap;
        int startX = (dW - totalWidth) / 2;

        backButton = new ImageButton(UiConfig.backimg, buttonSize, buttonSize);
        backButton.setBounds(startX, startY, buttonSize + 20, buttonSize + 30);
        backButton.addActionListener(e -> dispose());
        
        this.add(backButton);

        okButton = new ImageButton(UiConfig.OKBUTTON_IMG, buttonSize, buttonSize);
        okButton.setBounds(startX + buttonSize + gap, startY, buttonSize + 20, buttonSize + 30);


        okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The check uses a strict less-than, so money exactly equal to m succeeds and
				// leaves 0. On failure the dialog stays open and the price turns red, and it stays
				// red for any later attempts.
				if(man.getCurrentSave().getMoney()<m) 
				{ 
					priceLabel.setForeground(Color.RED);
					errorLabel.setText("Not Enough Money!");
				} 
				else {
					man.getCurrentSave().removemoney(m);
					man.updateCoinUI();
					onSuccess.run();
					JOptionPane.showMessageDialog(null,"UNLOCKED!");
					dispose(); 
				}
			}	
		});
        
        this.add(okButton);
    }
}
