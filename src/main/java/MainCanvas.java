/*
 * Hosts the game's full-screen canvas: while it is shown, a loop requests a repaint about every
 * gameSpeed milliseconds, and paint and key events go to the menu or game screen according to the
 * shared SCREEN value. Other classes switch screens by assigning SCREEN; the exit screen saves
 * settings and scores, then ends the MIDlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements Runnable,Const {
	ClashOfEmpires_S_240x320 mainMidlet;
	MenuScreen menuScreen;
	GameScreen gameScreen;
	
	static Image imgMenu,imgLock,imgAU,imgAD,imgAR,imgAL;
	static int SCREEN=0;
	public static final Font fPS=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	public static final Font fBS=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
		
	static int gameState=0;
	static int currlevel=1;
	static int level=1;
	static int gamePoints=0;
	static boolean soundON=true;
	static boolean gamePaused=false;
	
	 volatile Thread thread;
	public MainCanvas(ClashOfEmpires_S_240x320 mainMidlet)
	{
		this.mainMidlet=mainMidlet;
		menuScreen = new MenuScreen();
		gameScreen = new GameScreen();
	}
	 	 
	protected void hideNotify()
	{
		thread = null;
	}
	
	protected void showNotify()
	{
		thread = new Thread(this);
		thread.start();
	}
	
	public void run()
	{
		// hideNotify clears thread, so a hidden canvas's loop ends at its next check; showNotify
		// starts a fresh loop each time the canvas returns.
		while (thread == Thread.currentThread())
		{
			try
			 {
				long startTime = System.currentTimeMillis();
				repaint();
				long endTime = System.currentTimeMillis();
				long diff = endTime - startTime;

				// When diff exceeds gameSpeed the argument is negative, sleep throws, and the
				// empty catch lets the loop go on at once.
				Thread.sleep(gameSpeed - diff);
			}
			catch (Exception e)	{}
		}
	}
	
	public void paint(Graphics g)
	{
		switch (SCREEN)
		{
			case MENU_SCREEN:
				menuScreen.paint(g);
			break;
			case GAME_SCREEN:
				gameScreen.paint(g);
			break;
			case EXIT_SCREEN:
				exit();
			break;
		}	
	}
	
	public void keyPressed(int key)
	{	
		switch (SCREEN)
		{
			case MENU_SCREEN:
				menuScreen.keyPressed(key);
			break;
			case GAME_SCREEN:
				gameScreen.keyPressed(key);
			break;
		}
	}
		
	public void exit()
	{
		ScoreThread.updateRecordStore();
		mainMidlet.exitMidlet();
	}

}
