/*
 * Holds one stack; a zero-count stack counts as empty.
 */
package Project3_6713120.inventory;

public class Slot {
    public ItemStack stack;

    public boolean isEmpty() {
        return stack == null || stack.count <= 0;
    }
}
