/*
 * Starts the MIDlet once for the whole class in a headless MicroEmulator and waits for its canvas
 * to be shown. Both tests then act through the emulator's display access, as a phone user would.
 * The tests run in name order because playThenExit exits the MIDlet, so it has to run after
 * launchShowsScreenWithSounds has checked the state at launch.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

// The launch and play jobs, through the MIDlet started in MicroEmulator.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
  static MainCanvas canvas;
  static DisplayAccess phone;

  @BeforeClass
  public static void start() throws Exception
  {
    // The MIDlet is loaded by the system class loader, so MainMIDlet.instance and SoundManager
    // here are the same statics that the running MIDlet sets.
    org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "MainMIDlet"});
    canvas = MainMIDlet.instance.displayable;
    phone = MIDletBridge.getMIDletAccess(MainMIDlet.instance).getDisplayAccess();
    // Polls at most 100 times, 50 ms apart, which is about 5 seconds. A timeout does not fail
    // here; it leaves the failure to the first assertion.
    for (int i = 0; i < 100 && MainMIDlet.display.getCurrent() != canvas; i++) Thread.sleep(50);
  }

  @Test
  public void launchShowsScreenWithSounds()
  {
    assertSame(canvas, MainMIDlet.display.getCurrent());
    assertNotNull(SoundManager.getPlayers()[0]);
    assertNotNull(SoundManager.getPlayers()[1]);
  }

  @Test
  public void playThenExit() throws Exception
  {
    phone.keyPressed(Canvas.KEY_NUM1);
    Thread.sleep(400);
    // Sound starts off, so key 1 must leave no sound current (-1) even after 400 ms.
    assertEquals(-1, SoundManager.currentIndex);

    phone.commandAction(canvas.soundCommand, canvas);
    assertTrue(SoundManager.soundEnabled);
    phone.keyPressed(Canvas.KEY_NUM1);
    Player player = (Player)SoundManager.getPlayers()[0];
    // Once sound is on, key 1 maps to slot 0. The test polls for up to 2 seconds because the sound
    // may start after keyPressed returns.
    for (int i = 0; i < 40 && SoundManager.currentIndex != 0; i++) Thread.sleep(50);
    assertEquals(0, SoundManager.currentIndex);
    assertEquals(Player.STARTED, player.getState());

    phone.commandAction(canvas.exitCommand, canvas);
    // Exit is expected to clear the MIDlet's displayable reference.
    assertNull(MainMIDlet.instance.displayable);
  }
}
