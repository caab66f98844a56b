/*
 * Holds one save slot's state, from names, scene unlocks and appearance to the Player, money,
 * plots and inventory, and is written and read whole through Java serialization by GameSaveSystem.
 * It only stores values. Setters replace fields, and getters return the live objects, so changes
 * made through a returned list or array land in the next save. Every referenced object, including
 * Player, Plot, Item and ItemStack, has to be serializable, or writeObject throws and saveGame
 * returns false.
 */
package Project3_6713120.data;

import Project3_6713120.inventory.ItemStack;
import Project3_6713120.items.Item;
import Project3_6713120.world.Player;
import Project3_6713120.world.Plot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveData implements Serializable {
    /**
     * Fixed so that earlier save files still match this class after recompiling, as long as its
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String farmName;
    private String playerName; 

    private boolean rightSceneUnlocked;
    private boolean bottomSceneUnlocked;
    private boolean bottomRightSceneUnlocked;

    // Player customization
    private int skinColor;
    private int hairStyle;
    private int shirtStyle;

    
    private Player player;

    private int money;
    private int buyindex;
    private boolean beanGroundPlanted;
    
    private ArrayList<Item> inventory = new ArrayList<>();
    private ArrayList<Plot> plots = new ArrayList<>();

    private long timestamp;
    /**
     * Stays null after construction, so getInventoryItems returns null until setInventoryItems is
     * called. This grid is separate from the inventory list, and neither is synced from the other
     * here.
     */
    private ItemStack[][] inventoryItems;
    
    public ItemStack[][] getInventoryItems() { return inventoryItems; }

    public SaveData(String farmName) {
        // Delegates with a default player name, so a slot created this way gets a Player built
        // from that name.
        this(farmName, "Ryan");
    }

    public SaveData(String farmName, String playerName) {
        this.rightSceneUnlocked = false;
        this.bottomSceneUnlocked = false;
        this.bottomRightSceneUnlocked = false;
        
        // Player customization
        this.skinColor = 0;
        this.hairStyle = 0;
        this.shirtStyle = 0;
        
        this.farmName = farmName;
        this.playerName = playerName;
        // The Player is built from playerName.
        this.player = new Player(playerName);
        this.money = 0;
        this.inventory = new ArrayList<>();
        this.plots = new ArrayList<>();
        this.buyindex = 0;
        this.beanGroundPlanted = false;
        // Stamps the creation time; saveGame stamps it again just before each write.
        updateTimestamp(); 
    }

    public boolean isBeanGroundPlanted() { return beanGroundPlanted; }
    public void setBeanGroundPlanted(boolean planted) { this.beanGroundPlanted = planted; }
    public void setBuyindex(int index){
        this.buyindex = index;
    }

    public int getBuyindex(){
        return buyindex;
    }
    /**
     * Neither method checks bounds, so removing more than the balance leaves money below zero: 30
     * minus 50 gives -20. A caller that must block overspending has to check getMoney first.
     */
    public void addmoney(int m) { this.money += m; }
    public void removemoney(int m){ this.money -= m; }
    public long getTimestamp() { return timestamp; }
    public void updateTimestamp() { this.timestamp = System.currentTimeMillis(); }
    public String getFarmName() { return farmName; }
    public String getPlayerName() { return playerName; }
    public int getMoney() { return money; }
    public void setMoney(int money) { this.money = money; }
    // Player appearance getters/setters
     
    public void setSkinColor(int skinColor) { this.skinColor = skinColor; }
    public int getHairStyle() { return hairStyle; }
    public void setHairStyle(int hairStyle) { this.hairStyle = hairStyle; }
    public int getShirtStyle() { return shirtStyle; }
    public void setShirtStyle(int shirtStyle) { this.shirtStyle = shirtStyle; }
    
    
    
    public Player getPlayer() { return player; }
    public void setPlayer(Player p) { this.player = p; }
    /**
     * Returns the stored list itself, not a copy, so edits made through it are saved with this
     * object.
     */
    public List<Item> getInventory() { return inventory; }
    public void setInventory(ArrayList<Item> inventory) { this.inventory = inventory; }
    public void addPlot(Plot plot) { this.plots.add(plot); }
    public List<Plot> getPlots() { return plots; }
    public void setPlots(ArrayList<Plot> plots) { this.plots = plots; }
    public void setInventoryItems(ItemStack[][] inventoryItems) {
        this.inventoryItems = inventoryItems;
    }

    public boolean isRightSceneUnlocked() { return rightSceneUnlocked; }

    public void setRightSceneUnlocked(boolean unlocked) { this.rightSceneUnlocked = unlocked; }

    public boolean isBottomSceneUnlocked() { return bottomSceneUnlocked; }

    public void setBottomSceneUnlocked(boolean unlocked) { this.bottomSceneUnlocked = unlocked; }

    public boolean isBottomRightSceneUnlocked() { return bottomRightSceneUnlocked; }

    public void setBottomRightSceneUnlocked(boolean unlocked) { this.bottomRightSceneUnlocked = unlocked; }

}
