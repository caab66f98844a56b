/*
 * Builds the title-screen scene: a fixed 1366x768 panel whose background label holds absolutely
 * positioned decorations and image buttons. The constructor hooks into the shared GameManager and
 * main frame, builds the components, then creates the settings window and binds Escape to open it.
 * The on/off radio buttons come from that settings window, and the music button's listener selects
 * them when clicked. Scene buttons hand control to the GameManager by scene name, while the
 * settings and how-to-play windows disable the main frame while they are open.
 */
package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.MainApplication;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

public class main_menu extends ScenePanel {
	private MyImageIcon bg, titlename;
	private MainApplication mainApplication;
	private GameManager man;
	private JFrame mainFrame;
	private SettingFrame settingFrame;
	private int startmoney = 30;

	private JLabel draw, titlefield;
	private int Framew = 1366;
	private int Frameh = 768;
	private int borderxbut = 100;
	private int borderybut = 280;

	private ImageButton Newbutton, loadButton, creditButton, hopbutton, settingbutton, quitbutton, MusicButton;
	private String backimg = "/Background.png";
	private String[] buttonpath = { "/New.PNG", "/Load.PNG", "/Credit.PNG", "/Music.PNG", "/Setting.PNG",
			"/HowToPlay.png", "/Exit.PNG", "/offmusic.PNG" };
	private JRadioButton on, off;
	private MySoundEffect themesound;
	private String iconimg = "/COValleyLogo.PNG";
	private int widthbut = 280, heightbut = 85, cubebut = 90;

	public main_menu(MainApplication parent, GameManager manager) {
		mainApplication = parent;
		mainFrame = parent.getframe();
		man = manager;
		// The start money of 30 is pushed to the manager here and again on every New click.
		man.setStartmoney(startmoney);
		themesound = mainApplication.getThemesound();
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(Framew, Frameh));
		Image icon = new MyImageIcon(iconimg).getImage();
		mainFrame.setTitle("CO Valley");
		mainFrame.setIconImage(icon);
		// Components are built before the SettingFrame is created, so getMusicButton and the other
		// getters already return built components when that window receives this panel.
		AddComponents();

		settingFrame = new SettingFrame(this, man);
		settingFrame.setIconImage(icon);

