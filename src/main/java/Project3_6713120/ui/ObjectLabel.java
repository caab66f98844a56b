/*
 * Shows a resource image, resized to the given width and height, as a label icon whose bounds use
 * those same size and position values.
 */
package Project3_6713120.ui;

import javax.swing.JLabel;

public class ObjectLabel extends JLabel {

	private int width;
	private int height;
	private int curx;
	private int cury;
	private MyImageIcon img;

	public ObjectLabel(String resourcePath, int imgwidth, int imgheight, int x, int y) {
		width =imgwidth;
		height = imgheight;
		curx = x;
		cury =y;

		img = new MyImageIcon(resourcePath).resize(width, height);
		setIcon(img);
		setPosition();
		

	}

	private void setPosition() {
		setBounds(curx, cury, width, height);
		
	}

}
