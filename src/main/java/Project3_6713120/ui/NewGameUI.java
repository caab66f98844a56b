/*
 * Builds the new-game screen: farm and player name fields, a starting-coin choice, and a character
 * creator with three clothing tabs and five item boxes over one popup image. Every position is
 * defined in a 2048×2048 design space and scaled uniformly each paint to the largest centred
 * square that fits the panel. Mouse and tab listeners only change the selection fields and call
 * repaint; paintComponent then draws the preview and boxes from cached images and moves all child
 * components to match the current scale. OK checks both names, asks for a save slot and passes the
 * chosen look and coins to the game manager; showing the panel again clears the names and
 * selections.
 */
package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.resource.fonts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class NewGameUI extends ScenePanel {

    /* -------------------- Assets -------------------- */
    private Image popupImg;
    private Image hairBarImg;
    private Image shirtBarImg;
    private Image pantsBarImg;

    /**
     * Maps each exact resource path string to its decoded image; a path that failed to load has no
     * entry, so lookups return null and drawing skips that layer.
     */
    private Map<String, BufferedImage> imageCache = new HashMap<>();

    // ตั้งชื่อไฟล์ให้ตรงกับโฟลเดอร์ (ไม่รวม .PNG)
    private final String[] HAIR_FILES = {"BlackHair", "BrownHair", "LightBrownHair", "PinkHair", "PurpleHair"};
    private final String[] SHIRT_FILES = {"BlackTankTop", "BrownShirt", "Jacket", "Overall", "ScarletShirt"};
    private final String[] PANTS_FILES = {"BlackShorts", "BlueSkirt", "BrownShorts", "Jeans", "PinkSkirt"};

    /* -------------------- Layout -------------------- */
    private static final int POPUP_ORIG_SIZE = 2048;

    // Text Fields
    private static final Rectangle ORIG_FARM_FIELD = new Rectangle(570, 750, 770, 70);
    private static final Rectangle ORIG_NAME_FIELD = new Rectangle(570, 980, 770, 70);

    // Preview & Tabs
    private static final Rectangle ORIG_PREVIEW    = new Rectangle(125, 700, 320, 320);
    private static final Rectangle ORIG_ICON_HAIR  = new Rectangle(150, 1160, 105, 187);
    private static final Rectangle ORIG_ICON_SHIRT = new Rectangle(300, 1160, 105, 187);
    private static final Rectangle ORIG_ICON_PANTS = new Rectangle(420, 1160, 105, 187);

    // 5 Boxes
    private static final int ORIG_BOX1_X = 130;
    private static final int ORIG_BOX_Y  = 1293;
    private static final int ORIG_BOX_W  = 291;
    private static final int ORIG_BOX_H  = 291;
    /**
     * Boxes therefore start 371 design units apart: box i sits at x = 130 + 371·i, so box 4 is at
     * 1614.
     */
    private static final int ORIG_BOX_GAP = 371 - ORIG_BOX_W; // 80

    // Buttons
    private static final Rectangle ORIG_OK = new Rectangle(1574, 967, 225, 225);

    /* -------------------- State -------------------- */
    private int currentCategory = 0; 
    private int selectedHair = 0;
    private int selectedShirt = 0;
    private int selectedPants = 0;
    
    /**
     * Box index under the pointer or mouse button, or -1 for none; a pressed box is drawn slightly
     * lower.
     */
    private int pressedSlotIndex = -1;
    private int hoveredSlotIndex = -1;

    /* -------------------- UI -------------------- */
    private JTextField farmField;
    private JTextField nameField;
    private ImageButton okButton;
    private ImageButton backButton;
    private JRadioButton min,mid,max;

    /**
     * Plain panel pixels, not design units, so the coin label and radio buttons keep their
     * position when the popup is rescaled.
     */
    private int radiox = 850;
    
    // Tab Buttons
    private JButton hairTabBtn, shirtTabBtn, pantsTabBtn;
    private JButton[] boxButtons = new JButton[5];

    public NewGameUI(GameManager gm) {
        setLayout(null);

        popupImg = new MyImageIcon("/NewFrame.png").getImage();
        hairBarImg = new MyImageIcon("/Hair.png").getImage();
        shirtBarImg = new MyImageIcon("/Shirt.png").getImage();
        pantsBarImg = new MyImageIcon("/Pants.png").getImage();

        // Loading every layer up front means painting only does map lookups and never reads files
        // on the paint path.
        preloadImages();

        setupTextFields();
        setupButtons(gm);
        setupBackButton(gm);

        // Deferred to a later event so the request runs after construction has finished.
        SwingUtilities.invokeLater(() -> farmField.requestFocusInWindow());
    }

    private void preloadImages() {
        loadImageToCache("/Character/Body/Front/Front.PNG");
        for (String s : HAIR_FILES)  loadImageToCache("/Character/Hair/Front/" + s + ".PNG");
        for (String s : HAIR_FILES)  loadImageToCache("/Character/Hair/Front/" + s + "back.png");
        for (String s : SHIRT_FILES) loadImageToCache("/Character/Shirt/Front/" + s + ".PNG");
        for (String s : PANTS_FILES) loadImageToCache("/Character/Skirt&Pants/Front/" + s + ".PNG");
    }
    
    /**
     * A missing resource is reported on stderr and an unreadable one prints its stack trace;
     * either way no entry is added and the constructor carries on.
     */
    private void loadImageToCache(String resourcePath) {
        try {
            URL url = getClass().getResource(resourcePath);
            if (url == null) {
                System.err.println("Resource not found: " + resourcePath);
                return;
            }
            BufferedImage img = ImageIO.read(url);
            imageCache.put(resourcePath, img);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    private BufferedImage getCachedImage(String fullPath) {
        return imageCache.get(fullPath);
    }

    private void setupTextFields() {
        farmField = new JTextField();
        farmField.setFont(new Font("Arial", Font.PLAIN, 16));
        farmField.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        add(farmField);

        nameField = new JTextField();
        nameField.setFont(new Font("Arial", Font.PLAIN, 16));
        nameField.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        add(nameField);
    }
    private void setupButtons(GameManager gm) {
    	// One icon instance serves as both the normal and the selected icon of all three radio
    	// buttons.
    	Icon modernIcon = new Modernradio() ;
        okButton = new ImageButton("/OKButton.png", 60, 60);
        okButton.addActionListener(e -> handleOkClick(gm));
        add(okButton);
        JLabel text = new JLabel("SET COIN");
        text.setFont(fonts.getPixelFont(25f));
        text.setBounds(radiox, 250,250, 50);
        add(text);
        
        ButtonGroup startmoney = new ButtonGroup();
        
        min = new JRadioButton("30G");
        min.setFont(fonts.getPixelFont((10f)));
        min.setBounds(radiox,300, 70, 30);
        min.setOpaque(false);
        // The start money is sent to the game manager when this button gains focus; OK sends the
        // selected button's money again, so the choice shown is the one the game starts with.
        min.addFocusListener(new FocusAdapter() {
        	@Override
        	public void focusGained(FocusEvent e) {
        		gm.setStartmoney(30);
        	}
        });
        min.setIcon(modernIcon);
        min.setSelectedIcon(modernIcon);
       
        mid = new JRadioButton("40G");
        mid.setFont(fonts.getPixelFont((10f)));
        mid.setBounds(radiox,330, 70, 30);
        mid.setOpaque(false);
        mid.addFocusListener(new FocusAdapter() {
        	@Override
        	public void focusGained(FocusEvent e) {
        		gm.setStartmoney(40);
        	}
        });
        mid.setIcon(modernIcon);
        mid.setSelectedIcon(modernIcon);
        
        max = new JRadioButton("50G");
        max.setFont(fonts.getPixelFont((10f)));
        max.setBounds(radiox,360, 70, 30);
        max.setOpaque(false);
        max.addFocusListener(new FocusAdapter() {
        	@Override
        	public void focusGained(FocusEvent e) {
        		gm.setStartmoney(50);
        	}
        });
        max.setIcon(modernIcon);
        max.setSelectedIcon(modernIcon);
        
        add(min);
        add(mid);
        add(max);
        
        startmoney.add(min);
        startmoney.add(mid);
        startmoney.add(max);
        // 30G is the default choice, and setVisible leaves the coin choice as it was when the
        // screen is shown again.
        min.setSelected(true);
        
        // --- Tabs ---
        hairTabBtn = createTabButton(0);
        shirtTabBtn = createTabButton(1);
        pantsTabBtn = createTabButton(2);
        add(hairTabBtn);
        add(shirtTabBtn);
        add(pantsTabBtn);

        // --- 5 Item Boxes ---
        for (int i = 0; i < 5; i++) {
            // Copied into a final local so each listener keeps its own box number rather than the
            // loop's last value.
            final int idx = i;
            boxButtons[i] = new JButton();
            setupInvisibleButton(boxButtons[i]);
            
            boxButtons[i].addMouseListener(new MouseAdapter() {
                @Override public void mouseEntered(MouseEvent e) { hoveredSlotIndex = idx; repaint(); }
                @Override public void mouseExited(MouseEvent e) { hoveredSlotIndex = -1; repaint(); }
                @Override public void mousePressed(MouseEvent e) { pressedSlotIndex = idx; repaint(); }
                @Override public void mouseReleased(MouseEvent e) { pressedSlotIndex = -1; repaint(); }
                // The click is stored for whichever tab is active, so switching tabs keeps the
                // other two choices.
                @Override public void mouseClicked(MouseEvent e) {
                    if (currentCategory == 0) selectedHair = idx;
                    else if (currentCategory == 1) selectedShirt = idx;
                    else selectedPants = idx;
                    repaint();
                }
            });
            add(boxButtons[i]);
        }
    }
    
    private JButton createTabButton(int categoryIndex) {
        JButton btn = new JButton();
        setupInvisibleButton(btn);
        btn.addActionListener(e -> { currentCategory = categoryIndex; repaint(); });
        return btn;
    }

    /**
     * Strips all painting so only the popup artwork shows through, while the button still takes
     * clicks and shows a hand cursor.
     */
    private void setupInvisibleButton(JButton btn) {
        btn.setOpaque(false);
        btn.setContentAreaFilled(false);
        btn.setBorderPainted(false);
        btn.setFocusPainted(false);
        btn.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        // Nearest-neighbour scaling keeps pixel art edges hard when the 2048-unit images are drawn
        // smaller or larger.
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

        // Without the popup nothing is drawn and updateLayout is not reached, so child components
        // are not positioned by this method.
        if (popupImg == null) return;

        int panelW = getWidth();
        int panelH = getHeight();
        
        // Example: a 1024×768 panel gives scaleX 0.5 and scaleY 0.375; the smaller wins, so the
        // popup is 768 px square at x 128, y 0.
        double scaleX = panelW / (double) POPUP_ORIG_SIZE;
        double scaleY = panelH / (double) POPUP_ORIG_SIZE;
        double scale = Math.min(scaleX, scaleY);
        
        int scaledSize = (int) Math.round(POPUP_ORIG_SIZE * scale);
        int popupX = (panelW - scaledSize) / 2;
        int popupY = (panelH - scaledSize) / 2;

        g.drawImage(popupImg, popupX, popupY, scaledSize, scaledSize, null);
        
        drawCharacterPreview(g, popupX, popupY, scale);
        
        // The bar image covers the whole popup and is drawn after the preview, so it overlays the
        // shared frame with the active tab's art.
        Image barImg = (currentCategory == 0) ? hairBarImg : (currentCategory == 1) ? shirtBarImg : pantsBarImg;
        g.drawImage(barImg, popupX, popupY, scaledSize, scaledSize, null);
        
        drawSelectionItems(g, popupX, popupY, scale);
        // Component bounds are recomputed on every paint, so after a resize the fields and buttons
        // move once the panel repaints.
        updateLayout(popupX, popupY, scale);
    }

    /**
     * Layers are drawn back to front into the same scaled rectangle: body, hair back, hair front,
     * pants, then shirt, so the shirt covers the pants.
     */
    private void drawCharacterPreview(Graphics g, int popupX, int popupY, double scale) {
        int x = popupX + (int) Math.round(ORIG_PREVIEW.x * scale);
        int y = popupY + (int) Math.round(ORIG_PREVIEW.y * scale);
        int w = (int) Math.round(ORIG_PREVIEW.width * scale);
        int h = (int) Math.round(ORIG_PREVIEW.height * scale);

        // 1. วาดตัวละคร
        drawCachedLayer(g, "/Character/Body/Front/Front.PNG", x, y, w, h);
        
        // 2. วาดผมด้านหลัง
        if (selectedHair < HAIR_FILES.length) {
            String hairName = HAIR_FILES[selectedHair];
            drawCachedLayer(g, "/Character/Hair/Front/" + hairName + "back.png", x, y, w, h);
        }
        
        if (selectedHair < HAIR_FILES.length) 
            drawCachedLayer(g, "/Character/Hair/Front/" + HAIR_FILES[selectedHair] + ".PNG", x, y, w, h);
            
        if (selectedPants < PANTS_FILES.length) 
            drawCachedLayer(g, "/Character/Skirt&Pants/Front/" + PANTS_FILES[selectedPants] + ".PNG", x, y, w, h);
            
        if (selectedShirt < SHIRT_FILES.length) 
            drawCachedLayer(g, "/Character/Shirt/Front/" + SHIRT_FILES[selectedShirt] + ".PNG", x, y, w, h);
    }
    
    /**
     * Tries the exact path first and then the same path with the extension's case swapped, since
     * cache keys match the preload strings character for character.
     */
    private void drawCachedLayer(Graphics g, String path, int x, int y, int w, int h) {
        // พยายามหาจาก Cache
        BufferedImage img = getCachedImage(path);
        
        // ถ้าหาไม่เจอ ให้ลองเช็คนามสกุลอื่น (กันเหนียว)
        if (img == null) {
            if (path.endsWith(".PNG")) img = getCachedImage(path.replace(".PNG", ".png"));
            else if (path.endsWith(".png")) img = getCachedImage(path.replace(".png", ".PNG"));
        }

        if (img != null) {
            g.drawImage(img, x, y, w, h, null);
        }
    }
    
    /**
     * Picks the file list, folder and stored choice for the active tab, then draws up to five
     * icons using the same box geometry as updateLayout.
     */
    private void drawSelectionItems(Graphics g, int popupX, int popupY, double scale) {
        String[] currentFiles;
        String pathPrefix;
        int selectedIdx;

        if (currentCategory == 0) {
            currentFiles = HAIR_FILES;
            pathPrefix = "/Character/Hair/";
            selectedIdx = selectedHair;
        } else if (currentCategory == 1) {
            currentFiles = SHIRT_FILES;
            pathPrefix = "/Character/Shirt/";
            selectedIdx = selectedShirt;
        } else {
            currentFiles = PANTS_FILES;
            pathPrefix = "/Character/Skirt&Pants/";
            selectedIdx = selectedPants;
        }

        for (int i = 0; i < 5 && i < currentFiles.length; i++) {
            int boxX = ORIG_BOX1_X + i * (ORIG_BOX_W + ORIG_BOX_GAP);
            int finalX = popupX + (int) Math.round(boxX * scale);
            
            int currentYBase = ORIG_BOX_Y;
            // A pressed box shifts 15 design units down; at scale 0.375 its top moves from 485 px
            // to 491 px.
            if (i == pressedSlotIndex) {
                currentYBase += 15; // เลื่อนลงเมื่อกด
            }
            
            int finalY = popupY + (int) Math.round(currentYBase * scale);
            int finalW = (int) Math.round(ORIG_BOX_W * scale);
            int finalH = (int) Math.round(ORIG_BOX_H * scale);

            BufferedImage icon = getCachedImage(pathPrefix + "Front/" + currentFiles[i] + ".PNG");
            
            if (icon != null) {
                g.drawImage(icon, finalX, finalY, finalW, finalH, null);
            }
            
            // Only the selected box of the active tab gets the gold outline; the 3-pixel stroke
            // stays set on this Graphics for the rest of the paint.
            if (i == selectedIdx) {
                Graphics2D g2 = (Graphics2D) g;
                g2.setColor(new Color(255, 215, 0));
                g2.setStroke(new BasicStroke(3));
                g2.drawRect(finalX, finalY, finalW, finalH);
            }
        }
    }
    
    private void updateLayout(int popupX, int popupY, double scale) {
        setScaledBounds(farmField, ORIG_FARM_FIELD, popupX, popupY, scale);
        setScaledBounds(nameField, ORIG_NAME_FIELD, popupX, popupY, scale);
        
        int okW = (int) Math.round(ORIG_OK.width * scale);
        int okH = (int) Math.round(ORIG_OK.height * scale);
        
        // The cast truncates toward zero, so at scale 0.375 the offset is -56 rather than -56.25.
        int yOffset = (int)(-150 * scale); // ใส่เครื่องหมายลบ (-) เพื่อเลื่อนขึ้น
        
        int okX = popupX + (int) Math.round(ORIG_OK.x * scale);
        int okY = popupY + (int) Math.round(ORIG_OK.y * scale) + yOffset;
        
        // The +50 offsets and +20 size growth are raw pixels added after scaling; at scale 0.375
        // the button lands at 768, 357 with size 104×104.
        okButton.setBounds(okX+50, okY+50, okW+20, okH+20);
        
        // The back button uses fixed pixel bounds and does not follow the popup's scale or
        // position.
        if (backButton != null) backButton.setBounds(45, 650, 100, 100);
        
        setScaledBounds(hairTabBtn, ORIG_ICON_HAIR, popupX, popupY, scale);
        setScaledBounds(shirtTabBtn, ORIG_ICON_SHIRT, popupX, popupY, scale);
        setScaledBounds(pantsTabBtn, ORIG_ICON_PANTS, popupX, popupY, scale);
        
        // The invisible click areas use the same formula as drawSelectionItems, so each lines up
        // with its drawn icon, except that the drawn icon drops while pressed.
        for (int i = 0; i < 5; i++) {
            Rectangle origBox = new Rectangle(ORIG_BOX1_X + i * (ORIG_BOX_W + ORIG_BOX_GAP), ORIG_BOX_Y, ORIG_BOX_W, ORIG_BOX_H);
            setScaledBounds(boxButtons[i], origBox, popupX, popupY, scale);
        }
    }
    
    /**
     * Converts a design-space rectangle to panel pixels by scaling it and offsetting it by the
     * popup origin, rounding each value separately.
     */
    private void setScaledBounds(JComponent c, Rectangle orig, int popupX, int popupY, double scale) {
        int x = popupX + (int) Math.round(orig.x * scale);
        int y = popupY + (int) Math.round(orig.y * scale);
        int w = (int) Math.round(orig.width * scale);
        int h = (int) Math.round(orig.height * scale);
        c.setBounds(x, y, w, h);
    }

    private void setupBackButton(GameManager gm) {
        backButton = new ImageButton("/BackButton.png", 70, 70);
        backButton.addActionListener(e -> gm.switchScene("MAIN_MENU"));
        add(backButton);
        // Z-order 0 puts the back button in front of every other child, so it takes clicks where
        // it overlaps them.
        setComponentZOrder(backButton, 0);
    }

    /**
     * Names are trimmed before the check, so a field holding only spaces counts as empty and shows
     * the warning instead.
     */
    private void handleOkClick(GameManager gm) {
        String farmName = farmField.getText().trim();
        String playerName = nameField.getText().trim();
        if (!farmName.isEmpty() && !playerName.isEmpty()) {
            String[] slots = { "Slot1", "Slot2", "Slot3" };
            // Returns null when the dialog is cancelled or closed, and then nothing is sent to the
            // game manager.
            String selectedSlot = (String) JOptionPane.showInputDialog(
                this, "Choose a save slot:", "Select Slot",
                JOptionPane.QUESTION_MESSAGE, null, slots, slots[0]
            );
            if (selectedSlot != null) {
                // Out-of-range indices fall back to the first name in each list, so startNewGame
                // always receives a name from the arrays.
                String hName = (selectedHair < HAIR_FILES.length) ? HAIR_FILES[selectedHair] : HAIR_FILES[0];
                String sName = (selectedShirt < SHIRT_FILES.length) ? SHIRT_FILES[selectedShirt] : SHIRT_FILES[0];
                String pName = (selectedPants < PANTS_FILES.length) ? PANTS_FILES[selectedPants] : PANTS_FILES[0];
                // The coin amount is read from the selected radio button here, checking 50 then 40
                // and defaulting to 30.
                gm.setStartmoney(max.isSelected() ? 50 : mid.isSelected() ? 40 : 30);
                gm.startNewGame(selectedSlot, farmName, playerName, hName, sName, pName);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Please fill in all fields!", "Missing Info", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Each time the screen is shown, resetUI clears the text and look; hiding it leaves the state
     * untouched.
     */
    @Override public void setVisible(boolean aFlag) {
        super.setVisible(aFlag);
        if (aFlag) {
            resetUI();
        }
    }

    /**
     * Coin choice and start money are not touched here, so the previous radio selection stays.
     */
    private void resetUI() {
        farmField.setText("");
        nameField.setText("");
        currentCategory = 0;
        selectedHair = 0;
        selectedShirt = 0;
        selectedPants = 0;
        pressedSlotIndex = -1;
        hoveredSlotIndex = -1;
        repaint();
    }
}
