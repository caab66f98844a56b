package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.data.SaveData;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Scene whose up exit to MAIN_SCENE is always open. The right exit to BOTTOM_RIGHT_SCENE stays
 * locked until its save flag is set.
 */
public class BottomScene extends PlayableScene {
    SaveData save;
    private Image fenceForeground;
    private Image tableImage;
    private TransitionObject transUp;
    private TransitionObject transRight;
    private LockObject lockRight;

    @Override
    protected void paintComponent(Graphics g) {
        // Reloaded and rescaled on every paint, then drawn over the default fill.
        MyImageIcon bgImage = new MyImageIcon("/Background.png").resize(1366, 768);
        super.paintComponent(g);
        g.drawImage(bgImage.getImage(), 0, 0, null);
    }

    public BottomScene(GameManager gameManager) {
        super(gameManager,2, 570,190);
        setLayout(null); // Use absolute positioning

        fenceForeground = new MyImageIcon("/fencecnbt.png").resize(1366, 768).getImage();
        tableImage = new MyImageIcon("/TableSet.PNG").resize(250, 250).getImage();

        // Pen walls are at y=155 and y=465, with the left side at x=500. The right side at x=1124
        // leaves a gap from y=216 to y=310.
        addSolidObject(520, 155, 624, 20);
        addSolidObject(520, 465, 624, 20);
        addSolidObject(1124, 156, 20, 60);
        addSolidObject(1124, 310, 20, 150);
        addSolidObject(500, 155, 20, 307);
        // Blocks only the central 120x170 part of the table drawn at 150,400, not its full 250x250
        // area.
        addSolidObject(225, 480, 120, 170);

        // Triangle with corners (0,0), (470,0) and (0,605) blocks the top-left corner area.
        addTriangleHitbox(0,0,
                470,0,
                0,605);

        addSolidObject(380, 0, 105, 105);
        addSolidObject(282, 308, 50, 50);

        addSolidObject(180, 250, 55, 130);
        addSolidObject(156, 320, 55, 130);


// Add Treegroupbottom
        JLabel treeGroup = new JLabel(new MyImageIcon("/treegroupbt.png").resize(1366, 768));
        treeGroup.setBounds(0, 0, 1366, 768);
        add(treeGroup);

// Add Fence foreground
        JLabel fence = new JLabel(new MyImageIcon("/fencecnbt.png").resize(1366, 768));
        fence.setBounds(0, 0, 1366, 768);
        add(fence);

// Add Table (static object) with bounds
        JLabel table = new JLabel(new MyImageIcon("/TableSet.PNG").resize(250, 250));
        table.setBounds(150, 400, 250, 250);
        add(table);

        // Must come after the child labels are added, and returns early when no save is loaded
        // yet.
        updateLocks();

// Set exit scenes for reference
        setExits("MAIN_SCENE", null, null, "BOTTOM_RIGHT_SCENE");

        save = gameManager.getCurrentSave();
    }

    public void updateLocks() {
        if (gm.getCurrentSave() == null) return;

        // Same remove-then-add pattern as the other scenes. transUp is recreated on every call
        // although it never depends on the save.
        if (transUp != null) { remove(transUp); interactables.remove(transUp); transUp = null; }
        if (lockRight != null) { remove(lockRight); interactables.remove(lockRight); lockRight = null; }
        if (transRight != null) { remove(transRight); interactables.remove(transRight); transRight = null; }

        transUp = new TransitionObject(gm, "/Arrow/Up.PNG", 640, 0, "MAIN_SCENE",302,304);
        add(transUp); interactables.add(transUp);

        if (!gm.getCurrentSave().isBottomRightSceneUnlocked()) {
            lockRight = new LockObject(gm, "/Arrow/RightLock.PNG", 1280, 342, 1500,
                    () -> { gm.getCurrentSave().setBottomRightSceneUnlocked(true); updateLocks(); });
            add(lockRight); interactables.add(lockRight);
        } else {
            transRight = new TransitionObject(gm, "/Arrow/Right.PNG", 1280, 342, "BOTTOM_RIGHT_SCENE",1,190);
            add(transRight); interactables.add(transRight);
        }
        repaint();
    }

    @Override
    public void paintChildren(Graphics g) {
        super.paintChildren(g);

        Graphics2D g2 = (Graphics2D) g;
        Shape originalClip = g2.getClip(); // for restore

        // Bottom edge of the player label, used to decide which foreground parts cover the player
        int playerY = (playerLabel != null) ? playerLabel.getY() + playerLabel.getHeight() : 0;

        // --- Table: drawn over the player while the player's feet are above y=580 ---
        if (playerY < 580) {
            // Drawn at the same 150,400 as the table label so the overlay lines up exactly. Feet
            // at y=500 (below 580) put the table over the player.
            g2.drawImage(tableImage, 150, 400, null);
        }

        // --- Fences ---
        if (fenceForeground != null) {
            // Top fence (drawn over the player when player label's Y < top edge of collision wall)
            if (playerY < 175) { // Y value is approximate top edge of 624px wide wall
                g2.setClip(0, 100, 1366, 150); // Define a clip area for the top fence
                g2.drawImage(fenceForeground, 0, 0, null);
                g2.setClip(originalClip);
            }
            // Bottom fence (drawn over the player when player label's Y < bottom collision wall)
            if (playerY < 465) {
                g2.setClip(0, 425, 1366, 150); // Define a clip area for the bottom fence
                g2.drawImage(fenceForeground, 0, 0, null);
                g2.setClip(originalClip);
            }
        }

        // --- Buttons / Locks ---
        if (transUp != null && transUp.isVisible()) paintButtonOnTop(g, transUp);
        if (lockRight != null && lockRight.isVisible()) paintButtonOnTop(g, lockRight);
        if (transRight != null && transRight.isVisible()) paintButtonOnTop(g, transRight);
    }

    /**
     * Paints a button again over the overlays in its own translated, clipped graphics; the copy is
     * disposed afterwards.
     */
    private void paintButtonOnTop(Graphics g, JComponent c) {
        Graphics gComp = g.create(c.getX(), c.getY(), c.getWidth(), c.getHeight());
        c.paint(gComp); gComp.dispose();
    }
}
