/*
 * Loads images from the classpath, retrying with the other letter case of a .png extension, and
 * scales them into new icons.
 */
package Project3_6713120.ui;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class MyImageIcon extends ImageIcon {
    public MyImageIcon(String resourcePath) {
        URL url = MyImageIcon.class.getResource(resourcePath);
        if (url == null) {
            String altPath = tryAlternateExtension(resourcePath);
            url = MyImageIcon.class.getResource(altPath);
        }

        // When neither path resolves, the icon holds no image, so getImage returns null and resize
        // prints a message instead of scaling.
        if (url == null) {
            System.err.println("Resource not found: " + resourcePath);
        } else {
            setImage(new ImageIcon(url).getImage());
        }
    }

    private String tryAlternateExtension(String path) {
        // Any case of ".png" qualifies. An exact ".png" becomes ".PNG" and every other spelling
        // becomes ".png", so "/Tree.PNG" retries as "/Tree.png"; other extensions come back
        // unchanged.
        if (path.toLowerCase().endsWith(".png")) {
            if (path.endsWith(".png")) {
                return path.substring(0, path.length() - 4) + ".PNG";
            } else {
                return path.substring(0, path.length() - 4) + ".png";
            }
        }
        return path;
    }

    public MyImageIcon(Image image) {
        super(image);
    }

    public MyImageIcon resize(int width, int height) {
        Image oldimg = this.getImage();
        if (oldimg == null) {
            System.err.println("Cannot resize: image is null (failed earlier)");
            return this;
        }
        Image newimg = oldimg.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        return new MyImageIcon(newimg);
    }
}
