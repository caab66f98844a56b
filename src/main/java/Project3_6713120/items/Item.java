package Project3_6713120.items;

import java.io.Serializable;

/**
 * Base of every tool, seed and vegetable. Items are matched by name, and the save file keeps
 * them whole.
 */
public class Item implements Serializable {
    private static final long serialVersionUID = 1L;

    protected final String name;
    protected final int price;

    public Item(String name, int price) {
        this.name = name;
        this.price = price;
    }

    public String getName() { return name; }
    public int getPrice() { return price; }
}
