/*
 * Starts the game: the constructor grabs the Display, and the first successful startApp builds the
 * full-screen MainCanvas and shows it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ClashOfEmpires_S_240x320 extends MIDlet{

	public static  Display display;
	static MainCanvas mainCanvas;
	boolean MIDletStarted;
	
	public  ClashOfEmpires_S_240x320()
	{
		display=Display.getDisplay(this);
	}
	
	public void startApp() {
		if(!MIDletStarted)
		{
			try
			{
				mainCanvas=new MainCanvas(this);
				mainCanvas.setFullScreenMode(true);
				display.setCurrent(mainCanvas);
				// Set only after success, so a failed start is retried on the next startApp.
				MIDletStarted=true;
			}
			catch (Exception e) {}
		}

	}

	public void pauseApp() {

	}

	public void destroyApp(boolean unconditional) {

	}

	public void exitMidlet() 
	{
		destroyApp(true);
		notifyDestroyed();
	  
	}
	
}
