/*
 * Declares a package-private constructor taking an integer type and an input stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class ChunkReader {

  ChunkReader(int type, InputStream inputStream) throws IOException {
  }
  
}
