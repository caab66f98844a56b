package Project3_6713120.world;

import java.io.Serializable;

/**
 * One scene's 4x4 field of tiles, indexed by column and row. It is written into the save, so it
 * keeps no reference to the GameManager; nor does it keep the unlocked flag, since the save holds
 * each area's lock.
 */
public class Plot implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Tile[][] tiles = new Tile[4][4];

    public Plot() {
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                tiles[col][row] = new Tile();
            }
        }
    }

    public Tile getTile(int col, int row) {
        return tiles[col][row];
    }

    /**
     * Called once a second by the growth thread; each tile counts one unit of growth.
     */
    public void growAll() {
        for (Tile[] column : tiles) {
            for (Tile tile : column) {
                tile.grow();
            }
        }
    }
}
