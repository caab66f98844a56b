package Project3_6713120.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

//in shop class 
// greenlabel : click buy => add item into panel

class greenlabel extends JLabel {
	/**
	 * Represents one queued shop item. count is how many are queued, and each unit charges price
	 * to the buy or sell side of coin. counttext, coin and place must all be set before the first
	 * click, and remainselltext too on the sell side.
	 */
	private boolean added=false, onlyone = false;
	private int count;
	private coins coin;
	private Timer hold;
	private JLabel counttext;
	private JPanel place;
	private JLabel remainselltext;
	private int remain;
	private boolean isbuysec=true;
	private int price;
	private String name;
	
	public greenlabel(ImageIcon g) {
		super(g);
		// A press removes one unit at once, then one more every 150 ms while the button is held.
		// Any earlier timer is stopped first, so only one ever repeats.
		addMouseListener(new MouseAdapter() { //super fast when holding delete it
	        	    	
		    @Override
		    public void mousePressed(MouseEvent e) {
		        if(hold != null && hold.isRunning()) {
		        	hold.stop();	
		        }
		        
		        delete();
		        counttext.setText(""+getCount());
		    
		        hold = new Timer(150, ev -> {
		            delete();
		            counttext.setText(""+getCount());
		        });
		        // A press that took the last unit out of the panel starts no repeat.
		        if(added) hold.start();
		    }

		    @Override
		    public void mouseReleased(MouseEvent e) {
		        if (hold != null && hold.isRunning()) {
		            hold.stop();
		        }
		    }
		});
	}
	
	public boolean isOnlyone(){
		return onlyone;
	}
	public void setOnlyone() {
		onlyone = true;
	}
	public String getname() {
		return name;
	}
	public void setname(String n) {
		name = n;
	}
	public void setprice(int p) {
		price=p;
	}
	public void setcoin(coins p, boolean t) {
		coin=p;isbuysec=t;
	}
	public void setPlace(JPanel n) {
		place=n;
	}
	
	public void setcounttext(JLabel n) {
		counttext =n;
	}
	public int getCount() {
		return count;
	}
	
	public boolean isAdded() {
		return added;
	}
	
	public void setAdded(boolean t) {
		// Only the count is reset; coin totals are not changed here.
		added = t;
		count =0;
	}
	/**
	 * This only counts; coin totals are not touched.
	 */
	public void up() {
		count++;

	}
	public void setremaintext(JLabel m) {
		remainselltext = m;
	}
	
	public void setstock(int re) {
		remain = re;

	}
	
	public void delete() {
		if(count>0) {
			if(isbuysec) coin.deletebuycoin(price);
			else coin.deletesellcoin(price);
			count--;
			// With stock 10 and 3 queued, this shows "Remain: 7".
			if(!isbuysec) remainselltext.setText("Remain: "+(remain-getCount()));
			// Stopping the timer here ends the repeat even while the mouse is still held, since
			// the label is about to leave the panel.
			if(count<=0) { // reach zero that mean section should be deleted
				if(hold!=null && hold.isRunning()) {
					hold.stop();
				}
				place.remove(this);
				place.remove(counttext);
				added = false;
				place.revalidate();
				place.repaint();
			}
		}
	}
}
