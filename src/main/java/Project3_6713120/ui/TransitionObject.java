package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.world.Interactable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The class used for portal buttons that allow the player to move to an adjacent scene.
 * <p>
 * Extends ImageButton and implements the Interactable interface.
 */
public class TransitionObject extends ImageButton implements Interactable {
    private GameManager gm; // reference ไปหา GameManager (เพื่อเรียก switchScene)
    private String targetScene; // ชื่อเป้าหมาย เช่น "MAIN_SCENE"
    private int spawnX, spawnY; // พิกัดมาเกิดที่เป้าหมาย

    /**
     * Constructs a TransitionObject instance.
     *
     * @param gm The GameManager instance.
     * @param imgPath Path to the button's image.
     * @param x The X coordinate for the button placement.
     * @param y The Y coordinate for the button placement.
     * @param targetScene The name of the scene to transition to.
     * @param spawnX The X coordinate for player spawning in the target scene.
     * @param spawnY The Y coordinate for player spawning in the target scene.
     */
    public TransitionObject(GameManager gm, String imgPath, int x, int y,
                            String targetScene, int spawnX, int spawnY) {
        
        // The image is 84x84, while the bounds below are 120x120 and start 5 px up and left of (x,
        // y).
        super(imgPath, 84, 84); 
        
        this.gm = gm;
        this.targetScene = targetScene;
        this.spawnX = spawnX;
        this.spawnY = spawnY;
        
        setBounds(x - 5, y - 5, 120, 120);

        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Clicks go through interact so every trigger takes the same path.
                interact(gm); // เรียกใช้ method นี้เมื่อปุ่มถูกกด
            }
        });
    }

    /**
     * Transitions the player to the target scene and sets the spawn point.
     *
     * @param gm The GameManager instance.
     */
    @Override
    public void interact(GameManager gm) {
        // The spawn point is set before switching so the target scene places the player there. A
        // save must be loaded.
        gm.getCurrentSave().getPlayer().setPosition(spawnX, spawnY);
        gm.switchScene(targetScene);
    }
}
