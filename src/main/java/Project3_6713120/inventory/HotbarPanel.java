/*
 * Draws the first inventory row as a six-slot hotbar and tracks which of those slots is selected.
 * Each paint reads row 0, columns 0 to 5, straight from the shared Inventory. It picks the
 * background image for the selected slot, then draws each non-empty slot's icon and count. Item
 * names choose the icon file, and each icon is loaded once per name and cached. setSelectedSlot
 * and scroll change the selection and repaint, while getHeldItem hands out the selected slot's
 * stack, so the Inventory needs at least one row and six columns.
 */
package Project3_6713120.inventory;

import Project3_6713120.resource.fonts;
import Project3_6713120.ui.MyImageIcon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class HotbarPanel extends JPanel {

    private Inventory inventory; 
    private int selectedSlotIndex = 0; 

    /**
     * One full-bar image for each possible selection, indexed by the selected slot: slot i uses
     * image AllSelected(i+1).
     */
    private Image[] barImages = new Image[6];
    /**
     * Keyed by item name, so each icon file is read and scaled only on the first paint that needs
     * it.
     */
    private Map<String, Image> iconCache = new HashMap<>();

    private int barWidth = 468;
    private int barHeight = 88; 

    private int startX = 24; 
    private int startY = 24;
    private int slotSize = 40;
    /**
     * Horizontal distance between slot origins: slot i's icon goes at x = 24 + 77*i, so slot 2
     * sits at 178.
     */
    private int stride = 77; 
    public HotbarPanel(Inventory inventory) {
        this.inventory = inventory;
        setOpaque(false);

        for (int i = 0; i < 6; i++) {
            String resourcePath = "/Inventory/Bar/AllSelected"+ (i+1) + ".PNG";
            barImages[i] = ItemIconLoader.load(resourcePath); 
        }

        setPreferredSize(new Dimension(barWidth, barHeight));
    }

    private Image getCachedIcon(String itemName) {
        if(itemName == null) return null;
        
        
        if (iconCache.containsKey(itemName)) {
            return iconCache.get(itemName);
        }

        String path = getIconPath(itemName);
        Image img = new MyImageIcon(
            ItemIconLoader.loadScaled(path, slotSize)
        ).getImage();
            
        iconCache.put(itemName, img);
        return img;
    }

    public void setSelectedSlot(int index) {
        // Clamps rather than wraps, so -2 becomes 0 and 9 becomes 5.
        if(index < 0) index = 0;
        if(index > 5) index = 5;
        selectedSlotIndex = index;

        repaint();
    }

    public void scroll(int direction) {
        selectedSlotIndex += direction;
        // Wraps past either end by resetting instead of using modulo. From slot 4, a step of +3
        // lands on 0, not 1; from 0, a step of -1 gives 5.
        if(selectedSlotIndex > 5) selectedSlotIndex = 0;
        if(selectedSlotIndex < 0) selectedSlotIndex = 5;
        
        repaint(); 
    }

    public int getSelectedSlotIndex() {

        return selectedSlotIndex;
    }

    public ItemStack getHeldItem(){
        Slot slot = inventory.getSlot(0, selectedSlotIndex);
        // Returns the inventory's own stack, so changing its count changes the inventory. An empty
        // slot gives null.
        if(!slot.isEmpty()) return slot.stack;
        return null;
    }

    @Override
    protected void paintComponent(Graphics g) {

        super.paintComponent(g);

        
        if(barImages[selectedSlotIndex] != null) {
            g.drawImage(barImages[selectedSlotIndex], 0, 0, barWidth, barHeight, null);
        }

        
        for(int i = 0; i < 6; i++) {

            Slot slot = inventory.getSlot(0, i);
            if(!slot.isEmpty()) {
                int x = startX + (stride * i);
                int y = startY;
                Image iconToDraw = getCachedIcon(slot.stack.item.getName());
                if(iconToDraw != null) {
                    g.drawImage(iconToDraw, x, y, null);
                }

                g.setColor(Color.BLACK);
                g.setFont(fonts.getPixelFont(16f));
                // The count is drawn at x+36, y+48 relative to the slot; for slot 0 that is (60,
                // 72).
                g.drawString(String.valueOf(slot.stack.count), x + 36, y + 39 + 9);
            }
        }
    }

    private String getIconPath(String itemName) {
        // Names must match GameData's item names exactly, including case. Any other name, and
        // null, maps to /Default.PNG.
        if (itemName == null) return "/Default.PNG";

        switch (itemName) {
            // Tools
            case "Watering Can":
                return "/Inventory/Tools&Seeds/WateringCan.PNG";
            case "Hoe":
                return "/Inventory/Tools&Seeds/Hoe.PNG";

            // Seeds
            case "Carrot Seeds": return "/CarrotBag.PNG";
            case "Corn Seeds": return "/CornBag.PNG";
            case "Potato Seeds": return "/PotatoBag.PNG";
            case "Pumpkin Seeds": return "/PumpkinBag.PNG";
            case "Blueberry Seeds": return "/BlueberryBag.PNG";
            case "Cherry Seeds": return "/CherryBag.PNG";
            case "Melon Seeds": return "/MelonBag.PNG";
            case "Strawberry Seeds": return "/StrawberryBag.PNG";

            // Vegetables (Crops)
            case "Carrot": return "/CarrotFinal.PNG";
            case "Corn": return "/CornFinal.PNG";
            case "Potato": return "/PotatoFinal.PNG";
            case "Pumpkin": return "/pumkin.PNG";
            case "Blueberry": return "/BlueberryFinal.PNG";
            case "Cherry": return "/CherryFinal.PNG";
            case "Melon": return "/MelonFinal.PNG";
            case "Strawberry": return "/StrawberryFinal.PNG";
            case "Bean Seeds": return "/BeanBag.PNG";

            default:
                return "/Default.PNG";
        }
    }
}
