/*
 * Handles the local score table and the online hall of fame. Each object starts its own thread,
 * and type picks the job: 0 downloads the top ten, 1 and 2 ask for a name in a TempBox, 3 submits
 * the score. Confirming a name ranks gamePoints in the local top five, then type 1 starts a type 3
 * thread and type 2 returns to the menu. Results reach the menu through flags on the static
 * menuScreen, and level, sound, volume and top five are saved to a record store as eight string
 * records.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public class ScoreThread implements Runnable ,Const {
	
	TempBox tempBox;
    
	/**
	 * Static and set only by the two-argument constructor, so such an object must exist before the
	 * download, submit or cancel paths use it.
	 */
	static MenuScreen menuScreen;
	int type;
	/**
	 * Name typed in the TempBox with spaces turned into underscores; setHOF sends it.
	 */
	static String strName="";
	
	
	volatile Thread thread;
	HttpConnection connection;
	InputStream inputStream ;
	
	static RecordStore recGameSet;
	/**
	 * Record contents in store order: level, sound flag ("0" means on), volume, then five
	 * "name^score" entries; these are the first-run defaults, and readRecordStore overwrites them
	 * with stored values.
	 */
	static String[] strGameSet = {"1","0",
							      "100",
		                          "Arlo^300","Brin^200","Cato^100","Dane^70","Ezra^60"};
    /**
     * Local top five, kept highest first by updateTopScore.
     */
    static String[] strNameScore=new String[5];
    static int[] intNameScore=new int[5];
    /**
     * Up to ten downloaded rows as text; slots left null are skipped by showHOF.
     */
    static String[] NameHOF=new String[10];
    static String[] ScoreHOF=new String[10];

	public ScoreThread(MenuScreen menuScreen,int type)
	{
		ScoreThread.menuScreen= menuScreen;
		this.type=type;
		thread = new Thread(this);
		thread.start();
	}
	
	public ScoreThread(int type)
	{
		this.type=type;
		thread = new Thread(this);
		thread.start();
	}
	
	public void run()
	{
		try
		{
			if(type==0)
			{
				getHOF();
			}
			else if(type==1)
			{
				tempBox=new TempBox(this,"Enter your name :","",7,TextField.ANY);
				ClashOfEmpires_S_240x320.display.setCurrent(tempBox);
			}
			else if(type==2)
			{
				 tempBox=new TempBox(this,"Enter your name :","",7,TextField.ANY);
				 ClashOfEmpires_S_240x320.display.setCurrent(tempBox);
			}
			else if(type==3)
			{
				System.out.println("SetHOF()");
				setHOF();
			}
		    
		}
		catch (Exception e) {}
	}
	
	void getHOF() throws Exception
	{
			int length = 0,rc=100,read=0 ;
			String body = "";
			try
			{
				int series=80;
				
				String url = "http://"+host()+"/wapsite/ShowScore.asp?game=ClashOfEmpires&series="+series+"&top=10";

				connection = (HttpConnection) Connector.open(url);
				inputStream = connection.openInputStream();
				length = (int)connection.getLength();
				rc = connection.getResponseCode();
				System.out.println(" rc "+rc);
				if (rc != HttpConnection.HTTP_OK)
				{
					System.out.println("here");
					throw new Exception("Cannot connect ...");
				}
				else
				{
					// Builds the body one byte at a time, each byte taken as one character, so
					// only single-byte text comes through unchanged.
					while ((read = inputStream.read()) != -1)
					{
						body = body + (char) read;
					}
				}
				
				String field="";
				if(body!=null)
				{
					// entries come as name and score, each followed by a '~' and one more character
					int i=0;
					// Each pass takes a name, then a score: "Ann~;50~;" gives NameHOF[0] "Ann",
					// leaves "50~;", gives ScoreHOF[0] "50" and leaves "", which ends the loop. If
					// a '~' is missing, indexOf returns -1, substring throws, and the catch treats
					// it as a failed download.
					while(body.length()>2 && i<NameHOF.length)
					{
						field=body.substring(0,body.indexOf('~'));
						NameHOF[i]=field;
						body=body.substring(field.length()+2,body.length());		
						
						field=body.substring(0,body.indexOf('~'));
						ScoreHOF[i]=field;
						body=body.substring(field.length()+2,body.length());		
						
						i=i+1;
					}
					menuScreen.gotHOF=true;
				}
			}	
			catch (Exception e)
			{	
				    // Clears all three download flags, closes the streams and nulls them so
				    // finally does not close them twice, then shows an error alert.
				    menuScreen.gotHOF=false;
					menuScreen.downloadStarted=false;
					menuScreen.gettingHOF=false;
					if(inputStream != null)
					{
						inputStream.close();
						inputStream = null;
					}
					if(connection != null)
					{
						connection.close();
						connection = null;
					}
					Alert alert=new Alert("Error!","Cannot connect ...",null,AlertType.ERROR);
					ClashOfEmpires_S_240x320.display.setCurrent(alert);
					
			}		
			finally
			{
				if(inputStream != null)
				{
					inputStream.close();
					inputStream = null;
				}
				if(connection != null)
				{
					connection.close();
					connection = null;
				}
			}
	}
	
	void setHOF() throws Exception
	{
			int rc=100 ;
			try
			{
				String url="http://"+host()+"/wapsite/SubmitScore.asp?game=ClashOfEmpires&name="+urlEncode(strName)+"&score="+MainCanvas.gamePoints+"&series="+"80";
				connection = (HttpConnection) Connector.open(url);
				rc=connection.getResponseCode();
				if (rc != HttpConnection.HTTP_OK)
				{
					throw new Exception("Cannot connect ...");
				}
                menuScreen.settingHOF=true;			
				menuScreen.scoreSubmitted=true;			
				System.out.println(" Setting OK "+rc);
			}
			catch (Exception e)
			{
				// The finally block runs after this and sets scene to SCENE_MENU1 and the display
				// back to the canvas, so scene ends as SCENE_MENU1, not SCENE_HOF.
				menuScreen.scoreSubmitted=false;		
				MainCanvas.SCREEN=MENU_SCREEN;
				MenuScreen.scene=SCENE_HOF;
				MenuScreen.menuNo=0;
				MenuScreen.menuSelect=0;
				MainCanvas.gameState=MAINMENU;
				System.out.println(" Setting Not OK ");
			}
			finally
			{
				// Runs on success and failure alike: closes the connection, raises
				// showSubmitResult and puts the canvas back at the main menu, so scoreSubmitted is
				// what tells the two outcomes apart.
				if(connection != null)
				{
					connection.close();
					connection = null;
				}
				
				menuScreen.settingHOF=true;
				menuScreen.showSubmitResult=true;		
				MenuScreen.scene=SCENE_MENU1;
				MenuScreen.menuNo=0;
				MenuScreen.menuSelect=0;
				MainCanvas.gameState=MAINMENU;
				MainCanvas.SCREEN=MENU_SCREEN;
				ClashOfEmpires_S_240x320.display.setCurrent(ClashOfEmpires_S_240x320.mainCanvas);
				System.out.println("And Finally");
			}
	}

	// the score server's host and port: the MIDlet's HOF-Server property, else the fixed address
	static String host()
	{
		String server=ClashOfEmpires_S_240x320.mainCanvas.mainMidlet.getAppProperty("HOF-Server");
		return server==null?"203.0.113.10":server;
	}

	// percent-encode everything but unreserved characters for use in a query parameter
	static String urlEncode(String s)
	{
		String hex="0123456789ABCDEF";
		byte[] bytes=s.getBytes();
		StringBuffer sb=new StringBuffer();
		for(int i=0;i<bytes.length;i++)
		{
			// Masking gives 0..255, and each non-unreserved byte becomes '%' plus two hex digits:
			// '!' is 0x21, 0x21>>4 is 2 and 0x21&0xF is 1, giving "%21".
			int b=bytes[i]&0xFF;
			if((b>='a'&&b<='z')||(b>='A'&&b<='Z')||(b>='0'&&b<='9')||b=='_'||b=='-'||b=='.')
			{
				sb.append((char)b);
			}
			else
			{
				sb.append('%').append(hex.charAt(b>>4)).append(hex.charAt(b&0xF));
			}
		}
		return sb.toString();
	}

	public static void readRecordStore()
	{
		try
		{
			// Opens the store, creating it if absent; an empty store means first run.
			recGameSet = RecordStore.openRecordStore("recGameSet", true);
			
			
			//Store set Data on the first time use of midlet
			if (recGameSet.getNumRecords() == 0)
			{
				//Fill the recordstore with default values
				for (int i = 0; i < strGameSet.length; i++)
				{
					byte[] byteGameSet = strGameSet[i].getBytes();
					recGameSet.addRecord(byteGameSet, 0, byteGameSet.length);
				}
				
				// Defaults are parsed into the top five; level, sound and volume keep their static
				// initial values.
				for(int i=0;i<strNameScore.length;i++)
				{
					strNameScore[i]=strGameSet[i+3].substring(0,strGameSet[i+3].indexOf('^'));
					intNameScore[i]=Integer.parseInt(strGameSet[i+3].substring(strGameSet[i+3].indexOf('^')+1));
				}

			}
			else     
			{
				//Fill the gamesset array with recordstore data
				byte[] byteGameSet = new byte[1];
				int iSize = 0;
				
				// Reads record IDs 1 to getNumRecords, which matches a store that
				// updateRecordStore refilled with eight fresh records; ID i lands in strGameSet[i
				// - 1].
				for (int i = 1; i <= recGameSet.getNumRecords(); i++)               
				{
					//grow the buffer when the record is larger
					if (recGameSet.getRecordSize(i) > byteGameSet.length)
					{
						// One buffer is reused and only grown, and iSize limits each string to its
						// record's own length.
						byteGameSet = new byte[recGameSet.getRecordSize(i)];
					}
					iSize = recGameSet.getRecord(i, byteGameSet, 0);
					strGameSet[i - 1] = new String(byteGameSet, 0, iSize);
					


					if (i == 1)
					{
						MainCanvas.currlevel = Integer.parseInt(strGameSet[i - 1]);
					}
					else if (i == 2)
					{
						if(strGameSet[i - 1].equals("0"))
						{
							 MainCanvas.soundON=true;
						}
						else
						{
							 MainCanvas.soundON=false;
						
						}
					}
					else if (i == 3)
					{
						MenuScreen.intVol = Integer.parseInt(strGameSet[i - 1]);
					}
					else if (i >= 4 && i <= 8)
					{
						// Splitting at the last '^' lets a name contain '^'; the score is whatever
						// follows it.
						strNameScore[i-4]=strGameSet[i-1].substring(0,strGameSet[i-1].lastIndexOf('^'));
						intNameScore[i-4]=Integer.parseInt(strGameSet[i-1].substring(strGameSet[i-1].lastIndexOf('^')+1));
					}
					
					
				}
			}

			recGameSet.closeRecordStore();
			
			
		}
		catch (Exception e)
		{
			// Values read before the failure stay in place; closing is attempted and its own
			// failure ignored.
			try
			{
				recGameSet.closeRecordStore();
			}
			catch (Exception e1)
			{}
			
		}
	}
	
	public static void updateRecordStore()
	{
		try
		{
			// Deletes and rebuilds the store so the eight records get IDs 1 to 8 in the order
			// readRecordStore expects.
			if (RecordStore.listRecordStores() != null)
			{
				RecordStore.deleteRecordStore("recGameSet");
			}
			recGameSet = RecordStore.openRecordStore("recGameSet", true);
			for (int i = 0; i < strGameSet.length; i++)
			{
				String str="";
				if (i == 0)
				{
					str=Integer.toString(MainCanvas.currlevel);	
				}
				else if (i == 1)
				{
					
					if(MainCanvas.soundON==true)	
					{
						str="0";
					} 
					else 
					{
						str="1";
					}
				}
				else if (i == 2)
				{
					str = Integer.toString(MenuScreen.intVol);
				}
				else if (i >= 3 && i <= 7)
				{
					str=strNameScore[i-3]+"^"+intNameScore[i-3];
				}	
				byte[] byteGameSet = str.getBytes();
				recGameSet.addRecord(byteGameSet, 0, byteGameSet.length);
			}
			recGameSet.closeRecordStore();
		}
		catch (Exception e)
		{System.out.println("destroyApp error = " + e); }
		
	}

	
	public static void updateTopScore(String name,int score)
	{
		// stays past the last slot when the score does not rank
		int setRank=5;
		int i=0;
		boolean done;
		done=false;
		
		// Finds the first slot whose score is not above the new one, so a tie places the new entry
		// above the old.
		while((done==false)&&(i<=4))
		{
			
			if(score>=intNameScore[i])
			{
				setRank=i;
				done=true;
			}
			else
			{	
				i++;
			}
		}
		
		// Update the Top Score
		for (i=strNameScore.length-1;i>setRank;--i)
		{
			// Copies from the bottom up so each entry moves down before the one above overwrites
			// it; the last entry falls off.
			strNameScore[i]=strNameScore[i-1];
			intNameScore[i]=intNameScore[i-1];
			
			
		}
		// With 300, 200, 100, 70, 60 and a new 150, setRank is 2, slots 4 and 3 take 70 and 100,
		// and slot 2 gets 150. A score under the last one leaves setRank 5, so nothing changes.
		if(setRank<5)
		{
			strNameScore[setRank]=name;
			intNameScore[setRank]=score;
		}
	}

	public static void showTopScore(Graphics g)
	{
		// Rows sit 15 pixels apart from y 130, with rank, name and score centred at x 45, 95 and
		// 185.
		for(int i=0;i<strNameScore.length;i++)
		{
			g.drawString(""+(i+1)+".",45,130+i*15,g.TOP|g.HCENTER);
			g.drawString(strNameScore[i],95,130+i*15,g.TOP|g.HCENTER);
			g.drawString(""+intNameScore[i],185,130+i*15,g.TOP|g.HCENTER);
		}
	}

	public static void showHOF(Graphics g)
	{
		for(int i=0;i<NameHOF.length;i++)
		{
			// Rows the download did not fill stay null and are skipped, leaving their place blank.
			if(NameHOF[i]!=null && ScoreHOF[i]!=null)
			{
				g.drawString(""+(i+1)+".",50,75+i*15,g.TOP|g.HCENTER);
				g.drawString(NameHOF[i],100,75+i*15,g.TOP|g.HCENTER);
				g.drawString(ScoreHOF[i],180,75+i*15,g.TOP|g.HCENTER);
			}
		}
		
	}
	
	static class TempBox extends TextBox implements CommandListener
	{
		Command cmOK;
		Command cmCancel;
		private final ScoreThread owner;
		
		public TempBox(ScoreThread owner,String title,String text,int maxSize,int constraints)
		{
			super(title,text,maxSize,constraints);
			this.owner=owner;
			cmOK=new Command("OK",Command.SCREEN,1);
			cmCancel=new Command("Cancel",Command.BACK,1);
			addCommand(cmOK);
			addCommand(cmCancel);
			setCommandListener(this);
		}
		public void commandAction(Command cmd,Displayable d)
		{
			if(cmd==cmOK)
			{
				try 
				{
	                strName=getString().replace(' ','_');
					updateTopScore(strName,MainCanvas.gamePoints);
					// Type 1 submits online on a new thread, which returns to the menu when done;
					// type 2 keeps the score only in the local table and returns to the menu at
					// once.
					if(owner.type==1)
					{
						new ScoreThread(3);
					}
					else if(owner.type==2)
					{
						MenuScreen.scene=SCENE_MENU1;
						MenuScreen.menuNo=0;
						MenuScreen.menuSelect=0;
						MainCanvas.gameState=MainCanvas.MAINMENU;
						MainCanvas.SCREEN=MENU_SCREEN;
						MenuScreen.hlx=w;
						MenuScreen.hly=0;
						MenuScreen.canContinue=false;
						MenuScreen.menuShown=true;
						ClashOfEmpires_S_240x320.display.setCurrent(ClashOfEmpires_S_240x320.mainCanvas);
					}	
				}
				catch(Exception e){}
			}
			else if(cmd==cmCancel)
			{
				// Cancel records nothing, clears the submit flags and returns to the main menu.
				MenuScreen.scene=SCENE_MENU1;
				MenuScreen.menuNo=0;
				MenuScreen.menuSelect=0;
				menuScreen.settingHOF=false;
				menuScreen.showSubmitResult=false;
				menuScreen.scoreSubmitted=false;
				MainCanvas.gameState=MainCanvas.MAINMENU;
				MainCanvas.SCREEN=MENU_SCREEN;
				MenuScreen.hlx=w;
				MenuScreen.hly=0;
				MenuScreen.canContinue=false;
				MenuScreen.menuShown=true;
				ClashOfEmpires_S_240x320.display.setCurrent(ClashOfEmpires_S_240x320.mainCanvas);
			}
		}
		
	}
	
	
	
}
