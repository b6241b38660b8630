/*
 * Tests the menu flow on the running MIDlet: loading into the intro and main menu, each page of
 * the main menu, Play, the sound setting and Exit.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuScreenTest extends Midlet
{
	MenuScreen menu;

	@Before
	public void setUp() throws Exception
	{
		menu = start().menuScreen;
	}

	@Test
	public void startLoadsThenIntroThenMainMenu()
	{
		MenuScreen.scene = SCENE_LOADING;
		ScoreThread.strNameScore[0] = null;
		paint(1);
		assertEquals(SCENE_INTRO, MenuScreen.scene);
		assertNotNull("top five read from the record store", ScoreThread.strNameScore[0]);
		int y = menu.logo.y;
		paint(1);
		assertTrue("the logo moves", menu.logo.y != y);
		keys(Key_KEY1);
		assertEquals(SCENE_MENU1, MenuScreen.scene);
	}

	@Test
	public void eachPageOpensAndGoesBack()
	{
		for (int item = GAME2PLAY; item <= CREDITS; item++)
		{
			// Each down steps to the next item, which the loop then opens; Sound opens no page, so
			// it is skipped.
			keys(Key_DOWN);
			if (item != SOUND)
			{
				keys(Key_FIRE);
				assertFalse(MenuScreen.menuShown);
				assertEquals(item, MenuScreen.menuNo);
				paint(1);
				// Any key but fire returns from a page to the list, with the selection unchanged.
				keys(Key_LEFT);
				assertTrue(MenuScreen.menuShown);
				assertEquals(item, MenuScreen.menuSelect);
			}
		}
		keys(Key_DOWN, Key_DOWN);
		assertEquals("the list wraps", START2PLAY, MenuScreen.menuSelect);
	}

	@Test
	public void playStartsAGameAtTheSavedLevel()
	{
		MainCanvas.currlevel = 3;
		MainCanvas.gamePoints = 40;
		keys(Key_KEY5);
		assertEquals(GAME_SCREEN, MainCanvas.SCREEN);
		assertEquals(3, MainCanvas.level);
		assertEquals(0, MainCanvas.gamePoints);
		assertEquals(NEWGAME, MainCanvas.gameState);
	}

	@Test
	public void soundFlipsAndExitSavesItAndEnds() throws Exception
	{
		boolean sound = MainCanvas.soundON;
		// Five ups from Play wrap round the eight items to Sound.
		keys(Key_UP, Key_UP, Key_UP, Key_UP, Key_UP, Key_FIRE);
		assertEquals(!sound, MainCanvas.soundON);
		// Four more ups reach Exit, index 7.
		keys(Key_UP, Key_UP, Key_UP, Key_UP, Key_FIRE);
		assertEquals(EXIT_SCREEN, MainCanvas.SCREEN);
		paint(1);
		assertFalse("the MIDlet ended", MIDletBridge.getCurrentMIDlet() instanceof ClashOfEmpires_S_240x320);
		// The setting is reset in memory so that reading it back proves it was saved.
		MainCanvas.soundON = sound;
		ScoreThread.readRecordStore();
		assertEquals("as saved", !sound, MainCanvas.soundON);
	}
}
