/*
 * Acts as the game's root panel. It stacks card-switched scenes under a hotbar, a coin display and
 * an inventory popup, turns key and wheel input into movement flags and actions, and owns the
 * current save, slot and player. startNewGame and loadGame fill the shared inventory and save,
 * show the coin UI, switch to the player's scene, then start the loops. From then on a Swing timer
 * calls update about 60 times a second to move the player with collision checks, a GrowthThread
 * grows plots each second, and a daemon timer autosaves. Input handlers and update share the four
 * movement flags, and isGameplayActive gates input while a non-playable scene or a dialog is
 * showing.
 */
package Project3_6713120;

import Project3_6713120.data.GameData;
import Project3_6713120.data.GameSaveSystem;
import Project3_6713120.data.SaveData;
import Project3_6713120.inventory.HotbarPanel;
import Project3_6713120.inventory.Inventory;
import Project3_6713120.inventory.InventoryPanel;
import Project3_6713120.inventory.ItemStack;
import Project3_6713120.resource.fonts;
import Project3_6713120.ui.BottomRightScene;
import Project3_6713120.ui.BottomScene;
import Project3_6713120.ui.CreditFrame;
import Project3_6713120.ui.LoadGameUI;
import Project3_6713120.ui.MainScene;
import Project3_6713120.ui.MyImageIcon;
import Project3_6713120.ui.NewGameUI;
import Project3_6713120.ui.PlayableScene;
import Project3_6713120.ui.RightScene;
import Project3_6713120.ui.ScenePanel;
import Project3_6713120.ui.ShopScene;
import Project3_6713120.ui.main_menu;
import Project3_6713120.world.Interactable;
import Project3_6713120.world.Player;
import Project3_6713120.world.Plot;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class GameManager extends JPanel implements Runnable {

    public static final int SCREEN_WIDTH = 1366;
    public static final int SCREEN_HEIGHT = 768;

    /**
     * Null until startNewGame or loadGame runs; saving, the coin text and plot growth all read
     * this object.
     */
    private SaveData currentSave;
    /**
     * Slot name used for every later save; saveGameToSlot does nothing while it is null.
     */
    private String currentSlot;

    private Thread gameThread;
    /**
     * Target frame rate; startGameLoop turns it into a timer period of 1000 / 60 = 16 ms with
     * integer division, so ticks come slightly faster than 60 per second.
     */
    private final int FPS = 60;

    private  JLayeredPane layeredPane;
    private  JPanel sceneContainer;
    private  CardLayout cardLayout;

    private ShopScene shopScene;

    private Inventory inventory;
    private InventoryPanel inventoryPanel;

	private int startmoney;
	private MainScene mainScene;
    private  HotbarPanel hotbarPanel;
    private main_menu mainMenu;

    private JLabel coinSlot;
    private JLabel coinText;
    /**
     * Movement flags are written by the key listener and read by update on each tick. keyPressed
     * clears all four before setting one, so only the most recently pressed direction is held.
     */
    private  boolean upPressed = false;
    private  boolean downPressed = false;
    private  boolean leftPressed = false;
    private  boolean rightPressed = false;


    private Player player;


    private Timer autoSaveTimer;

    /**
     * Drives update and repaint; it is created by startGameLoop and stopped by stopGameThread.
     */
    private javax.swing.Timer gameTimer;
    private GrowthThread growthThread;

    /**
     * Answers true only when the visible scene is a PlayableScene with no dialog open. Key
     * handling, the wheel and opening the inventory with TAB are all gated on this.
     */
    private boolean isGameplayActive() {
        ScenePanel current = getCurrentScene();

        if (!(current instanceof PlayableScene)) return false;

        // stop if dialog is active
        if (((PlayableScene) current).isDialogActive()) return false;

        return true;
    }

    public GameManager(MainApplication mainapp) {
        setPreferredSize(new Dimension(SCREEN_WIDTH, SCREEN_HEIGHT));
        setBackground(Color.BLACK);
        setFocusable(true);
        mainMenu = new main_menu(mainapp, this);
        // Without this, Swing's focus traversal would consume TAB before the inventory key binding
        // could see it.
        setFocusTraversalKeysEnabled(false);


        setLayout(new BorderLayout());

        // --- Layered Pane setup ---
        layeredPane = new JLayeredPane();
        // JLayeredPane uses no layout manager, so every child below is placed with explicit
        // setBounds.
        layeredPane.setBounds(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);

        // Scene container (background layer)
        cardLayout = new CardLayout();
        sceneContainer = new JPanel(cardLayout);
        sceneContainer.setBounds(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);

        // --- Inventory ---
        inventory = new Inventory(4, 6);
        inventoryPanel = new InventoryPanel(inventory, this);
        int invW = 800, invH = 700;
        // Centres the inventory popup: (1366 - 800) / 2 = 283 across and (768 - 700) / 2 = 34
        // down.
        int invX = (SCREEN_WIDTH - invW) / 2;
        int invY = (SCREEN_HEIGHT - invH) / 2;
        inventoryPanel.setBounds(invX, invY, invW, invH);
        inventoryPanel.setVisible(false);

        hotbarPanel = new HotbarPanel(inventory);
        // The hotbar is centred and sits 20 px above the bottom edge: x = (1366 - 468) / 2 = 449,
        // y = 768 - 88 - 20 = 660.
        int barW = 468, barH = 88;
        int barX = (SCREEN_WIDTH - barW) / 2;
        int barY = SCREEN_HEIGHT - barH - 20;
        hotbarPanel.setBounds(barX, barY, barW, barH);
        hotbarPanel.setVisible(false);

        // Layer order puts scenes at the bottom, the hotbar and coin slot above them, and the
        // inventory popup on top of both.
        layeredPane.add(sceneContainer, JLayeredPane.DEFAULT_LAYER);
        layeredPane.add(hotbarPanel, JLayeredPane.PALETTE_LAYER);
        layeredPane.add(inventoryPanel, JLayeredPane.POPUP_LAYER);
        shopScene = new ShopScene(this);
        add(layeredPane, BorderLayout.CENTER);

        mainScene = new MainScene(this);

        // ------------------- Add Scenes -------------------
        sceneContainer.add(mainMenu, "MAIN_MENU");
        sceneContainer.add(new NewGameUI(this), "NEW_GAME");
        sceneContainer.add(new LoadGameUI(this), "LOAD_GAME");
        sceneContainer.add(new CreditFrame(this), "CREDIT_GAME");
        sceneContainer.add(mainScene, "MAIN_SCENE");
        sceneContainer.add(shopScene, "SHOP_SCENE");
        sceneContainer.add(new RightScene(this), "RIGHT_SCENE");
        sceneContainer.add(new BottomScene(this), "BOTTOM_SCENE");
        sceneContainer.add(new BottomRightScene(this), "BOTTOM_RIGHT_SCENE");

        setupGlobalKeys();
        setupCoinSlot();

        // The key listener only receives events while this panel holds focus, which is why
        // toggleInventory requests focus back when the inventory closes.
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // 1. INVENTORY OPEN: Only ESC to close
                if (inventoryPanel.isVisible()) {
                    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) toggleInventory();
                    return; // Stop all other keys (like numbers for hotbar) from firing
                }

                // 2. DIALOG/MENU ACTIVE: ESC only
                if (!isGameplayActive()) {
                    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                        ScenePanel s = getCurrentScene();
                        if (s != null) s.escape(mainMenu, GameManager.this); // To close dialogs
                    }
                    return; // ALL movement/interaction keys disabled
                }

                // 3. GAMEPLAY ACTIVE: Normal controls
                if (e.getKeyCode() >= KeyEvent.VK_1 && e.getKeyCode() <= KeyEvent.VK_6) {
                    // Maps keys 1 to 6 onto hotbar indices 0 to 5; for example, pressing 3 gives
                    // VK_3 - VK_1 = 2.
                    int slot = e.getKeyCode() - KeyEvent.VK_1;
                    hotbarPanel.setSelectedSlot(slot);
                }

                // Explicitly turn off movement flags when a key is pressed
                upPressed = downPressed = leftPressed = rightPressed = false;

                switch (e.getKeyCode()) {
                    case KeyEvent.VK_W -> upPressed = true;
                    case KeyEvent.VK_S -> downPressed = true;
                    case KeyEvent.VK_A -> leftPressed = true;
                    case KeyEvent.VK_D -> rightPressed = true;
                    case KeyEvent.VK_E -> tryInteract();
                    case KeyEvent.VK_ESCAPE -> {
                        ScenePanel s = getCurrentScene();
                        if (s != null) s.escape(mainMenu, GameManager.this);
                    }
                    default -> {}
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
                // 1. MENU ACTIVE: Disable all movement and stop movement flags
                if (!isGameplayActive()) {
                    // Clear all movement flags when menu becomes active so keys don't get stuck
                    upPressed = downPressed = leftPressed = rightPressed = false;
                    return;
                }

                // 2. GAMEPLAY ACTIVE: Normal key stop logic
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_W -> upPressed = false;
                    case KeyEvent.VK_S -> downPressed = false;
                    case KeyEvent.VK_A -> leftPressed = false;
                    case KeyEvent.VK_D -> rightPressed = false;
                    default -> {}
                }
            }
        });
        addMouseWheelListener(new MouseWheelListener() {
            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                // Only scroll if inventory is CLOSED
                if (!inventoryPanel.isVisible() && isGameplayActive()) {
                    // The wheel rotation's sign and size are passed straight to the hotbar to move
                    // the selection.
                    hotbarPanel.scroll(e.getWheelRotation());
                }
            }
        });
    }
    public MainScene getMainScene() {
        return mainScene;
    }

    /**
     * Unlike the inline flag resets, this also tells the player to stop moving, and it is safe to
     * call before any player exists.
     */
    public void resetInputs() {
        upPressed = false;
        downPressed = false;
        leftPressed = false;
        rightPressed = false;

        // Ensure player physically stops animation if they were moving
        if (player != null) {
            player.setMoving(false);
        }
    }
    public ShopScene getShopScene() {
        return shopScene;
    }
    public void setupCoinSlot() {
        // The coin image is 230 x 200 at (1085, 15), so its right edge at 1315 stays inside the
        // 1366-wide screen.
        coinSlot = new JLabel(new MyImageIcon("/Coins.PNG").resize(230, 200));
        coinSlot.setBounds(1085, 15, 230, 200);
        // With a null layout, the setBounds call on coinText is what places the number inside the
        // image.
        coinSlot.setLayout(null); // absolute positioning

        // Coin text inside the image
        coinText = new JLabel("0"); // default starting coins
        coinText.setFont(fonts.getPixelFont(15f));
        coinText.setBounds(100, 50, 150, 100); // adjust to match image slot
        coinSlot.add(coinText);

        layeredPane.add(coinSlot, JLayeredPane.PALETTE_LAYER);
        // Stays hidden until startNewGame or loadGame shows it.
        coinSlot.setVisible(false);
    }
    public Player getPlayer(){
        return player;
    }
    public InventoryPanel getInventoryPanel() {
        return inventoryPanel;
    }
    public JLabel getCoinSlot() {
        return coinSlot;
    }

    public void updateCoinUI() {
        // Does nothing before a save exists; afterwards it shows the save's money as plain digits.
        if (currentSave == null) return;
        coinText.setText(currentSave.getMoney() + "");
    }

    /**
     * Must be called before startNewGame, which copies this value into the new save; if it is
     * never set, the new save starts with 0.
     */
    public void setStartmoney(int c) {
        startmoney = c;
    }

    public void toggleInventory() {
        // Each call flips the popup and gives the hotbar the opposite visibility, so the two are
        // never shown together.
        boolean visible = !inventoryPanel.isVisible();

        // 1. Toggle visibility
        inventoryPanel.setVisible(visible);
        hotbarPanel.setVisible(!visible);

        if (visible) {
            // Refresh the inventory data from the 'inventory' object
            // This ensures the panel matches the current state of your inventory
            inventoryPanel.refreshInventory();
            inventoryPanel.requestFocusInWindow();
        } else {
            // Refresh hotbar as items might have been moved/stacked inside inventory
            hotbarPanel.repaint();

            // Reset movement when closing menus so character doesn't keep moving
            upPressed = downPressed = leftPressed = rightPressed = false;
            // Focus returns to this panel so the key listener starts receiving keys again once the
            // popup closes.
            requestFocusInWindow();
        }

        repaint();
    }

    private void setupGlobalKeys() {
        // WHEN_IN_FOCUSED_WINDOW fires TAB even while the inventory panel, not this one, holds
        // focus, so the same key can close the popup.
        InputMap im = getInputMap(WHEN_IN_FOCUSED_WINDOW);
        ActionMap am = getActionMap();

        // Bind fixed key 'TAB'
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        im.put(key, "toggleInv");

        am.put("toggleInv", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // If inventory is already visible, ALWAYS allow TAB to close it
                if (inventoryPanel.isVisible()) {
                    toggleInventory();
                }
                // If inventory is hidden, only allow opening it if gameplay is active
                else if (isGameplayActive()) {
                    toggleInventory();
                }
            }
        });
    }
    public ItemStack getHeldItem() {
        return hotbarPanel.getHeldItem();
    }
    // ------------------- Scene Switching -------------------
    public void switchScene(String sceneName) {
        // CardLayout shows the named card; an unknown name leaves the current card showing.
        cardLayout.show(sceneContainer, sceneName);

        ScenePanel scene = getCurrentScene();

        // Entering a playable scene attaches the player and tiles, rebuilds the plots and
        // refreshes that scene type's locks. This branch uses player, so it expects a game to have
        // been started or loaded.
        if (scene instanceof PlayableScene) {
            player.setScene(sceneName);
            ((PlayableScene) scene).addPlayerLabel(player);
            ((PlayableScene) scene).addTileLabel(this);
            ((PlayableScene) scene).initializePlots();
            if(scene instanceof MainScene) ((MainScene) scene).updateLocks();
            if(scene instanceof RightScene) ((RightScene) scene).updateLocks();
            if(scene instanceof BottomScene) ((BottomScene) scene).updateLocks();
            if(scene instanceof BottomRightScene) ((BottomRightScene) scene).updateLocks();
        }

        // Hotbar visible only in gameplay scenes
        if (sceneName.equals("MAIN_SCENE")
                || sceneName.equals("BOTTOM_SCENE")
                || sceneName.equals("RIGHT_SCENE")
                || sceneName.equals("BOTTOM_RIGHT_SCENE")) {
            // Entering a gameplay scene with the inventory open keeps the hotbar hidden,
            // preserving the rule that only one of the two is shown.
            if (!inventoryPanel.isVisible()) {
                hotbarPanel.setVisible(true);
            }
        } else {
            hotbarPanel.setVisible(false);
        }
    }

    public void tryInteract() {
        if (player == null) return;

        ScenePanel scene = getCurrentScene();
        if (scene == null) return;

        if (scene instanceof PlayableScene) {
            // Interaction targets the single point the player faces, not the whole hitbox.
            Point target = player.getFacingPoint();
            // loop through interactables
            for (Interactable obj : ((PlayableScene) scene).getInteractables()) {
                // convert Interactable to JComponent to get bounds
                if (obj instanceof JComponent comp) {
                    if (comp.getBounds().contains(target)) {
                        obj.interact(this);
                        // Only the first matching object in getInteractables order is triggered,
                        // even if several overlap the target point.
                        break; // stop after first valid interaction
                    }
                }
            }
        }
    }


    public Inventory getInventory() {
        return inventory;
    }

    public SaveData getCurrentSave() {
        return currentSave;
    }

    /**
     * CardLayout keeps only the shown card visible, so the first visible ScenePanel is the current
     * scene. Returns null when the visible card is not a ScenePanel.
     */
    public ScenePanel getCurrentScene() {
        for (Component comp : sceneContainer.getComponents()) {
            if (comp.isVisible() && comp instanceof ScenePanel scene)
                return scene;
        }
        return null;
    }


    // ------------------- Game Loop -------------------
    public void startGameThread() {
        // Both loops are created fresh on every call; loadGame calls stopGameThread first so the
        // old ones are stopped.
        gameThread = new Thread(this);
        growthThread = new GrowthThread(this);

        gameThread.start();
        growthThread.start();
    }

    @Override
    public void run() {
        // The thread's only work is to create and start the Swing timer; ticks then run on the
        // event thread, where Swing timers fire.
        startGameLoop();
    }

    public void startGameLoop() {

        int drawInterval = 1000 / FPS;
        gameTimer = new javax.swing.Timer(drawInterval, e -> {
            // Each tick runs update first and then repaints only the current scene, so the frame
            // drawn reflects the new position.
            update();
            ScenePanel sc = getCurrentScene();
            if (sc != null) {
                sc.repaint();
            }
        });

        gameTimer.start();
    }


    // ------------------- Save / Load -------------------
    public void startNewGame(String slotName,String farmName,String playerName,String hairName,String shirtName,String pantsName) {

        // Steps run in order: the player comes from the new save and is bound to the shared
        // inventory, the inventory is wiped, and then the starter kit is added (hoe, watering can,
        // five carrot seeds).
        currentSave = new SaveData(farmName,playerName);
        currentSlot = slotName;
        player = currentSave.getPlayer();
        player.setOutfit(hairName,shirtName,pantsName);
        player.setInventory(inventory);
        clearInventory();
        inventory.add(GameData.HOE,1);
        inventory.add(GameData.WATERING_CAN,1);
        inventory.add(GameData.CARROT_SEEDS,5);
        currentSave.setBeanGroundPlanted(false);
        currentSave.setBuyindex(0);
        getMainScene().getBean().setbeanstate(this);
        //plus money
        currentSave.setMoney(startmoney);
        shopScene.setsave(this);
        // A new save begins with four plots; GrowthThread grows every plot in this list.
        getCurrentSave().getPlots().add(new Plot());
        getCurrentSave().getPlots().add(new Plot());
        getCurrentSave().getPlots().add(new Plot());
        getCurrentSave().getPlots().add(new Plot());
        if (inventoryPanel != null) {
            inventoryPanel.refreshInventory();
        }

        // SHOW UI
        coinSlot.setVisible(true);
        updateCoinUI();
        currentSave.setPlayer(player);
        // The new game is written to its slot immediately, before the first 30-second autosave.
        GameSaveSystem.saveGame(slotName, currentSave);
        // The new game opens in whatever scene the new player reports.
        switchScene(player.getScene());
        ScenePanel scene = getCurrentScene();
        if (scene instanceof PlayableScene) {
            ((PlayableScene) scene).initializePlots();
        }
        startAutoSaveTimer();


        startGameThread();
    }

    public void loadGame(String slotName) {
        // Ensure any existing threads are dead before reloading data
        stopGameThread();

        SaveData loaded = GameSaveSystem.loadGame(slotName);
        // A missing save shows a message and leaves the loops stopped, the old save still in place
        // and the scene unchanged.
        if (loaded == null) {
            JOptionPane.showMessageDialog(this, "No save found for " + slotName);
            return;
        }

        currentSave = loaded;
        currentSlot = slotName;
        player = currentSave.getPlayer();
        player.setInventory(inventory);

        // 1. Reset Backend
        clearInventory();

        // 2. Load Backend Data
        getMainScene().getBean().setbeanstate(this);
        ItemStack[][] savedItems = currentSave.getInventoryItems();
        if (savedItems != null) {
            for (int r = 0; r < inventory.rows; r++) {
                for (int c = 0; c < inventory.cols; c++) {
                    // The saved grid is copied slot by slot using the live inventory's rows and
                    // cols, so it must be at least that size; a null entry leaves the slot empty.
                    inventory.getSlot(r, c).stack = savedItems[r][c];
                }
            }
        }

        // 3. Refresh UI
        if (inventoryPanel != null) {
            inventoryPanel.refreshInventory();
        }

        shopScene.setsave(this);

        coinSlot.setVisible(true);
        updateCoinUI();
        switchScene(player.getScene());

        ScenePanel scene = getCurrentScene();
        if (scene instanceof PlayableScene) {
            ((PlayableScene) scene).initializePlots();
        }

        startAutoSaveTimer();
        // Start the threads because the scene is now active
        startGameThread();
    }

    public void deleteSlot(String slotName) {
        GameSaveSystem.deleteGame(slotName);
    }

    public void startAutoSaveTimer() {
        // Cancelling the previous timer keeps only one autosave schedule alive at a time.
        if (autoSaveTimer != null) autoSaveTimer.cancel();

        // A daemon timer does not keep the JVM alive. Saves are handed to the event thread, where
        // the player, inventory and save change.
        autoSaveTimer = new Timer(true); // daemon thread
        // The first save comes 30 s after start, then one every 30 s at a fixed rate.
        autoSaveTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                SwingUtilities.invokeLater(() -> autoSave());
            }
        }, 30_000, 30_000); // every 30 seconds
    }

    public void autoSave() {
        saveGameToSlot();
    }
    private void saveGameToSlot() {

        // Returns quietly when no game is loaded, so autosave or window close from the menus
        // writes nothing.
        if (currentSlot == null || currentSave == null || player == null) {
            return;
        }
        currentSave.setPlayer(player);
        currentSave.updateTimestamp();
        // Saves a fresh rows x cols array holding the current stack references, which replaces the
        // save's previous grid.
        ItemStack[][] itemsToSave = new ItemStack[inventory.rows][inventory.cols];
        for (int r = 0; r < inventory.rows; r++) {
            for (int c = 0; c < inventory.cols; c++) {
                itemsToSave[r][c] = inventory.getSlot(r, c).stack;
            }
        }
        currentSave.setInventoryItems(itemsToSave);
        GameSaveSystem.saveGame(currentSlot, currentSave);
    }

    private void clearInventory() {
        if (inventory == null) return;
        for (int r = 0; r < inventory.rows; r++) {
            for (int c = 0; c < inventory.cols; c++) {
                inventory.getSlot(r, c).stack = null;
            }
        }
    }

    /**
     * Runs once per timer tick on the event thread. It moves the player when the inventory is
     * closed, then updates bounds checks, highlights and the player's display in playable scenes.
     */
    public void update(){
        if (player == null) return;

        // Cleared at the start of every tick, before any movement is tried.
        player.setMoving(false);

        if (!inventoryPanel.isVisible()) {
            ScenePanel currentScene = getCurrentScene();
            PlayableScene pScene = null;
            if (currentScene instanceof PlayableScene) {
                pScene = (PlayableScene) currentScene;
            }

            // 1. Vertical Check
            // Only check collision if the pScene is actually loaded
            if (upPressed || downPressed) {
                // If both vertical flags were set, up would win; the same applies to left over
                // right below.
                String dirY = upPressed ? "UP" : "DOWN";
                // Tests the hitbox the player would occupy after the move against every solid
                // shape, and skips the move on any overlap. Without a playable scene there are no
                // walls, so the move always proceeds.
                Rectangle futureY = player.getFutureHitbox(dirY);
                boolean collideY = false;

                if (pScene != null) {
                    for (Shape wall : pScene.getSolidObjects()) {
                        if (wall.intersects(futureY)) {
                            collideY = true;
                            break;
                        }
                    }
                }

                if (!collideY) {
                    if (upPressed) player.moveUp();
                    else player.moveDown();
                }
            }

            // 2. Horizontal Check
            if (leftPressed || rightPressed) {
                String dirX = leftPressed ? "LEFT" : "RIGHT";
                Rectangle futureX = player.getFutureHitbox(dirX);
                boolean collideX = false;

                if (pScene != null) {
                    for (Shape wall : pScene.getSolidObjects()) {
                        if (wall.intersects(futureX)) {
                            collideX = true;
                            break;
                        }
                    }
                }

                if (!collideX) {
                    if (leftPressed) player.moveLeft();
                    else player.moveRight();
                }
            }
        }

        ScenePanel scene = getCurrentScene();
        if (scene instanceof PlayableScene) {
            PlayableScene playableScene = (PlayableScene) scene;
            Point target = player.getFacingPoint();
            // Runs after movement so that the scene's bounds check sees the new position.
            playableScene.checkBounds( player,this);
            // Iterate interactable objects to set outline
            for (Interactable obj : playableScene.getInteractables()) {
                if (obj instanceof JComponent comp) {
                    // Only the object whose bounds contain the facing point keeps a yellow 2 px
                    // outline; every other interactable has its border cleared on each tick.
                    if (comp.getBounds().contains(target)) {
                        // Always set yellow anywhere inside
                        comp.setBorder(BorderFactory.createLineBorder(Color.YELLOW, 2));
                    } else {
                        comp.setBorder(null);
                    }
                }
            }

            playableScene.refreshPlayer();
        }
    }
    /**
     * Stops the game thread, frame timer, growth thread and autosave timer, and nulls each one so
     * a later start creates fresh instances. Calling it again does nothing.
     */
    public void stopGameThread() {
        if (gameThread != null) {
            gameThread.interrupt();
            gameThread = null;
        }
        if (gameTimer != null) { // Stop the Swing Timer
            gameTimer.stop();
            gameTimer = null;
        }
        if (growthThread != null) {
            growthThread.stopThread();
            growthThread = null;
        }
        if (autoSaveTimer != null) {
            autoSaveTimer.cancel();
            autoSaveTimer = null;
        }
    }

}
