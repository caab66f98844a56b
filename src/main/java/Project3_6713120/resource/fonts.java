/*
 * Loads the pixel TrueType font from the classpath once, when the class is first used, and
 * registers it with the local graphics environment. Any failure, including a missing resource,
 * falls back to 20pt Arial.
 */
package Project3_6713120.resource;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.InputStream;

public class fonts {

    public static Font pixelFont;

    static {
        try (InputStream is = fonts.class.getResourceAsStream("/PressStart2P-Regular.ttf")) {
            if (is == null) {
                throw new RuntimeException("Font resource not found!");
            }
            pixelFont = Font.createFont(Font.TRUETYPE_FONT, is);

            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            ge.registerFont(pixelFont);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Failed to load font! Using fallback Arial.");
            pixelFont = new Font("Arial", Font.PLAIN, 20);
        }
    }

    public static Font getPixelFont(float size) {
        // deriveFont returns a new Font at the requested size, so the shared font is never
        // resized.
        return pixelFont.deriveFont(size);
    }
}
