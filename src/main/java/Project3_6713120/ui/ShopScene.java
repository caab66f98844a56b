package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.data.GameData;
import Project3_6713120.data.SaveData;
import Project3_6713120.inventory.Inventory;
import Project3_6713120.inventory.InventoryPanel;
import Project3_6713120.items.Item;
import Project3_6713120.items.SeedItem;
import Project3_6713120.items.VegetableItem;
import Project3_6713120.resource.fonts;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.Timer;

/**
 * Shop screen. The left side builds a pending seed purchase in buysec and the right side builds a
 * pending vegetable sale in sellsec. Inventory and money change only when accept is pressed.
 */
public class ShopScene extends ScenePanel {
	private GameManager man;

	// img
	private String[] img = { "/BuyAndSellFrame.PNG", // 0
			"/BuyButton.PNG", // 1
			"/SellButton.PNG", // 2
			"/Coin.PNG", // 3
			"/Coins.PNG" }; // 4

	/**
	 * Entry i must picture sellList item i, since the combo index is used for both.
	 * creategreenlabel reads 9 entries from each array.
	 */
	private String[] sellboximg = {

			"/CarrotFinal.PNG",
			"/CornFinal.PNG",
			"/PotatoFinal.PNG",
			"/pumkin.PNG",
			"/BlueberryFinal.PNG",
			"/CherryFinal.PNG",
			"/MelonFinal.PNG",
			"/StrawberryFinal.PNG",
			"/Beans.PNG",

	};
	/**
	 * Entry i must picture buyList item i, for the same reason.
	 */
	private String[] buyboximg = {

			"/CarrotBag.PNG", // 0
			"/CornBag.PNG", // 1
			"/PotatoBag.PNG", // 2
			"/PumpkinBag.PNG", // 3
			"/BlueberryBag.PNG", // 4
			"/CherryBag.PNG", // 5
			"/MelonBag.PNG", // 6
			"/StrawberryBag.PNG", // 7
			"/BeanBag.PNG", // 8

	};

	// button
	private ImageButton addsell;
	private ImageButton addbuy;
	private JButton accept;

	// panel
	private JPanel buysec;
	private JPanel sellsec;
	private JPanel resultsec;

	private JLabel carrottext;
	private JLabel corntext;
	private JLabel pottext;
	private JLabel pumtext;
	private JLabel blueberrytext;
	private JLabel cherrytext;
	private JLabel melontext;
	private JLabel strawberrytext;
	private JLabel beantext;

	private JLabel carrotseedtext;
	private JLabel cornseedtext;
	private JLabel potatoseedtext;
	private JLabel pumkinseedtext;
	private JLabel blueberryseedtext;
	private JLabel cherryseedtext;
	private JLabel melonseedtext;
	private JLabel strawberryseedtext;
	private JLabel beanseedtext;

	// cointext
	private JLabel showbuy;
	private JLabel showsell;
	private JLabel coinimg;
	private JLabel buycointext;
	private JLabel sellcointext;
	private JLabel sumcointext;

	// setting position
	private int width = 1366;
	private int height = 768;
	/**
	 * 1366 - 339 = 1027.
	 */
	private int sellsidex = width - 339; // right side
	private int buysidex = 130;// left side
	private int bothsidey = 180;// sell frame
	
	// save
	private SaveData save;
	
	// stock
	private JLabel remainselltext;

	// inventory
	private Inventory inventory;
	private InventoryPanel panelInven;

	// select box
	private JComboBox<VegetableItem> sell;
	private JComboBox<SeedItem> buy;

	// arraylist of allitems for select in box
	private ArrayList<VegetableItem> sellList = new ArrayList<VegetableItem>();
	private ArrayList<SeedItem> buyList = new ArrayList<SeedItem>();

	// arraylist of green label for add to panel
	private ArrayList<greenlabel> allbuysection = new ArrayList<greenlabel>();
	private ArrayList<greenlabel> allsellsection = new ArrayList<greenlabel>();

	private Timer holdTimer;// for hold add button
	// setting sell show size
	private int imgshowW = 200;
	private int imgshowH = 200;

	// setting result Box x row
	private int secx = 480;
	private int secW = 400;
	// setting box size
	private int boxsize = 45;
	// setting selectindex
	private int selectedSell, selectedBuy;
	// inplement some coin function
	private coins coin;
	// check unlock items
	private boolean[] buyUnlocked;

