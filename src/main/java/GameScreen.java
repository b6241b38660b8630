/*
 * Plays dots and boxes on a 6x6 grid of dots against a computer rival, with all state in static
 * fields shared with MainCanvas and MenuScreen. paint is the frame tick as well as the drawing: it
 * rebuilds the board on NEWGAME and lets the rival move through rivalLine and drawLine once wait
 * passes 8. On a full board it calls endBoard once wait passes 20. keyPressed draws the player's
 * lines through drawLine, which passes the turn unless a province closes.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;

public class GameScreen implements Const {
	/**
	 * The 6x6 dots have 60 lines: 0 to 29 horizontal, row r and column c at r*5+c; 30 to 59
	 * vertical, at 30+r*6+c. Province b=r*5+c has the sides b, b+5, 30+r*6+c and 31+r*6+c.
	 */
	static int[] line = new int[60];
	// owner of each of the 25 provinces: 0 none, 1 the player, 2 the rival
	static int[] box = new int[25];
	static int playerBoxes, rivalBoxes;
	/**
	 * wait counts paint frames since drawLine last ran; lastLine is -1 before any line is drawn.
	 */
	static int curR, curC, lastLine = -1, wait;
	static boolean selected, rivalTurn;
	static Random random = new Random();

	public GameScreen()
	{
	}

	public void paint(Graphics g)
	{
		if (MainCanvas.gameState == NEWGAME)
		{
			line = new int[60];
			box = new int[25];
			playerBoxes = rivalBoxes = curR = curC = wait = 0;
			lastLine = -1;
			selected = rivalTurn = false;
			MainCanvas.gameState = CONTINUE2PLAY;
		}
		if (playerBoxes + rivalBoxes == 25 && ++wait > 20)
		{
			endBoard();
		}
		else if (rivalTurn && playerBoxes + rivalBoxes < 25 && ++wait > 8)
		{
			wait = 0;
			drawLine(rivalLine(), 2);
		}
		g.setColor(0x000000);
		g.fillRect(0, 0, w, h);
		for (int b = 0; b < 25; b++)
		{
			if (box[b] != 0)
			{
				g.setColor(box[b] == 1 ? 0x3060FF : 0xD03030);
				// Province 7, for example, fills the cell at x 100, y 110.
				g.fillRect(20 + b % 5 * 40, 70 + b / 5 * 40, 40, 40);
			}
		}
		for (int i = 0; i < 60; i++)
		{
			// For i = 37, a vertical line, r = 1 and c = 1, giving a 3x43 bar at x 59, y 109.
			int r = i < 30 ? i / 5 : (i - 30) / 6, c = i < 30 ? i % 5 : (i - 30) % 6;
			g.setColor(i == lastLine ? 0x00FF00 : line[i] != 0 ? 0xFFFFFF : 0x404040);
			g.fillRect(19 + c * 40, 69 + r * 40, i < 30 ? 43 : 3, i < 30 ? 3 : 43);
		}
		g.setColor(0xFFFFFF);
		for (int d = 0; d < 36; d++)
		{
			g.fillRect(18 + d % 6 * 40, 68 + d / 6 * 40, 5, 5);
		}
		g.setColor(0xFFFF00);
		if (selected)
		{
			g.fillRect(14 + curC * 40, 64 + curR * 40, 13, 13);
		}
		g.drawRect(14 + curC * 40, 64 + curR * 40, 12, 12);
		g.setColor(0xFFFFFF);
		g.setFont(MainCanvas.fBS);
		g.drawString("Level " + MainCanvas.level + "   Score " + MainCanvas.gamePoints, w / 2, 10, gTH);
		g.drawString("You " + playerBoxes + " : " + rivalBoxes + " Rival", w / 2, 30, gTH);
		g.setFont(MainCanvas.fPS);
		String status = rivalTurn ? "Rival's turn" : "Your turn";
		if (playerBoxes + rivalBoxes == 25)
		{
			// 25 is odd, so a full board never ties.
			status = playerBoxes > rivalBoxes ? "You win!" : "The rival wins";
		}
		g.drawString(status + "     Soft key: Pause", w / 2, h - 30, gTH);
	}

	public void keyPressed(int key)
	{
		if (key == Key_SOFTKEY1 || key == Key_SOFTKEY2)
		{
			MainCanvas.gamePaused = true;
			MainCanvas.SCREEN = MENU_SCREEN;
			MenuScreen.scene = SCENE_MENU2;
			MenuScreen.menuSelect = 0;
			return;
		}
		if (rivalTurn || playerBoxes + rivalBoxes == 25)
		{
			return;
		}
		int dr = 0, dc = 0;
		if (key == Key_UP || key == Key_KEY2)
		{
			dr = -1;
		}
		else if (key == Key_DOWN || key == Key_KEY8)
		{
			dr = 1;
		}
		else if (key == Key_LEFT || key == Key_KEY4)
		{
			dc = -1;
		}
		else if (key == Key_RIGHT || key == Key_KEY6)
		{
			dc = 1;
		}
		else if (key == Key_FIRE || key == Key_KEY5)
		{
			selected = true;
		}
		else if (key == Canvas.KEY_STAR)
		{
			selected = false;
		}
		int r = curR + dr, c = curC + dc;
		// Fire and * leave dr = dc = 0 and stop here; a step off the grid is ignored.
		if ((dr != 0 || dc != 0) && r >= 0 && r <= 5 && c >= 0 && c <= 5)
		{
			if (!selected)
			{
				curR = r;
				curC = c;
				return;
			}
			int i = dr != 0 ? 30 + Math.min(r, curR) * 6 + c : r * 5 + Math.min(c, curC);
			if (line[i] == 0)
			{
				selected = false;
				drawLine(i, 1);
			}
		}
	}

	// the provinces on either side of line i, -1 where the board ends
	static int[] boxesOf(int i)
	{
		if (i < 30)
		{
			// Horizontal line i is the top of province i and the bottom of province i - 5.
			return new int[] {i < 5 ? -1 : i - 5, i >= 25 ? -1 : i};
		}
		int r = (i - 30) / 6, c = (i - 30) % 6;
		return new int[] {c == 0 ? -1 : r * 5 + c - 1, c == 5 ? -1 : r * 5 + c};
	}

	static int sides(int b)
	{
		int r = b / 5, c = b % 5;
		return line[b] + line[b + 5] + line[30 + r * 6 + c] + line[31 + r * 6 + c];
	}

	// draws line i for side 1 (the player) or 2 (the rival); the turn passes unless it captures
	static void drawLine(int i, int side)
	{
		line[i] = 1;
		lastLine = i;
		int[] b = boxesOf(i);
		boolean captured = false;
		for (int k = 0; k < 2; k++)
		{
			// One line can close two provinces, and both are scored.
			if (b[k] >= 0 && sides(b[k]) == 4)
			{
				box[b[k]] = side;
				captured = true;
				if (side == 2)
				{
					rivalBoxes++;
					continue;
				}
				playerBoxes++;
				// Only the player's captures score, 10 points each.
				MainCanvas.gamePoints += 10;
				if (MainCanvas.soundON)
				{
					try
					{
						Manager.playTone(76, 150, MenuScreen.intVol);
					}
					catch (Exception e) {}
				}
			}
		}
		if (!captured)
		{
			rivalTurn = !rivalTurn;
		}
		wait = 0;
	}

	// a line that closes a province; else, more often at higher levels, one that leaves no
	// province with three sides; else any free line
	static int rivalLine()
	{
		// The random start, wrapping round, varies which of several equal lines is kept, since
		// safe and any keep the last one met.
		int start = random.nextInt(60), safe = -1, any = -1;
		for (int k = 0; k < 60; k++)
		{
			int i = (start + k) % 60;
			if (line[i] != 0)
			{
				continue;
			}
			int[] b = boxesOf(i);
			int most = 0;
			for (int j = 0; j < 2; j++)
			{
				if (b[j] >= 0 && sides(b[j]) == 3)
				{
					return i;
				}
				most = b[j] >= 0 ? Math.max(most, sides(b[j])) : most;
			}
			// most < 2 means no neighbour will have three sides after this line.
			safe = most < 2 ? i : safe;
			any = i;
		}
		// The safe line is taken with chance (level + 4) in 10: half the time at level 1, and
		// always from level 6.
		return safe >= 0 && random.nextInt(10) < MainCanvas.level + 4 ? safe : any;
	}

	static void endBoard()
	{
		if (playerBoxes > rivalBoxes)
		{
			// The score is kept, and the next paint builds a fresh board.
			MainCanvas.level++;
			MainCanvas.currlevel++;
			MainCanvas.gameState = NEWGAME;
		}
		else
		{
			MenuScreen.canContinue = false;
			MainCanvas.SCREEN = MENU_SCREEN;
			MenuScreen.scene = SCENE_GAMEOVER;
		}
	}
}
