/*
 * Tests the slot save system by writing a SaveData to Slot3 and reading it back. It also checks
 * that loading a missing slot, or a save that holds a foreign class, returns null. Each test ends
 * by deleting Slot3, so the next test starts from an empty slot.
 */
package Project3_6713120.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import Project3_6713120.inventory.ItemStack;
import Project3_6713120.items.Item;
import Project3_6713120.world.Plot;
import Project3_6713120.world.Tile;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opentest4j.AssertionFailedError;

class GameSaveSystemTest {

    /**
     * JUnit runs this even after a failed test, so a leftover Slot3 never breaks the missing-slot
     * checks.
     */
    @AfterEach
    void removeSlot() {
        GameSaveSystem.deleteGame("Slot3");
    }

    @Test
    void aSavedGameComesBackThroughTheLoadFilter() {
        SaveData data = new SaveData("Green Acres", "Pat");
        for (int i = 0; i < 4; i++) data.addPlot(new Plot());
        data.setMoney(120);
        // A 4x6 grid with three filled cells; every other cell stays null and must come back null.
        ItemStack[][] grid = new ItemStack[4][6];
        grid[0][0] = new ItemStack(GameData.HOE, 1);
        grid[0][2] = new ItemStack(GameData.CARROT_SEEDS, 5);
        grid[3][5] = new ItemStack(GameData.CORN, 64);
        data.setInventoryItems(grid);

        GameSaveSystem.saveGame("Slot3", data);
        SaveData loaded = GameSaveSystem.loadGame("Slot3");

        assertNotNull(loaded);
        assertEquals(120, loaded.getMoney());
        assertEquals("Pat", loaded.getPlayerName());
        ItemStack[][] items = loaded.getInventoryItems();
        assertEquals("Hoe", items[0][0].item.getName());
        assertEquals(5, items[0][2].count);
        assertEquals("Carrot Seeds", items[0][2].item.getName());
        assertEquals(64, items[3][5].count);
        assertNull(items[0][1]);
        // The four default plots come back, and their tile is untilled at growth stage 0.
        assertEquals(4, loaded.getPlots().size());
        Tile tile = loaded.getPlots().get(3).getTile(3, 3);
        assertFalse(tile.isTilled());
        assertEquals(0, tile.getGrowthStage());
    }

    @Test
    void foreignOrMissingSlotsAreRefused() {
        // With Slot3 removed, load returns null and delete reports false.
        assertNull(GameSaveSystem.loadGame("Slot3"));
        assertFalse(GameSaveSystem.deleteGame("Slot3"));

        // A save that carries a class outside the game's and Java's packages is stopped by the
        // load filter.
        SaveData data = new SaveData("Green Acres", "Pat");
        // The raw cast puts a non-Item object into the inventory list, which generics would
        // otherwise reject at compile time.
        @SuppressWarnings({"unchecked", "rawtypes"})
        ArrayList<Item> foreign = (ArrayList) new ArrayList<>(List.of(new AssertionFailedError("not an item")));
        data.setInventory(foreign);
        GameSaveSystem.saveGame("Slot3", data);
        assertNull(GameSaveSystem.loadGame("Slot3"));
    }
}
