/*
 * Checks that a packet whose header byte marks it as stored comes back from Decompressor as the
 * bytes after that header, unchanged.
 */
package decompress;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class DecompressorTest {

    @Test
    void storedPayloadComesBackUnchanged() {
        byte[] payload = { 0, 5, -7, 'p', 'o', 'k', 'e', 'r' };
        byte[] packet = new byte[payload.length + 1];
        packet[0] = 0; // header byte: type 0 (stored) in bits 3-6
        System.arraycopy(payload, 0, packet, 1, payload.length);
        assertArrayEquals(payload, Decompressor.decompress(packet));
    }
}
