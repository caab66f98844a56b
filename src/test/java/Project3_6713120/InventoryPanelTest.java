package Project3_6713120;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Project3_6713120.inventory.HotbarPanel;
import Project3_6713120.inventory.Inventory;
import Project3_6713120.inventory.InventoryPanel;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class InventoryPanelTest extends GameTest {

    private InventoryPanel panel;
    private Inventory inv;

    /** Centre of a slot as drawn: the hotbar row (data row 0) is drawn last. */
    private static Point centre(int row, int col) {
        int drawnRow = row == 0 ? 3 : row - 1;
        return new Point(3 + 132 * col + 66, 71 + 146 * drawnRow + 66);
    }

    private void press(int row, int col, int button, int clicks) throws Exception {
        Point p = centre(row, col);
        click(panel, p.x, p.y, button, clicks);
    }

    private String slot(int row, int col) {
        var stack = inv.getSlot(row, col).stack;
        return stack == null ? null : stack.item.getName() + " x" + stack.count;
    }

    @Test
    void tabOpensTheBagWhereTheMouseMovesAndGathersStacks() throws Exception {
        newGame("Pat", "min", 0);
        panel = gm.getInventoryPanel();
        inv = gm.getInventory();
        HotbarPanel hotbar = find(gm, HotbarPanel.class);

        key(gm, KeyEvent.VK_TAB);
        assertTrue(panel.isVisible());
        assertFalse(hotbar.isVisible());

        int left = MouseEvent.BUTTON1;
        int right = MouseEvent.BUTTON3;
        press(0, 2, left, 1); // pick up the seeds
        assertNull(slot(0, 2));
        press(0, 1, left, 1); // swap them with the watering can
        assertEquals("Carrot Seeds x5", slot(0, 1));
        press(0, 2, left, 1); // put the can down
        assertEquals("Watering Can x1", slot(0, 2));

        press(0, 1, right, 1); // take the larger half
        assertEquals("Carrot Seeds x2", slot(0, 1));
        press(1, 0, right, 1); // place one
        assertEquals("Carrot Seeds x1", slot(1, 0));
        press(0, 1, left, 1); // merge the other two back
        assertEquals("Carrot Seeds x4", slot(0, 1));

        press(0, 1, left, 1);
        press(0, 1, left, 2); // double click gathers the lone seed as well
        assertNull(slot(1, 0));
        press(0, 1, left, 1);
        assertEquals("Carrot Seeds x5", slot(0, 1));

        // Number keys act on the slot under the mouse pointer.
        Point onScreen = call(panel::getLocationOnScreen);
        Point over = centre(1, 0);
        new Robot().mouseMove(onScreen.x + over.x, onScreen.y + over.y);
        for (int i = 0; i < 50 && call(panel::getMousePosition) == null; i++) Thread.sleep(50);
        key(panel, KeyEvent.VK_1);
        assertEquals("Hoe x1", slot(1, 0));
        assertNull(slot(0, 0));

        key(panel, KeyEvent.VK_TAB);
        assertFalse(panel.isVisible());
        assertTrue(hotbar.isVisible());
    }
}
