/*
 * Builds the game's fixed item catalogue once, when the class is first loaded, and collects each
 * registered item in the shared ITEMS list. The static block creates the nine vegetables first. It
 * then builds nine Crop objects, each pointing at one vegetable, then nine seed items that each
 * wrap one crop, and finally two tools; each item constant is assigned exactly once there. Crops
 * are reachable only through their seeds and are never added to ITEMS. Inventory and HotbarPanel
 * match items by name, so the strings given here are the keys they compare against.
 */
package Project3_6713120.data;

import Project3_6713120.items.Crop;
import Project3_6713120.items.Item;
import Project3_6713120.items.SeedItem;
import Project3_6713120.items.ToolItem;
import Project3_6713120.items.VegetableItem;

import java.util.ArrayList;

public class GameData {

    /**
     * Filled in registration order: the vegetables at indices 0 to 8, the seeds at 9 to 17, then
     * the hoe and the watering can, 20 items in all. The list itself stays mutable.
     */
    public static final ArrayList<Item> ITEMS = new ArrayList<>();
    /*
     * Registers a new item in the global item list and returns it.
     */
    private static Item register(Item item) {
        ITEMS.add(item);
        return item;    
    }

    public static final Item HOE;
    public static final Item WATERING_CAN;

    public static final Item CARROT_SEEDS;
    public static final Item CORN_SEEDS;
    public static final Item MELON_SEEDS; 
    public static final Item PUMPKIN_SEEDS;
    public static final Item BLUEBERRY_SEEDS;
    public static final Item CHERRY_SEEDS;
    public static final Item POTATO_SEEDS;
    public static final Item STRAWBERRY_SEEDS;
    public static final Item BEAN_SEEDS;

    public static final Item CARROT;
    public static final Item CORN;
    public static final Item MELON;
    public static final Item PUMPKIN;
    public static final Item BLUEBERRY;
    public static final Item CHERRY;
    public static final Item POTATO;
    public static final Item STRAWBERRY;
    public static final Item BEAN;

    static {
        CARROT = register(new VegetableItem("Carrot", 20));
        CORN = register(new VegetableItem("Corn", 40));
        POTATO = register(new VegetableItem("Potato", 60));
        PUMPKIN = register(new VegetableItem("Pumpkin", 80));
        BLUEBERRY = register(new VegetableItem("Blueberry", 30));
        CHERRY = register(new VegetableItem("Cherry", 50));
        MELON = register(new VegetableItem("Melon", 70));
        STRAWBERRY = register(new VegetableItem("Strawberry", 100));
        BEAN = register(new VegetableItem("Bean", 1));

        // Crops must be built after the vegetables above, since each takes its vegetable constant.
        // The cast is needed because those constants are declared as Item.
        Crop carrotCrop = new Crop("Carrot", 20, (VegetableItem) CARROT);
        Crop cornCrop = new Crop("Corn", 25, (VegetableItem) CORN);
        Crop potatoCrop = new Crop("Potato", 30, (VegetableItem) POTATO);
        Crop pumpkinCrop = new Crop("Pumpkin", 35, (VegetableItem) PUMPKIN);
        Crop blueberryCrop = new Crop("Blueberry", 20, (VegetableItem) BLUEBERRY);    
        Crop cherryCrop = new Crop("Cherry", 25, (VegetableItem) CHERRY);
        Crop melonCrop = new Crop("Melon", 30, (VegetableItem) MELON);
        Crop strawberryCrop = new Crop("Strawberry", 40, (VegetableItem) STRAWBERRY);
        Crop beanCrop = new Crop("Bean", 3, (VegetableItem) BEAN);

        // Each seed item holds a crop built above, so the seed constants can only be created once
        // the crops exist.
        CARROT_SEEDS = register(new SeedItem("Carrot Seeds", carrotCrop, 10));
        CORN_SEEDS = register(new SeedItem("Corn Seeds", cornCrop, 20));
        POTATO_SEEDS = register(new SeedItem("Potato Seeds", potatoCrop, 30));
        PUMPKIN_SEEDS = register(new SeedItem("Pumpkin Seeds", pumpkinCrop, 40));
        BLUEBERRY_SEEDS = register(new SeedItem("Blueberry Seeds", blueberryCrop, 15));
        CHERRY_SEEDS = register(new SeedItem("Cherry Seeds", cherryCrop, 25));
        MELON_SEEDS = register(new SeedItem("Melon Seeds", melonCrop, 35));
        STRAWBERRY_SEEDS = register(new SeedItem("Strawberry Seeds", strawberryCrop, 45));
        BEAN_SEEDS = register(new SeedItem("Bean Seeds", beanCrop, 5000));

        HOE = register(new ToolItem("Hoe", 0));
        WATERING_CAN = register(new ToolItem("Watering Can", 0));
    }
}
