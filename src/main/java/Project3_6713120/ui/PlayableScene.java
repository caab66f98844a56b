/*
 * Base for a walkable game scene: it holds a 4x4 grid of tile labels bound to one plot of the
 * current save, a player sprite label, and a list of solid shapes used for collision. Setup runs
 * in order: addTileLabel creates and registers the labels once, initializePlots binds them to the
 * plot's tiles, and addPlayerLabel puts the sprite above them; refreshPlots and refreshPlayer then
 * redraw them. checkBounds handles the player leaving the screen, either switching scene through
 * the GameManager or clamping the player. escape builds an options dialog, and isDialogActive
 * reports whether that dialog is showing.
 */
package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.world.Direction;
import Project3_6713120.world.Interactable;
import Project3_6713120.world.Player;
import Project3_6713120.world.Plot;
import Project3_6713120.world.Tile;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

public abstract class PlayableScene extends ScenePanel {
    /**
     * Indexed [i][j] with the same i and j passed to plot.getTile; entries stay null until
     * addTileLabel runs, so refreshPlots and initializePlots must only be called after it.
     */
    public TileLabel[][] tileLabels = new TileLabel[4][4];
    protected PlayerLabel playerLabel;
    protected int plotIndex;
    /**
     * Collision shapes in scene pixel coordinates; getSolidObjects hands out this live list, so
     * callers see later additions and removals.
     */
    protected ArrayList<Shape> solidObjects = new ArrayList<>();
    protected JDialog dia;

    /**
     * Focus traversal keys are disabled so Tab reaches the toggleInventory binding instead of
     * moving focus, and the null layout means children are placed only by setBounds or
     * setLocation.
     */
    public PlayableScene(GameManager gm, int plotIndex, int tileX, int tileY) {
        this.gm = gm;
        this.plotIndex = plotIndex;
        setFocusTraversalKeysEnabled(false);
        setLayout(null);
        this.tileX = tileX;
        this.tileY = tileY;
        setupKeyBindings();
    }

    public void addSolidObject(int x, int y, int w, int h) {
        solidObjects.add(new Rectangle(x, y, w, h));
    }

    /**
     * Removal goes by equals: a new Rectangle with the same bounds removes a stored one, but a
     * Polygon only matches the exact instance that was added.
     */
    public void removeSolid(Shape shape) {
        solidObjects.remove(shape);
    }

    public void addTriangleHitbox(int x1, int y1, int x2, int y2, int x3, int y3) {
        int[] xPoints = {x1, x2, x3};
        int[] yPoints = {y1, y2, y3};
        solidObjects.add(new Polygon(xPoints, yPoints, 3));
    }

    public ArrayList<Shape> getSolidObjects() {
        return solidObjects;
    }

    /**
     * Returns the scene name for that edge, or null when none was set; checkBounds treats null as
     * a wall.
     */
    public String getExit(Direction direction) {
        return switch (direction) {
            case UP -> topExit;
            case DOWN -> bottomExit;
            case LEFT -> leftExit;
            case RIGHT -> rightExit;
        };
    }

    /**
     * False before escape has ever run, and false again once the dialog is disposed or hidden.
     */
    public boolean isDialogActive() {
        return dia != null && dia.isVisible();
    }

    protected JLabel bgimg;
    protected boolean tilesAdded = false;
    /**
     * Pixel origin of the tile grid, handed to every TileLabel that addTileLabel creates.
     */
    int tileX;
    int tileY;
    protected GameManager gm;
    protected int diawidth = 683;
    protected int diaheight = 384;

