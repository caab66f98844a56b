/*
 * Loads classpath images for item icons, returning null and printing the path to standard error
 * when the resource is missing.
 */
package Project3_6713120.inventory;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class ItemIconLoader {
    public static Image load(String resourcePath) {
        URL url = ItemIconLoader.class.getResource(resourcePath);
        if (url == null) {
            System.err.println("Resource not found: " + resourcePath);
            return null;
        }
        return new ImageIcon(url).getImage();
    }
    
    public static Image loadScaled(String resourcePath, int size) {
        Image img = load(resourcePath);
        if (img == null)
            return null;
        // Scales to a size-by-size square, ignoring the source aspect ratio.
        return img.getScaledInstance(size, size, Image.SCALE_SMOOTH);
    }
}
