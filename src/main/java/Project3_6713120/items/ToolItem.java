/*
 * An Item subtype with only the name and price from Item, and no behaviour of its own.
 */
package Project3_6713120.items;

public class ToolItem extends Item {

    public ToolItem(String name, int price) {
        super(name, price);
    }
}
