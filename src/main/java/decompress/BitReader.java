/*
 * Reads a byte array whose first byte is a header and whose remaining bytes are a payload. The
 * payload is consumed least significant bit first, or whole bytes at a time, through one shared
 * cursor. load sets where reading ends, and isExhausted reports when that point is reached.
 */
package decompress;

public class BitReader {

    protected byte[] buffer;

    protected int outputLength;

    protected int threshold;

    protected int endByte;

    protected byte unusedBits;

    private short endMask;

    private int bytePos;

    private short currentBit;

    public BitReader() {
        buffer = new byte[1];
        reset();
    }

    public final void reset() {
        buffer = new byte[1];
        outputLength = 1;
        buffer[0] = 0;
        threshold = 100;
        endByte = 1;
        unusedBits = 0;
        endMask = 1;
        bytePos = 1;
        currentBit = 1;
    }

    /**
     * The mask is 8|16|32, so the result is header bits 3 to 5, a value from 0 to 7.
     */
    public final int readHeaderType() {

        byte base = (byte) Math.pow(2, 3);

        byte mask = base;

        for (int i = 0; i < 3; i++)
            mask |= base << i;

        return ((byte) (buffer[0] & mask)) >> 3;

    }

    /**
     * This gives length - 1 once loaded, whether the last byte is partial or not: length 5 with
     * unusedBits 3 gives endByte 4, plus 1, minus 1.
     */
    public final int computeLength(boolean compressed) {

        int bytesUsed = endByte;

        if (unusedBits > 0)
            ++bytesUsed;

        if (!compressed)
            --bytesUsed;

        return bytesUsed;

    }

    public final int getOutputLength() {
        return computeLength(false);
    }

    public final void load(byte[] data, int length) {

        if (length <= 0)
            return;

        buffer = new byte[length];
        System.arraycopy(data, 0, buffer, 0, length);

        // buffer ends up as the caller's array itself. bytePos, currentBit and, for other header
        // types, unusedBits keep their previous values.
        buffer = data;
        outputLength = length;

        int code = readHeaderType();

        if (code == 1 || code == 2 || code == 4 || code == 5)
            this.unusedBits = (byte) (buffer[0] & 7);

        this.endByte = length;

        // With unusedBits 3 and length 5, endByte is 4 and endMask 8, so reading stops after the
        // low three bits of byte 4.
        if (unusedBits > 0)
            --endByte;

        endMask = (short) (1 << unusedBits);

    }

    public final byte[] getPayload() {

        byte[] payload = new byte[outputLength - 1];

        System.arraycopy(buffer, 1, payload, 0, outputLength - 1);

        return payload;

    }

    public final boolean readBit() {

        boolean bit = (buffer[bytePos] & currentBit) != 0;

        currentBit <<= 1;

        if (currentBit >= 256) {
            currentBit = 1;
            ++bytePos;
        }

        return bit;

    }

    /**
     * This shares bytePos with readBit but ignores currentBit, so any unread bits of the current
     * byte are skipped.
     */
    public final byte readByte() {

        return buffer[bytePos++];

    }

    public final boolean isExhausted() {

        return bytePos >= endByte && currentBit >= endMask;

    }

}
