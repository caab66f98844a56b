/*
 * A label that shows either an empty cup or a grown beanstalk on the main scene, and keeps the
 * scene's solid collision area in step with what it shows. setbeanstate rebuilds the look from the
 * saved planted flag. interact plants the bean when the held item is Bean Seeds, then stores the
 * flag.
 */
package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.inventory.ItemStack;
import Project3_6713120.world.Interactable;

import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class groundforbean extends JLabel implements Interactable{
	private GameManager man;
	private final int width = 95;
	private final int height = 76;
	
	private ImageIcon img, bean;
	/**
	 * These rectangles have the same bounds that the code below passes to addSolidObject, and they
	 * are what removeSolid is given to clear the stalk area or the cup area.
	 */
	private Rectangle stalkArea = new Rectangle(900,0,217,289);
	private Rectangle cupArea = new Rectangle(960,215,96,77);
	
	private String cupimg = "/Bean1.PNG";
	private String beangif= "/BeanstalkShort.GIF";
	
	public groundforbean(GameManager gm) {
		man = gm;
		img = new MyImageIcon(cupimg).resize(width, height);
		bean = new MyImageIcon(beangif);
			
		setIcon(img);
		setSize(width,height);
	}
	
	/**
	 * Both branches remove both areas first and only then add the one that matches the saved
	 * state. The stalk GIF is scaled to 216 by 288 pixels, while its solid area is 217 by 289.
	 */
	public void setbeanstate(GameManager man) {
		if(man.getCurrentSave().isBeanGroundPlanted()) {
			man.getMainScene().removeSolid(cupArea);
			man.getMainScene().removeSolid(stalkArea);
			man.getMainScene().addSolidObject(900, 0, 217, 289);
			Image scaled = bean.getImage().getScaledInstance(216, 288, Image.SCALE_DEFAULT); 
            ImageIcon scaledGif = new ImageIcon(scaled);
			setBounds(900,0,216,288);
			setSize(216,288);
			setIcon(scaledGif); //beanstalk 
           
		}
		else {man.getMainScene().removeSolid(stalkArea);
			man.getMainScene().removeSolid(cupArea);
			man.getMainScene().addSolidObject(960, 215, 96, 77);
			setBounds(960,215,width,height);
			setIcon(img);
			setSize(width,height);
		}
	}

	@Override
	public void interact(GameManager gm) {
		ItemStack selected = gm.getHeldItem();
		// Only an item named exactly "Bean Seeds" plants the bean, and only in an empty cup. Any
		// other held item, or none, does nothing.
		if  (selected!=null && selected.item.getName().equals("Bean Seeds") && !gm.getCurrentSave().isBeanGroundPlanted()){
			gm.getMainScene().removeSolid(cupArea);
			Image scaled = bean.getImage().getScaledInstance(216, 288, Image.SCALE_DEFAULT); 
            ImageIcon scaledGif = new ImageIcon(scaled);
			setBounds(900,0,216,288);
			setSize(216,288);
			setIcon(scaledGif); //beanstalk 
            repaint();
			gm.getInventory().remove(selected.item);
			// Saving the flag lets setbeanstate restore the beanstalk later.
			gm.getCurrentSave().setBeanGroundPlanted(true);
			// showMessageDialog blocks until the player closes it, so the stalk's solid area and
			// the player's move to (302, 304) only happen after that.
			JOptionPane.showMessageDialog(null,"   CONGRATS!!  \nYOU REACH THE REAL END");
			gm.getMainScene().addSolidObject(900, 0, 217, 289);
			gm.getPlayer().setPosition(302, 304);	
		}
		
	}
}
