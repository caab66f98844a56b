/*
 * A shop item for a seed, carrying the Crop it grows. Name and price come from Item, and toString
 * prints, for example, "Carrot(20G)".
 */
package Project3_6713120.items;

public class SeedItem extends Item {

    private final Crop crop;

    public SeedItem(String name, Crop crop, int price) {
        super(name, price);
        this.crop = crop;
    }

    public Crop getCrop() { return crop; }

    @Override
    public String toString() {
        return name + "(" + price + "G)";
    }
}
