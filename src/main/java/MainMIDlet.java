/*
 * Builds the canvas and caches the Display in the constructor, publishing the object in a static
 * field, and hands startApp off to a new thread. Both exit paths call destroyApp before
 * notifyDestroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMIDlet extends MIDlet {
  static MainMIDlet instance; 
  MainCanvas displayable; 
  static Display display;
  static boolean hasBT = false;
  
  public MainMIDlet() {
    this.displayable = new MainCanvas();
    instance = this; 
    display = Display.getDisplay(this);
  }

  public void startApp() {
    new Thread(new xcxt(this)).start();
  }

  public void pauseApp() {
  }

  void exitRequested() {
		try	{	
		  instance.destroyApp(true);
		}
    catch (Exception e)	{	} 
    notifyDestroyed();
    displayable = null;  
	}
	 
  public void destroyApp(boolean unconditional) {
  }

  public static void quitApp() {
    instance.destroyApp(true);
    instance.notifyDestroyed();
    instance = null;
  }

  public void startApp0123456789() {
    // Makes the canvas built in the constructor current, using a fresh Display lookup rather than
    // the cached static one.
    Display.getDisplay(this).setCurrent(displayable);
  }

  public void pauseApp0123456789() {
    pauseApp();
  }

  public void destroyApp0123456789(boolean unconditional) {
    destroyApp(unconditional);
  }
}
