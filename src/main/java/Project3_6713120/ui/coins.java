/*
 * Tracks the buy and sell totals of one shop trade and shows them, along with the net amount, in
 * three labels. setbuysellside has to be called before any add or delete call, because every one
 * of those calls writes to the labels. After each change, changeresult recomputes the net and
 * records in ispay whether the player owes money.
 */
package Project3_6713120.ui;

import javax.swing.JLabel;

class coins {
	private int buycoin, sellcoin, result;
	private JLabel buyside, sellside, resultside;
	private boolean isbuy = false, issell = false, ispay, sellmorebuy;
	
	public coins() {
	
	}
	public boolean getispay() {
		return ispay;
	}
	
	public void setbuysellside(JLabel b,JLabel s,JLabel res) {
		buyside = b;
		sellside = s;
		resultside = res;
	}
	
	public int getResult() {
		return result;
	}
	
	public void setinitial() {
		buycoin=0;sellcoin=0;result=0;
	}
	
	public void checkbuy() {
		if(buycoin > 0) {isbuy = true;
		}else {isbuy = false;}
	}
	public void checksell() {
		if(sellcoin > 0) {issell = true;
		}else {issell = false;}
	}
	
	public int getBuycoin() {
		return buycoin;
	}
	
	public int getSellcoin() {
		return sellcoin;
	}
	
	/**
	 * A tie counts as selling more: with buy 5 and sell 5, result is 0 and sellmorebuy is true.
	 */
	public void checkResult() {
		if (buycoin > sellcoin) {result = buycoin - sellcoin;sellmorebuy = false;}
		else {result = sellcoin - buycoin;sellmorebuy = true;}
	}
	public void addbuycoin(int n) {
		buycoin += n; 
		buyside.setText("Buy value: "+buycoin);
		checkbuy();
		changeresult();
	}
	
	public void addsellcoin(int n) {
		sellcoin += n; 
		sellside.setText("Sell value: "+sellcoin);
		checksell();
		changeresult();
	}
	
	public void deletebuycoin(int n) {
		buycoin -= n; 
		buyside.setText("Buy value: "+buycoin);
		checkbuy();
		changeresult();
	}
	
	public void deletesellcoin(int n) {
		sellcoin -= n; 
		sellside.setText("Sell value: "+sellcoin);
		checksell();
		changeresult();
	}
	
	/**
	 * For example, buy 30 with sell 50 shows "Get: 20" and clears ispay, while buy 30 alone shows
	 * "Pay: 30" and sets it. A total of zero or below counts as absent. When both totals are
	 * absent, ispay keeps its previous value.
	 */
	public void changeresult() {
		checkResult();
		if (isbuy && issell) {
			if(sellmorebuy) {
				resultside.setText("Get: "+result);
				ispay = false;
			}
			else {
				resultside.setText("Pay: "+result);
				ispay = true;
			}

		}
		else if(issell){ resultside.setText("Get: "+getSellcoin());ispay = false;}
		else if (isbuy) {resultside.setText("Pay: "+getBuycoin());ispay = true;}
		else {resultside.setText("Pay: "+0);}
	}

}
