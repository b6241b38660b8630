import java.net.Socket;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator inside the test JVM, stops its repaint loop so that the
 * tests paint frames themselves, and runs the stand-in score server on hof.jad's port.
 */
public class Midlet implements Const
{
	static Image screen;
	static Process stub;

	// the MIDlet running, its main menu showing
	static MainCanvas start() throws Exception
	{
		if (!(MIDletBridge.getCurrentMIDlet() instanceof ClashOfEmpires_S_240x320))
		{
			System.setProperty("java.awt.headless", "true");
			MenuScreen.scene = SCENE_LOADING;
			MainCanvas.SCREEN = MENU_SCREEN;
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--propertiesjad", "hof.jad", "ClashOfEmpires_S_240x320"});
			while (MenuScreen.scene == SCENE_LOADING)
			{
				Thread.sleep(20);
			}
			screen = Image.createImage(w, h);
		}
		ClashOfEmpires_S_240x320.mainCanvas.hideNotify();
		Thread.sleep(150);
		MainCanvas.SCREEN = MENU_SCREEN;
		MenuScreen menu = ClashOfEmpires_S_240x320.mainCanvas.menuScreen;
		menu.gotHOF = menu.gettingHOF = menu.downloadStarted = false;
		MenuScreen.scene = SCENE_MENU1;
		MenuScreen.menuShown = true;
		MenuScreen.canContinue = false;
		MenuScreen.menuSelect = 0;
		return ClashOfEmpires_S_240x320.mainCanvas;
	}

	static void paint(int frames)
	{
		for (int i = 0; i < frames; i++)
		{
			ClashOfEmpires_S_240x320.mainCanvas.paint(screen.getGraphics());
		}
	}

	static void keys(int... keys)
	{
		for (int i = 0; i < keys.length; i++)
		{
			ClashOfEmpires_S_240x320.mainCanvas.keyPressed(keys[i]);
		}
	}

	// waits until the condition holds, for at most five seconds
	static boolean until(java.util.concurrent.Callable<Boolean> condition) throws Exception
	{
		for (int i = 0; i < 250 && !condition.call(); i++)
		{
			Thread.sleep(20);
		}
		return condition.call();
	}

	// a fresh, empty stand-in score server, or none
	static void stub(boolean on) throws Exception
	{
		if (stub != null)
		{
			stub.destroy();
			stub.waitFor();
			stub = null;
		}
		if (on)
		{
			stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/HofServer.java", "8090").inheritIO().start();
			until(() -> {
				try (Socket s = new Socket("127.0.0.1", 8090))
				{
					return true;
				}
				catch (Exception e)
				{
					return false;
				}
			});
		}
	}
}
