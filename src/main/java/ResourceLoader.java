import java.io.IOException;
import java.io.InputStream;

final class ResourceLoader
{
  // Opens /name from the game's jar; a missing resource throws instead of returning null.
  static InputStream openStream(String name) throws IOException
  {
    InputStream in = ResourceLoader.class.getResourceAsStream("/" + name);
    if (in == null) throw new IOException("no resource " + name);
    return in;
  }
}
