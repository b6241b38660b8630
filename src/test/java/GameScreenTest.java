/*
 * Tests the dots-and-boxes board by sending keys and paint frames to the running MainCanvas. setUp
 * starts a level 1 game and paints once, so each test begins on an empty board with the cursor at
 * dot (0,0). Tests set the static board fields directly to reach closing moves.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class GameScreenTest extends Midlet
{
	@Before
	public void setUp() throws Exception
	{
		start();
		MainCanvas.level = MainCanvas.currlevel = 1;
		MainCanvas.gamePoints = 0;
		MainCanvas.gameState = NEWGAME;
		MainCanvas.SCREEN = GAME_SCREEN;
		paint(1);
	}

	// every line drawn but 30, the left side of province 0, under the cursor; the player holds
	// the given number of the other 24
	static void lastLineLeft(int playerBoxes)
	{
		java.util.Arrays.fill(GameScreen.line, 1);
		GameScreen.line[30] = 0;
		GameScreen.playerBoxes = playerBoxes;
		GameScreen.rivalBoxes = 24 - playerBoxes;
	}

	@Test
	public void moveKeyAfterFiveDrawsALine()
	{
		keys(Key_KEY6);
		assertEquals("the cursor moves", 1, GameScreen.curC);
		assertEquals(0, GameScreen.line[0]);
		keys(Key_KEY5, Key_KEY8);
		assertEquals(1, GameScreen.line[31]);
		assertEquals(31, GameScreen.lastLine);
		assertTrue("the rival's turn", GameScreen.rivalTurn);
		// Keys are ignored on the rival's turn, so the turn is handed back.
		GameScreen.rivalTurn = false;
		keys(Key_KEY5, Canvas.KEY_STAR, Key_KEY4);
		assertEquals("* cancelled, so the cursor moved", 0, GameScreen.curC);
	}

	@Test
	public void closingLineCapturesScoresAndKeepsTheTurn()
	{
		GameScreen.line[0] = GameScreen.line[5] = GameScreen.line[30] = 1;
		GameScreen.curC = 1;
		keys(Key_FIRE, Key_DOWN);
		assertEquals(1, GameScreen.box[0]);
		assertEquals(1, GameScreen.playerBoxes);
		assertEquals(10, MainCanvas.gamePoints);
		assertFalse(GameScreen.rivalTurn);
	}

	@Test
	public void rivalClosesAProvinceItCan()
	{
		GameScreen.line[0] = GameScreen.line[5] = GameScreen.line[30] = 1;
		GameScreen.rivalTurn = true;
		paint(9);
		assertEquals(31, GameScreen.lastLine);
		assertEquals(2, GameScreen.box[0]);
		assertEquals(1, GameScreen.rivalBoxes);
		assertTrue("it moves again", GameScreen.rivalTurn);
	}

	@Test
	public void fullBoardWonGoesToTheNextLevelAndLostToGameOver()
	{
		lastLineLeft(13);
		keys(Key_FIRE, Key_DOWN);
		paint(21);
		assertEquals(2, MainCanvas.level);
		assertEquals(2, MainCanvas.currlevel);
		paint(1);
		assertEquals("a new board", 0, GameScreen.line[0]);
		lastLineLeft(11);
		// This time the result is 12 to 13, a loss.
		keys(Key_FIRE, Key_DOWN);
		paint(21);
		assertEquals(MENU_SCREEN, MainCanvas.SCREEN);
		assertEquals(SCENE_GAMEOVER, MenuScreen.scene);
		assertEquals(2, MainCanvas.level);
	}

	@Test
	public void pauseMenuContinuesStartsAnewOrGoesToTheMainMenu()
	{
		MainCanvas.level = MainCanvas.currlevel = 4;
		keys(Key_FIRE, Key_RIGHT, Key_SOFTKEY1);
		assertTrue(MainCanvas.gamePaused);
		assertEquals(SCENE_MENU2, MenuScreen.scene);
		keys(Key_FIRE);
		assertEquals(GAME_SCREEN, MainCanvas.SCREEN);
		assertFalse(MainCanvas.gamePaused);
		paint(1);
		assertEquals("the board as it was left", 1, GameScreen.line[0]);
		// The soft key pauses again, and two downs reach Main Menu, the third item.
		keys(Key_SOFTKEY2, Key_DOWN, Key_DOWN, Key_FIRE);
		assertEquals(SCENE_MENU1, MenuScreen.scene);
		assertEquals(MAINMENU, MainCanvas.gameState);
		keys(Key_FIRE);
		assertEquals("Play opens the pause menu", SCENE_MENU2, MenuScreen.scene);
		// New Game, the second item, restarts at level 1 from level 4.
		keys(Key_DOWN, Key_FIRE);
		assertEquals(GAME_SCREEN, MainCanvas.SCREEN);
		assertEquals(1, MainCanvas.currlevel);
		paint(1);
		assertEquals("a new board", 0, GameScreen.line[0]);
		assertFalse(MenuScreen.canContinue);
	}

	@Test
	public void gameOverNameRanksInTheTopFive() throws Exception
	{
		MainCanvas.SCREEN = MENU_SCREEN;
		MenuScreen.scene = SCENE_GAMEOVER;
		// One point above the best saved score ranks first.
		MainCanvas.gamePoints = ScoreThread.intNameScore[0] + 1;
		keys(Canvas.KEY_STAR);
		assertTrue(until(() -> ClashOfEmpires_S_240x320.display.getCurrent() instanceof ScoreThread.TempBox));
		ScoreThread.TempBox box = (ScoreThread.TempBox) ClashOfEmpires_S_240x320.display.getCurrent();
		box.setString("Z^d");
		box.commandAction(box.cmOK, box);
		assertEquals("Z^d", ScoreThread.strNameScore[0]);
		assertEquals(MainCanvas.gamePoints, ScoreThread.intNameScore[0]);
		assertEquals(SCENE_MENU1, MenuScreen.scene);
		ScoreThread.updateRecordStore();
		String last = ScoreThread.strNameScore[4];
		java.util.Arrays.fill(ScoreThread.strNameScore, null);
		ScoreThread.readRecordStore();
		assertEquals("read back after a restart", "Z^d", ScoreThread.strNameScore[0]);
		assertEquals(MainCanvas.gamePoints, ScoreThread.intNameScore[0]);
		assertEquals(last, ScoreThread.strNameScore[4]);
	}
}
