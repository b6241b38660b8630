/*
 * Tests the hall of fame download and online score submission against the stub score server that
 * Midlet runs on port 8090. MenuScreen is driven through keys and paint frames, and setUp opens
 * the hall of fame page with the downloaded names cleared.
 */
import static org.junit.Assert.*;

import java.net.URL;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

public class HallOfFameTest extends Midlet
{
	MenuScreen menu;

	@Before
	public void setUp() throws Exception
	{
		menu = start().menuScreen;
		MenuScreen.menuShown = false;
		MenuScreen.menuNo = HALLOFFAME;
		java.util.Arrays.fill(ScoreThread.NameHOF, null);
	}

	@AfterClass
	public static void stopStub() throws Exception
	{
		stub(false);
	}

	// the hall of fame page's download, as far as the list
	void download() throws Exception
	{
		keys(Key_FIRE);
		// The first paint after fire starts the download thread; the second shows the list once
		// gotHOF is set.
		paint(1);
		assertTrue(until(() -> menu.gotHOF || !menu.gettingHOF));
		paint(1);
	}

	@Test
	public void downloadListsTheStoredScoresHighestFirst() throws Exception
	{
		stub(true);
		// Two scores go straight to the server, lowest first, so the list must come back sorted.
		new URL("http://127.0.0.1:8090/wapsite/SubmitScore.asp?game=X&name=Ann&score=40&series=80").openStream().close();
		new URL("http://127.0.0.1:8090/wapsite/SubmitScore.asp?game=X&name=Bob&score=90&series=80").openStream().close();
		download();
		assertEquals(SCENE_HOF, MenuScreen.scene);
		assertArrayEquals(new String[] {"Bob", "Ann", null}, java.util.Arrays.copyOf(ScoreThread.NameHOF, 3));
		assertArrayEquals(new String[] {"90", "40"}, java.util.Arrays.copyOf(ScoreThread.ScoreHOF, 2));
		// Any key leaves the list.
		keys(Key_KEY1);
		assertEquals(SCENE_MENU1, MenuScreen.scene);
		assertFalse(menu.gotHOF || menu.gettingHOF || menu.downloadStarted);
	}

	@Test
	public void submittedScoreComesBackInTheNextDownload() throws Exception
	{
		stub(true);
		MenuScreen.scene = SCENE_GAMEOVER;
		MenuScreen.menuShown = true;
		MainCanvas.gamePoints = 70;
		keys(Key_FIRE);
		assertTrue(until(() -> ClashOfEmpires_S_240x320.display.getCurrent() instanceof ScoreThread.TempBox));
		ScoreThread.TempBox box = (ScoreThread.TempBox) ClashOfEmpires_S_240x320.display.getCurrent();
		box.setString("Al Bo");
		box.commandAction(box.cmOK, box);
		assertTrue(until(() -> menu.showSubmitResult));
		assertTrue(menu.scoreSubmitted);
		// Calling setUp again reopens the hall of fame page on the same server.
		setUp();
		download();
		assertEquals("Al_Bo", ScoreThread.NameHOF[0]);
		assertEquals("70", ScoreThread.ScoreHOF[0]);
	}

	@Test
	public void noServerClearsTheFlags() throws Exception
	{
		// With no server the download fails, and the flags must let the page be tried again.
		stub(false);
		download();
		assertFalse(menu.gotHOF || menu.gettingHOF || menu.downloadStarted);
		assertEquals(SCENE_MENU1, MenuScreen.scene);
	}
}
