/*
 * Holds the game's shared UI constants as interface fields, which makes every one of them public,
 * static and final. Most fields are resource paths starting with a slash, alongside pixel sizes
 * for the frame, buttons, characters, shop images and soil tiles. The String and int fields are
 * compile-time constants, so reading them does not initialize the interface. Reading window or any
 * soil ImageIcon does initialize it, and that constructs the shared JFrame and loads and scales
 * all twelve soil icons at once.
 */
package Project3_6713120.ui;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public interface UiConfig {
	
	//main configuration
	static final JFrame window = new JFrame();
	static final String Path = "/";
	
	// Main Menu imgs & sounds
	final String bgimg = "/Background.png";
	final String iconimg = "/COValleyLogo.PNG";
	final String newbutimg = "/New.PNG";
	final String loadbutimg = "/Load.PNG";
	final String creditbutimg = "/Credit.PNG";
	final String settingbutimg = "/Setting.PNG";
	final String musicbutimg = "/Music.PNG";
	final String ofmusicbut = "/offmusic.PNG";
	final String hopimg = "/HowToPlay.png";
	
	/**
	 * Frame, scenery and sound paths used across several screens; the two .wav entries are the
	 * only audio resources declared here.
	 */
	final String settingframe = "/SettingFrame.PNG";
	final String quitimg = "/Exit.PNG";
	
	final String houseimg ="/Main house.PNG";
	final String fenceimg ="/Soilfence.png";
	final String treeimg ="/Tree.PNG";
	final String bushimg ="/Bush.PNG";
	

	final String soundtheme = "/theme.wav";
	final String clicks = "/Click.wav";
	
	/**
	 * Images for the in-game option frame and its quit and home buttons.
	 */
	final String optionframe="/OptionFrame2.PNG";
	final String quitbutop="/QuitButtonwithText.PNG";
	final String hommebutop="/HomeButtonwithText.PNG";

	/**
	 * Buy-and-sell frame images, followed by the finished crop images shown in the shop.
	 */
	final String shoppimg="/BuyAndSellFrame.PNG";
	final String buybutimg="/BuyButton.PNG";
	final String sellbutimg="/SellButton.PNG";
	//shop
	final String carrotimg="/CarrotFinal.PNG";
	final String Cornimg="/CornFinal.PNG";
	final String coinslot = "/Coins.PNG";
	final String coin = "/Coin.PNG";
	final String Potatoimg = "/PotatoFinal.PNG";
	final String pumknimg = "/pumkin.PNG";
	final String blueberryimg = "/BlueberryFinal.PNG";
	final String cherryimg = "/CherryFinal.PNG";
	final String melonimg = "/MelonFinal.PNG";
	final String strawberryimg = "/StrawberryFinal.PNG";
	final String Beanimg = "/Beans.PNG";

	/**
	 * Seed bag images, one per crop listed above, with the same nine crops in the same order.
	 */
	final String carrotseed="/CarrotBag.PNG";
	final String cornseeds="/CornBag.PNG";
	final String potatoseed="/PotatoBag.PNG";
	final String pumkinseed="/PumpkinBag.PNG";
	final String blueberryseed="/BlueberryBag.PNG";
	final String cherryseed="/CherryBag.PNG";
	final String melonseed="/MelonBag.PNG";
	final String strawberryseed="/StrawberryBag.PNG";
	final String Beanseed="/BeanBag.PNG";

	/**
	 * Back, near the character-select paths, holds the same path string as this field, so editing
	 * one of them leaves the other pointing at the old file.
	 */
	final String backimg = "/BackButton.png";
	
	final String creditbg = "/creditBG.PNG";

	final String creditChelsea = "/Alex.jpg";	
	final String creditGamyui = "/Blair.JPG";
	final String creditRyan = "/Casey.PNG";
	final String creditMix = "/Dana.jpg";
	final String creditYok = "/Eden.jpg";

	//Soil img
	final String SOIL_BASE_IMG1 = "/Soil1.PNG";
	final String SOIL_BASE_IMG2 = "/Soil2.PNG"; 
	final String SOIL_BASE_IMG3 = "/Soil3.PNG"; 
	final String SOIL_BASE_IMG4 = "/Soil4.PNG"; 

	final String SOIL_WATER_IMG1 = "/SoilWater1.PNG";
	final String SOIL_WATER_IMG2 = "/SoilWater2.PNG";
	final String SOIL_WATER_IMG3 = "/SoilWater3.PNG";
	final String SOIL_WATER_IMG4 = "/SoilWater4.PNG";

	final String SOIL_TILL_IMG1 = "/SoilTilled1.PNG";
	final String SOIL_TILL_IMG2 = "/SoilTilled2.PNG";
	final String SOIL_TILL_IMG3 = "/SoilTilled3.PNG";
	final String SOIL_TILL_IMG4 = "/SoilTilled4.PNG";

	//tools
	final String wateringcanimg = "/Inventory/Tools&Seeds/WateringCan.PNG";
	final String hoeimg = "/Inventory/Tools&Seeds/Hoe.PNG";
	
	final String rockimg = "/Rock.PNG";
	final String treeGroupImg = "/TreeGroup.PNG";
	final String housemain = "/housemain.png";
	
	final String fenceimgmenu = "/Fence.PNG";
	final String fenceRightImg = "/fenceright.png";
	final String fenceBottomImg = "/fencecnbt.png";
	final String treeGroupBottomImg = "/treegroupbt.png";
	final String fenceBottomRightImg = "/fencebtR.png";

	//Bean scene
	final String sandCastleImg = "/sandCas.png";
	
	//Arrow
	final String lockRightImg = "/Arrow/RightLock.PNG";
	final String lockDownImg = "/Arrow/DownLock.PNG";
	final String lockLeftImg = "/Arrow/LeftLock.PNG";
	final String lockUpImg = "/Arrow/UpLock.PNG";
	
	final String arrowRightImg = "/Arrow/Right.PNG";
	final String arrowDownImg = "/Arrow/Down.PNG";
	final String arrowLeftImg = "/Arrow/Left.PNG";
	final String arrowUpImg = "/Arrow/Up.PNG";
	
	/**
	 * groundforbean loads these same two files through its own private strings, so changing these
	 * constants does not change what that class shows.
	 */
	final String fullbeangif = "/BeanstalkShort.GIF";
	final String cup = "/Bean1.PNG";

	//soil tiles
	final int TILE_WIDTH = 85; 
	final int TILE_HEIGHT = 64; 
	final int TILE_GAP = 65; 

	/**
	 * Each icon is created and scaled only once and then shared, so every tile that shows
	 * SOIL_WATER_1 reuses this same ImageIcon instance.
	 */
	final ImageIcon SOIL_WATER_1 = new MyImageIcon(SOIL_WATER_IMG1).resize(TILE_WIDTH, TILE_HEIGHT);
	final ImageIcon SOIL_WATER_2 = new MyImageIcon(SOIL_WATER_IMG2).resize(TILE_WIDTH, TILE_HEIGHT);
	final ImageIcon SOIL_WATER_3 = new MyImageIcon(SOIL_WATER_IMG3).resize(TILE_WIDTH, TILE_HEIGHT);
	final ImageIcon SOIL_WATER_4 = new MyImageIcon(SOIL_WATER_IMG4).resize(TILE_WIDTH, TILE_HEIGHT);

	final ImageIcon SOIL_TILL_1 = new MyImageIcon(SOIL_TILL_IMG1).resize(TILE_WIDTH, TILE_HEIGHT);
	final ImageIcon SOIL_TILL_2 = new MyImageIcon(SOIL_TILL_IMG2).resize(TILE_WIDTH, TILE_HEIGHT);
	final ImageIcon SOIL_TILL_3 = new MyImageIcon(SOIL_TILL_IMG3).resize(TILE_WIDTH, TILE_HEIGHT);
	final ImageIcon SOIL_TILL_4 = new MyImageIcon(SOIL_TILL_IMG4).resize(TILE_WIDTH, TILE_HEIGHT);

	final ImageIcon SOIL_BASE_1 = new MyImageIcon(SOIL_BASE_IMG1).resize(TILE_WIDTH, TILE_HEIGHT);
	final ImageIcon SOIL_BASE_2 = new MyImageIcon(SOIL_BASE_IMG2).resize(TILE_WIDTH, TILE_HEIGHT);
	final ImageIcon SOIL_BASE_3 = new MyImageIcon(SOIL_BASE_IMG3).resize(TILE_WIDTH, TILE_HEIGHT);
	final ImageIcon SOIL_BASE_4 = new MyImageIcon(SOIL_BASE_IMG4).resize(TILE_WIDTH, TILE_HEIGHT);
	

	// beach scene
	final String TOP_BEACH = "/Beach1.PNG";
	final String BOTTOM_BEACH = "/Beach2.PNG";
	final String VEG_STORE_IMG = "/VegetableStore.PNG";
	final String TABLE_SET_IMG = "/TableSet.PNG";
	final String FISHER_HOUSE_IMG = "/FishermanHouse.PNG";
	final String SHELL_IMG = "/Shell.PNG";
	final String SWIMTUBE_IMG = "/SwimTube.PNG";
	
	/**
	 * How-to-play frame, new-game frame and OK button; dialogborder uses OKBUTTON_IMG.
	 */
	final String HTP = "/HowToPlayFrame.png";
	final String NEWFRAME_IMG = "/NewFrame.png";
    final String OKBUTTON_IMG = "/OKButton.png";

	//Select Character Window images
    final String TAB_HAIR = "/Hair.png";
    final String TAB_SHIRT = "/Shirt.png";
    final String TAB_PANTS = "/Pants.png";
    final String TAB_SELECTED = "/Selected.png";
    final String Delete = "/DeleteButton.png";
    final String Plus = "/Plus.png";
    final String Play = "/PlayButton.png";
    final String Load = "/AllLoad.png";
    final String Back = "/BackButton.png";

	/**
	 * Each folder prefix ends with a slash, so a file name can be appended directly to build a
	 * full path.
	 */
	final String PATH_BODY = "/Character/Body/";
	final String PATH_HAIR = "/Character/Hair/";
	final String PATH_SHIRT = "/Character/Shirt/";
	final String PATH_PANTS = "/Character/Skirt&Pants/";

	//button config
	final int borderxbut = 100;
	final int borderybut = 280;
	final int framew = 1366; 
	final int frameh = 768;
	final int widthbut = 280;
	final int heightbut = 85;

	// Person
	final int PERSON_WIDTH = 150;
	final int PERSON_HEIGHT = 150;

	//shop img
	final int SHOP_HEIGHT = 193;
	final int SHOP_WIDTH = 193;
}
