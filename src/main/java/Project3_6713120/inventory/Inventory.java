/*
 * Keeps a rows-by-cols grid of slots whose stacks hold up to 64 of an item each, matched by item
 * name rather than by object identity. add first tops up existing stacks and then starts new ones
 * in empty slots, scanning row by row. remove takes from stacks in the same order, and
 * getTotalCount sums every matching stack.
 */
package Project3_6713120.inventory;

import Project3_6713120.items.Item;

public class Inventory {

    public int rows;
    public int cols;
    private Slot[][] slots;

    public Inventory(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        this.slots = new Slot[rows][cols];

        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                slots[r][c] = new Slot();
            }
        }
    }

    public Slot getSlot(int r, int c) {
        return slots[r][c];
    }

    /**
     * Example: with one slot holding 60 carrots, adding 10 raises that stack to 64 and puts the
     * other 6 in the first empty slot. If room runs out, whatever fit stays added and false is
     * returned. An amount of zero or less returns true without changes on a grid with at least one
     * slot.
     */
    public boolean add(Item item, int amount) {
        int remaining = amount;

    
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (remaining <= 0) return true; 

                Slot slot = slots[r][c];
                if (!slot.isEmpty() && slot.stack.item.getName().equals(item.getName())) {
                    int space = 64 - slot.stack.count;
                    if (space > 0) {
                        int toAdd = Math.min(remaining, space);
                        slot.stack.count += toAdd;
                        remaining -= toAdd;
                    }
                }
            }
        }

        
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (remaining <= 0) return true;

                Slot slot = slots[r][c];
                if (slot.isEmpty()) {
                    int toAdd = Math.min(remaining, 64);
                    slot.stack = new ItemStack(item, toAdd);
                    remaining -= toAdd;
                }
            }
        }

        return remaining == 0;
    }

    public boolean add(Item item) {
        return add(item, 1);
    }

    public int getTotalCount(Item target) {
        int total = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                Slot slot = slots[r][c];
                if (!slot.isEmpty() && slot.stack.item.getName().equals(target.getName())) {
                    total += slot.stack.count;
                }
            }
        }
        return total;
    }

    /**
     * As with add, a shortfall is not rolled back. With stacks of 64 and 10, removing 80 empties
     * both and returns false, so check getTotalCount first when all-or-nothing is needed.
     */
    public boolean remove(Item item, int amount) {
        int remainingToRemove = amount;

        // Loop through the inventory to find the item
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (remainingToRemove <= 0) return true;

                Slot slot = slots[r][c];
                if (!slot.isEmpty() && slot.stack.item.getName().equals(item.getName())) {
                    if (slot.stack.count > remainingToRemove) {
                        slot.stack.count -= remainingToRemove;
                        remainingToRemove = 0;
                    } else {
                        remainingToRemove -= slot.stack.count;
                        // A used-up stack is cleared, which makes the slot available to add's
                        // second pass.
                        slot.stack = null;
                    }
                }
            }
        }
        return remainingToRemove == 0; 
    }

    public boolean remove(Item item) {
        return remove(item, 1);
    }
}
