package unnamed;

import java.io.IOException;

public class PayloadTypeReader {

  /**
   * Reads a payload header: the type is summed from 255-valued bytes plus one final byte below
   * 255, e.g. 255, 255, 3 gives 513.
   */
  public PayloadTypeReader(BitReader bitReader) throws IOException {
    int payloadType = 0;
    while (bitReader.readBits(8) == 255) {
      payloadType += 255;
    }
    payloadType += bitReader.readBits(8);
    
    // Skip the payload size bytes without keeping them
    while (bitReader.readBits(8) == 255) {
    }
    bitReader.readBits(8);
    
    System.err.println("payloadType " + payloadType);
    
  }

}
