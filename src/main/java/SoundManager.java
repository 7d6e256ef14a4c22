/*
 * Keeps a static table of up to seven realized players loaded from resources, identified by slot
 * index. triggerSound throttles requests and hands each accepted one to a PlayerTask thread, which
 * reads currentIndex, warmupPlayer and loopCounts from here. Before init, loadSound returns -1.
 */
import com.nokia.mid.ui.DeviceControl;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundManager
{
  public static boolean soundEnabled;
  public static boolean vibrationEnabled;

  /**
   * Stays -1 until a PlayerTask starts a player; after that it is the slot that task stops first.
   */
  public static int currentIndex;

  private static int capacity;


  private static Object[] players;
  private static byte[] flags;
  public static byte[] loopCounts;
  private static byte[] playerTypes;

  /**
   * Time in milliseconds before which triggerSound rejects every request.
   */
  private static long blockedUntil;


  static Player warmupPlayer;

  static {
    String[] mime_types = {
      "audio/midi",  //MIDI
      "",
      "",
      "audio/amr",   //AMR
      "",
      "audio/mpeg"   //MP3
    };
    soundEnabled = false;
    vibrationEnabled = false;
    currentIndex = -1;
    capacity = -1;
    players = null;
    flags = null;
    loopCounts = null;
    playerTypes = null;
    blockedUntil = 0L;
  }
  // short MIDI clip used to warm up the audio system
  private static byte[] midiData = {0x4d, 0x54, 0x68, 0x64, 0, 0, 0, 6, 0, 0, 0, 1, 1, 40/*0x28*/, 0x4d, 0x54, 0x72, 0x6b, 0, 0, 0, 
                        0xf, 0, -64/*0xc0*/, 0, 0, -112, 20, 1, -113/*0x8f*/, 80, 20, 0, 0, -1, 47, 0};

  /**
   * numPlayers is ignored: the first call fixes capacity at 7, and later calls do nothing. If the
   * warm-up player fails to build, warmupPlayer stays null, and PlayerTask checks for that.
   */
  public static void init(int numPlayers)
  {
    if(capacity == -1){

      capacity = 7;
      flags = new byte[capacity];
      loopCounts = new byte[capacity];
      playerTypes = new byte[capacity];
      players = new Object[capacity];
      try {
        warmupPlayer = Manager.createPlayer(new ByteArrayInputStream(midiData), "audio/midi");
        warmupPlayer.realize();
        warmupPlayer.prefetch();
      }catch (Throwable all)
      {
      }
    }
  }

  /**
   * Type 0 loads an .amr file, and types 1 and 2 load a .mid file. Any other type returns -1. On
   * success the loop count is 1 and bit 0x40 is added to the flag, so flag 3 is stored as 0x43.
   */
  public static synchronized int loadSound(String filename, byte type, int dur, int flag, boolean vibrate)
  {
    int result = -1;
    switch (type)
    {
    case 0:
      result = loadAmr(filename);

      break;
    case 1:
      result = loadMidi(filename);

      break;
    case 2:
      result = loadMidi(filename);
    }

    if (result != -1)
    {
      loopCounts[result] = 1;
      flags[result] = (byte)flag;
      flags[result] = ((byte)(flags[result] | 0x40));
    }

    return result;
  }

  private static synchronized int loadMidi(String midiname)
  {
    String filename = new StringBuffer().append(midiname).append(".mid").toString();
    int index;
    if ((index = findFreeSlot()) != -1 && players[index] == null) {
      Player player;
      try {
        player = Manager.createPlayer(ResourceLoader.openStream(filename), "audio/midi");
        // If creation or realize throws, the slot stays null and -1 is returned, so the next load
        // can reuse that slot.
        player.realize();
        players[index] = player;
        // triggerSound starts a player only when its type is 0 (MIDI) or 3 (AMR).
        playerTypes[index] = 0;
      } catch (Exception e) {
        index = -1;
      }
    }
    return index;
  }
  private static synchronized int loadAmr(String amrname)
  {
    String filename = new StringBuffer().append(amrname).append(".amr").toString();
    int index;
    if ((index = findFreeSlot()) != -1 && players[index] == null) {
      Player player;
      try {
        player = Manager.createPlayer(ResourceLoader.openStream(filename), "audio/amr");
        player.realize();
        players[index] = player;
        playerTypes[index] = 3;
      } catch (Exception e) {
        index = -1;
      }
    }
    return index;
  }

  public static void vibrate(int timeinms){
    if(!vibrationEnabled) return;
    try{
      DeviceControl.startVibra(1,timeinms);
    } catch (Exception e) {
    }
  }

  public static synchronized boolean triggerSound(int index){
    long currTime = System.currentTimeMillis();
    // The timestamp comparison is strict. A trigger at 1000 sets the block to 1350, so a call at
    // 1350 is rejected and a call at 1351 is accepted.
    if(soundEnabled && (blockedUntil<currTime) && index >= 0 && players[index] != null){
      blockedUntil = currTime + 350;
      // MIDI sounds also start, but only AMR sounds make the method return true.
      if ((playerTypes[index] == 0)) startPlayer(index);
      if ((playerTypes[index] == 3)) {
        startPlayer(index);
        return true;
      }
    }
    return false;
  }

  private static void startPlayer(int index){
    new Thread(new PlayerTask(index)).start();
  }

  private static int findFreeSlot() {
    // Picks the lowest empty slot. Before init, capacity is -1, so the loop does not run and -1 is
    // returned.
    for (int i = 0; i < capacity; i++) {
      if (players[i] == null) {
        return i;
      }
    }
    return -1;
  }
  static Object[] getPlayers() {
    return players;
  }

}
