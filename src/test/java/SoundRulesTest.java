/*
 * Checks two SoundManager rules by setting its flags directly: when one sound may replace another,
 * and that vibrate prints only after vibrationEnabled is set.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.microedition.media.Player;
import org.junit.Test;

public class SoundRulesTest
{
  @Test
  public void throttlesAndSwitchesSounds() throws Exception
  {
    SoundManager.init(2);
    SoundManager.loadSound("music", (byte)1, 0, 0, false);
    SoundManager.loadSound("jingle", (byte)1, 0, 0, false);
    Player first = (Player)SoundManager.getPlayers()[0];
    Player second = (Player)SoundManager.getPlayers()[1];
    SoundManager.soundEnabled = true;

    // The call for slot 0 returns false, yet slot 0 is the one playing 400 ms later. A call for
    // slot 1 made right after it does not take over.
    assertFalse(SoundManager.triggerSound(0));
    SoundManager.triggerSound(1);
    Thread.sleep(400);
    assertEquals(0, SoundManager.currentIndex);
    assertEquals(Player.STARTED, first.getState());
    assertTrue(second.getState() != Player.STARTED);

    // A second call for slot 1 is expected to stop slot 0 and start slot 1.
    SoundManager.triggerSound(1);
    for (int i = 0; i < 40 && SoundManager.currentIndex != 1; i++) Thread.sleep(50);
    assertEquals(1, SoundManager.currentIndex);
    assertEquals(Player.STARTED, second.getState());
    assertTrue(first.getState() != Player.STARTED);
  }

  @Test
  public void vibratesOnlyWhenEnabled()
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    // The vibration shows only as a printed line, so System.out is captured here and put back in
    // finally for the tests that follow.
    System.setOut(new PrintStream(out, true));
    try {
      SoundManager.vibrate(100);
      // Nothing prints before vibrationEnabled is set true below. After that, the printed line
      // carries the duration as "100 ms".
      assertEquals("", out.toString());
      SoundManager.vibrationEnabled = true;
      SoundManager.vibrate(100);
      assertTrue(out.toString().contains("100 ms"));
    } finally {
      System.setOut(old);
    }
  }
}
