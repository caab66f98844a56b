/*
 * This is a world object that reacts when the game manager triggers it.
 */
package Project3_6713120.world;

import Project3_6713120.GameManager;

public interface Interactable {
	void interact(GameManager gm);
}
