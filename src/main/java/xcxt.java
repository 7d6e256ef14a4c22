final class xcxt implements Runnable
{
  private final MainMIDlet midlet;

  xcxt(MainMIDlet newMidlet)
  {
    midlet = newMidlet;
  }

  public final void run()
  {
    // The sounds load on the first start only; a resume finds the players in place.
    if (SoundManager.getPlayers() == null) {
      SoundManager.init(3);
      SoundManager.loadSound("music", (byte)1, 0, 0, false);
      SoundManager.loadSound("jingle", (byte)2, 0, 0, false);
      SoundManager.loadSound("hit", (byte)0, 0, 0, false);
    }
    midlet.startApp0123456789();
  }
}
