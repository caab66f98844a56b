/*
 * A clickable lock that opens dialogborder with its price. The callback it hands over runs the
 * unlock action, hides the lock and repaints the current scene.
 */
package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.world.Interactable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LockObject extends ImageButton implements Interactable {
    private int price;
    private Runnable unlockAction;
    private GameManager gm;

    public LockObject(GameManager gm, String imgPath, int x, int y, int price, Runnable unlockAction) {
        super(imgPath, 84, 84); // ขนาดวาดจริง
        this.gm = gm;
        this.price = price;
        this.unlockAction = unlockAction;

        // The click area is 120x120, starting 5px up and left of the given point, larger than the
        // 84px image.
        setBounds(x - 5, y - 5, 120, 120);

        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                interact(gm);
            }
        });
    }

    @Override
    public void interact(GameManager gm) {
        // Nothing unlocks here directly; the steps run when dialogborder invokes this callback.
        new dialogborder(gm, price, () -> {
            unlockAction.run();
            setVisible(false);
            gm.getCurrentScene().repaint();
        }).setVisible(true);
    }
}
