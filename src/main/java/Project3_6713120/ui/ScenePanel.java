package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.world.Interactable;

import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The base class for all playable scenes in the game (e.g., ShopScene, RightScene).
 * <p>
 * Extends JPanel and provides a framework for managing interactable objects and scene exits.
 */
public abstract class ScenePanel extends JPanel{
    /**
     * addObject fills this list automatically for components that are Interactable.
     */
    protected ArrayList<Interactable> interactables;
    protected String topExit, bottomExit, leftExit, rightExit;

    /**
     * Constructs a ScenePanel instance.
     */
    public ScenePanel() {
        interactables = new ArrayList<>();
        // With no layout manager, every child must be placed with setBounds.
        setLayout(null);
        setDoubleBuffered(true);
    }

    /**
     * Adds a JComponent object to the scene panel.
     *
     * @param comp The component (e.g., ImageButton, JLabel) to add.
     */
    public void addObject(JComponent comp) {
        add(comp);
        // Components that are not Interactable are only shown and never added to the list.
        if (comp instanceof Interactable) {
            interactables.add((Interactable) comp);
        }
    }

    /**
     * Handles the ESC key press for pausing or exiting (specific implementation depends on scene).
     *
     * @param menu The main menu instance.
     * @param man The current GameManager instance.
     */
    public void escape(main_menu menu, GameManager man) {
    }

    /**
     * Overrides the JPanel method to paint the background image.
     *
     * @param g The Graphics context.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        MyImageIcon bgImage = new MyImageIcon("/Background.png").resize(1366, 768);
        g.drawImage(bgImage.getImage(), 0, 0, null);
    }

    /**
     * Handles the ESC key press for pausing or exiting the scene (used by some scenes).
     */
    public void escape() {
    }
}
