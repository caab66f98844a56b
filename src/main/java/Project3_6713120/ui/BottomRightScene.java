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
 * Scene with a left exit to BOTTOM_SCENE and an up exit to RIGHT_SCENE. Each is shown as a lock
 * until its save flag is set.
 */
public class BottomRightScene extends PlayableScene {
    SaveData save;
    private Image fenceForeground;
    private Image sandCastleImage;
    private TransitionObject transLeft;
    private TransitionObject transUp;
    private LockObject lockLeft;
    private LockObject lockUp;

    @Override
    protected void paintComponent(Graphics g) {
        // The background is reloaded and rescaled on every paint. It is drawn after super so it
        // covers the default panel fill.
        MyImageIcon bgImage = new MyImageIcon("/Background.png").resize(1366, 768);
        super.paintComponent(g);
        g.drawImage(bgImage.getImage(), 0, 0, null);
    }

    public BottomRightScene(GameManager gameManager) {
        super(gameManager, 3, 225,190);
        setLayout(null); // Use absolute positioning

        // These are kept as Images so paintChildren can redraw clipped parts of them over the
        // player.
        fenceForeground = new MyImageIcon("/fencebtR.png").resize(1366, 768).getImage();
        sandCastleImage = new MyImageIcon("/sandCas.png").resize(1366, 768).getImage();
        // Fence pen walls are at y=175 and y=465, with the right side at x=790. The left side has
        // a walkable gap from y=215 to y=310. The x=1085 block closes off the beach strip.
        addSolidObject(162, 175, 624, 20);
        addSolidObject(162, 465, 624, 20);
        addSolidObject(790, 175, 20, 310);
        addSolidObject(162, 175, 20, 40);
        addSolidObject(162, 310, 20, 175);
        addSolidObject(1085, 0, 281, 768);
        addSolidObject(1050, 350, 100, 60);

// Add Sand castle
        JLabel sandCastle = new JLabel(new MyImageIcon("/sandCas.png").resize(1366, 768));
        sandCastle.setBounds(0, 0, 1366, 768);
        add(sandCastle);


// Add Fence foreground
        JLabel fence = new JLabel(new MyImageIcon("/fencebtR.png").resize(1366, 768));
        fence.setBounds(0, 0, 1366, 768);
        add(fence);

// Add beach
        MyImageIcon beachImage = new MyImageIcon("/Beach2.PNG").resize(300, 768);
        JLabel beach = new JLabel(beachImage);
        beach.setBounds(1066, 0, 300, 768);
        add(beach);

        // Runs before save is assigned below. It reads the save through gm instead and returns
        // early if no save is loaded yet.
        updateLocks();

// Set exit scenes for reference
        setExits("RIGHT_SCENE", null,
                "BOTTOM_SCENE", null);

        // Captured once here; updateLocks always reads the current save from gm.
        save = gameManager.getCurrentSave();
    }

    /**
     * Rebuilds both exits from the save flags. Old components are removed from the panel and from
     * interactables first, so repeated calls never leave duplicates. Each unlock callback calls
     * this again to swap the lock for its arrow.
     */
    public void updateLocks() {
        if (gm.getCurrentSave() == null) return;

        if (transLeft != null) { remove(transLeft); interactables.remove(transLeft); transLeft = null; }
        if (lockLeft != null) { remove(lockLeft); interactables.remove(lockLeft); lockLeft = null; }
        if (transUp != null) { remove(transUp); interactables.remove(transUp); transUp = null; }
        if (lockUp != null) { remove(lockUp); interactables.remove(lockUp); lockUp = null; }

        if (!gm.getCurrentSave().isBottomSceneUnlocked()) {
            lockLeft = new LockObject(gm, "/Arrow/LeftLock.PNG", 0, 342, 1000,
                    () -> { gm.getCurrentSave().setBottomSceneUnlocked(true); updateLocks(); });
            add(lockLeft); interactables.add(lockLeft);
        } else {
            transLeft = new TransitionObject(gm, "/Arrow/Left.PNG", 0, 342, "BOTTOM_SCENE",1190,211);
            add(transLeft); interactables.add(transLeft);
        }

        if (!gm.getCurrentSave().isRightSceneUnlocked()) {
            lockUp = new LockObject(gm, "/Arrow/UpLock.PNG", 640, 0, 500,
                    () -> { gm.getCurrentSave().setRightSceneUnlocked(true); updateLocks(); });
            add(lockUp); interactables.add(lockUp);
        } else {
            transUp = new TransitionObject(gm, "/Arrow/Up.PNG", 640, 0, "RIGHT_SCENE",0,405);
            add(transUp); interactables.add(transUp);
        }
        repaint();
    }

    @Override
    public void paintChildren(Graphics g) {
        // Children paint first. Selected foreground parts are then redrawn over them, so the
        // player appears behind objects lower on screen.
        super.paintChildren(g);

        Graphics2D g2 = (Graphics2D) g;
        Shape originalClip = g2.getClip(); // for restore

        // Bottom edge of the player label, used to decide which foreground parts cover the player
        int playerY = (playerLabel != null) ? playerLabel.getY() + playerLabel.getHeight() : 0;


        // --- 1. Sand Castle: drawn over the player while the player's feet are above y=380 ---
        if (sandCastleImage != null && playerY < 380) {
            // Example: feet at y=300 pass the 380 test, so the castle region 1000–1200 by 250–450
            // covers the player.
            g2.setClip(1000, 250, 200, 200); // Clip to the sand castle area
            g2.drawImage(sandCastleImage, 0, 0, null);
            // Restoring the clip after each overlay keeps later draws from being confined to this
            // region.
            g2.setClip(originalClip); // Restore the original clip
        }

        // --- 2. Fences ---
        if (fenceForeground != null) {
            // Top fence (drawn over the player when player label's Y < top edge of collision wall)
            if (playerY < 175) {
                g2.setClip(0, 100, 1366, 150); // Define a clip area for the top fence
                g2.drawImage(fenceForeground, 0, 0, null);
                g2.setClip(originalClip);
            }
            // Bottom fence (drawn over the player when player label's Y < top edge of collision wall)
            if (playerY < 465) {
                g2.setClip(0, 430, 1366, 150); // Define a clip area for the bottom fence
                g2.drawImage(fenceForeground, 0, 0, null);
                g2.setClip(originalClip);
            }
        }

        // --- 3. Buttons / Locks ---
        if (transLeft != null && transLeft.isVisible()) paintButtonOnTop(g, transLeft);
        if (lockLeft != null && lockLeft.isVisible()) paintButtonOnTop(g, lockLeft);
        if (transUp != null && transUp.isVisible()) paintButtonOnTop(g, transUp);
        if (lockUp != null && lockUp.isVisible()) paintButtonOnTop(g, lockUp);
    }

    /**
     * Repaints an exit arrow above all overlays so fences never hide it.
     */
    private void paintButtonOnTop(Graphics g, JComponent c) {
        // create(x, y, w, h) moves the origin to the component and clips to its bounds. Disposing
        // the copy leaves g untouched.
        Graphics gComp = g.create(c.getX(), c.getY(), c.getWidth(), c.getHeight());
        c.paint(gComp); gComp.dispose();
    }
}
