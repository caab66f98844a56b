/*
 * A harvested item with a name and price, whose toString prints, for example, "Carrot(15G)".
 */
package Project3_6713120.items;

public class VegetableItem extends Item {

    public VegetableItem(String name, int price) {
        super(name, price);
    }

    @Override
    public String toString() {
        return name + "(" + price + "G)";
    }
}
