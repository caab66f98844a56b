/*
 * Shows the three save slots as a load screen and sends each choice back to the GameManager. Each
 * slot panel is built from what GameSaveSystem returns for "Slot1" to "Slot3". A filled slot gets
 * the player name, last-played time, and play and delete buttons; an empty one gets a single plus
 * button that switches to the NEW_GAME scene. The panels are rebuilt from storage whenever the
 * screen is shown and after each confirmed delete, so they reflect saves written while another
 * scene was active.
 */
package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.data.GameSaveSystem;
import Project3_6713120.data.SaveData;
import Project3_6713120.resource.fonts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class LoadGameUI extends JPanel {
    private GameManager gameManager;
    /**
     * Kept so refreshSlots can remove the current panels before it builds new ones.
     */
    private JPanel slot1Panel, slot2Panel, slot3Panel;
    private Image backgroundImage;

    public LoadGameUI(GameManager gameManager) {
        this.gameManager = gameManager;

        loadBackground();

        // Absolute layout: every child is placed with setBounds against the fixed 1366x768 size.
        setLayout(null);
        setPreferredSize(new Dimension(1366, 768));

        createSaveSlots();

        ImageButton backButton = new ImageButton("/BackButton.png", 70, 70);
        backButton.setBounds(45, 650, 100, 100);
        backButton.addActionListener(e -> gameManager.switchScene("MAIN_MENU"));
        add(backButton);
        // Index 0 is painted on top. Refreshed slot panels are appended after it, so the back
        // button stays in front of them.
        setComponentZOrder(backButton, 0);
    }

    private void loadBackground() {
        try {
            MyImageIcon imgIcon = new MyImageIcon("/AllLoad.png");

            backgroundImage = imgIcon.getImage();

        } catch (Exception e) {
            System.err.println("Cannot load background: " + e.getMessage());
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        g.setColor(new Color(200, 220, 180));
        g.fillRect(0, 0, getWidth(), getHeight());

        if (backgroundImage != null) {
            int imgWidth = 1100;
            int imgHeight = 650;
            // Centres the 1100x650 image and pushes it 20px down; at 1366x768 it lands at (133,
            // 79).
            int imgX = (getWidth() - imgWidth) / 2;
            int imgY = (getHeight() - imgHeight) / 2 + 20;

            g.drawImage(backgroundImage, imgX, imgY, imgWidth, imgHeight, this);
        }
    }

    private void createSaveSlots() {
        int slotWidth = 1000;
        int slotHeight = 150;
        // Centres the 1000px slots and shifts them 20px right: (1366 - 1000) / 2 + 20 = 203. The
        // rows then start at y 200, 375 and 550.
        int startX = (1366 - slotWidth) / 2 + 20;
        int startY = 200;
        int gap = 25;

        slot1Panel = createSlotPanel("Slot1", 1, startX, startY);
        slot2Panel = createSlotPanel("Slot2", 2, startX, startY + slotHeight + gap);
        slot3Panel = createSlotPanel("Slot3", 3, startX, startY + (slotHeight + gap) * 2);

        add(slot1Panel);
        add(slot2Panel);
        add(slot3Panel);
    }

    private JPanel createSlotPanel(String slotName, int slotNumber, int x, int y) {
        JPanel panel = new JPanel();
        panel.setLayout(null);
        panel.setBounds(x, y, 1000, 150);

        panel.setOpaque(false);

        // Each call reads the slot fresh; a null result is treated as an empty slot.
        SaveData saveData = GameSaveSystem.loadGame(slotName);

        if (saveData != null) {
            JLabel nameLabel = new JLabel(saveData.getPlayerName());
            nameLabel.setFont(fonts.getPixelFont(46f));
            nameLabel.setForeground(new Color(101, 67, 33));
            nameLabel.setBounds(80, 25, 500, 45);
            panel.add(nameLabel);

            // Day/month/year with 24-hour time.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            String dateStr = sdf.format(saveData.getTimestamp());
            JLabel dateLabel = new JLabel("Last played: " + dateStr);
            dateLabel.setFont(fonts.getPixelFont(12f));
            dateLabel.setForeground(new Color(101, 67, 33));
            dateLabel.setBounds(80, 75, 400, 30);
            panel.add(dateLabel);

            ImageButton loadBtn = new ImageButton("/PlayButton.png", 80, 80);
            loadBtn.setBounds(735, 20, 110, 110);
            loadBtn.addActionListener(e -> gameManager.loadGame(slotName));
            panel.add(loadBtn);

            ImageButton deleteBtn = new ImageButton("/DeleteButton.png", 80, 80);
            deleteBtn.setBounds(835, 20, 110, 110);
            deleteBtn.addActionListener(e -> {
                // Passing this centres the dialog over the load screen; only an explicit Yes
                // deletes.
                int confirm = JOptionPane.showConfirmDialog(this, "Delete this save file?", "Confirm Delete", JOptionPane.YES_NO_OPTION);

                if (confirm == JOptionPane.YES_OPTION) {
                    gameManager.deleteSlot(slotName);
                    // Rebuilds all three panels so the deleted slot shows a plus button straight
                    // away.
                    refreshSlots();
                }
            });
            panel.add(deleteBtn);

        } else {
            ImageButton plusBtn = new ImageButton("/Plus.png", 100, 100);
            plusBtn.setBounds(435, 10, 130, 130);
            plusBtn.addActionListener(e -> gameManager.switchScene("NEW_GAME"));
            panel.add(plusBtn);
        }

        return panel;
    }

    @Override
    public void setVisible(boolean aFlag) {
        // Slots are rebuilt only when the panel is shown; hiding it leaves them alone.
        super.setVisible(aFlag);
        if (aFlag) {
            refreshSlots();
        }
    }

    private void refreshSlots() {
        if (slot1Panel != null)
            remove(slot1Panel);
        if (slot2Panel != null)
            remove(slot2Panel);
        if (slot3Panel != null)
            remove(slot3Panel);

        createSaveSlots();
        // Removing and adding children under a null layout needs revalidate and repaint before the
        // change appears.
        revalidate();
        repaint();
    }
}
