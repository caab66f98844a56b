/*
 * Builds a fixed scene out of collision rectangles, stacked decoration labels and exit arrows.
 * Which arrows appear depends on the current save. updateLocks always places the left arrow, then
 * either a lock or a down arrow depending on the save's bottom-right flag. The lock's callback
 * sets that flag and calls updateLocks again. paintChildren paints the children, then redraws
 * strips of the fence image over the player when the player stands above each fence line. It then
 * repaints the arrows so they stay on top.
 */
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
 * Represents the right side of the main scene, extending PlayableScene.
 * <p>
 * Locks and unlocks further progression based on the saved state.
 */
public class RightScene extends PlayableScene {
    
    SaveData save;

    private TransitionObject transLeft; 
    private TransitionObject transDown; 
    private LockObject lockDown;

    /**
     * Drawn only by paintChildren, clipped to strips, to cover the player.
     */
    private Image foregroundImage; // ตัวแปรเก็บรูปรั้ว

    @Override
    protected void paintComponent(Graphics g) {
        // Drawn after super.paintComponent, so it covers whatever the superclass painted.
        MyImageIcon bgImage = new MyImageIcon("/Background.png").resize(1366, 768);
        super.paintComponent(g);
        g.drawImage(bgImage.getImage(), 0, 0, null);
    }

    /**
     * Constructs an RightScene instance.
     *
     * @param gameManager The GameManager instance.
     */
    public RightScene(GameManager gameManager) {
        super(gameManager, 1, 205, 390); 
        setLayout(null); // Absolute Positioning

        // โหลดรูปรั้วไว้ตัวแปรเฉยๆ
        foregroundImage = new MyImageIcon("/fenceright.png").resize(1366, 768).getImage();

        // --- Solid Objects (Collisions) ---

        addSolidObject(162, 360, 624, 20); 
        addSolidObject(162, 670, 624, 20);
        // The left wall is split into y=360–420 and y=520–670, leaving an opening from y=420 to
        // 520 in the enclosure bounded by y=360, y=670 and x=772.
        addSolidObject(162, 360, 20, 60);
        addSolidObject(162, 520, 20, 150);
        addSolidObject(772, 360, 20, 307);

        // Blocks x 890–1450, y 0–222, under the house label placed at (900, -30).
        addSolidObject(890, 0, 560, 222);
        addSolidObject(1085, 280, 281, 490);

        // --- ส่วนที่ 1: วาดรูปรั้ว (Background Decoration) ---
        int fenceW = 1366;
        int fenceH = 768;
        // Added before the other decorations. In Swing, a lower child index paints on top, so the
        // fence covers them. Arrows added later in updateLocks end up beneath it, which
        // paintChildren corrects.
        JLabel fence = new JLabel(new MyImageIcon("/fenceright.png").resize(fenceW, fenceH));
        fence.setBounds(0, 0, fenceW, fenceH);
        add(fence);

        // 1. สร้างบ้าน
        int houseW = 400;
        int houseH = 400;
        MyImageIcon fisherImg = new MyImageIcon("/FishermanHouse.PNG").resize(houseW, houseH);
        JLabel fisherHouse = new JLabel(fisherImg);
        
        fisherHouse.setBounds(900, -30, houseW, houseH);
        add(fisherHouse);

        // 2. วาง Swimtube
        int swimW = 50;
        int swimH = 50;
        MyImageIcon swimImg = new MyImageIcon("/SwimTube.PNG").resize(swimW, swimH);
        
        JLabel swim = new JLabel(swimImg);
        swim.setBounds(1107 + 34, 150, swimW, swimH); 
        add(swim);

        // 3. วาง Shell
        int shellW = 25;
        int shellH = 25;
        MyImageIcon shellImage = new MyImageIcon("/Shell.PNG").resize(shellW, shellH);

        JLabel shell1 = new JLabel(shellImage);
        shell1.setBounds(1166, 300, shellW, shellH);
        add(shell1);
        
        JLabel shell2 = new JLabel(shellImage);
        shell2.setBounds(1116, 600, shellW, shellH);
        add(shell2);

        int beachW = 300;
        int beachH = 768;
        MyImageIcon beachImage = new MyImageIcon("/Beach1.PNG").resize(beachW, beachH);
        JLabel beach = new JLabel(beachImage);
        beach.setBounds(1066, 0 , beachW, beachH);
        add(beach);

        // Reads the save through gm, not the field, which is assigned afterwards.
        updateLocks();

        // --- Exits ---
        setExits(null, "BOTTOM_RIGHT_SCENE", "MAIN_SCENE", null);
        save = gameManager.getCurrentSave();
    }