		// WHEN_IN_FOCUSED_WINDOW makes Escape fire whenever the window holding this panel is
		// focused, not only when the panel itself has focus.
		this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_PRESSED");
		this.getActionMap().put("ESC_PRESSED", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				settingFrame.setVisible(true);
				settingFrame.setFocusable(true);
				// Disabling the main frame makes the settings window behave like a modal dialog;
				// this class never calls setEnabled(true) again.
				mainFrame.setEnabled(false);
			}
		});

		// These can only be read once settingFrame exists. The music button selects them so the
		// settings radio buttons follow the sound state.
		on = settingFrame.geton();
		off = settingFrame.getoff();
	}

	public JFrame getsetting() {
		return settingFrame;
	}

	public main_menu getMenu() {
		return this;
	}

	public String[] getButtonpath() {
		return buttonpath;
	}

	public ImageButton getMusicButton() {
		return MusicButton;
	}

	public MySoundEffect getThemesound() {
		return themesound;
	}

	public JFrame getMainFrame() {
		return mainFrame;
	}

	public MainApplication getMain() {
		return mainApplication;
	}

	public void AddComponents() {
		// The background is scaled to the full frame size, so the label covers the whole panel.
		bg = new MyImageIcon(backimg).resize(Framew, Frameh);
		titlename = new MyImageIcon(iconimg).resize(500, 250);
		draw = new JLabel();
		draw.setIcon(bg);

		titlefield = new JLabel();
		titlefield.setIcon(titlename);
		titlefield.setBounds(90, 0, 540, 280);
		draw.add(titlefield);

		// A null layout keeps every setBounds position below, including the title label added just
		// before.
		draw.setLayout(null);

		// Swing paints earlier-added children on top, so the title, bushes and fence overlap the
		// house and trees, and all decorations sit above the buttons added later.
		draw.add(new ObjectLabel("/Bush.PNG", 69, 69, 830, 427));// Bush
		draw.add(new ObjectLabel("/Bush.PNG", 86, 86, 766, 389));// Bigger Bush
		draw.add(new ObjectLabel("/Main house.PNG", 606, 606, 744, 134));// House
		draw.add(new ObjectLabel("/Fence.PNG", 311, 291, 719, 326));// Fence
		draw.add(new ObjectLabel("/Tree.PNG", 250, 250, 410, 226));// Tree 1
		draw.add(new ObjectLabel("/Tree.PNG", 250, 250, 560, 114));// Tree 2

		MusicButton = new ImageButton(buttonpath[3], cubebut, cubebut);
		// The icon is 90 px, but its box is 120x120 at x = 1366 - 150 = 1216, y = 50.
		MusicButton.setBounds(Framew - 150, 50, (cubebut + 30), (cubebut + 30));
		MusicButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The toggle is driven by the sound's real state. When the sound is off, it
				// restores the Music.PNG image (index 3), loops the theme and selects "on".
				// Otherwise it shows offmusic.PNG (index 7), stops the theme and selects "off".
				if (!themesound.isOn()) {
					MusicButton.setnewbg(new MyImageIcon(buttonpath[3]).getImage());
					themesound.playLoop();
					on.setSelected(true);
				} else {
					MusicButton.setnewbg(new MyImageIcon(buttonpath[7]).getImage());
					themesound.stop();
					off.setSelected(true);
				}
			}
		});

		Newbutton = new ImageButton(buttonpath[0], widthbut, (heightbut));
		// Each box is 30 px larger than its image: 310x115 at (100, 280). Load and credit sit 100
		// px lower each, at y 380 and 480.
		Newbutton.setBounds(borderxbut, borderybut, (widthbut + 30), (30 + (heightbut)));
		Newbutton.addActionListener((e) -> {
			man.switchScene("NEW_GAME");
			// The money is re-applied after switching scenes, so every new game starts from 30.
			man.setStartmoney(startmoney);
		});

		loadButton = new ImageButton(buttonpath[1], widthbut, (heightbut));
		loadButton.setBounds(borderxbut, borderybut + (100), 30 + (widthbut),
				30 + (heightbut));
		loadButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				man.switchScene("LOAD_GAME");
			}
		});

		creditButton = new ImageButton(buttonpath[2], widthbut, (heightbut));
		creditButton.setBounds(borderxbut, borderybut + (200), (widthbut + 30), (30 + (heightbut)));
		creditButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				man.switchScene("CREDIT_GAME");
			}
		});

		settingbutton = new ImageButton(buttonpath[4], cubebut, cubebut);
		// The bottom row is three 120x120 boxes at y 280 + 300 = 580, with x at 100 (how-to-play),
		// 210 (settings) and 320 (quit).
		settingbutton.setBounds(borderxbut + (110), borderybut + (300), (cubebut + 30), (30 + (cubebut)));
		settingbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settingFrame.setVisible(true);
				settingFrame.setFocusable(true);
				mainFrame.setEnabled(false);
			}
		});

		hopbutton = new ImageButton(buttonpath[5], cubebut, cubebut);
		hopbutton.setBounds(borderxbut, borderybut + (300), (cubebut + 30), (30 + (cubebut)));
		hopbutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// A fresh HowToPlay window is built on every click and receives this panel.
				HowToPlay how = new HowToPlay(main_menu.this);
				how.setIconImage(new MyImageIcon(iconimg).getImage());
				how.setVisible(true);
				how.setFocusable(true);
				mainFrame.setEnabled(false);

			}
		});

		quitbutton = new ImageButton(buttonpath[6], cubebut, cubebut);
		quitbutton.setBounds(borderxbut + (220), borderybut + (300), 30 + (cubebut), 30 + (cubebut));
		quitbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// This ends the whole program immediately with status 0.
				System.exit(0);
			}
		});

		draw.add(Newbutton);
		draw.add(loadButton);
		draw.add(creditButton);
		draw.add(MusicButton);
		draw.add(settingbutton);
		draw.add(hopbutton);
		draw.add(quitbutton);

		// draw is the only child, and BorderLayout.CENTER stretches it over the whole panel.
		add(draw, BorderLayout.CENTER);
	}

}
