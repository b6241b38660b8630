/*
 * Runs the title and menu screens as a state machine on the static scene, which both paint and
 * keyPressed branch on. The main menu list gives way to the page of item menuNo while menuShown is
 * false. The hall of fame download runs in a ScoreThread that paint starts after fire on that
 * page, and the list shows once gotHOF is set. At game over, the keys hand the score to a
 * ScoreThread in mode 1 or 2.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MenuScreen implements Const {
	static int scene = SCENE_LOADING;
	static int menuNo = 0;
	static int menuSelect = 0;
	static int intVol = 100;
	/**
	 * hlx and hly offset the highlight bar from its item and are halved by each drawList, so the
	 * bar glides in: an offset of 240 reaches 0 after eight halvings.
	 */
	static int hlx = w, hly = 0;
	static boolean canContinue = false;
	static boolean menuShown = true;

	/**
	 * gettingHOF means a download was asked for, downloadStarted that its thread began, and gotHOF
	 * that the list is ready.
	 */
	boolean gotHOF, gettingHOF, downloadStarted, settingHOF, showSubmitResult, scoreSubmitted;

	static String[] strMenu1 = {"Play", "Story", "How to Play", "Sound", "Top Score", "Hall of Fame", "Credits", "Exit"};
	static String[] strMenu2 = {"Continue", "New Game", "Main Menu"};
	static String[] strPage = {null, strG2P, strH2P, null, null, strHOF, strCRD};

	Logo logo;

	public MenuScreen()
	{
	}

	public void paint(Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect(0, 0, w, h);
		g.setColor(0xFFFFFF);
		g.setFont(MainCanvas.fBS);
		if (scene == SCENE_LOADING)
		{
			g.drawString("Loading...", w / 2, h / 2, gTH);
			ScoreThread.readRecordStore();
			try
			{
				// Two 14x14 frames move the logo up 2 and down 2 in turn; if loading fails, logo
				// stays null and the intro shows no logo.
				logo = new Logo(new AnuData("/logo.png", new int[][][] {{{0, 0, 14, 14, 0, -2}, {14, 0, 14, 14, 0, 2}}}));
			}
			catch (Exception e) {}
			scene = SCENE_INTRO;
		}
		else if (scene == SCENE_INTRO)
		{
			g.drawString("Clash Of Empires", w / 2, 100, gTH);
			g.setFont(MainCanvas.fPS);
			g.drawString("Press any key", w / 2, 140, gTH);
			if (logo != null)
			{
				logo.update();
				logo.paint(g);
			}
		}
		else if (scene == SCENE_MENU1 && menuShown)
		{
			strMenu1[SOUND] = MainCanvas.soundON ? "Sound: On" : "Sound: Off";
			drawList(g, strMenu1);
			if (showSubmitResult)
			{
				g.drawString(scoreSubmitted ? "Score submitted" : "Score not submitted", w / 2, h - 20, gTH);
			}
		}
		else if (scene == SCENE_MENU1)
		{
			g.drawString(strMenu1[menuNo], w / 2, 10, gTH);
			g.setFont(MainCanvas.fPS);
			if (menuNo == TOPSCORE)
			{
				ScoreThread.showTopScore(g);
			}
			else if (menuNo == HALLOFFAME && gotHOF)
			{
				scene = SCENE_HOF;
			}
			else if (menuNo == HALLOFFAME && gettingHOF)
			{
				g.drawString("Downloading, please wait...", w / 2, h / 2, gTH);
				// paint runs every frame, so downloadStarted keeps it to one download thread.
				if (!downloadStarted)
				{
					downloadStarted = true;
					new ScoreThread(this, 0);
				}
			}
			else
			{
				drawText(g, strPage[menuNo], 40);
			}
		}
		else if (scene == SCENE_MENU2)
		{
			drawList(g, strMenu2);
		}
		else if (scene == SCENE_GAMEOVER)
		{
			g.drawString("Game Over", w / 2, 20, gTH);
			g.setFont(MainCanvas.fPS);
			g.drawString("Provinces: You " + GameScreen.playerBoxes + "  Rival " + GameScreen.rivalBoxes, w / 2, 50, gTH);
			g.drawString("Score: " + MainCanvas.gamePoints, w / 2, 70, gTH);
			drawText(g, strSUB, 100);
			g.drawString("5: Submit online    *: Save here", w / 2, h - 20, gTH);
		}
		else if (scene == SCENE_HOF)
		{
			g.drawString("Hall of Fame", w / 2, 20, gTH);
			g.setFont(MainCanvas.fPS);
			ScoreThread.showHOF(g);
		}
	}

	// the items one under another, with the highlight bar gliding toward the selected one
	void drawList(Graphics g, String[] items)
	{
		g.setColor(0x804000);
		g.fillRect(30 + hlx, 60 + menuSelect * 25 + hly, w - 60, 22);
		hlx = hlx / 2;
		hly = hly / 2;
		g.setColor(0xFFFFFF);
		for (int i = 0; i < items.length; i++)
		{
			g.drawString(items[i], w / 2, 64 + i * 25, gTH);
		}
	}

	// wraps at the screen width and breaks the line at each '^'
	static void drawText(Graphics g, String str, int y)
	{
		String line = "";
		int i = 0;
		while (i <= str.length())
		{
			int j = i;
			while (j < str.length() && str.charAt(j) != ' ' && str.charAt(j) != '^')
			{
				j++;
			}
			String word = str.substring(i, j);
			// A word that would pass w - 20 pixels starts a new line; a single word wider than
			// that is still drawn whole.
			if (line.length() > 0 && MainCanvas.fPS.stringWidth(line + " " + word) > w - 20)
			{
				g.drawString(line, 10, y, gTL);
				y += 15;
				line = word;
			}
			else
			{
				line = line.length() > 0 ? line + " " + word : word;
			}
			// The end of the text or a '^' flushes the line, so "Hi^there" draws "Hi" at y and
			// "there" 15 pixels lower.
			if (j == str.length() || str.charAt(j) == '^')
			{
				g.drawString(line, 10, y, gTL);
				y += 15;
				line = "";
			}
			i = j + 1;
		}
	}

	public void keyPressed(int key)
	{
		boolean up = key == Key_UP || key == Key_KEY2;
		boolean down = key == Key_DOWN || key == Key_KEY8;
		boolean fire = key == Key_FIRE || key == Key_KEY5;
		if (scene == SCENE_INTRO)
		{
			scene = SCENE_MENU1;
			hlx = w;
		}
		else if ((scene == SCENE_MENU1 && menuShown) || scene == SCENE_MENU2)
		{
			int items = scene == SCENE_MENU1 ? strMenu1.length : strMenu2.length;
			showSubmitResult = false;
			if (up || down)
			{
				// Adding items - 1 steps up without going negative: from 0 in the eight items, up
				// gives 7.
				int next = (menuSelect + (up ? items - 1 : 1)) % items;
				// The bar starts at the old item, so one step down gives hly = -25.
				hly = (menuSelect - next) * 25;
				menuSelect = next;
			}
			else if (fire && scene == SCENE_MENU1)
			{
				openMenu1();
			}
			else if (fire)
			{
				openMenu2();
			}
		}
		else if (scene == SCENE_MENU1)
		{
			// On a page, fire on the hall of fame page starts its download; any other key, or fire
			// elsewhere, returns to the list unless a download is under way.
			if (menuNo == HALLOFFAME && fire)
			{
				gettingHOF = true;
			}
			else if (!gettingHOF)
			{
				menuShown = true;
			}
		}
		else if (scene == SCENE_GAMEOVER)
		{
			if (fire)
			{
				new ScoreThread(this, 1);
			}
			else if (key == Key_SOFTKEY1 || key == Key_SOFTKEY2 || key == Canvas.KEY_STAR)
			{
				new ScoreThread(this, 2);
			}
		}
		else if (scene == SCENE_HOF)
		{
			// The flags are cleared so that the next visit downloads again.
			gotHOF = gettingHOF = downloadStarted = false;
			scene = SCENE_MENU1;
			menuShown = true;
		}
	}

	void openMenu1()
	{
		// canContinue is set only by leaving through the pause menu, so Play then offers Continue.
		if (menuSelect == START2PLAY && canContinue)
		{
			scene = SCENE_MENU2;
			menuSelect = 0;
		}
		else if (menuSelect == START2PLAY)
		{
			MainCanvas.level = MainCanvas.currlevel;
			MainCanvas.gamePoints = 0;
			MainCanvas.gameState = NEWGAME;
			MainCanvas.SCREEN = GAME_SCREEN;
		}
		else if (menuSelect == SOUND)
		{
			MainCanvas.soundON = !MainCanvas.soundON;
		}
		else if (menuSelect == EXIT)
		{
			MainCanvas.SCREEN = EXIT_SCREEN;
		}
		else
		{
			menuNo = menuSelect;
			menuShown = false;
		}
	}

	void openMenu2()
	{
		if (menuSelect == MAINMENU)
		{
			MainCanvas.gameState = MAINMENU;
			canContinue = true;
			scene = SCENE_MENU1;
			menuSelect = 0;
			hlx = w;
			return;
		}
		if (menuSelect == NEWGAME)
		{
			MainCanvas.level = MainCanvas.currlevel = 1;
			MainCanvas.gamePoints = 0;
			MainCanvas.gameState = NEWGAME;
			canContinue = false;
		}
		// Continue and New Game both unpause; New Game's NEWGAME makes the next paint build a
		// fresh board.
		MainCanvas.gamePaused = false;
		MainCanvas.SCREEN = GAME_SCREEN;
	}
}
