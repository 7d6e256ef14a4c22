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
      // State 0 is Player.CLOSED; a closed player is left untouched.
      if (activePlayer.getState() != 0){
        try{activePlayer.stop();} catch (Exception e){}
      }
      if(SoundManager.currentIndex!=index){
        // Only when switching to a different sound: the warm-up clip is prefetched (300 is
        // PREFETCHED) before the old player is deallocated.
        if (activePlayer.getState() != 0){
          try{
            if(SoundManager.warmupPlayer!=null && SoundManager.warmupPlayer.getState()!=300) SoundManager.warmupPlayer.prefetch();
            activePlayer.deallocate();
          } catch (Exception e){}
        }
      }

      activePlayer =  ((Player)SoundManager.getPlayers()[index]);
      try {
        if(SoundManager.currentIndex!=index){
          if(SoundManager.warmupPlayer!=null){
            // The warm-up clip is released again before the new player is prefetched.
            if(SoundManager.warmupPlayer.getState()==300) SoundManager.warmupPlayer.deallocate();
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
