/*
 * Holds the player's serializable state: position, facing, walk animation, outfit names, money,
 * current scene and items. Items go to an attached Inventory when one is set, and otherwise to a
 * plain list. That Inventory field is transient, so after deserialization it is null until
 * setInventory runs again, and item calls fall back to the list. The move methods shift the
 * position by speed and set the facing. getFacingPoint and getFutureHitbox measure from that
 * position against a 150x150 sprite box.
 */
package Project3_6713120.world;

import Project3_6713120.inventory.Inventory;
import Project3_6713120.inventory.Slot;
import Project3_6713120.items.Item;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Player implements Serializable {
	private static final long serialVersionUID = 1L;
	private int x = 300, y = 300;
	private Direction direction = Direction.RIGHT;
	private String currentPlayableScene;
	private String name;
	private int money;
	private int speed = 10;

	private transient Inventory inventorySystem;
	/**
	 * The list is final and serialized, so it survives save and load. It is only used while no
	 * inventory system is attached.
	 */
	private final List<Item> inventory;

	/**
	 * This is a hotbar column when an inventory system is attached, and otherwise a list index.
	 * setSelectedIndex stores it unchecked.
	 */
	private int selectedIndex;

	private boolean isMoving = false; // ตรวจสอบว่ากำลังเดินอยู่ไหม
	private int spriteCounter = 0; // ตัวนับเวลาเพื่อสลับรูป
	private int spriteNum = 1; // เก็บเลขท่าทาง (1, 2, 3, 4)
	private String hairName = "BlackHair";
	private String shirtName = "BlackTankTop";
	private String pantsName = "BlackShorts";

	public Player(String name) {
		this.name = name;
		money = 100;
		inventory = new ArrayList<>();
		selectedIndex = 0;
		currentPlayableScene = "MAIN_SCENE";
	}

	public void setInventory(Inventory inventory) {
		this.inventorySystem = inventory;
	}

	// getters
	public Inventory getInventorySystem() {
		return inventorySystem;
	}

	public void addItem(Item item) {
		if (inventorySystem != null) {
			// Exactly one unit is added per call.
			inventorySystem.add(item, 1);
		} else {
			inventory.add(item);
		}
	}

	public boolean removeItem(Item item) {
		if (inventorySystem != null) {
			return inventorySystem.remove(item, 1);
		}
		// List.remove(Object) drops only the first element equal to item.
		return inventory.remove(item);

	}

	public boolean removeItem(Item item, int amount) {
		if (inventorySystem != null) {
			return inventorySystem.remove(item, amount);
		} else {
			// Removal tries amount times and keeps each success. Example: asking for 3 when 2 are
			// present removes both and returns false. An amount of 0 or less removes nothing and
			// returns true.
			boolean result = true;
			for (int i = 0; i < amount; i++) {
				if (!inventory.remove(item))
					result = false;
			}
			return result;
		}
	}

	public List<Item> getInventory() {
		return inventory;
	}

	public Item getSelectedItem() {
		// Hotbar is the first row of the inventory system; out-of-range indexes fall back to the list
		if (inventorySystem != null && selectedIndex >= 0 && selectedIndex < inventorySystem.cols) {
			Slot slot = inventorySystem.getSlot(0, selectedIndex);
			// An empty hotbar slot returns null; it does not fall back to the list.
			if (!slot.isEmpty())
				return slot.stack.item;
			return null;
		}

		if (inventory.isEmpty())
			return null;
		if (selectedIndex >= 0 && selectedIndex < inventory.size()) {
			return inventory.get(selectedIndex);
		}
		return null;
	}

	// setters
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	// print
	public void printInventory() {
		System.out.println("Inventory System Active: " + (inventorySystem != null));
		if (!inventory.isEmpty()) {
			System.out.println("Legacy List Inventory:");
			for (int i = 0; i < inventory.size(); i++) {
				Item item = inventory.get(i);
				String marker = (i == selectedIndex) ? " <==" : "";
				System.out.println((i + 1) + ". " + item + marker);
			}
		}
	}

	// ----------System----------------
	public void updateAnimation() {
		if (isMoving) {
			spriteCounter++;
			// The frame advances on every second call while moving and cycles 1, 2, 3, 4, 1. The
			// move methods only set isMoving to true, so setMoving(false) is what stops the cycle.
			if (spriteCounter > 1) {
				spriteNum++;
				if (spriteNum > 4)
					spriteNum = 1;
				spriteCounter = 0;
			}
		}
	}

	public void setMoving(boolean move) {
		this.isMoving = move;
	}

	public void moveUp() {
		// Screen coordinates grow downward, so moving up subtracts speed (10 px by default).
		y -= speed;
		direction = Direction.UP;
		isMoving = true;
	}

	public void moveDown() {
		y += speed;
		direction = Direction.DOWN;
		isMoving = true;
	}

	public void moveLeft() {
		x -= speed;
		direction = Direction.LEFT;
		isMoving = true;
	}

	public void moveRight() {
		x += speed;
		direction = Direction.RIGHT;
		isMoving = true;
	}

	// Getters
	public boolean isMoving() {
		return isMoving;
	}

	public int getSpriteNum() {
		return spriteNum;
	}

	public String getHairName() {
		return hairName;
	}

	public String getShirtName() {
		return shirtName;
	}

	public String getPantsName() {
		return pantsName;
	}

	public void setOutfit(String hair, String shirt, String pants) {
		this.hairName = hair;
		this.shirtName = shirt;
		this.pantsName = pants;
	}

	// ------------- Getters -----------------
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScene() {
		return currentPlayableScene;
	}

	public void setScene(String scene) {
		this.currentPlayableScene = scene;
	}

	public Direction getDirection() {
		return direction;
	}

	public Point getPosition() {
		// A new Point is returned, so changing it does not move the player.
		return new Point(x, y);
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getMoney() {
		return money;
	}

	/**
	 * Money has no upper bound here.
	 */
	public void addMoney(int amount) {
		money += amount;
	}

	public boolean spendMoney(int amount) {
		// There is no overdraft. With 100 money, spending 120 returns false and leaves 100.
		if (money >= amount) {
			money -= amount;
			return true;
		} else {
			return false;
		}
	}

	public Point getFacingPoint() {
		int width = 150;
		int height = 150;

		// The point sits inside the 150x150 box, biased toward the facing side. At (300, 300),
		// RIGHT gives (400, 375) and UP gives (375, 350).
		return switch (direction) {
		case UP -> new Point(x + width / 2, y + height / 3);
		case DOWN -> new Point(x + width / 2, y + height * 2 / 3);
		case LEFT -> new Point(x + width / 3, y + height / 2);
		case RIGHT -> new Point(x + width * 2 / 3, y + height / 2);
		};
	}

	public Rectangle getFutureHitbox(String moveDir) {
		int nextX = x;
		int nextY = y;

		// ขนาด Hitbox ของตัวละคร
		int hitW = 60;
		int hitH = 40; // 40hitbox เรา (ขา)

		// หา offset สำหรับความสูงตัวละคร
		int offsetX = (150 - hitW) / 2; // (ช่องx - hitw /2) กึ่งกลาง
		int offsetY = 150 - hitH; // ช่องy - hitH (อยู่ล่างสุด)

		// Only the exact strings UP, DOWN, LEFT and RIGHT shift the box; any other string gives
		// the unmoved box. Example: at (300, 300), LEFT gives nextX 290, and with offsets 45 and
		// 110 the result is (335, 410, 60, 40), the feet area.
		switch (moveDir) {
		case "UP":
			nextY -= speed;
			break;
		case "DOWN":
			nextY += speed;
			break;
		case "LEFT":
			nextX -= speed;
			break;
		case "RIGHT":
			nextX += speed;
			break;
		}

		// คืนค่ากรอบสี่เหลี่ยมของขา เทียบกับของพื้น
		return new Rectangle(nextX + offsetX, nextY + offsetY, hitW, hitH);
	}

	public int getSpeed() {
		return speed;
	}
}
