/*
 * Plays a started farm through GameTest's helpers: each test makes a new game with the "min" coin
 * choice, then sends keys, wheel events and button clicks on the event thread and checks the
 * player, the live save data, the scene shown and the slot files. Anything that opens a modal
 * dialog is sent with later, so the test thread stays free to await the window and answer it. The
 * save and player fields are set by startFarm and set again whenever a test starts a second game,
 * because the assertions read those objects directly. Checks on the growth thread and the periodic
 * save poll with sleeps up to a fixed bound.
 */
package Project3_6713120;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Project3_6713120.data.GameData;
import Project3_6713120.data.GameSaveSystem;
import Project3_6713120.data.SaveData;
import Project3_6713120.inventory.HotbarPanel;
import Project3_6713120.ui.ImageButton;
import Project3_6713120.ui.MainScene;
import Project3_6713120.ui.PlayableScene;
import Project3_6713120.ui.RightScene;
import Project3_6713120.ui.SettingFrame;
import Project3_6713120.ui.TileLabel;
import Project3_6713120.ui.TransitionObject;
import Project3_6713120.ui.UiConfig;
import Project3_6713120.ui.dialogborder;
import Project3_6713120.ui.groundforbean;
import Project3_6713120.ui.main_menu;
import Project3_6713120.world.Player;
import Project3_6713120.world.Plot;
import Project3_6713120.world.Tile;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class FarmTest extends GameTest {

    /**
     * The game's current SaveData; tests change money and lock flags on this object, and later
     * saves and scene changes show those changes.
     */
    private SaveData save;
    private Player player;

    /**
     * coins is the name of a NewGameUI radio-button field, read by reflection, not an amount; slot
     * index 0 makes every save go to Slot1.
     */
    private void startFarm(String coins) throws Exception {
        save = newGame("Pat", coins, 0);
        player = gm.getPlayer();
    }

    /** Presses E as GameManager takes it, from the event thread, for what opens a modal dialog. */
    private void interactLater() {
        // edt would wait on invokeAndWait until the modal dialog closed and stall the test, so
        // later returns at once and await or answer can run.
        later(() -> GameTest.keyEvent(gm, KeyEvent.KEY_PRESSED, KeyEvent.VK_E));
    }

    /** The Options dialog that ESC opens in a farm scene, with its Home, Quit and gear buttons. */
    private ImageButton[] options() throws Exception {
        // ESC shows the scene's private dialog "dia"; its first content component is a JLabel
        // frame whose children 0, 1 and 2 are Home, Quit and the gear, the order callers index by.
        key(gm, KeyEvent.VK_ESCAPE);
        JDialog dia = field(gm.getCurrentScene(), "dia");
        assertTrue(dia.isShowing());
        JLabel frame = (JLabel) dia.getContentPane().getComponent(0);
        return new ImageButton[] {(ImageButton) frame.getComponent(0), (ImageButton) frame.getComponent(1),
            (ImageButton) frame.getComponent(2)};
    }

    @Test
    void walkingMovesIsBlockedAndLeavesByOpenEdgesOnly() throws Exception {
        startFarm("min");
        // The game loop moves the player while D is held; 200 ms is enough to pass x = 300.
        hold(gm, KeyEvent.VK_D, 200);
        assertTrue(player.getPosition().x > 300);

        player.setPosition(600, 515); // just above the bottom fence of the field
        // The fence stops the move entirely, so the position stays exactly (600, 515).
        hold(gm, KeyEvent.VK_S, 200);
        assertEquals(new Point(600, 515), player.getPosition());

        player.setPosition(1200, 200);
        hold(gm, KeyEvent.VK_D, 300);
        // The right edge is still locked, so the scene stays MAIN_SCENE and x is held at 1216 or
        // less.
        assertScene("MAIN_SCENE", MainScene.class);
        assertTrue(player.getPosition().x <= 1216);

        // Setting only the save flag is enough for the next walk off the right edge to change
        // scene and the player's scene name.
        save.setRightSceneUnlocked(true);
        hold(gm, KeyEvent.VK_D, 300);
        assertScene("RIGHT_SCENE", RightScene.class);
        assertEquals("RIGHT_SCENE", player.getScene());
    }

    @Test
    void edgesWithoutAnExitHoldThePlayerAndLockedOnesBounceBack() throws Exception {
        startFarm("min");
        PlayableScene scene = gm.getMainScene();
        // checkBounds is called directly on the event thread: y = -5 is clamped to 0, x = -5 to 0,
        // and y = 625 on the locked bottom edge is pushed back to 608.
        edt(() -> {
            player.setPosition(400, -5); // top: no exit
            scene.checkBounds(player, gm);
            assertEquals(new Point(400, 0), player.getPosition());
            player.setPosition(-5, 300); // left: no exit
            scene.checkBounds(player, gm);
            assertEquals(new Point(0, 300), player.getPosition());
            player.setPosition(400, 625); // bottom: the locked way to BOTTOM_SCENE
            scene.checkBounds(player, gm);
            assertEquals(new Point(400, 608), player.getPosition());
        });
        assertScene("MAIN_SCENE", MainScene.class);
    }

    @Test
    void hotbarFollowsNumberKeysAndTheWheel() throws Exception {
        startFarm("min");
        HotbarPanel hotbar = find(gm, HotbarPanel.class);
        // Key 3 selects zero-based index 2, which holds the starter Carrot Seeds.
        key(gm, KeyEvent.VK_3);
        assertEquals(2, hotbar.getSelectedSlotIndex());
        assertEquals("Carrot Seeds", gm.getHeldItem().item.getName());

        // A wheel rotation of -1 moves the selection back one slot, from index 2 to index 1, the
        // Watering Can.
        edt(() -> gm.dispatchEvent(new MouseWheelEvent(gm, MouseWheelEvent.MOUSE_WHEEL, System.currentTimeMillis(),
                0, 500, 500, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
        assertEquals("Watering Can", gm.getHeldItem().item.getName());
    }

    @Test
    void tillWaterPlantGrowAndHarvest() throws Exception {
        startFarm("min");
        player.setPosition(520, 340); // facing the first tile of the field
        Plot plot = save.getPlots().get(0);
        Tile tile = plot.getTile(0, 0);

        // Keys 1, 2 and 3 pick Hoe, Watering Can and Carrot Seeds in turn before each E on the
        // same tile.
        key(gm, KeyEvent.VK_1);
        key(gm, KeyEvent.VK_E);
        assertTrue(tile.isTilled());
        key(gm, KeyEvent.VK_2);
        key(gm, KeyEvent.VK_E);
        assertTrue(tile.isWatered());
        key(gm, KeyEvent.VK_3);
        key(gm, KeyEvent.VK_E);
        assertEquals("Carrot", tile.getPlantName());
        assertEquals(1, tile.getGrowthStage());
        // Planting uses one of the five starter seeds: 5 - 1 = 4.
        assertEquals(4, gm.getInventory().getTotalCount(GameData.CARROT_SEEDS));

        // Carrots take 20 growth ticks a stage; the growth thread gives one a second.
        for (int i = 0; i < 300 && tile.getGrowthStage() < 2; i++) Thread.sleep(100);
        // The loop waits up to 300 x 100 ms, 30 seconds, for the growth thread to reach stage 2.
        assertEquals(2, tile.getGrowthStage());

        while (tile.getGrowthStage() < 4) plot.growAll();
        // Harvest gives one Carrot and resets the tile to stage 0, untilled.
        key(gm, KeyEvent.VK_E);
        assertEquals(1, gm.getInventory().getTotalCount(GameData.CARROT));
        assertEquals(0, tile.getGrowthStage());
        assertFalse(tile.isTilled());
    }

    @Test
    void payingForALockOpensTheWay() throws Exception {
        startFarm("min");
        // 600 coins pay the lock price and leave 100, as asserted below, so the price is 500.
        save.setMoney(600);
        player.setPosition(1200, 560); // facing the lock on the right edge
        interactLater();
        dialogborder dialog = await(dialogborder.class);
        ImageButton ok = field(dialog, "okButton");
        // OK is clicked with later because a successful unlock shows a modal "UNLOCKED!" message.
        later(ok::doClick);

        assertEquals("UNLOCKED!", answer(JOptionPane.OK_OPTION));
        assertEquals(100, save.getMoney());
        assertTrue(save.isRightSceneUnlocked());
        assertFalse(dialog.isDisplayable());
        // After paying, the lock dialog is disposed, the right arrow joins the scene's
        // interactables and the private lockRight field becomes null.
        TransitionObject arrow = field(gm.getMainScene(), "transRight");
        assertTrue(gm.getMainScene().getInteractables().contains(arrow));
        assertNull(field(gm.getMainScene(), "lockRight"));
    }

    @Test
    void aLockStaysShutWithoutEnoughMoney() throws Exception {
        startFarm("min");
        player.setPosition(1200, 560);
        interactLater();
        dialogborder dialog = await(dialogborder.class);
        ImageButton ok = field(dialog, "okButton");
        // With the 30 starting coins of "min" the payment fails and no modal message opens, so edt
        // can wait for the click.
        edt(ok::doClick);

        JLabel error = field(dialog, "errorLabel");
        assertEquals("Not Enough Money!", error.getText());
        assertTrue(dialog.isShowing());
        assertEquals(30, save.getMoney());
        assertFalse(save.isRightSceneUnlocked());
    }

    /** Opens the right area and takes its arrow there. */
    private void toTheRightScene() throws Exception {
        // The flag alone does not change the main scene; updateLocks puts the arrow where the lock
        // was, so E at (1200, 560) now takes the arrow rather than opening the lock dialog.
        save.setRightSceneUnlocked(true);
        edt(gm.getMainScene()::updateLocks);
        player.setPosition(1200, 560); // facing the right arrow
        key(gm, KeyEvent.VK_E);
        assertScene("RIGHT_SCENE", RightScene.class);
    }

    /** Tills the first tile of the right field with the Hoe, then plants it with the Carrot Seeds. */
    private TileLabel tillAndPlantTheRightField() throws Exception {
        // moveDown sets the facing direction; the right scene's field is plot 1 of the save's
        // list.
        player.setPosition(160, 320);
        player.moveDown(); // facing the first tile of the right field
        key(gm, KeyEvent.VK_1);
        key(gm, KeyEvent.VK_E);
        TileLabel label = ((PlayableScene) gm.getCurrentScene()).tileLabels[0][0];
        assertTrue(save.getPlots().get(1).getTile(0, 0).isTilled());
        // The tile label's icon changes to the first tilled-soil image as soon as the tile is
        // tilled.
        assertEquals(UiConfig.SOIL_TILL_1, label.getIcon());
        key(gm, KeyEvent.VK_3);
        key(gm, KeyEvent.VK_E);
        assertEquals("Carrot", save.getPlots().get(1).getTile(0, 0).getPlantName());
        return label;
    }

    @Test
    void aSceneSeenInAnEarlierGameShowsTheNextGamesTiles() throws Exception {
        startFarm("min");
        toTheRightScene();
        tillAndPlantTheRightField();
        // Home saves and returns to the menu, so the next newGame starts from there.
        edt(options()[0]::doClick); // Home

        // The second game uses slot index 2 and a fresh save whose right-field tile starts
        // untilled.
        save = newGame("Sam", "min", 2);
        player = gm.getPlayer();
        toTheRightScene();
        TileLabel label = tillAndPlantTheRightField();
        // Child 0 of the tile label is the crop image; its being visible shows the label follows
        // the new game's tile, not the earlier game's.
        assertTrue(label.getComponent(0).isVisible()); // the carrot drawn over the soil
    }

    @Test
    void arrowsCarryThePlayerBetweenScenes() throws Exception {
        startFarm("min");
        toTheRightScene();
        // Entering through the right arrow places the player at (0, 405).
        assertEquals(new Point(0, 405), player.getPosition());

        player.setPosition(60, 540);
        player.moveLeft(); // now facing the left arrow
        key(gm, KeyEvent.VK_E);
        assertScene("MAIN_SCENE", MainScene.class);
        // The left arrow returns the player to (302, 304) in the main scene.
        assertEquals(new Point(302, 304), player.getPosition());
    }

    @Test
    void beanSeedsInTheCupGrowTheBeanstalkEnding() throws Exception {
        startFarm("min");
        gm.getInventory().add(GameData.BEAN_SEEDS, 1);
        // The added Bean Seeds land in hotbar index 3, chosen by key 4.
        key(gm, KeyEvent.VK_4);
        player.setPosition(900, 180); // facing the bean cup
        interactLater();

        // The ending message is a modal pane, so E was sent with later.
        assertTrue(answer(JOptionPane.OK_OPTION).contains("YOU REACH THE REAL END"));
        groundforbean bean = gm.getMainScene().getBean();
        // The beanstalk is laid out at x 900, y 0, 216 wide and 288 high; the seed is used and the
        // player is moved to (302, 304).
        assertEquals(new Rectangle(900, 0, 216, 288), bean.getBounds());
        assertEquals(0, gm.getInventory().getTotalCount(GameData.BEAN_SEEDS));
        assertEquals(new Point(302, 304), player.getPosition());
        gm.autoSave();
        // autoSave writes the planted flag to Slot1.
        assertTrue(saved("Slot1").isBeanGroundPlanted());
    }

    @Test
    void optionsOpenSettingsAndHomeSavesBackToTheMenu() throws Exception {
        startFarm("min");
        save.setMoney(99);
        ImageButton[] buttons = options();

        // The gear opens the settings window; closing it with WINDOW_CLOSING leaves the Options
        // dialog still showing.
        edt(buttons[2]::doClick);
        SettingFrame settings = await(SettingFrame.class);
        edt(() -> settings.dispatchEvent(new WindowEvent(settings, WindowEvent.WINDOW_CLOSING)));
        JDialog dia = field(gm.getCurrentScene(), "dia");
        assertTrue(dia.isShowing());

        // Home writes the save before the menu is shown, so the slot file holds 99, and the coin
        // display is hidden.
        edt(buttons[0]::doClick);
        assertScene("MAIN_MENU", main_menu.class);
        assertFalse(gm.getCoinSlot().isVisible());
        assertEquals(99, saved("Slot1").getMoney());
    }

    @Test
    void quitFromTheOptionsSavesAndEndsTheProgram() throws Exception {
        startFarm("min");
        save.setMoney(88);
        ImageButton quit = options()[1];
        // exitStatus stops System.exit and returns its code; the save is already written with 88
        // by then.
        assertEquals(0, exitStatus(quit::doClick));
        assertEquals(88, saved("Slot1").getMoney());
    }

    @Test
    void playIsSavedEveryThirtySecondsAndOnClose() throws Exception {
        startFarm("min");
        save.setMoney(61);
        SaveData onDisk = null;
        // Polls Slot1 up to 400 x 100 ms, 40 seconds, until the periodic save has written 61.
        for (int i = 0; i < 400 && (onDisk == null || onDisk.getMoney() != 61); i++) {
            Thread.sleep(100);
            onDisk = GameSaveSystem.loadGame("Slot1");
        }
        assertNotNull(onDisk);
        assertEquals(61, onDisk.getMoney());

        save.setMoney(62);
        // Each window listener gets WINDOW_CLOSING directly, and closing saves at once, so 62 is
        // on disk with no wait.
        edt(() -> {
            for (WindowListener l : app.getWindowListeners()) {
                l.windowClosing(new WindowEvent(app, WindowEvent.WINDOW_CLOSING));
            }
        });
        assertEquals(62, saved("Slot1").getMoney());
    }
}