	public ShopScene(GameManager gameManager) {

		inventory = gameManager.getInventory();
		panelInven = gameManager.getInventoryPanel();

		// set sellList table
		for (Item item : GameData.ITEMS) {
			if (item instanceof VegetableItem) {
				sellList.add((VegetableItem) item);
			}
		}
		// set buyList table
		for (Item item : GameData.ITEMS) {
			if (item instanceof SeedItem) {
				buyList.add((SeedItem) item);
			}
		}

		// panel
		setPreferredSize(new Dimension(width, height));

		// gamemanager
		man = gameManager;

		// instance
		coin = new coins();
		remainselltext = new JLabel();
		buycointext = new JLabel();
		sellcointext = new JLabel();
		sumcointext = new JLabel();
		// go to funciton side
		coin.setbuysellside(buycointext, sellcointext, sumcointext);

		// panel setting
		setVisible(true);
		setFocusable(true);

		// set green label up
		creategreenlabel();

		// add component
		addcomponent();

		// action key
		// backtomain
		this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"ESC_PRESSED");
		this.getActionMap().put("ESC_PRESSED", new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				man.switchScene("MAIN_SCENE");
				// reset
				reset();
				// clear every section in use
				for (greenlabel g : allbuysection) {
					if (g.isAdded()) {
						g.setAdded(false);
					}
				}
				for (greenlabel g : allsellsection) {
					if (g.isAdded()) {
						g.setAdded(false);
					}
				}
			}
		});

	}

	/**
	 * Builds 9 green labels per side. The flag passed with coin differs by side, true for buy
	 * labels and false for sell labels, and only sell labels get the remain text.
	 */
	public void creategreenlabel() {
		for (int i = 0; i < 9; i++) {

			allsellsection.add(new greenlabel(new MyImageIcon(sellboximg[i]).resize(boxsize, boxsize)));
			allbuysection.add(new greenlabel(new MyImageIcon(buyboximg[i]).resize(boxsize, boxsize)));

		}
		// set coin
		for (greenlabel section : allbuysection) {
			section.setcoin(coin, true);

		}
		for (greenlabel section : allsellsection) {
			section.setcoin(coin, false);
			section.setremaintext(remainselltext);
		}
	}

	/**
	 * Uses selectedSell, so it reports whichever vegetable is selected in the sell box.
	 */
	public void updateremain() {
		// refresh remaining count of the selected vegetable
		remainselltext.setText("Remain: " + inventory.getTotalCount(sellList.get(selectedSell)));
	}

	// add component
	public void addcomponent() {

		accept = new JButton("accept");

		// remain
		remainselltext.setText("Remain: " + inventory.getTotalCount(sellList.get(0)));
		remainselltext.setFont(fonts.getPixelFont(15f));
		remainselltext.setBounds(sellsidex, 450, 209, 50);

		// setting show item box
		// set show Item
		showbuy = new JLabel(new MyImageIcon(buyboximg[0]).resize(imgshowW, imgshowH));
		showbuy.setBounds(buysidex, bothsidey, imgshowW, imgshowH);
		showsell = new JLabel(new MyImageIcon(sellboximg[0]).resize(imgshowW, imgshowH));
		showsell.setBounds(sellsidex, bothsidey, imgshowW, imgshowH);

		// add Item
		buysec = new JPanel();
		buysec.setOpaque(false);
		buysec.setBounds(secx, 382, secW, 220);

		sellsec = new JPanel();
		sellsec.setOpaque(false);
		sellsec.setBounds(secx, 160, secW, 210);

		resultsec = new JPanel();
		resultsec.setOpaque(false);
		// Only resultsec has a null layout, so its children's setBounds apply. buysec and sellsec
		// keep JPanel's default flow layout and place entries in add order.
		resultsec.setLayout(null);
		resultsec.setBounds(secx, 610, secW, 130);

		// select box
		sell = new JComboBox<VegetableItem>();
		// Set which items are unlocked
		buyUnlocked = new boolean[buyList.size()];
		
		for (VegetableItem vegetable : sellList) {
			sell.addItem(vegetable);

		}
		// combox events
		sell.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				selectedSell = sell.getSelectedIndex();
				// set show of selected
				remainselltext.setText("Remain: " + inventory.getTotalCount(sellList.get(selectedSell)));
				showsell.setIcon(new MyImageIcon(sellboximg[selectedSell]).resize(imgshowW, imgshowH));
			}
		});

		buy = new JComboBox<SeedItem>();
		for (SeedItem seed : buyList) {
			buy.addItem(seed);
		}
		
		// combox events
		buy.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				int idx = buy.getSelectedIndex();
				// A locked pick snaps back to index 0. setSelectedIndex re-enters this listener,
				// so selectedBuy is read only after that. Index 0 stays selectable because
				// setsave's unlock loop always starts at 0. Swing calls this for both the
				// deselect and the select event of one change, so the body must stay repeatable.
				if (!buyUnlocked[idx]) {
					// locked seeds can't be selected, fall back to the first one
					buy.setSelectedIndex(0);
				}
				selectedBuy = buy.getSelectedIndex();
				// set show of selected
				showbuy.setIcon(new MyImageIcon(buyboximg[selectedBuy]).resize(imgshowW, imgshowH));
			}
		});
		 // design for combobox
        buy.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                Component c = super.getListCellRendererComponent(list, value, index,
                        isSelected, cellHasFocus);

                // ถ้า index อยู่ใน buyUnlocked และยัง false → กดไม่ได้
                if (index >= 0 && index < buyUnlocked.length) {
                    c.setEnabled(buyUnlocked[index]);
                }
                return c;
            }
        });

		
		// setpositon
		sell.setBounds(sellsidex, 400, 209, 50);
		buy.setBounds(buysidex, 400, 209, 50);

		// add button
		// buy button
		addbuy = new ImageButton(img[1], 205, 70);
		addbuy.setBounds(buysidex - 20, height - 150, 240, 150);
		// A press starts a 100 ms repeating timer that adds one unit per tick until release, and
		// the click that follows release adds one more. For example, a 350 ms hold gives 3 ticks
		// plus 1 click, so 4 units.
		addbuy.addMouseListener(new MouseAdapter() {
			// when released
			public void mouseReleased(MouseEvent e) {
				if (holdTimer != null && holdTimer.isRunning()) {
					holdTimer.stop();
				}
			}

			// when single click
			public void mouseClicked(MouseEvent e) {
				addbuysec(selectedBuy);
			}

			// when hold
			public void mousePressed(MouseEvent e) {

				// holdTimer is shared by both buttons, so stopping the old one first keeps a
				// single timer adding at a time.
				if (holdTimer != null && holdTimer.isRunning()) {
					holdTimer.stop(); // กันไม่ให้มี timer ซ้อน
				}

				holdTimer = new Timer(100, ev -> addbuysec(selectedBuy));

				holdTimer.start();

				buysec.revalidate();
				buysec.repaint();
			}
		});
		// sell button
		addsell = new ImageButton(img[2], 205, 70);
		addsell.setBounds(sellsidex - 20, height - 150, 240, 150);
		addsell.addMouseListener(new MouseAdapter() {
			// when released
			public void mouseReleased(MouseEvent e) {
				if (holdTimer != null && holdTimer.isRunning()) {
					holdTimer.stop();
				}
			}

			// when single click
			public void mouseClicked(MouseEvent e) {
				addsellsec(selectedSell);
				sellsec.revalidate();
				sellsec.repaint();
			}

			// when hold
			public void mousePressed(MouseEvent e) {

				if (holdTimer != null && holdTimer.isRunning()) {
					holdTimer.stop();
				}

				holdTimer = new Timer(100, ev -> addsellsec(selectedSell));

				holdTimer.start();

				sellsec.revalidate();
				sellsec.repaint();
			}
		});

		// set coin
		coinimg = new JLabel(new MyImageIcon(img[3]).resize(boxsize, boxsize));
		coinimg.setBounds(300, 50, boxsize, boxsize);

		// set coin itself
		buycointext.setText("Buy value: 0");
		buycointext.setFont(new Font("Arial", Font.PLAIN, 30));
		buycointext.setBounds(buysidex, height - 200, 300, 100);

		sellcointext.setText("Sell value: 0");
		sellcointext.setFont(new Font("Arial", Font.PLAIN, 30));
		sellcointext.setBounds(sellsidex, height - 200, 300, 100);
		// resultcoin itself
		sumcointext.setText("Get: 0");
		sumcointext.setFont(new Font("Arial", Font.PLAIN, 30));
		sumcointext.setBounds(100, 50, 200, 50);
		// accept
		accept.setBounds(100, 100, 200, 20);
		accept.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (coin.getispay()) {
					// save is only assigned in setsave, so that must have run before the first
					// accept. When the total exceeds the money, nothing changes and the pending
					// trade stays for the player to trim.
					if (coin.getResult() <= save.getMoney()) {
						save.removemoney(coin.getResult());
						JOptionPane.showMessageDialog(null, "Success Trade");
						// summary must run before reset. It reads buysec's component count and
						// each green label's added flag, and reset empties both panels, so
						// swapping the two calls would commit nothing.
						summary();
						reset();
					} else {
						JOptionPane.showMessageDialog(null, "NO ENOUGH MONEY");
					}
				} else {
					save.addmoney(coin.getResult());
					JOptionPane.showMessageDialog(null, "Success Trade");
					summary();
					reset();
					// Selling changed inventory counts, so the remain text is refreshed. reset has
					// already moved the sell box back to index 0, so the count shown is for that
					// item.
					updateremain();
				}
				// Runs on every branch, including the refused purchase.
				man.updateCoinUI();
			}
		});

		resultsec.add(coinimg);
		resultsec.add(sumcointext);
		resultsec.add(accept);

		// add component to buy sell
		add(remainselltext);
		add(buycointext);
		add(sellcointext);
		add(showbuy);
		add(showsell);
		add(buy);
		add(sell);
		add(sellsec);
		add(buysec);
		add(resultsec);
		add(addsell);
		add(addbuy);

		this.validate();

	}

	/**
	 * Clears the pending panels and totals but not the green labels' added flags. Callers
	 * discarding a trade clear those themselves, as ESC does, and summary clears each committed
	 * one. setSelectedIndex fires the combo listeners, which refresh selectedSell, selectedBuy
	 * and the shown images.
	 */
	public void reset() {
		selectedSell = 0;
		buy.setSelectedIndex(0);
		sell.setSelectedIndex(0);
		// reset sellsec panel
		sellsec.removeAll();
		sellsec.revalidate();
		sellsec.repaint();
		// reset buysec panel
		buysec.removeAll();
		buysec.revalidate();
		buysec.repaint();
		// reset coin panel
		coin.setinitial();
		sumcointext.setText("Get: 0");
		buycointext.setText("Buy value: 0");
		sellcointext.setText("Sell value: 0");

	}

	public void summary() {
		if (buysec.getComponentCount() != 0) {

			for (greenlabel g : allbuysection) {
				for (SeedItem seed : buyList) {
					// Each pending green label is matched to its item by name across the whole
					// list.
					if (g.isAdded() && g.getname().equals(seed.getName())) {
						inventory.add(seed, g.getCount());
						panelInven.refreshInventory();
						
						// Bean Seeds get flagged once bought, and addbuysec refuses index 8 while
						// that flag is set.
						if(g.getname().equals("Bean Seeds")) {
							g.setOnlyone();
							
						}
						g.setAdded(false);

					}
				}
			}
		}
		if (sellsec.getComponentCount() != 0) {
			for (greenlabel g : allsellsection) {
				for (VegetableItem vegetable : sellList) {
					if (g.isAdded() && g.getname().equals(vegetable.getName())) {
						inventory.remove(vegetable, g.getCount());
						int openedIndex = save.getBuyindex();
						// for buy item
						switch (vegetable.getName()) {
						case "Carrot":
							buyUnlocked[1] = true;
							save.setBuyindex(1);
							break;
						case "Corn":
							buyUnlocked[2] = true;
							save.setBuyindex(2);
							break;
						case "Potato":
							buyUnlocked[3] = true;
							save.setBuyindex(3);
							break;
						case "Pumpkin":
							buyUnlocked[4] = true;
							save.setBuyindex(4);
							break;
						case "Blueberry":
							buyUnlocked[5] = true;
							save.setBuyindex(5);
							break;
						case "Cherry":
							buyUnlocked[6] = true;
							save.setBuyindex(6);
							break;
						case "Melon":
							buyUnlocked[7] = true;
							save.setBuyindex(7);
							break;
						case "Strawberry":
							buyUnlocked[8] = true;
							save.setBuyindex(8);
							break;
						default:// beans
							break;

						}
						// a cheaper vegetable never locks again the seeds a dearer one opened
						save.setBuyindex(Math.max(openedIndex, save.getBuyindex()));
						panelInven.refreshInventory();
						g.setAdded(false);

					}
				}
			}
		}
	}
	
	
	/**
	 * Needs buyUnlocked to hold at least 9 entries, since all 9 are cleared here. Loads the
	 * current save, which accept then charges and credits.
	 */
	public void setsave(GameManager man) {
		
		//reset
		reset();
		//reset buy condition
		for(int i=0 ; i<=8 ; i++) {
			buyUnlocked[i]=false;
		}
		// unlock seeds up to the saved index
		save=man.getCurrentSave();
		for(int i=0 ; i<=save.getBuyindex(); i++) {
			buyUnlocked[i]=true;
		}
	}
	/**
	 * Adds one unit of buyList[select] to the pending purchase. The first unit puts the green
	 * label and then a new count label into buysec, so with the panel's flow layout the count sits
	 * after the icon. Later units only raise the count and its text.
	 */
	public void addbuysec(int select) {

		switch (select) {
		case 0:
			if (!allbuysection.get(select).isAdded()) {// if it not loop add new green
				buysec.add(allbuysection.get(select));
				allbuysection.get(select).setAdded(true);
				allbuysection.get(select).setname(buyList.get(select).getName());
				allbuysection.get(select).up();
				// show label
				carrotseedtext = new JLabel();
				allbuysection.get(select).setcounttext(carrotseedtext);
				carrotseedtext.setText("" + allbuysection.get(select).getCount());
				buysec.add(carrotseedtext);

				// give the green label its panel
				allbuysection.get(select).setPlace(buysec);
				//set price
				allbuysection.get(select).setprice(buyList.get(select).getPrice());
			} else {
				allbuysection.get(select).up(); // just add count
				carrotseedtext.setText("" + allbuysection.get(select).getCount());
			}
			coin.addbuycoin(buyList.get(selectedBuy).getPrice());
			break;
		case 1:
			if (!allbuysection.get(select).isAdded()) {
				buysec.add(allbuysection.get(select));
				allbuysection.get(select).setAdded(true);
				allbuysection.get(select).setname(buyList.get(select).getName());
				allbuysection.get(select).up();
				// show label
				cornseedtext = new JLabel();
				allbuysection.get(select).setcounttext(cornseedtext);
				cornseedtext.setText("" + allbuysection.get(select).getCount());
				buysec.add(cornseedtext);
				allbuysection.get(select).setPlace(buysec);
				//set price
				allbuysection.get(select).setprice(buyList.get(select).getPrice());
			} else {
				allbuysection.get(select).up(); // just add count
				cornseedtext.setText("" + allbuysection.get(select).getCount());
			}
			coin.addbuycoin(buyList.get(selectedBuy).getPrice());
			break;
		case 2:
			if (!allbuysection.get(select).isAdded()) {
				buysec.add(allbuysection.get(select));
				allbuysection.get(select).setAdded(true);
				allbuysection.get(select).setname(buyList.get(select).getName());
				allbuysection.get(select).up();
				// show label
				potatoseedtext = new JLabel();
				allbuysection.get(select).setcounttext(potatoseedtext);
				potatoseedtext.setText("" + allbuysection.get(select).getCount());
				buysec.add(potatoseedtext);
				allbuysection.get(select).setPlace(buysec);
				//set price
				allbuysection.get(select).setprice(buyList.get(select).getPrice());
			} else {
				allbuysection.get(select).up(); // just add count
				potatoseedtext.setText("" + allbuysection.get(select).getCount());
			}
			coin.addbuycoin(buyList.get(selectedBuy).getPrice());
			break;
		case 3:
			if (!allbuysection.get(select).isAdded()) {
				buysec.add(allbuysection.get(select));
				allbuysection.get(select).setAdded(true);
				allbuysection.get(select).setname(buyList.get(select).getName());
				allbuysection.get(select).up();
				// show label
				pumkinseedtext = new JLabel();
				allbuysection.get(select).setcounttext(pumkinseedtext);
				pumkinseedtext.setText("" + allbuysection.get(select).getCount());
				buysec.add(pumkinseedtext);
				allbuysection.get(select).setPlace(buysec);
				//set price
				allbuysection.get(select).setprice(buyList.get(select).getPrice());
			} else {
				allbuysection.get(select).up(); // just add count
				pumkinseedtext.setText("" + allbuysection.get(select).getCount());
			}
			coin.addbuycoin(buyList.get(selectedBuy).getPrice());
			break;
		case 4:
			if (!allbuysection.get(select).isAdded()) {
				buysec.add(allbuysection.get(select));
				allbuysection.get(select).setAdded(true);
				allbuysection.get(select).setname(buyList.get(select).getName());
				allbuysection.get(select).up();
				// show label
				blueberryseedtext = new JLabel();
				allbuysection.get(select).setcounttext(blueberryseedtext);
				blueberryseedtext.setText("" + allbuysection.get(select).getCount());
				buysec.add(blueberryseedtext);
				allbuysection.get(select).setPlace(buysec);
				//set price
				allbuysection.get(select).setprice(buyList.get(select).getPrice());
			} else {
				allbuysection.get(select).up(); // just add count
				blueberryseedtext.setText("" + allbuysection.get(select).getCount());
			}
			coin.addbuycoin(buyList.get(selectedBuy).getPrice());
			break;
		case 5:
			if (!allbuysection.get(select).isAdded()) {
				buysec.add(allbuysection.get(select));
				allbuysection.get(select).setAdded(true);
				allbuysection.get(select).setname(buyList.get(select).getName());
				allbuysection.get(select).up();
				// show label
				cherryseedtext = new JLabel();
				allbuysection.get(select).setcounttext(cherryseedtext);
				cherryseedtext.setText("" + allbuysection.get(select).getCount());
				buysec.add(cherryseedtext);
				allbuysection.get(select).setPlace(buysec);
				//set price
				allbuysection.get(select).setprice(buyList.get(select).getPrice());
			} else {
				allbuysection.get(select).up(); // just add count
				cherryseedtext.setText("" + allbuysection.get(select).getCount());
			}
			coin.addbuycoin(buyList.get(selectedBuy).getPrice());
			break;
		case 6:
			if (!allbuysection.get(select).isAdded()) {
				buysec.add(allbuysection.get(select));
				allbuysection.get(select).setAdded(true);
				allbuysection.get(select).setname(buyList.get(select).getName());
				allbuysection.get(select).up();
				// show label
				melonseedtext = new JLabel();
				allbuysection.get(select).setcounttext(melonseedtext);
				melonseedtext.setText("" + allbuysection.get(select).getCount());
				buysec.add(melonseedtext);
				allbuysection.get(select).setPlace(buysec);
				//set price
				allbuysection.get(select).setprice(buyList.get(select).getPrice());
			} else {
				allbuysection.get(select).up(); // just add count
				melonseedtext.setText("" + allbuysection.get(select).getCount());
			}
			coin.addbuycoin(buyList.get(selectedBuy).getPrice());
			break;
		case 7:
			if (!allbuysection.get(select).isAdded()) {
				buysec.add(allbuysection.get(select));
				allbuysection.get(select).setAdded(true);
				allbuysection.get(select).setname(buyList.get(select).getName());
				allbuysection.get(select).up();
				// show label
				strawberryseedtext = new JLabel();
				allbuysection.get(select).setcounttext(strawberryseedtext);
				strawberryseedtext.setText("" + allbuysection.get(select).getCount());
				buysec.add(strawberryseedtext);
				allbuysection.get(select).setPlace(buysec);
				//set price
				allbuysection.get(select).setprice(buyList.get(select).getPrice());
			} else {
				allbuysection.get(select).up(); // just add count
				strawberryseedtext.setText("" + allbuysection.get(select).getCount());
			}
			coin.addbuycoin(buyList.get(selectedBuy).getPrice());
			break;
		case 8: // this item is only one
			// only when not in the buy section yet and not bought before
			if (!allbuysection.get(select).isAdded() && !allbuysection.get(select).isOnlyone() ) {
				coin.addbuycoin(buyList.get(selectedBuy).getPrice());
				buysec.add(allbuysection.get(select));
				allbuysection.get(select).setAdded(true);
				allbuysection.get(select).setname(buyList.get(select).getName());
				allbuysection.get(select).up();
				// show label
				
				beanseedtext = new JLabel();
				allbuysection.get(select).setcounttext(beanseedtext);
				beanseedtext.setText("" + allbuysection.get(select).getCount());
				buysec.add(beanseedtext);
				allbuysection.get(select).setPlace(buysec);
				//set price
				allbuysection.get(select).setprice(buyList.get(select).getPrice());
			}else {
				// The timer is stopped before the modal dialog so held ticks cannot open a stack
				// of further dialogs.
				if (holdTimer != null && holdTimer.isRunning()) {
	                holdTimer.stop();
	            }
				JOptionPane.showMessageDialog(null, "CAN BUY ONLY ONE");
			}
			
			break;

		}// switch
	}

	/**
	 * Adds one unit of sellList[select] to the pending sale, with the same layout as addbuysec.
	 * The sell price is added once per accepted unit.
	 */
	public void addsellsec(int select) {// after click add button
		// check stock
		if ((allsellsection.get(select).getCount()) + 1 > inventory.getTotalCount(sellList.get(select))) {
			if (holdTimer != null && holdTimer.isRunning()) {
                holdTimer.stop();
            }
			JOptionPane.showMessageDialog(null, "Don't have enough " + sellList.get(select).getName() + " To sell");
		} else {
			coin.addsellcoin(sellList.get(selectedSell).getPrice());
			switch (select) {
			case 0:
				if (!allsellsection.get(select).isAdded()) {
					sellsec.add(allsellsection.get(select));
					allsellsection.get(select).setname(sellList.get(select).getName());
					allsellsection.get(select).setAdded(true);
					allsellsection.get(select).up(); // first time count zero add 1

					carrottext = new JLabel();
					allsellsection.get(select).setcounttext(carrottext);
					carrottext.setText("" + allsellsection.get(select).getCount());
					sellsec.add(carrottext);

					
					//set place
					allsellsection.get(select).setPlace(sellsec);
					//set price
					allsellsection.get(select).setprice(sellList.get(select).getPrice());

				} else {
					allsellsection.get(select).up();
					carrottext.setText("" + allsellsection.get(select).getCount());
				}

				break;
			case 1:
				if (!allsellsection.get(select).isAdded()) {

					sellsec.add(allsellsection.get(select));
					allsellsection.get(select).setname(sellList.get(select).getName());
					allsellsection.get(select).setAdded(true);
					allsellsection.get(select).up(); // first time count zero add 1

					corntext = new JLabel();

					allsellsection.get(select).setcounttext(corntext);
					corntext.setText("" + allsellsection.get(select).getCount());
					sellsec.add(corntext);
					allsellsection.get(select).setPlace(sellsec);
					//set price
					allsellsection.get(select).setprice(sellList.get(select).getPrice());
				} else {
					allsellsection.get(select).up();
					corntext.setText("" + allsellsection.get(select).getCount());
				}
				break;
			case 2:
				if (!allsellsection.get(select).isAdded()) {
					sellsec.add(allsellsection.get(select));
					allsellsection.get(select).setname(sellList.get(select).getName());
					allsellsection.get(select).setAdded(true);
					allsellsection.get(select).up(); // first time count zero add 1

					pottext = new JLabel();
					allsellsection.get(select).setcounttext(pottext);
					pottext.setText("" + allsellsection.get(select).getCount());
					sellsec.add(pottext);
					allsellsection.get(select).setPlace(sellsec);
					//set price
					allsellsection.get(select).setprice(sellList.get(select).getPrice());
				} else {
					allsellsection.get(select).up();
					pottext.setText("" + allsellsection.get(select).getCount());
				}
				break;
			case 3:
				if (!allsellsection.get(select).isAdded()) {
					sellsec.add(allsellsection.get(select));
					allsellsection.get(select).setname(sellList.get(select).getName());
					allsellsection.get(select).setAdded(true);
					allsellsection.get(select).up(); // first time count zero add 1

					pumtext = new JLabel();
					allsellsection.get(select).setcounttext(pumtext);
					pumtext.setText("" + allsellsection.get(select).getCount());
					sellsec.add(pumtext);
					allsellsection.get(select).setPlace(sellsec);
					//set price
					allsellsection.get(select).setprice(sellList.get(select).getPrice());
				} else {
					allsellsection.get(select).up();
					pumtext.setText("" + allsellsection.get(select).getCount());
				}
				break;

			case 4:
				if (!allsellsection.get(select).isAdded()) {
					sellsec.add(allsellsection.get(select));
					allsellsection.get(select).setname(sellList.get(select).getName());
					allsellsection.get(select).setAdded(true);
					allsellsection.get(select).up(); // first time count zero add 1

					blueberrytext = new JLabel();
					allsellsection.get(select).setcounttext(blueberrytext);
					blueberrytext.setText("" + allsellsection.get(select).getCount());
					sellsec.add(blueberrytext);
					allsellsection.get(select).setPlace(sellsec);
					//set price
					allsellsection.get(select).setprice(sellList.get(select).getPrice());
				} else {
					allsellsection.get(select).up();
					blueberrytext.setText("" + allsellsection.get(select).getCount());
				}
				break;
			case 5:
				if (!allsellsection.get(select).isAdded()) {
					sellsec.add(allsellsection.get(select));
					allsellsection.get(select).setname(sellList.get(select).getName());
					allsellsection.get(select).setAdded(true);
					allsellsection.get(select).up(); // first time count zero add 1

					cherrytext = new JLabel();
					allsellsection.get(select).setcounttext(cherrytext);
					cherrytext.setText("" + allsellsection.get(select).getCount());
					sellsec.add(cherrytext);
					allsellsection.get(select).setPlace(sellsec);
					//set price
					allsellsection.get(select).setprice(sellList.get(select).getPrice());
				} else {
					allsellsection.get(select).up();
					cherrytext.setText("" + allsellsection.get(select).getCount());
				}
				break;
			case 6:
				if (!allsellsection.get(select).isAdded()) {
					sellsec.add(allsellsection.get(select));
					allsellsection.get(select).setname(sellList.get(select).getName());
					allsellsection.get(select).setAdded(true);
					allsellsection.get(select).up(); // first time count zero add 1

					melontext = new JLabel();
					allsellsection.get(select).setcounttext(melontext);
					melontext.setText("" + allsellsection.get(select).getCount());
					sellsec.add(melontext);
					allsellsection.get(select).setPlace(sellsec);
					//set price
					allsellsection.get(select).setprice(sellList.get(select).getPrice());
				} else {
					allsellsection.get(select).up();
					melontext.setText("" + allsellsection.get(select).getCount());
				}
				break;
			case 7:
				if (!allsellsection.get(select).isAdded()) {
					sellsec.add(allsellsection.get(select));
					allsellsection.get(select).setname(sellList.get(select).getName());
					allsellsection.get(select).setAdded(true);
					allsellsection.get(select).up(); // first time count zero add 1

					strawberrytext = new JLabel();
					allsellsection.get(select).setcounttext(strawberrytext);
					strawberrytext.setText("" + allsellsection.get(select).getCount());
					sellsec.add(strawberrytext);
					allsellsection.get(select).setPlace(sellsec);
					//set price
					allsellsection.get(select).setprice(sellList.get(select).getPrice());
				} else {
					allsellsection.get(select).up();
					strawberrytext.setText("" + allsellsection.get(select).getCount());
				}
				break;
			case 8:
				if (!allsellsection.get(select).isAdded()) {
					sellsec.add(allsellsection.get(select));
					allsellsection.get(select).setname(sellList.get(select).getName());
					allsellsection.get(select).setAdded(true);
					allsellsection.get(select).up(); // first time count zero add 1

					beantext = new JLabel();
					allsellsection.get(select).setcounttext(beantext);
					beantext.setText("" + allsellsection.get(select).getCount());
					sellsec.add(beantext);
					allsellsection.get(select).setPlace(sellsec);
					//set price
					allsellsection.get(select).setprice(sellList.get(select).getPrice());
				} else {
					allsellsection.get(select).up();
					beantext.setText("" + allsellsection.get(select).getCount());
				}
				break;

			}
			// Remain shows inventory minus pending, so 5 owned with 2 pending shows 3. The
			// inventory itself only changes on accept.
			allsellsection.get(select).setstock(inventory.getTotalCount(sellList.get(select)));
			// set remain
			remainselltext
					.setText("Remain: " + (inventory.getTotalCount(sellList.get(select)) - allsellsection.get(select).getCount()));
		}

	}

	protected void paintComponent(Graphics g) {
		// The background is drawn after super so it covers the default fill. Child components are
		// painted after this method, so they stay on top.
		super.paintComponent(g);
		// set background
		g.drawImage(new MyImageIcon(img[0]).resize(width, height).getImage(), 0, 0, null);

	}
}
