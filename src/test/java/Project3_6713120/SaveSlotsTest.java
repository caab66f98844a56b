/*
 * Covers the save slots through the New, Load and Delete screens: a new game writes the starter
 * kit and names to the chosen slot file, an empty form is refused, a saved game returns after the
 * program restarts, and Delete removes the file. Slot panels are read through LoadGameUI's private
 * fields; in each panel's list of ImageButtons, index 0 loads or, for an empty slot, opens New
 * Game, and index 1 deletes.
 */
package Project3_6713120;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Project3_6713120.data.GameData;
import Project3_6713120.data.GameSaveSystem;
import Project3_6713120.data.SaveData;
import Project3_6713120.inventory.Inventory;
import Project3_6713120.inventory.ItemStack;
import Project3_6713120.ui.ImageButton;
import Project3_6713120.ui.LoadGameUI;
import Project3_6713120.ui.MainScene;
import Project3_6713120.ui.NewGameUI;
import Project3_6713120.ui.RightScene;
import Project3_6713120.world.Player;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class SaveSlotsTest extends GameTest {

    /**
     * Item defines no equals, so stacks are compared by item name and count.
     */
    private static void assertStack(ItemStack stack, ItemStack expected) {
        assertEquals(expected.item.getName(), stack.item.getName());
        assertEquals(expected.count, stack.count);
    }

    /**
     * Keeps only the ImageButtons, in panel order, so index 0 and 1 match the load and delete
     * buttons.
     */
    private List<Component> slotButtons(String panel) throws Exception {
        JPanel slot = field(find(gm, LoadGameUI.class), panel);
        List<Component> buttons = new ArrayList<>();
        for (Component c : slot.getComponents()) if (c instanceof ImageButton) buttons.add(c);
        return buttons;
    }

    /**
     * A null result means the panel has no name label, as for an empty slot.
     */
    private String slotName(String panel) throws Exception {
        JPanel slot = field(find(gm, LoadGameUI.class), panel);
        JLabel name = find(slot, JLabel.class);
        return name == null ? null : name.getText();
    }

    @Test
    void newGameStartsOnTheFarmWithTheStarterKit() throws Exception {
        // The "max" choice starts with 50 coins; slot index 1 writes Slot2.
        SaveData save = newGame("Pat", "max", 1);

        assertScene("MAIN_SCENE", MainScene.class);
        Inventory inv = gm.getInventory();
        assertStack(inv.getSlot(0, 0).stack, new ItemStack(GameData.HOE, 1));
        assertStack(inv.getSlot(0, 1).stack, new ItemStack(GameData.WATERING_CAN, 1));
        assertStack(inv.getSlot(0, 2).stack, new ItemStack(GameData.CARROT_SEEDS, 5));
        assertEquals(50, save.getMoney());
        assertEquals("50", ((JLabel) gm.getCoinSlot().getComponent(0)).getText());
        // Four plots are kept in every new save.
        assertEquals(4, save.getPlots().size());
        assertEquals("Pat", saved("Slot2").getPlayerName());
        assertEquals("Green Acres", saved("Slot2").getFarmName());
    }

    @Test
    void newGameWithAnEmptyNameIsRefused() throws Exception {
        // Nothing is typed, so OK shows a modal refusal and the NEW_GAME card stays with no save
        // made.
        clickMenu("Newbutton");
        ImageButton ok = field(find(gm, NewGameUI.class), "okButton");
        later(ok::doClick);

        assertEquals("Please fill in all fields!", answer(JOptionPane.OK_OPTION));
        assertScene("NEW_GAME", NewGameUI.class);
        assertNull(gm.getCurrentSave());
    }

    @Test
    void loadRestoresTheSavedGame() throws Exception {
        clickMenu("loadButton");
        // Slot 1 is empty, so its only button opens New Game.
        edt(((ImageButton) slotButtons("slot1Panel").get(0))::doClick);
        assertScene("NEW_GAME", NewGameUI.class);

        SaveData save = newGame("Robin", "mid", 0);
        gm.getPlayer().setPosition(520, 340);
        // E tills the first tile with the hotbar's first slot, the Hoe, which is selected at the
        // start, as the tilled check after loading shows.
        key(gm, KeyEvent.VK_E);
        save.setRightSceneUnlocked(true);
        save.setMoney(77);
        gm.getInventory().add(GameData.CORN, 3);
        // The scene name changes but the position stays (520, 340); loading restores both.
        gm.getPlayer().setScene("RIGHT_SCENE");
        gm.autoSave();
        // stopGame keeps the slot files, and startGame builds a new program that must read them
        // back.
        stopGame();

        startGame();
        clickMenu("loadButton");
        assertEquals("Robin", slotName("slot1Panel"));
        edt(((ImageButton) slotButtons("slot1Panel").get(0))::doClick);

        assertScene("RIGHT_SCENE", RightScene.class);
        Player player = gm.getPlayer();
        assertEquals(new Point(520, 340), player.getPosition());
        assertEquals(77, gm.getCurrentSave().getMoney());
        assertEquals("77", ((JLabel) gm.getCoinSlot().getComponent(0)).getText());
        assertTrue(gm.getCurrentSave().isRightSceneUnlocked());
        // The "mid" coin choice leaves the five starter seeds unchanged.
        assertEquals(5, gm.getInventory().getTotalCount(GameData.CARROT_SEEDS));
        assertEquals(3, gm.getInventory().getTotalCount(GameData.CORN));
        assertTrue(gm.getCurrentSave().getPlots().get(0).getTile(0, 0).isTilled());
        assertFalse(gm.getCurrentSave().isBeanGroundPlanted());
    }

    @Test
    void deleteRemovesTheSlotFile() throws Exception {
        newGame("Sam", "min", 2);
        // The slot file path is SAVE_DIR, then the slot name, then EXT.
        File file = new File(GameSaveSystem.SAVE_DIR + "Slot3" + GameSaveSystem.EXT);
        assertTrue(file.exists());
        clickMenu("loadButton");
        assertEquals("Sam", slotName("slot3Panel"));

        ImageButton delete = (ImageButton) slotButtons("slot3Panel").get(1);
        // The confirmation is modal, so Delete is clicked with later and answered YES.
        later(delete::doClick);
        assertEquals("Delete this save file?", answer(JOptionPane.YES_OPTION));

        assertFalse(file.exists());
        // After deletion the panel shows the one button and no name, like an empty slot.
        assertEquals(1, slotButtons("slot3Panel").size());
        assertNull(slotName("slot3Panel"));
    }
}
