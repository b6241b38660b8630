/**
 * Shared constants that classes take in by implementing this interface: menu texts, screen and
 * scene codes, menu item indices, the 240 by 320 screen size, the frame delay and key codes.
 * Interface fields are implicitly public static final, so none can be reassigned, and the int ones
 * set from literals are valid switch case labels.
 */
public interface Const {
	public static String strG2P="During ancient times, mighty kings pitted their wits against rival monarchs in this game of luck and skill in a bid to conquer them without bloodshed! The one who captured the most provinces was declared the victor! You are the Ruler of Zartak, and you have set out to conquer all and build a mighty empire!";
	public static String strH2P="The green line indicates the last turn played in the game. ^^2 / UP to move Up ^4 / LEFT to move Left ^6 / RIGHT to move Right ^8 / DOWN to move Down ^5 / Fire to select ^* to cancel selection";
	public static String strHOF="List of top 10 players and their score. Downloading data may ^take some time. This functionality is available only with compatible handsets and operator networks.";
	public static String strCRD="^Clash Of Empires ^============================== ^\u00A9 2007 Northwind Games. ^All Rights Reserved. ^www.northwind.example";
	public static String strSUB="Wanna compete with other gamers? ^Submit your score now ... "+
			                    "^^(Note: This function is available  only with compatible handsets & " +
			                    "operator networks.)";
	public static int gTL=20;
	public static int gTR=24;
	public static int gTH=17;
	public static int gBL=36;
	public static int gBR=40;
	public static int gBH=33;
	   
	/**
	 * Values of MainCanvas.SCREEN, which picks where paint and key events go; EXIT_SCREEN makes
	 * the next paint end the MIDlet.
	 */
	public static int MENU_SCREEN=0;
	public static int GAME_SCREEN=1;
	public static int EXIT_SCREEN=2;
	
	/**
	 * Values assigned to MenuScreen.scene.
	 */
	public static int SCENE_LOADING=0;
	public static int SCENE_INTRO=1;
	public static int SCENE_MENU1=2;
	public static int SCENE_MENU2=3;
	public static int SCENE_GAMEOVER=4;
	public static int SCENE_HOF=5;
	
	public static int START2PLAY=0;
	public static int GAME2PLAY=1;
	public static int HOW2PLAY=2;
	public static int SOUND=3;
	public static int TOPSCORE=4;
	public static int HALLOFFAME=5;
	public static int CREDITS=6;
	public static int EXIT=7;
	
	/**
	 * Values of MainCanvas.gameState; the score code sets MAINMENU whenever it returns to the
	 * menu.
	 */
	public static int CONTINUE2PLAY=0;
	public static int NEWGAME=1;
	public static int MAINMENU=2;
	
	public static int w = 240;
	public static int h = 320;
	/**
	 * Target milliseconds per pass of the MainCanvas loop, which sleeps for whatever part of it
	 * the repaint request did not use.
	 */
	public static int gameSpeed = 60;

	// define key constants
	public static final int Key_UP = -1;
	public static final int Key_DOWN = -2;
	public static final int Key_LEFT = -3;
	public static final int Key_RIGHT = -4;
	public static final int Key_FIRE = -5;
	public static final int Key_SOFTKEY1=-6;
	public static final int Key_SOFTKEY2=-7;
	public static final int Key_CANCEL=-8;
	
	/**
	 * Digit keys use their character codes, which equal the Canvas KEY_NUM0 to KEY_NUM9 values, so
	 * key codes can be compared with these directly.
	 */
	public static final int Key_KEY0 = '0';
	public static final int Key_KEY1 = '1';
	public static final int Key_KEY2 = '2';
	public static final int Key_KEY3 = '3';
	public static final int Key_KEY4 = '4';
	public static final int Key_KEY5 = '5';
	public static final int Key_KEY6 = '6';
	public static final int Key_KEY7 = '7';
	public static final int Key_KEY8 = '8';
	public static final int Key_KEY9 = '9';
	
	
}