    public void updateLocks(){

        // With no save nothing is built, so the scene has no arrows until this is called again.
        if (gm.getCurrentSave() == null) return;

        // Old components leave both the panel and interactables, so repeated calls never stack
        // duplicate arrows.
        if (transLeft != null){
            remove(transLeft);
            interactables.remove(transLeft);
            transLeft = null;
        }

        if (lockDown != null) { remove(lockDown); interactables.remove(lockDown); lockDown = null; }
        if (transDown != null) { remove(transDown); interactables.remove(transDown); transDown = null; }

        transLeft = new TransitionObject(gm, "/Arrow/Left.PNG", 0, 598, "MAIN_SCENE", 302, 304);
        add(transLeft);
        interactables.add(transLeft);

        if (!gm.getCurrentSave().isBottomRightSceneUnlocked()) {
            lockDown = new LockObject(gm, "/Arrow/DownLock.PNG", 85, 683, 1500, 
                    () -> {
                        // Sets the flag, then rebuilds, which drops the lock and puts a down arrow
                        // at the same spot.
                        gm.getCurrentSave().setBottomRightSceneUnlocked(true);
                        updateLocks();
                    });
            add(lockDown);
            interactables.add(lockDown);
        } 
        else {
            transDown = new TransitionObject(gm, "/Arrow/Down.PNG", 85, 683, "BOTTOM_RIGHT_SCENE", 1, 190);
            add(transDown);
            interactables.add(transDown);
        }

        repaint();
    }

    /**
     * ใช้ paintChildren เพื่อวาดรั้วทับตัวละครเมื่ออยู่หลังรั้ว
     * และวาดปุ่มทับทุกอย่าง (Layering)
     */
    @Override
    public void paintChildren(Graphics g) {
        // 1. วาดของทั้งหมดปกติ (ปุ่ม, สิงห์, Background) ตาม Z-order ปกติ
        super.paintChildren(g);

        if (foregroundImage == null) return;

        Graphics2D g2 = (Graphics2D) g;
        // เก็บ Clip เดิมไว้
        Shape originalClip = g2.getClip();

        // 2. ดึงตำแหน่ง Y ของสิงห์มาเช็ค
        int playerY = (playerLabel != null) ? (playerLabel.getY() + playerLabel.getHeight()) : 0;

        // 3. วาดรั้วทับเมื่อเท้าของสิงห์อยู่เหนือแนวรั้ว (Overlay)
        if (playerY < 380) {
            int headerHeight = 180; 

            // This strip spans y=300–480. With playerY=350 it is drawn over the player; with
            // playerY=400 it is not.
            g2.setClip(0, 300, 1366, headerHeight); // Clip เฉพาะแถบรั้วบน
            g2.drawImage(foregroundImage, 0, 0, null);    // วาดรั้วทับ
            // Restores the clip so later drawing is not limited to the strip.
            g2.setClip(originalClip);                     // คืนค่า Clip
        }
        if (playerY < 690) {
            int headerHeight = 140; 

            // This strip spans y=640–780 and is drawn whenever playerY < 690. A player at y=350
            // gets both strips.
            g2.setClip(0, 640, 1366, headerHeight); // Clip เฉพาะแถบรั้วล่าง
            g2.drawImage(foregroundImage, 0, 0, null);    // วาดรั้วทับ
            g2.setClip(originalClip);                     // คืนค่า Clip
        }
        
        // 4. วาดปุ่มให้สูงสุดทับอีกรอบ
        if (transLeft != null && transLeft.isVisible()) {
            // Repainted after the fence strips so the overlay never hides the arrows.
            paintButtonOnTop(g, transLeft);
        }
        if (lockDown != null && lockDown.isVisible()) {
            paintButtonOnTop(g, lockDown);
        }
        if (transDown != null && transDown.isVisible()) {
            paintButtonOnTop(g, transDown);
        }
    }

    // --- Helper Method: วาด component ทับด้านบน ---
    private void paintButtonOnTop(Graphics g, JComponent c) {
        // The created context is translated to the component's position, so painting at its own
        // (0,0) lands in place. dispose releases the copy.
        Graphics gComp = g.create(c.getX(), c.getY(), c.getWidth(), c.getHeight());
        c.paint(gComp);
        gComp.dispose();
    }

}
