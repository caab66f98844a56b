/*
 * These are the four facing directions a player takes when moving.
 */
package Project3_6713120.world;

public enum Direction {
	UP ,DOWN ,LEFT, RIGHT
	}