    @Override
    public void escape(main_menu menu, GameManager man) {
        // Each call builds a new dialog and replaces the reference in dia, which isDialogActive
        // and the button handlers read.
        dia = new JDialog(menu.getMainFrame(), "Options");
        dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dia.setIconImage(new MyImageIcon("/COValleyLogo.PNG").getImage());

        int dW = 400;
        int dH = 550;
        dia.setSize(dW, dH);
        dia.setLocationRelativeTo(null);
        dia.setResizable(false);

        // With the 400x550 dialog this gives a 385x510 background.
        int bgW = dW - 15;
        int bgH = dH - 40;

        bgimg = new JLabel(new MyImageIcon("/OptionFrame2.PNG").resize(bgW, bgH));
        bgimg.setLayout(null);
        dia.add(bgimg);

        int btnWidth = 280;
        int btnHeight = 85;

        // ปรับตำแหน่ง X ขยับเข้าไปทางซ้าย (ค่าติดลบ)
        int xOffset = -20;
        // (385 - 280) / 2 - 20 = 52 - 20 = 32 with integer division.
        int centerX = (bgW - btnWidth) / 2 + xOffset;

        int startY = 100;
        int gap = 25;

        // 1. Home Button
        ImageButton home = new ImageButton("/HomeButtonwithText.PNG", btnWidth, btnHeight);
        // The clickable bounds are 40 px wider and taller than the image, so 320x125.
        home.setBounds(centerX, startY, btnWidth + 40, btnHeight + 40);
        // Saves first, then stops the game thread before leaving for the main menu, so the save
        // captures the state from before the stop.
        home.addActionListener(e -> {
            man.autoSave();
            man.stopGameThread();
            man.switchScene("MAIN_MENU");
            dia.dispose();
            if (man.getCoinSlot() != null) man.getCoinSlot().setVisible(false);
        });
        bgimg.add(home);

        // 2. Quit Button
        int quitY = startY + btnHeight + gap;
        ImageButton quit = new ImageButton("/QuitButtonwithText.PNG", btnWidth, btnHeight);
        quit.setBounds(centerX, quitY, btnWidth + 40, btnHeight + 40);
        quit.addActionListener(e -> {
            man.autoSave();
            man.stopGameThread();
            dia.dispose();
            if (man.getCoinSlot() != null) man.getCoinSlot().setVisible(false);
            // Ends the JVM only after the save and thread stop above have run.
            System.exit(0);
        });
        bgimg.add(quit);

        // 3. ปุ่ม Setting (ไอคอนรูปเฟือง)
        int iconSize = 70;
        // (385 - 70) / 2 - 20 = 157 - 20 = 137; settingY below is 210 + 85 + 25 + 10 = 330.
        int settingX = (bgW - iconSize) / 2 + xOffset; // ใช้ xOffset เดียวกับปุ่มอื่น
        int settingY = quitY + btnHeight + gap + 10;

        ImageButton setting = new ImageButton("/Setting.PNG", iconSize, iconSize);
        setting.setBounds(settingX, settingY, iconSize + 40, iconSize + 40);

        // Does nothing when the menu has no settings frame; otherwise it hides the options dialog
        // rather than disposing it, so the dialog can be shown again.
        setting.addActionListener(e -> {
            if (menu.getsetting() != null) {

                JFrame settingFrame = menu.getsetting();
                settingFrame.setIconImage(new MyImageIcon("/COValleyLogo.PNG").getImage());
                dia.setVisible(false);

                settingFrame.setVisible(true);

                // Whichever of close, closing, or deactivation-while-hidden fires first re-shows
                // the hidden options dialog and detaches this listener, so one click restores the
                // dialog at most once.
                WindowAdapter closeListener = new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent e) {
                        restoreOption();
                    }

                    @Override
                    public void windowClosing(WindowEvent e) {
                        restoreOption();
                    }

                    @Override
                    public void windowDeactivated(WindowEvent e) {
                        if (!settingFrame.isVisible()) {
                            restoreOption();
                        }
                    }

                    private void restoreOption() {
                        if (dia != null && !dia.isVisible()) {
                            dia.setVisible(true);
                        }
                        settingFrame.removeWindowListener(this);
                    }
                };

                settingFrame.addWindowListener(closeListener);
            }
        });
        bgimg.add(setting);

        JRootPane root = dia.getRootPane();
        // Registered on the root pane with WHEN_IN_FOCUSED_WINDOW, so Escape closes the dialog
        // whichever child has focus.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE_DIA");
        root.getActionMap().put("CLOSE_DIA", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dia.dispose();
            }
        });

        // Shown only after every button is added, so the first paint already includes them.
        dia.setVisible(true);
    }

    /**
     * Bound to the panel with WHEN_IN_FOCUSED_WINDOW, so Tab works while any component in the
     * window has focus, as long as focus traversal keys stay disabled.
     */
    private void setupKeyBindings() {
        InputMap im = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap am = getActionMap();

        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "toggleInventory");
        am.put("toggleInventory", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                gm.toggleInventory();
            }
        });
    }


    /**
     * Pass null for any edge that should act as a wall.
     */
    public void setExits(String top, String bottom, String left, String right) {
        topExit = top;
        bottomExit = bottom;
        leftExit = left;
        rightExit = right;
    }

    public int getPlotIndex() {
        return plotIndex;
    }

    /**
     * Returns the live list that addTileLabel appends each tile label to.
     */
    public ArrayList<Interactable> getInteractables() {
        return interactables;
    }

    public void refreshPlayer() {
        if (playerLabel != null) {
            playerLabel.refresh();
        }
    }

    /**
     * Redraws every label from its current tile; it throws NullPointerException if addTileLabel
     * has not filled the grid.
     */
    public void refreshPlots() {
        for (int i = 0; i < tileLabels.length; i++) {
            for (int j = 0; j < tileLabels[i].length; j++) {
                TileLabel label = tileLabels[i][j];
                label.refresh();
            }
        }
    }

    /**
     * Looks up the plot for plotIndex in the current save on each call and rebinds every label, so
     * the labels follow the save's current tiles instead of those captured when they were created.
     */
    public void initializePlots() {
        Plot plot = gm.getCurrentSave().getPlots().get(plotIndex);
        for (int i = 0; i < tileLabels.length; i++) {
            for (int j = 0; j < tileLabels[i].length; j++) {
                Tile tile = plot.getTile(i, j);
                TileLabel label = tileLabels[i][j];
                label.setTile(tile);
                label.refresh();
            }
        }
    }

    /**
     * The tilesAdded flag makes repeat calls no-ops, so the 16 labels are never added twice as
     * components or interactables. The loop bounds of 4 match the array size.
     */
    public void addTileLabel(GameManager gm) {
        if (!tilesAdded) {
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    Tile myTile = gm.getCurrentSave().getPlots().get(plotIndex).getTile(i, j);
                    TileLabel tileLabel = new TileLabel(tileX, tileY, i, j, gm, myTile);
                    add(tileLabel);
                    interactables.add(tileLabel);
                    tileLabels[i][j] = tileLabel;
                }
            }
            tilesAdded = true;
        }
    }

    /**
     * Any earlier label is removed first, and z-order 0 draws the sprite above the tiles added
     * earlier.
     */
    public void addPlayerLabel(Player player) {
        if (playerLabel != null) remove(playerLabel);
        playerLabel = new PlayerLabel(player);
        this.add(playerLabel);
        if (getComponentCount() > 0) {
            try {
                this.setComponentZOrder(playerLabel, 0);
            } catch (Exception ignored) {
            }
        }
        this.revalidate();
        this.repaint();
    }

    /**
     * Handles at most one edge per call, checked in the order top, bottom, left, right. Position
     * is the sprite's top-left corner, so the far limits subtract the sprite size. A locked exit
     * pushes the player bounce px back inside. Otherwise the player is placed at the opposite edge
     * before switchScene, so the new scene starts with the entry position.
     */
    public void checkBounds(Player player, GameManager gm) {
        Point position = player.getPosition();
        int pW = UiConfig.PERSON_WIDTH, pH = UiConfig.PERSON_HEIGHT, bounce = 10;

        // Example: with an unlocked top exit, y = -3 moves the player to y = SCREEN_HEIGHT - pH
        // and then switches; with no exit, y is clamped to 0.
        if (position.y < 0) {
            String exit = getExit(Direction.UP);
            if (exit != null) {
                if (exit.equals("RIGHT_SCENE") && !gm.getCurrentSave().isRightSceneUnlocked()) {
                    player.setPosition(position.x, bounce);
                    return;
                }
                player.setPosition(position.x, GameManager.SCREEN_HEIGHT - pH);
                gm.switchScene(exit);
            } else player.setPosition(position.x, 0);
        } else if (position.y > GameManager.SCREEN_HEIGHT - pH) {
            // The bottom exit checks two locks, because either BOTTOM_SCENE or BOTTOM_RIGHT_SCENE
            // can be the scene below.
            String exit = getExit(Direction.DOWN);
            if (exit != null) {
                if (exit.equals("BOTTOM_SCENE") && !gm.getCurrentSave().isBottomSceneUnlocked()) {
                    player.setPosition(position.x, GameManager.SCREEN_HEIGHT - pH - bounce);
                    return;
                }
                if (exit.equals("BOTTOM_RIGHT_SCENE") && !gm.getCurrentSave().isBottomRightSceneUnlocked()) {
                    player.setPosition(position.x, GameManager.SCREEN_HEIGHT - pH - bounce);
                    return;
                }
                player.setPosition(position.x, 0);
                gm.switchScene(exit);
            } else player.setPosition(position.x, GameManager.SCREEN_HEIGHT - pH);
        } else if (position.x < 0) {
            // Only BOTTOM_SCENE is lock-checked on the left edge; any other left exit always
            // switches.
            String exit = getExit(Direction.LEFT);
            if (exit != null) {
                if (exit.equals("BOTTOM_SCENE") && !gm.getCurrentSave().isBottomSceneUnlocked()) {
                    player.setPosition(bounce, position.y);
                    return;
                }
                player.setPosition(GameManager.SCREEN_WIDTH - pW, position.y);
                gm.switchScene(exit);
            } else player.setPosition(0, position.y);
        } else if (position.x > GameManager.SCREEN_WIDTH - pW) {
            // RIGHT_SCENE and BOTTOM_RIGHT_SCENE are both lock-checked on the right edge, and a
            // locked one leaves the player at SCREEN_WIDTH - pW - 10.
            String exit = getExit(Direction.RIGHT);
            if (exit != null) {
                if (exit.equals("RIGHT_SCENE") && !gm.getCurrentSave().isRightSceneUnlocked()) {
                    player.setPosition(GameManager.SCREEN_WIDTH - pW - bounce, position.y);
                    return;
                }
                if (exit.equals("BOTTOM_RIGHT_SCENE") && !gm.getCurrentSave().isBottomRightSceneUnlocked()) {
                    player.setPosition(GameManager.SCREEN_WIDTH - pW - bounce, position.y);
                    return;
                }
                player.setPosition(0, position.y);
                gm.switchScene(exit);
            } else player.setPosition(GameManager.SCREEN_WIDTH - pW, position.y);
        }
    }
}
