/*
 * Draws the player as a 150x150 composite sprite built from body, clothing and hair layers, chosen
 * by facing direction, walking state and animation frame. refresh moves the label to the player's
 * position, advances the animation, and rebuilds the icon only when the sprite number, moving
 * flag, direction, or hair, shirt or pants name differs from the last recorded state. Layers are
 * classpath images under /Character/, tried as .PNG and then .png; successful loads go into a
 * static cache shared by all instances, and a missing layer is skipped.
 */
package Project3_6713120.ui;

import Project3_6713120.world.Direction;
import Project3_6713120.world.Player;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class PlayerLabel extends JLabel {
    private final Player player;
    private final int width = 150, height = 150;
    /**
     * Keyed by path without extension. Only successful loads are stored, so a missing resource is
     * looked up again on every rebuild.
     */
    private static Map<String, BufferedImage> spriteCache = new HashMap<>();
    /**
     * The constructor builds the icon without recording state; these start values differ from any
     * frame of 0 or more and any non-null direction, so the first refresh rebuilds once more.
     */
    private int lastSpriteNum = -1;
    private boolean lastIsMoving = false;
    private Direction lastDirection = null;
    /**
     * isStateChanged calls equals on the player's name getters, so they must return non-null here,
     * even though the draw methods themselves accept null or empty names.
     */
    private String lastHair = "", lastShirt = "", lastPants = "";

    public PlayerLabel(Player player) {
        this.player = player;
        setLayout(null);
        setSize(width, height);
        updatePlayerIcon();
    }

    /**
     * updateAnimation runs before the comparison, so a frame change is picked up in the same call.
     */
    public void refresh() {
        Point position = player.getPosition();
        setLocation(position.x, position.y);
        player.updateAnimation();
        if (isStateChanged()) {
            updatePlayerIcon();
            saveLastState();
        }
        repaint();
    }

    private boolean isStateChanged() {
        return player.getSpriteNum() != lastSpriteNum ||
                player.isMoving() != lastIsMoving ||
                player.getDirection() != lastDirection ||
                !player.getHairName().equals(lastHair) ||
                !player.getShirtName().equals(lastShirt) ||
                !player.getPantsName().equals(lastPants);
    }

    private void saveLastState() {
        lastSpriteNum = player.getSpriteNum();
        lastIsMoving = player.isMoving();
        lastDirection = player.getDirection();
        lastHair = player.getHairName();
        lastShirt = player.getShirtName();
        lastPants = player.getPantsName();
    }

    /**
     * Draw order decides what ends up on top: when facing down, front hair goes under the
     * clothing; otherwise hair is drawn last. Back hair is drawn behind the body. Any exception is
     * printed and leaves the previous icon in place.
     */
    private void updatePlayerIcon() {
        try {
            BufferedImage combined = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2 = combined.createGraphics();

            // 1. ผมหลัง + ตัว
            drawHairBack(g2, player.getHairName());
            drawBody(g2);

            // 2. เสื้อผ้า + ผมหน้า
            if (player.getDirection() == Direction.UP) {
                drawClothing(g2, "/Character/Skirt&Pants/", player.getPantsName());
                drawClothing(g2, "/Character/Shirt/", player.getShirtName());
                drawHair(g2, player.getHairName());
            }
            else if (player.getDirection() == Direction.DOWN) {
                drawHair(g2, player.getHairName());
                drawClothing(g2, "/Character/Skirt&Pants/", player.getPantsName());
                drawClothing(g2, "/Character/Shirt/", player.getShirtName());
            }
            else {
                drawClothing(g2, "/Character/Skirt&Pants/", player.getPantsName());
                drawClothing(g2, "/Character/Shirt/", player.getShirtName());
                drawHair(g2, player.getHairName());
            }

            g2.dispose();
            setIcon(new ImageIcon(combined));
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Applies only when facing down: a hair named X loads /Character/Hair/Front/Xback.
     */
    private void drawHairBack(Graphics2D g2, String hairName) {
        if (hairName == null || hairName.isEmpty()) return;
        String dirFolder = "Front";
        String backFileName = hairName + "back";
        if (player.getDirection() == Direction.DOWN) {
            BufferedImage img = loadSmartImage("/Character/Hair/" + dirFolder + "/", backFileName);
            if (img != null) g2.drawImage(img, 0, 0, width, height, null);
        }
    }

    /**
     * Example: facing LEFT, moving, frame 2 gives /Character/Body/Lside/LeftWalking2; the same
     * pose standing still gives /Character/Body/Lside/Left.
     */
    private void drawBody(Graphics2D g2) {
        String dirFolder = "Front";
        String fileName = "Front";
        switch (player.getDirection()) {
            case UP -> { dirFolder = "Back"; fileName = "Back"; }
            case DOWN -> { dirFolder = "Front"; fileName = "Front"; }
            case LEFT -> { dirFolder = "Lside"; fileName = "Left"; }
            case RIGHT -> { dirFolder = "Rside"; fileName = "Right"; }
        }
        if (player.isMoving()) fileName += "Walking" + player.getSpriteNum();
        String fullPath = "/Character/Body/" + dirFolder + "/" + fileName;
        drawImage(g2, fullPath);
    }

    /**
     * Builds prefix + item + suffix; for example, a shirt X facing RIGHT while moving on frame 3
     * gives /Character/Shirt/Rside/RSideX_RightWalking3. Standing still uses the frame-1 walking
     * image for up and the sides, and the bare name for down.
     */
    private void drawClothing(Graphics2D g2, String basePath, String itemName) {
        if (itemName == null || itemName.isEmpty()) return;

        String dirFolder = "Front";
        String filePrefix = "";
        String moveSuffix = "";

        switch (player.getDirection()) {
            case UP:
                dirFolder = "Back";
                if (player.isMoving()) {
                    moveSuffix = "_BackWalking" + player.getSpriteNum();
                } else {
                    moveSuffix = "_BackWalking1";
                }
                break;

            case DOWN:
                dirFolder = "Front";
                if (player.isMoving()) {
                    moveSuffix = "_FrontWalking" + player.getSpriteNum();
                } else {
                    moveSuffix = "";
                }
                break;

            case LEFT:
                dirFolder = "LSide";
                filePrefix = "LSide";
                if (player.isMoving()) moveSuffix = "_LeftWalking" + player.getSpriteNum();
                else moveSuffix = "_LeftWalking1";
                break;
            case RIGHT:
                dirFolder = "Rside";
                filePrefix = "RSide";
                if (player.isMoving()) moveSuffix = "_RightWalking" + player.getSpriteNum();
                else moveSuffix = "_RightWalking1";
                break;
        }

        String targetName = filePrefix + itemName + moveSuffix;
        BufferedImage img = loadSmartImage(basePath + dirFolder + "/", targetName);

        // Retries without the walking suffix; this is skipped when the suffix is empty because the
        // name would be the same.
        if (img == null && !moveSuffix.isEmpty()) {
            String fallbackName = filePrefix + itemName;
            img = loadSmartImage(basePath + dirFolder + "/", fallbackName);
        }

        // Last try, only when facing down: standing still, X is tried first and then
        // X_FrontWalking1.
        if (img == null && player.getDirection() == Direction.DOWN) {
            img = loadSmartImage(basePath + dirFolder + "/", itemName + "_FrontWalking1");
        }

        if (img != null) {
            g2.drawImage(img, 0, 0, width, height, null);
        }
    }

    /**
     * Both side views use the Side folder image; the right view is the same image mirrored.
     */
    private void drawHair(Graphics2D g2, String hairName) {
        if (hairName == null || hairName.isEmpty()) return;
        String dirFolder = "Front";
        String finalName = hairName;
        boolean needsFlip = false;

        switch (player.getDirection()) {
            case DOWN -> { dirFolder = "Front"; finalName = hairName; }
            case UP -> { dirFolder = "Back"; finalName = "Back" + hairName; }
            case LEFT -> { dirFolder = "Side"; finalName = "Side" + hairName; }
            case RIGHT -> { dirFolder = "Side"; finalName = "Side" + hairName; needsFlip = true; }
        }

        BufferedImage hairImg = loadSmartImage("/Character/Hair/" + dirFolder + "/", finalName);
        if (hairImg != null) {
            if (needsFlip) hairImg = flipImageHorizontally(hairImg);
            g2.drawImage(hairImg, 0, 0, width, height, null);
        }
    }

    /**
     * Scaling x by -1 and then translating by -width maps each x to width - x, so the mirrored
     * image stays in bounds; nearest-neighbour sampling copies pixels without blending them.
     */
    private BufferedImage flipImageHorizontally(BufferedImage image) {
        AffineTransform tx = AffineTransform.getScaleInstance(-1, 1);
        tx.translate(-image.getWidth(null), 0);
        AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
        return op.filter(image, null);
    }

    /**
     * An empty folder means pathNoExt must already be the full resource path.
     */
    private void drawImage(Graphics2D g2, String pathNoExt) {
        BufferedImage img = loadSmartImage("", pathNoExt);
        if (img != null) g2.drawImage(img, 0, 0, width, height, null);
    }

    /**
     * Checks the cache, then tries the uppercase extension before the lowercase one; the first
     * image found is cached under the extension-free key.
     */
    private BufferedImage loadSmartImage(String folder, String fileName) {
        String fullPath = folder + fileName;
        if (spriteCache.containsKey(fullPath)) return spriteCache.get(fullPath);
        BufferedImage img = tryLoadResource(fullPath + ".PNG");
        if (img == null) img = tryLoadResource(fullPath + ".png");
        if (img != null) spriteCache.put(fullPath, img);
        return img;
    }

    /**
     * Leading-slash paths resolve from the classpath root. Null is returned for a missing
     * resource, and also when ImageIO reads the resource but cannot decode it.
     */
    private BufferedImage tryLoadResource(String resourcePath) {
        try {
            URL url = getClass().getResource(resourcePath);
            if (url == null) return null;
            return ImageIO.read(url);
        } catch (IOException e) { e.printStackTrace(); return null; }
    }
}
