package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.world.Interactable;

import javax.swing.JLabel;

/**
 * The interactable label representing the landmark to enter the Shop Scene.
 * <p>
 * Implements the Interactable interface.
 */
public class ShopLabel extends JLabel implements Interactable {

    private final MyImageIcon image;
    private final int width = 193;
    private final int height = 193;
    private final int curX = 600;
    private final int curY = 100;
    private final GameManager gm;
    private ShopScene shopScene;

    /**
     * Constructs a ShopLabel instance.
     *
     * @param gm The GameManager instance.
     */
    public ShopLabel(GameManager gm) {
        image = new MyImageIcon("/VegetableStore.PNG").resize(width, height);
        setIcon(image);
        setBounds(curX,curY,width,height);

        this.gm = gm;
        // The shop scene is fetched once here, so it must exist in the GameManager before this
        // label is built, or interact fails.
        shopScene = gm.getShopScene();
    }

    /**
     * Triggers the scene change to the ShopScene.
     *
     * @param gm The GameManager instance.
     */
    @Override
    public void interact(GameManager gm) {
        System.out.println("Welcome to the shop!");
        // Refreshed before the switch so the shop is current when it appears.
        shopScene.updateremain();
        gm.switchScene("SHOP_SCENE");
    }
}
