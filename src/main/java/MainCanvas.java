/*
 * Draws a white screen with two black text lines showing whether sound and vibration are on, which
 * it reads from SoundManager's static flags on each paint. The Sound and Vibra commands flip those
 * flags, and every command ends with a repaint so the text shows the new state. Number keys 1 to 7
 * trigger sounds, and the fire action asks for a 200 ms vibration.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class MainCanvas extends Canvas implements CommandListener
{
  Command exitCommand = new Command("Exit", Command.EXIT, 1);
  Command soundCommand = new Command("Sound", Command.SCREEN, 1);
  Command vibraCommand = new Command("Vibra", Command.SCREEN, 2);

  MainCanvas()
  {
    addCommand(exitCommand);
    addCommand(soundCommand);
    addCommand(vibraCommand);
    // The canvas is its own listener, so the three commands added above all arrive in
    // commandAction.
    setCommandListener(this);
  }

  protected void paint(Graphics g)
  {
    g.setColor(0xffffff);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0);
    int line = g.getFont().getHeight();
    g.drawString("Sound " + (SoundManager.soundEnabled ? "on" : "off"), 2, 2, Graphics.TOP | Graphics.LEFT);
    // The second line goes one font height below the first, at y = 2 + line, so the two lines
    // never overlap whatever the font size.
    g.drawString("Vibra " + (SoundManager.vibrationEnabled ? "on" : "off"), 2, 2 + line, Graphics.TOP | Graphics.LEFT);
  }

  protected void keyPressed(int keyCode)
  {
    // Keys 1 to 7 play slots 0 to 6; no other key reaches triggerSound, which has no upper bound.
    if (keyCode >= KEY_NUM1 && keyCode <= KEY_NUM7) SoundManager.triggerSound(keyCode - KEY_NUM1);
    else if (getGameAction(keyCode) == FIRE) SoundManager.vibrate(200);
  }

  public void commandAction(Command c, Displayable d)
  {
    if (c == exitCommand) MainMIDlet.instance.exitRequested();
    if (c == soundCommand) SoundManager.soundEnabled = !SoundManager.soundEnabled;
    if (c == vibraCommand) SoundManager.vibrationEnabled = !SoundManager.vibrationEnabled;
    repaint();
  }
}
