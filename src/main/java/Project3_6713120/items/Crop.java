/*
 * Holds a crop definition in final fields: its name, its grow time, and the VegetableItem it
 * yields at harvest. toString shows the name and grow time, for example "Carrot (Grow time: 3)".
 */
package Project3_6713120.items;

import java.io.Serializable;

public class Crop implements Serializable {

    private final String name;
    private final int growTime;
    private final VegetableItem harvestProduct;

    public Crop(String name, int growTime, VegetableItem harvestProduct) {
        this.name = name;
        this.growTime = growTime;
        this.harvestProduct = harvestProduct;
    }

    public String getName() { return name; }
    public int getGrowTime() { return growTime; }
    public VegetableItem getHarvestProduct() { return harvestProduct; }

    @Override
    public String toString() {
        return name + " (Grow time: " + growTime + ")";
    }
}
