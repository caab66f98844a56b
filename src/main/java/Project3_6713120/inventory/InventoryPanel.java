/*
 * Shows the inventory grid as a fixed-width Swing panel and lets the player move stacks with the
 * mouse and the number keys. The constructor sizes the panel from the background image, builds one
 * icon label and one count label per slot, then wires the mouse, key and close bindings. Each
 * click or key handler edits Slot stacks and the single heldItem directly, then redraws either the
 * one touched slot or the whole grid through refreshInventory. iconLabels and amountLabels are
 * indexed by data row, not screen row, so the hotbar (data row 0) is drawn as the bottom screen
 * row.
 */
package Project3_6713120.inventory;

import Project3_6713120.GameManager;
import Project3_6713120.resource.fonts;
import Project3_6713120.ui.MyImageIcon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class InventoryPanel extends JPanel {
    private Inventory inventory;
    private GameManager gm;

    private Image bgInventory;
    private JLabel[][] iconLabels;
    private JLabel[][] amountLabels;

    // --- ตัวแปรสำหรับระบบ Drag & Drop, Hotbar ---
    private ItemStack heldItem = null;
    private Slot hoveredSlot = null;

    // Drag Layer Labels (อยู่บนสุดของ InventoryPanel)
    private JLabel dragIconLabel;
    /**
     * Both drag labels follow the cursor and mirror heldItem; they are hidden whenever nothing is
     * held.
     */
    private JLabel dragAmountLabel;

    // ใช้ Set เพื่อเก็บช่องที่ลากเมาส์ไปหยอดของไว้แล้ว (จะได้ไม่หยอดซ้ำ)
    private Set<Slot> dragVisitedSlots = new HashSet<>();

    // ระบบ Cache ไอคอน
    private Map<String, ImageIcon> iconCache = new HashMap<>();

    // ค่าพิกัดสำหรับกระเป๋า
    private int startX = 3;
    /**
     * Slot grid layout in pixels: column c starts at x = 3 + 132·c and row r at y = 71 + 146·r,
     * since gapY adds 14 between rows; e.g. row 1, column 2 sits at (267, 217).
     */
    private int startY = 71;
    private int slotSize = 132;
    private int gapX = 0;
    private int gapY = 14;
    /**
     * Icons are scaled to 75×75 and centred inside each 132×132 slot label.
     */
    private int itemIconSize = 75;

    // ตัวแปรเก็บขนาดที่แท้จริงของ Panel
    private int fixedWidth;
    private int fixedHeight;

    public InventoryPanel(Inventory inventory, GameManager gm) {
        this.inventory = inventory;
        this.gm = gm;

        setLayout(null);
        setFocusable(true);
        // Focus is needed so the key listener for number keys gets events; mousePressed asks for
        // it again after every click.
        requestFocusInWindow();

        // Keeps Tab from moving focus away, so it reaches the close binding instead.
        setFocusTraversalKeysEnabled(false);
        String path = "/Inventory/BigInventory/FullInventory.PNG";
        ImageIcon background = new MyImageIcon(path);
        // ใช้ Image ดิบในการวาด Background
        Image rawBg = background.getImage();

        // ตั้งค่าความกว้างล็อคไว้
        fixedWidth = 800;

        // คำนวณความสูงตามสัดส่วนภาพ
        if (rawBg.getWidth(null) > 0) {
            // Keeps the image aspect ratio at 800 wide; multiplying before dividing avoids integer
            // truncation, e.g. a 1600×1200 image gives 1200·800/1600 = 600.
            fixedHeight = rawBg.getHeight(null) * fixedWidth / rawBg.getWidth(null);
        } else {
            // getWidth returns a negative value while the image size is not yet known, so a fixed
            // height is used then.
            fixedHeight = 600; // Fallback
        }

        bgInventory = rawBg;

        setPreferredSize(new Dimension(fixedWidth, fixedHeight));
        // Not opaque, so the superclass paint leaves the area unfilled and paintComponent draws
        // only the background image.
        setOpaque(false);

        // Both arrays are indexed [dataRow][col]; see the row mapping below.
        iconLabels = new JLabel[inventory.rows][inventory.cols];
        amountLabels = new JLabel[inventory.rows][inventory.cols];

        // Drag labels are added before the slots and take z-order 0 and 1, so every slot label
        // inserted later at 2 and 3 stays beneath them.
        setupDragLabels();

        // --- สร้างช่องกระเป๋า ---
        for (int r = 0; r < inventory.rows; r++) {
            for (int c = 0; c < inventory.cols; c++) {
                int x = startX + (slotSize + gapX) * c;
                int y = startY + (slotSize + gapY) * r;

                JLabel imgLbl = new JLabel();
                imgLbl.setHorizontalAlignment(SwingConstants.CENTER);
                imgLbl.setVerticalAlignment(SwingConstants.CENTER);
                imgLbl.setBounds(x, y, slotSize, slotSize);
                add(imgLbl);

                JLabel numLbl = new JLabel();
                numLbl.setHorizontalAlignment(SwingConstants.RIGHT); // ชิดขวา
                numLbl.setVerticalAlignment(SwingConstants.BOTTOM); // ชิดล่าง
                numLbl.setForeground(Color.BLACK);
                numLbl.setFont(fonts.getPixelFont(20f));
                // Bottom and right padding puts the count near the lower-right corner of the slot
                // art.
                numLbl.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 25));
                numLbl.setBounds(x, y, slotSize, slotSize);
                add(numLbl);

                // [LAYER] ตัวเลขอยู่เหนือไอคอน
                setComponentZOrder(numLbl, 2);
                // [LAYER] ไอคอนอยู่ใต้ตัวเลข
                setComponentZOrder(imgLbl, 3);

                // ดึงข้อมูลแถว: แถวสุดท้ายของดิสเพลย์ -> แถว 0 (hotbar)
                int dataRow = (r == inventory.rows - 1) ? 0 : r + 1;

                // Screen row rows−1 maps to data row 0 and other screen rows shift down by one;
                // with 4 rows, screen 0→1, 1→2, 2→3, 3→0. findSlotAt repeats this mapping, so both
                // must change together.
                iconLabels[dataRow][c] = imgLbl;
                amountLabels[dataRow][c] = numLbl;
            }
        }

        setupEvents();
        setupCloseKeys();
        // Labels must exist before refreshInventory fills them with icons and counts.
        refreshInventory();
    }

    // --- ปุ่มปิด Inventory (Esc / Tab) ---
    private void setupCloseKeys() {
        // WHEN_IN_FOCUSED_WINDOW lets Tab and Esc close the panel even when another component in
        // the window has focus.
        InputMap im = this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap am = this.getActionMap();

        // ผูกปุ่ม Tab และ Esc เข้ากับ Action เดียวกัน
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "closeInv");
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeInv");

        am.put("closeInv", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The held item goes back into the inventory before closing, so it is not left
                // outside every slot while the panel is hidden.
                if (heldItem != null) {
                    returnHeldItemToInventory();
                }
                gm.toggleInventory();
            }
        });
    }

    // ฟังก์ชันเดียว ดูแลไอคอนให้จบ
    private ImageIcon getCachedIcon(String itemName) {
        // Icons are loaded and scaled once per item name, then reused from iconCache on later
        // calls; a null name returns null.
        if (itemName == null)
            return null;
        if (iconCache.containsKey(itemName))
            return iconCache.get(itemName);

        String path = getIconPath(itemName);
        Image img = ItemIconLoader.loadScaled(path, itemIconSize);
        ImageIcon icon = new MyImageIcon(img);
        iconCache.put(itemName, icon);
        return icon;
    }

    /**
     * Builds the two cursor-following labels with the same size, font and padding as a slot's
     * labels, hidden until an item is held.
     */
    private void setupDragLabels() {
        dragIconLabel = new JLabel();
        dragIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        dragIconLabel.setVerticalAlignment(SwingConstants.CENTER);
        dragIconLabel.setBounds(0, 0, slotSize, slotSize);
        dragIconLabel.setVisible(false);
        add(dragIconLabel);

        dragAmountLabel = new JLabel();
        dragAmountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        dragAmountLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        dragAmountLabel.setForeground(Color.BLACK);
        dragAmountLabel.setFont(fonts.getPixelFont(20f));
        dragAmountLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 25));
        dragAmountLabel.setBounds(0, 0, slotSize, slotSize);
        dragAmountLabel.setVisible(false);
        add(dragAmountLabel);

        // [LAYER] ไอเทมที่ลากอยู่ บังทุกอย่างในกระเป๋า
        setComponentZOrder(dragAmountLabel, 0); // Index 0 = บนสุด
        // A lower z-order index paints on top, so the held item covers every slot icon and count.
        setComponentZOrder(dragIconLabel, 1);
    }

    private void setupEvents() {
        MouseAdapter ma = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // 1. ล้างรายชื่อช่องทุกครั้งที่กดเมาส์
                dragVisitedSlots.clear();

                // null means the press fell outside every slot, including the 14-pixel gaps
                // between rows.
                Slot clickedSlot = findSlotAt(e.getX(), e.getY());

                // 2. ถ้าคลิกนอกช่องขณะถือของ ให้คืนของเข้ากระเป๋า
                if (clickedSlot == null && heldItem != null) {
                    returnHeldItemToInventory();
                }
                else if (clickedSlot != null) {
                    // 4. คลิกซ้าย (Swap / หยิบ / วาง) ---
                    if (SwingUtilities.isLeftMouseButton(e)) {
                        // Swing delivers a press with count 1 before the count-2 press, so a
                        // double click first picks the stack up through handleLeftClick, then
                        // gathers matching items into it.
                        if (e.getClickCount() == 2) {
                            handleDoubleClick(clickedSlot);
                        } else {
                            handleLeftClick(clickedSlot);
                        }
                    }
                    // 5. คลิกขวา (หยอดทีละ 1) ---
                    else if (SwingUtilities.isRightMouseButton(e)) {
                        // สั่งวางของลงช่องแรกที่กด
                        handleRightClick(clickedSlot);

                        // บันทึกช่องนี้ไว้แล้ว เพื่อไม่ให้โดนหยอดซ้ำถ้าลากกลับไปมา
                        if (heldItem != null) { // ถ้ายังถือของอยู่
                            // After a right-press split the source slot is recorded too, so a
                            // right-drag never drops items back into it.
                            dragVisitedSlots.add(clickedSlot);
                        }
                    }
                }

                // Redraws every slot, since the handlers above may change more than one.
                refreshInventory();
                // Regains focus so the number-key listener keeps working after clicks.
                requestFocusInWindow();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                // ระบบลากขวาแบบฝนตก
                updateDragPosition(e.getX(), e.getY());

                // Only right-drags while holding an item place stacks; left-drags just move the
                // drag labels.
                if (SwingUtilities.isRightMouseButton(e) && heldItem != null) {
                    Slot currentSlot = findSlotAt(e.getX(), e.getY());

                    // ถ้าช่องนั้นยังไม่ได้หยอด ให้หยอดทันที
                    if (currentSlot != null && !dragVisitedSlots.contains(currentSlot)) {
                        // Each slot gets at most one item per drag; e.g. holding 5 and dragging
                        // over 3 empty slots leaves 1 in each and 2 held.
                        boolean placed = performPlaceOne(currentSlot);
                        if (placed) {
                            dragVisitedSlots.add(currentSlot); // บันทึกว่าลงแล้ว
                            // Only the changed slot is redrawn on each motion event instead of the
                            // whole grid.
                            updateSingleSlotVisual(currentSlot);
                            refreshDragLabel();
                        }
                    }
                }
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                updateDragPosition(e.getX(), e.getY());
            }

            // Clearing on release as well as press keeps one drag's visited slots from blocking
            // the next.
            @Override
            public void mouseReleased(MouseEvent e) {
                // ล้างรายชื่อ
                dragVisitedSlots.clear();
            }
        };

        // One adapter handles both press/release and motion events, so it is registered as both
        // kinds of listener.
        addMouseListener(ma);
        addMouseMotionListener(ma);

        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // getMousePosition is null when the pointer is outside the panel, so number keys
                // act only on the slot under the cursor.
                Point p = getMousePosition();
                if (p != null) {
                    Slot slot = findSlotAt(p.x, p.y);
                    if (slot != null) {
                        handleHotbarKeys(e.getKeyCode(), slot);
                    }
                }
            }
        });
    }

    // ---LOGIC ---

    private void handleLeftClick(Slot slot) {
        // With empty hands the whole stack is picked up; while holding, the item is placed into an
        // empty slot, merged into a same-named stack, or swapped with a different one.
        if (heldItem == null) {
            // ยกของขึ้นมา
            if (!slot.isEmpty()) {
                heldItem = slot.stack;
                slot.stack = null;
            }
        } else {
            // วางของ / Swap / ถมช่อง
            if (slot.isEmpty()) {
                slot.stack = heldItem;
                heldItem = null;
            } else {
                // เช็คว่าเป็นชนิดเดียวกันไหม
                if (slot.stack.item.getName().equals(heldItem.item.getName())) {
                    // Merges up to the 64 cap; e.g. slot 50 and held 20 give space 14, leaving the
                    // slot at 64 and 6 still held.
                    int space = 64 - slot.stack.count;
                    int toAdd = Math.min(space, heldItem.count);
                    slot.stack.count += toAdd;
                    heldItem.count -= toAdd;
                    if (heldItem.count <= 0)
                        heldItem = null;
                } else {
                    // Swap ของ
                    ItemStack temp = slot.stack;
                    slot.stack = heldItem;
                    heldItem = temp;
                }
            }
        }
    }

    private void handleRightClick(Slot slot) {
        if (heldItem == null) {
            // ยกแบ่งครึ่ง
            if (!slot.isEmpty()) {
                // Takes the larger half by rounding up: 5 splits into 3 held and 2 left, and a
                // single item is taken whole, emptying the slot.
                int take = (int) Math.ceil(slot.stack.count / 2.0);
                heldItem = new ItemStack(slot.stack.item, take);
                slot.stack.count -= take;
                if (slot.stack.count <= 0)
                    slot.stack = null;
            }
        }
        else {
            // วาง 1 อัน
            performPlaceOne(slot);
        }
    }

    /**
     * ฟังก์ชันวางของ 1 ชิ้น (ใช้ทั้งตอนคลิกครั้งเดียว และตอนลาก)
     * @return true ถ้าวางของสำเร็จ
     */
    private boolean performPlaceOne(Slot slot) {
        // Returns false without change when the slot holds a different item or an already full
        // stack of 64, so the drag code leaves that slot unmarked.
        if (heldItem == null) return false;

        if (slot.isEmpty()) {
            // ตั้ง New Stack 1 อัน
            slot.stack = new ItemStack(heldItem.item, 1);
            heldItem.count--;
            if (heldItem.count <= 0) heldItem = null;
            return true;
        }
        else if (slot.stack.item.getName().equals(heldItem.item.getName())) {
            // ถ้า stack ยังเพิ่มได้
            if (slot.stack.count < 64) {
                slot.stack.count++;
                heldItem.count--;
                if (heldItem.count <= 0) heldItem = null;
                return true;
            }
        }
        return false;
    }

    private void returnHeldItemToInventory() {
        if (heldItem == null)
            return;
        // Tries to add the whole held stack back through inventory.add; on failure it goes to
        // dropItem, and heldItem is cleared in both cases.
        boolean success = inventory.add(heldItem.item, heldItem.count);
        if (success) {
            heldItem = null;
        } else {
            dropItem(heldItem);
            heldItem = null;
        }
    }

    private void dropItem(ItemStack stack) {
        // Only reports the dropped stack on standard output.
        System.out.println("Drop: " + stack.item.getName() + " x" + stack.count);
    }

    private Slot findSlotAt(int x, int y) {
        for (int r = 0; r < inventory.rows; r++) {
            for (int c = 0; c < inventory.cols; c++) {
                // Scans screen slots, converts each screen row to its data row with the
                // constructor's mapping, and hit-tests the icon label, whose bounds cover the full
                // 132-pixel slot.
                int dataRow = (r == inventory.rows - 1) ? 0 : r + 1;
                if (iconLabels[dataRow][c].getBounds().contains(x, y)) {
                    return inventory.getSlot(dataRow, c);
                }
            }
        }
        return null;
    }

    // อัพเดทแค่ช่องเดียว บน Visual
    private void updateSingleSlotVisual(Slot slot) {
        // Finds the slot by identity over data rows, which match the label arrays' indexing; a
        // slot not found here changes nothing.
        for(int r=0; r<inventory.rows; r++) {
            for(int c=0; c<inventory.cols; c++) {
                Slot s = inventory.getSlot(r, c);
                if (s == slot) {
                    JLabel imgLbl = iconLabels[r][c];
                    JLabel numLbl = amountLabels[r][c];

                    if(!slot.isEmpty()) {
                        // [CACHE] ใช้ Cache
                        imgLbl.setIcon(getCachedIcon(slot.stack.item.getName()));
                        numLbl.setText(String.valueOf(slot.stack.count));
                    } else {
                        imgLbl.setIcon(null);
                        numLbl.setText("");
                    }
                    return;
                }
            }
        }
    }

    private void updateDragPosition(int mouseX, int mouseY) {
        if (heldItem != null) {
            // Centres the labels on the cursor; e.g. the mouse at (300, 200) puts them at (234,
            // 134).
            int x = mouseX - slotSize / 2;
            int y = mouseY - slotSize / 2;
            dragIconLabel.setLocation(x, y);
            dragAmountLabel.setLocation(x, y);
            // Fills and shows the labels on the first move while an item is held.
            if (!dragIconLabel.isVisible())
                refreshDragLabel();
        } else {
            if (dragIconLabel.isVisible()) {
                dragIconLabel.setVisible(false);
                dragAmountLabel.setVisible(false);
            }
        }
    }

    // ฟังก์ชั่นปุ่มเลข 1-6
    private void handleHotbarKeys(int keyCode, Slot targetSlot) {
        int hotbarIndex = -1;
        // VK_1 to VK_6 are consecutive key codes, so key 1 maps to hotbar column 0 and key 6 to
        // column 5.
        if (keyCode >= KeyEvent.VK_1 && keyCode <= KeyEvent.VK_6) {
            hotbarIndex = keyCode - KeyEvent.VK_1;
        }

        if (hotbarIndex != -1) {
            // Swaps every time, empty stacks included; pressing the key over that same hotbar slot
            // leaves it unchanged.
            Slot hotbarSlot = inventory.getSlot(0, hotbarIndex);
            ItemStack temp = targetSlot.stack;
            targetSlot.stack = hotbarSlot.stack;
            hotbarSlot.stack = temp;
            updateSingleSlotVisual(targetSlot);
            updateSingleSlotVisual(hotbarSlot);
        }
    }

    // --- ฟังก์ชั่น Double Click (Gather Like Items) ---
    private void handleDoubleClick(Slot targetSlot) {
        // เลือกไอเทม
        if (heldItem == null && !targetSlot.isEmpty()) {
            // With empty hands, the clicked stack is picked up first so it becomes the gather
            // target.
            handleLeftClick(targetSlot);
        }
        // ถ้าถือของอยู่
        if (heldItem != null) {
            // Scans data rows from 0, so hotbar stacks are drained before the other rows; full
            // stacks of 64 are skipped.
            String targetName = heldItem.item.getName();

            // ค้นหาไอเทมประเภทนี้
            // เวียนวนไล่ดูช่อง
            for (int r = 0; r < inventory.rows; r++) {
                for (int c = 0; c < inventory.cols; c++) {
                    Slot s = inventory.getSlot(r, c);

                    // ข้ามช่องที่ว่าง ข้ามช่องที่กดอยู่ (ด้วย)
                    if (!s.isEmpty() &&
                            s.stack.item.getName().equals(targetName) &&
                            s != targetSlot) {

                        // เมื่อเจอไอเทมเดียวกัน ของไม่เต็ม ดูดหมด
                        if (s.stack.count < 64) {
                            // Fills the held stack up to 64; e.g. held 10 and a slot with 60 give
                            // space 54, leaving the slot with 6 and ending the scan.
                            int space = 64 - heldItem.count;
                            int toTake = Math.min(space, s.stack.count);

                            heldItem.count += toTake;
                            s.stack.count -= toTake;
                            if (s.stack.count <= 0) s.stack = null;

                            if (heldItem.count >= 64) return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds every slot's icon and count from the inventory model, then the drag labels.
     */
    public void refreshInventory() {
        for (int r = 0; r < inventory.rows; r++) {
            for (int c = 0; c < inventory.cols; c++) {
                Slot slot = inventory.getSlot(r, c);
                updateSingleSlotVisual(slot);
            }
        }
        refreshDragLabel();
    }

    private void refreshDragLabel() {
        // A held stack with zero items is shown as nothing held.
        if (heldItem != null && heldItem.count > 0) {
            dragIconLabel.setIcon(getCachedIcon(heldItem.item.getName()));
            dragAmountLabel.setText(String.valueOf(heldItem.count));
            dragIconLabel.setVisible(true);
            dragAmountLabel.setVisible(true);
        } else {
            dragIconLabel.setVisible(false);
            dragAmountLabel.setVisible(false);
        }
    }

    private String getIconPath(String itemName) {
        if (itemName == null)
            return "/Default.PNG";
        // Maps item names to classpath image paths; any unlisted name, like null, uses
        // /Default.PNG.
        switch (itemName) {
            case "Watering Can":
                return "/Inventory/Tools&Seeds/WateringCan.PNG";
            case "Hoe":
                return "/Inventory/Tools&Seeds/Hoe.PNG";
            case "Carrot Seeds":
                return "/CarrotBag.PNG";
            case "Corn Seeds":
                return "/CornBag.PNG";
            case "Potato Seeds":
                return "/PotatoBag.PNG";
            case "Pumpkin Seeds":
                return "/PumpkinBag.PNG";
            case "Blueberry Seeds":
                return "/BlueberryBag.PNG";
            case "Cherry Seeds":
                return "/CherryBag.PNG";
            case "Melon Seeds":
                return "/MelonBag.PNG";
            case "Strawberry Seeds":
                return "/StrawberryBag.PNG";
            case "Carrot":
                return "/CarrotFinal.PNG";
            case "Corn":
                return "/CornFinal.PNG";
            case "Potato":
                return "/PotatoFinal.PNG";
            case "Pumpkin":
                return "/pumkin.PNG";
            case "Blueberry":
                return "/BlueberryFinal.PNG";
            case "Cherry":
                return "/CherryFinal.PNG";
            case "Melon":
                return "/MelonFinal.PNG";
            case "Strawberry":
                return "/StrawberryFinal.PNG";
            case "Bean Seeds":
                return "/BeanBag.PNG";
            default:
                return "/Default.PNG";
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The background is drawn before the slot labels, which Swing paints afterwards as
        // children so icons appear on top; it is stretched to the fixed panel size.
        super.paintComponent(g);
        if (bgInventory != null) {
            g.drawImage(bgInventory, 0, 0, fixedWidth, fixedHeight, this);
        }
    }
}
