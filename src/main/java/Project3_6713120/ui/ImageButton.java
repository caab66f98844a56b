package Project3_6713120.ui;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A borderless button that paints its own image at a fixed base size, centred in its bounds. The
 * mouse listener sets isHover and isPress and calls repaint; paintComponent then enlarges the
 * image by 10% on hover and shifts it 10 px down while pressed. Each press plays a click sound. If
 * the image fails to load, normal JButton painting shows "?".
 */
public class ImageButton extends JButton {

    private Image img;

    /**
     * Drawing size for the image, independent of the button's bounds; the image is stretched to
     * it.
     */
    private int baseW;
    private int baseH;

    private boolean isHover = false;
    private boolean isPress = false;
    private MySoundEffect click;
    private String clickpath = "/Click.wav";

    public ImageButton(String imgPath, int width, int height) {

        // Load icon using MyImageIcon
        try {
            ImageIcon icon = new MyImageIcon(imgPath);
            img = icon.getImage();
            setIcon(icon);
        } catch (Exception e) {
            System.err.println("⚠️ Failed to load icon: " + imgPath);
            setText("?");
            img = null;
        }

        this.baseW = width;
        this.baseH = height;
        
        click = new MySoundEffect(clickpath);
    	click.setVolume(0.5f);

        // Switching off the standard fill, border and focus ring leaves only the custom-drawn
        // image visible.
        setContentAreaFilled(false);
        setBorderPainted(false);
        setFocusPainted(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                isHover = true;
                repaint();
            }

            @Override
            public void mouseExited(MouseEvent e) {
                isHover = false;
                repaint();
            }

            @Override
            public void mousePressed(MouseEvent e) {
                isPress = true;
                // The sound plays on press, not on a completed click, so it sounds even if the
                // mouse is released outside the button.
                click.playOnce();
                repaint();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                isPress = false;
                repaint();
            }
        });
    }
    
    public void setnewbg(Image image){
        // Nothing is repainted here, so the new image appears on the next repaint; the icon set in
        // the constructor is unchanged.
        img = image;  // replace the current background
    }

    @Override
    protected void paintComponent(Graphics g) {

        if (img == null) {
            // When img is null, the default painting draws the "?" text.
            super.paintComponent(g);
            return;
        }

        Graphics2D g2 = (Graphics2D) g;

        // Pixel-art rendering (no blur)
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_OFF);

        int drawW = baseW;
        int drawH = baseH;

        // Hover: scale up
        if (isHover) {
            // For example, a base of 120 becomes (int)(132.0) = 132.
            drawW = (int) (baseW * 1.10);
            drawH = (int) (baseH * 1.10);
        }

        // For example, bounds of 140 and a drawn width of 132 give x=4. A drawn size larger than
        // the bounds gives a negative offset, and the overflow is clipped.
        int x = (getWidth() - drawW) / 2;
        int y = (getHeight() - drawH) / 2;

        // Click: push inward for arcade effect
        if (isPress) y += 10;

        // drawImage stretches img to drawW by drawH, so its own pixel size does not matter.
        g2.drawImage(img, x, y, drawW, drawH, null);
    }
}
