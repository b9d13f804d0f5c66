package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reads a stream bit by bit, most significant bit of each byte first. */
public class BitReader {

    private final InputStream in;
    private int currentByte;
    private int bitsLeft;

    public BitReader(InputStream in) {
        this.in = in;
    }

    /** The next count bits (at most 32) as an unsigned number. */
    public int readBits(int count) throws IOException {
        int value = 0;
        for (int i = 0; i < count; i++) {
            if (bitsLeft == 0) {
                currentByte = in.read();
                if (currentByte < 0) {
                    throw new EOFException();
                }
                bitsLeft = 8;
            }
            bitsLeft--;
            value = (value << 1) | ((currentByte >> bitsLeft) & 1);
        }
        return value;
    }
}
