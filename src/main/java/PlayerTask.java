import javax.microedition.media.Player;

final class PlayerTask implements Runnable
{
  private final int index;

  PlayerTask(int newIndex)
  {
    index = newIndex;
  }


  public final void run()
  {
    // One playback thread at a time, so a later trigger sees the sound an earlier one started.
    synchronized (PlayerTask.class) {
      Player activePlayer = ((Player)SoundManager.getPlayers()[index]);
      // When a sound is already current, that player is the one stopped and released, not the
      // requested one.
      if(SoundManager.currentIndex!=-1) activePlayer = ((Player)SoundManager.getPlayers()[SoundManager.currentIndex]);
      // A closed player is left untouched.
      if (activePlayer.getState() != Player.CLOSED){
        try{activePlayer.stop();} catch (Exception e){}
      }
      if(SoundManager.currentIndex!=index){
        // Only when switching to a different sound: the warm-up clip is prefetched before the old
        // player is deallocated.
        if (activePlayer.getState() != Player.CLOSED){
          try{
            if(SoundManager.warmupPlayer!=null && SoundManager.warmupPlayer.getState()!=Player.PREFETCHED) SoundManager.warmupPlayer.prefetch();
            activePlayer.deallocate();
          } catch (Exception e){}
        }
      }

      activePlayer =  ((Player)SoundManager.getPlayers()[index]);
      try {
        if(SoundManager.currentIndex!=index){
          if(SoundManager.warmupPlayer!=null){
            // The warm-up clip is released again before the new player is prefetched.
            if(SoundManager.warmupPlayer.getState()==Player.PREFETCHED) SoundManager.warmupPlayer.deallocate();
          }
        }
        activePlayer.prefetch();
        // Rewinds so a replay starts from the beginning.
        activePlayer.setMediaTime(0);
        activePlayer.setLoopCount(SoundManager.loopCounts[index]);

      } catch (Exception e){}
      try {
        activePlayer.start();
        // Only a successful start marks this index as current.
        SoundManager.currentIndex=index;
      } catch (Exception e){}
    }
  }
}
