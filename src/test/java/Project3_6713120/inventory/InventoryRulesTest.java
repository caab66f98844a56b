/*
 * Tests the inventory's stacking rules and the hotbar selection on fresh objects, with no running
 * game. Adding fills stacks of at most 64 in row order and tops up an open stack before it starts
 * a new one. Removing empties the first stacks first.
 */
package Project3_6713120.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Project3_6713120.data.GameData;

import org.junit.jupiter.api.Test;

class InventoryRulesTest {

    @Test
    void stacksHoldAtMost64AndFillInRowOrder() {
        Inventory inv = new Inventory(4, 6);
        // 100 corn: 64 fill slot (0,0) and 36 go to slot (0,1).
        assertTrue(inv.add(GameData.CORN, 100));
        assertEquals(64, inv.getSlot(0, 0).stack.count);
        assertEquals(36, inv.getSlot(0, 1).stack.count);

        assertTrue(inv.add(GameData.CORN, 30)); // tops up the open stack first
        // 28 of the 30 bring slot (0,1) to 64, and the other 2 start slot (0,2).
        assertEquals(64, inv.getSlot(0, 1).stack.count);
        assertEquals(2, inv.getSlot(0, 2).stack.count);

        assertTrue(inv.remove(GameData.CORN, 70)); // empties the first stack, then takes 6
        assertNull(inv.getSlot(0, 0).stack);
        assertEquals(58, inv.getSlot(0, 1).stack.count);
        // 58 + 2 = 60 remain.
        assertEquals(60, inv.getTotalCount(GameData.CORN));
    }

    @Test
    void aFullGridKeepsWhatFitsAndAShortRemovalEmptiesAll() {
        Inventory inv = new Inventory(1, 2);
        // Two slots hold 128, so adding 150 keeps 128 and returns false; the full grid also
        // refuses a hoe.
        assertFalse(inv.add(GameData.CORN, 150));
        assertEquals(128, inv.getTotalCount(GameData.CORN));
        assertFalse(inv.add(GameData.HOE));

        // Asking for 200 of the 128 fails, yet the test expects all 128 to be taken.
        assertFalse(inv.remove(GameData.CORN, 200));
        assertEquals(0, inv.getTotalCount(GameData.CORN));
    }

    @Test
    void hotbarClampsKeysAndWrapsTheWheel() {
        HotbarPanel bar = new HotbarPanel(new Inventory(4, 6));
        // For the 4x6 inventory the bar's last index is 5: 9 clamps to 5, scrolling past either
        // end wraps around, and -1 clamps to 0.
        bar.setSelectedSlot(9);
        assertEquals(5, bar.getSelectedSlotIndex());
        bar.scroll(1);
        assertEquals(0, bar.getSelectedSlotIndex());
        bar.scroll(-1);
        assertEquals(5, bar.getSelectedSlotIndex());
        bar.setSelectedSlot(-1);
        assertEquals(0, bar.getSelectedSlotIndex());
    }
}
