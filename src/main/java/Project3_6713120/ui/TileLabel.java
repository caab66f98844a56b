package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.world.Interactable;
import Project3_6713120.world.Tile;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * The interactable tile object on the player's plot.
 * <p>
 * Implements the Interactable interface.
 */
public class TileLabel extends JLabel implements Interactable {
    private ImageIcon image;
    private final int width = 85;
    private final int height = 64;
    private final GameManager gameManager;

    private int xIndex;
    private int yIndex;

    private JLabel cropLabel;
    private Tile tile;
    private int currentStage; // ใช้เก็บสถานะต้นไม้ปัจจุบันเพื่อเปลี่ยนรูป

    /**
     * Constructs a TileLabel instance.
     *
     * @param x The starting X pixel coordinate of the grid.
     * @param y The starting Y pixel coordinate of the grid.
     * @param xIndex The column index of the tile.
     * @param yIndex The row index of the tile.
     * @param gm The GameManager instance.
     * @param tile The data model (Tile object) associated with this label.
     */
    public TileLabel(int x, int y, int xIndex, int yIndex, GameManager gm, Tile tile) {
        this.xIndex = xIndex;
        this.yIndex = yIndex;
        gameManager = gm;
        this.tile = tile;

        getTileImage();

        setIcon(image);
        setSize(width, height);
        // Columns are 150 px apart but tiles are 85 px wide, leaving 65 px gaps; rows are 64 px,
        // so they touch. For example, column 2, row 1 sits at (x+300, y+64).
        setBounds(x + (xIndex * 150), y + (yIndex * 64), width, height);

        // สร้าง JLabel สำหรับวาดต้นไม้ทับบนพื้น
        cropLabel = new JLabel();
        // The crop label fills the tile and draws over the soil icon.
        cropLabel.setBounds(0, 0, width, height);
        cropLabel.setVisible(false);
        add(cropLabel);
    }

    /**
     * Determines and sets the correct background soil image for the tile.
     */
    private void getTileImage() {
        // Logic selection of the correct UiConfig image
        if (tile.isWatered()) {
            switch (yIndex) {
                case 1: image = UiConfig.SOIL_WATER_2; break;
                case 2: image = UiConfig.SOIL_WATER_3; break;
                case 3: image = UiConfig.SOIL_WATER_4; break;
                default: image = UiConfig.SOIL_WATER_1; break;
            }
        } else if (tile.isTilled()) {
            switch (yIndex) {
                case 1: image = UiConfig.SOIL_TILL_2; break;
                case 2: image = UiConfig.SOIL_TILL_3; break;
                case 3: image = UiConfig.SOIL_TILL_4; break;
                default: image = UiConfig.SOIL_TILL_1; break;
            }
        } else {
            switch (yIndex) {
                case 1: image = UiConfig.SOIL_BASE_2; break;
                case 2: image = UiConfig.SOIL_BASE_3; break;
                case 3: image = UiConfig.SOIL_BASE_4; break;
                default: image = UiConfig.SOIL_BASE_1; break;
            }
        }
    }

    /**
     * Calls the interact method on the underlying Tile object when clicked.
     *
     * @param gm The GameManager instance.
     */
    @Override
    public void interact(GameManager gm) {
        ScenePanel scene = gm.getCurrentScene();
        // Clicks in scenes that are not PlayableScene are ignored.
        if (scene instanceof PlayableScene) {
            int index = ((PlayableScene) scene).getPlotIndex();
            // The tile is looked up in the save by the scene's plot index and this tile's column
            // and row.
            Tile currentTile = gm.getCurrentSave().getPlots().get(index).getTile(xIndex, yIndex);
            currentTile.interact(gm);
            refresh();
        }
    }

    /**
     * Checks the status of the underlying Tile and updates the displayed image (soil or crop).
     */
    public void refresh(){

        // An empty plant name means nothing is planted, and the crop overlay is hidden.
        if (!"".equals(tile.getPlantName())) {

            String imageBasePath = "/Plant/" + tile.getPlantName() + "/";
            String imagePath = "";

            int stage = tile.getGrowthStage();
            // Crop images are reloaded only when the stage changes; currentStage caches the last
            // stage shown.
            if (currentStage != stage) {

                switch (stage) {
                    case 0:
                        getTileImage();
                        setIcon(image);
                        break;

                    case 2:
                        imagePath = imageBasePath + "2.PNG";
                        break;
                    case 3:
                        imagePath = imageBasePath + "3.PNG";
                        break;
                    case 4:
                        imagePath = imageBasePath + "4.PNG";
                        break;
                    case 1:
                    default:
                        imagePath = imageBasePath + "1.PNG";
                        break;

                }
                getTileImage();
                setIcon(image);

                ImageIcon cropImage = new MyImageIcon(imagePath).resize(width, height);
                cropLabel.setIcon(cropImage);

                cropLabel.setVisible(true);

                currentStage = stage;

            }

        }else{
            if (cropLabel.isVisible()) cropLabel.setVisible(false);
        }

        ImageIcon prevImage = image; 
        getTileImage();

        // UiConfig constants are shared instances, so comparing references tells whether the soil
        // art changed.
        if (prevImage != image) {
            setIcon(image);
        }
    }

    /**
     * The model is swapped and the cached stage cleared, so the next refresh() redraws the crop.
     */
    public void setTile(Tile tile){
        this.tile = tile;
        currentStage = 0;
    }
}
