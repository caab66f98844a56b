package Project3_6713120.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;

/**
 * Radio icon shared by several buttons as both icon and selected icon, so it reads the state of
 * the button it paints: a ring, filled when that button is selected.
 */
public class Modernradio implements Icon {
    private final int size = 16;

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(new Color(101, 67, 33));
        g2.setStroke(new BasicStroke(2));
        g2.drawOval(x + 1, y + 1, size - 2, size - 2);
        if (c instanceof AbstractButton button && button.isSelected()) {
            g2.fillOval(x + 4, y + 4, size - 8, size - 8);
        }
        g2.dispose();
    }

    @Override
    public int getIconWidth() {
        return size;
    }

    @Override
    public int getIconHeight() {
        return size;
    }
}
