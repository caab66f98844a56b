/*
 * Builds the main farm scene: collision boxes, the bean plot, the shop, decorations and two exits.
 * Each exit shows as a lock until the current save marks it unlocked. updateLocks swaps a lock for
 * a TransitionObject once its flag is set, and each lock's callback sets that flag and calls
 * updateLocks again. paintChildren fakes depth by redrawing parts of the shop, house and fence
 * over the player whenever the player's feet are above that object's threshold. It then draws the
 * tree layer and repaints the exit buttons on top.
 */
package Project3_6713120.ui;

import Project3_6713120.GameManager;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class MainScene extends PlayableScene {
    private Image foregroundImage;
    private Image shopImage;
    private Image houseImage;
    private Image treeGroupForegroundImage;
    private groundforbean bean;

    /**
     * After updateLocks runs with a save loaded, at most one of lockRight and transRight exists,
     * and likewise for lockDown and transDown.
     */
    private LockObject lockRight;
    private LockObject lockDown;
    private TransitionObject transRight;
    private TransitionObject transDown;

    public MainScene(GameManager gameManager) {
        super(gameManager, 0, 590, 390);

        setLayout(null);

        this.foregroundImage = new MyImageIcon("/Soilfence.png").resize(1366, 768).getImage();
        this.shopImage = new MyImageIcon("/VegetableStore.PNG").resize(193, 193).getImage();
        this.treeGroupForegroundImage = new MyImageIcon("/TreeGroup.PNG").resize(1366, 768).getImage();
        this.houseImage = new MyImageIcon("/housemain.png").resize(1366, 768).getImage();

        addSolidObject(145, 86, 182, 128);
        addSolidObject(326, 86, 150, 175);
        addSolidObject(103, 150, 230, 162);
        addSolidObject(467, 237, 12, 31);
        addSolidObject(535, 360, 624, 20);
        addSolidObject(535, 670, 624, 20);
        addSolidObject(535, 370, 20, 60);
        addSolidObject(535, 520, 20, 150);
        addSolidObject(1170, 370, 20, 307);
        addSolidObject(690, 150, 180, 100);
        addSolidObject(1190, 140, 40, 30);

        addTriangleHitbox(0, 253, 0, 768, 430, 768);

        this.bean = new groundforbean(gameManager);
        interactables.add(bean);
        add(bean);

        addDecoration("/Tree.PNG", 1150, 20, 170, 170);
        addDecoration("/Tree.PNG", 1300, 60, 170, 170);

        ShopLabel shop = new ShopLabel(gameManager);
        shop.setBounds(680, 76, 193, 193);
        add(shop);
        interactables.add(shop);

        int fenceW = 1366;
        int fenceH = 768;
        JLabel fence = new JLabel(new MyImageIcon("/Soilfence.png").resize(fenceW, fenceH));
        fence.setBounds(0, 0, fenceW, fenceH);
        // Fence and house are also full-screen labels that paint normally; paintChildren redraws
        // parts of the same images over the player when needed.
        add(fence);

        int houseW = 1366;
        int houseH = 768;
        JLabel house = new JLabel(new MyImageIcon("/housemain.png").resize(houseW, houseH));
        house.setBounds(0, 0, houseW, houseH);
        add(house);

        // If no save is loaded yet, this does nothing and the scene has no lock or arrow until it
        // is called again.
        updateLocks();

        super.setExits(null, "BOTTOM_SCENE", null, "RIGHT_SCENE");
    }

    public groundforbean getBean() {
        return bean;
    }

    public void updateLocks() {
        if (gm.getCurrentSave() == null)
            return;

        // Old buttons leave both the component tree and interactables before new ones are made, so
        // repeated calls never stack duplicates.
        if (lockRight != null) {
            remove(lockRight);
            interactables.remove(lockRight);
            lockRight = null;
        }

        if (lockDown != null) {
            remove(lockDown);
            interactables.remove(lockDown);
            lockDown = null;
        }

        if (transRight != null) {
            remove(transRight);
            interactables.remove(transRight);
            transRight = null;
        }

        if (transDown != null) {
            remove(transDown);
            interactables.remove(transDown);
            transDown = null;
        }

        if (!gm.getCurrentSave().isRightSceneUnlocked()) {
            // The right lock carries a price of 500. Its callback sets the flag and calls
            // updateLocks, which puts a right arrow in the same spot.
            lockRight = new LockObject(gm, "/Arrow/RightLock.PNG", 1281, 598, 500, () -> {
                gm.getCurrentSave().setRightSceneUnlocked(true);
                updateLocks();
            });
            add(lockRight);
            interactables.add(lockRight);
        } else {
            transRight = new TransitionObject(gm, "/Arrow/Right.PNG", 1281, 598, "RIGHT_SCENE", 0, 405);
            add(transRight);
            interactables.add(transRight);
        }

        if (!gm.getCurrentSave().isBottomSceneUnlocked()) {
            lockDown = new LockObject(gm, "/Arrow/DownLock.PNG", 1196, 683, 1000, () -> {
                gm.getCurrentSave().setBottomSceneUnlocked(true);
                updateLocks();
            });
            add(lockDown);
            interactables.add(lockDown);
        } else {
            transDown = new TransitionObject(gm, "/Arrow/Down.PNG", 1196, 683, "BOTTOM_SCENE", 1190, 211);
            add(transDown);
            interactables.add(transDown);
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        MyImageIcon bgImage = new MyImageIcon("/Background.png").resize(1366, 768);
        super.paintComponent(g);
        g.drawImage(bgImage.getImage(), 0, 0, null);
    }

    @Override
    public void paintChildren(Graphics g) {
        super.paintChildren(g);
        Graphics2D g2 = (Graphics2D) g;
        Shape originalClip = g2.getClip();

        // The bottom edge of the player label serves as the feet line. With no player it is 0, so
        // every overlay draws.
        int playerY = (playerLabel != null) ? playerLabel.getY() + playerLabel.getHeight() : 0;

        // Example: feet at y 250 are above 260, so the shop is redrawn over the player and the
        // player looks behind it.
        if (playerY < 260) {
            g2.drawImage(shopImage, 680, 76, null);
        }

        if (playerY < 268) {
            // The clip confines the full-screen house image to a 111x215 box at (383, 50), so the
            // rest of that image does not cover the player.
            g2.setClip(383, 50, 111, 215);
            g2.drawImage(houseImage, 0, 0, null);
            g2.setClip(originalClip);
        }

        if (foregroundImage != null) {
            if (playerY < 380) {
                // Two bands of the same image have separate thresholds. Feet at y 500 skip this
                // band (500 >= 380) but still get the lower band drawn over them (500 < 690).
                g2.setClip(0, 300, 1366, 180);
                g2.drawImage(foregroundImage, 0, 0, null);
                g2.setClip(originalClip);
            }

            if (playerY < 690) {
                g2.setClip(0, 640, 1366, 140);
                g2.drawImage(foregroundImage, 0, 0, null);
                g2.setClip(originalClip);
            }
        }

        if (treeGroupForegroundImage != null) {
            g2.drawImage(treeGroupForegroundImage, 0, 0, null);
        }

        // The tree layer covers everything, so the exit buttons are painted again on top to stay
        // visible.
        if (lockRight != null && lockRight.isVisible())
            paintButtonOnTop(g, lockRight);
        if (transRight != null && transRight.isVisible())
            paintButtonOnTop(g, transRight);

        if (lockDown != null && lockDown.isVisible())
            paintButtonOnTop(g, lockDown);
        if (transDown != null && transDown.isVisible())
            paintButtonOnTop(g, transDown);
    }

    private void paintButtonOnTop(Graphics g, JComponent c) {
        // create with bounds gives a graphics translated to the button's origin and clipped to its
        // size, which is what paint expects; dispose releases that copy.
        Graphics gComp = g.create(c.getX(), c.getY(), c.getWidth(), c.getHeight());
        c.paint(gComp);
        gComp.dispose();
    }

    private void addDecoration(String imgPath, int x, int y, int w, int h) {
        JLabel label = new JLabel(new MyImageIcon(imgPath).resize(w, h));
        label.setBounds(x, y, w, h);
        add(label);
    }
}
