/*
 * A farm plot advances from tilled to watered to planted, driven by the held item in interact and
 * by repeated grow calls. Once growthStage reaches 4, the next interact harvests the crop into the
 * inventory and resets the plot to untilled and dry.
 */
package Project3_6713120.world;

import Project3_6713120.GameManager;
import Project3_6713120.inventory.ItemStack;
import Project3_6713120.items.SeedItem;
import Project3_6713120.items.ToolItem;
import Project3_6713120.items.VegetableItem;

import java.io.Serializable;

public class Tile implements Interactable, Serializable {
	private boolean tilled;
	private boolean watered;
	private SeedItem plantedSeed;
	private int growthStage;
	private int growthDuration = 0;

	public Tile() {
		tilled = false;
		watered = false;
		growthStage = 0;
	}

	public void interact(GameManager gm) {
		ItemStack selected = gm.getHeldItem();
		if (selected != null) {
			if (selected.item instanceof ToolItem tool) {

				// Tools are matched by name, ignoring case, and watering only takes effect on
				// tilled soil.
				if (tool.getName().equalsIgnoreCase("Hoe")) {
					tilled = true;
				} else if (tool.getName().equalsIgnoreCase("Watering Can") && tilled) {
					watered = true;
				}
			} else if (selected.item instanceof SeedItem seed) {
				// Planting needs tilled soil and no existing plant, and "Bean Seeds" are refused.
				// One seed leaves the inventory and growth starts at stage 1.
				if (!"Bean Seeds".equals(selected.item.getName()) && tilled && plantedSeed == null) {
					gm.getInventory().remove(seed);
					plantedSeed = seed;
					growthStage = 1;
				}
			}
		}

		// The harvest check runs after any item handling, even when nothing is held.
		if (growthStage >= 4) {
			VegetableItem item = harvest();
			gm.getInventory().add(item);

		}
	}

	public int getGrowthStage() {
		return growthStage;
	}

	public String getPlantName() {
		if (plantedSeed == null)
			return "";
		else
			return plantedSeed.getCrop().getName();
	}

	public void grow() {
		// growthDuration counts the grow calls made while the plot is watered. Example: with a
		// grow time of 3, the stage rises every third call, going from 1 to 4 after 9 calls.
		if (plantedSeed != null && watered && growthStage < 4) {
			growthDuration++;
			if (growthDuration >= plantedSeed.getCrop().getGrowTime()) {
				growthStage++;
				growthDuration = 0;
			}
		}
	}

	public boolean isWatered() {
		return watered;
	}

	public boolean isTilled() {
		return tilled;
	}

	public VegetableItem harvest() {
		if (growthStage >= 4) {
			// After harvest the plot must be tilled and watered again before it can grow anything.
			VegetableItem veg = plantedSeed.getCrop().getHarvestProduct();
			plantedSeed = null;
			growthStage = 0;
			tilled = false;
			watered = false;
			return veg;
		}
		return null;
	}
}
