package Project3_6713120.inventory;

import Project3_6713120.items.Item;

import java.io.Serializable;

/**
 * A number of one item held in a slot, in the hand or in the save file.
 */
public class ItemStack implements Serializable {
    private static final long serialVersionUID = 1L;

    public Item item;
    public int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }
}
