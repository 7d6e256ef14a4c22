/*
 * Checks that loadSound fills free slots in order and returns each slot index. It returns -1 for a
 * rejected type byte or a missing resource, and a rejected load leaves its slot empty.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SoundLoadTest
{
  @Test
  public void loadsIntoNextFreeSlotOfSeven()
  {
    SoundManager.init(3);
    assertEquals(0, SoundManager.loadSound("music", (byte)1, 0, 0, false));
    assertEquals(1, SoundManager.loadSound("jingle", (byte)2, 0, 0, false));
    // Both loads passed zeros and are each expected to store a loop count of 1.
    assertEquals(1, SoundManager.loopCounts[0]);
    assertEquals(1, SoundManager.loopCounts[1]);

    assertEquals(-1, SoundManager.loadSound("music", (byte)5, 0, 0, false));
    assertEquals(-1, SoundManager.loadSound("missing", (byte)1, 0, 0, false));
    assertNull(SoundManager.getPlayers()[2]);

    // init(3) still gives seven slots: 0 and 1 are taken, 2 to 6 fill here, and an eighth load
    // gets -1.
    for (int slot = 2; slot < 7; slot++) assertEquals(slot, SoundManager.loadSound("music", (byte)1, 0, 0, false));
    assertEquals(-1, SoundManager.loadSound("music", (byte)1, 0, 0, false));
  }
}
