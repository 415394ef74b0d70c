/*
 * Encrypts several packets in turn with an XteaEncryptor and decrypts them with a
 * DecryptingInputStream built from the same four keys. Each side's state has to stay in step from
 * one packet to the next. It also checks that input shorter than one block ends with EOFException.
 */
package crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class CryptoTest {

    private static final int[] KEYS = { 0x12345678, 0x9abcdef0, 0x0fedcba9, 0x87654321 };

    /** Encrypts one packet as CommHandler.writePacket does: type, length, payload. */
    private static byte[] encryptPacket(XteaEncryptor encryptor, short type, byte[] data) throws IOException {
        // Leaves room for the two header shorts (4 bytes) plus the payload.
        encryptor.allocateOutput(data.length + 4);
        encryptor.encryptShort(type);
        encryptor.encryptShort((short) data.length);
        encryptor.encryptFrom(new ByteArrayInputStream(data), data.length);
        encryptor.flush();
        ByteArrayBuffer buffer = encryptor.getOutput();
        // getLimit marks where the written bytes end in a buffer that may be larger, so only that
        // much is copied.
        byte[] wire = new byte[buffer.getLimit()];
        System.arraycopy(buffer.getData(), 0, wire, 0, wire.length);
        return wire;
    }

    @Test
    void packetsEncryptedInTurnDecryptWithTheFollowingKeyState() throws IOException {
        XteaEncryptor encryptor = new XteaEncryptor(KEYS);
        DecryptingInputStream decryptor = new DecryptingInputStream(KEYS);
        byte[][] payloads = { "login".getBytes(), new byte[0], "a payload longer than one block of seven".getBytes(),
                new byte[] { -1, 0, 127, -128, 1, 2, 3 } };
        short type = -2;
        for (byte[] payload : payloads) {
            byte[] wire = encryptPacket(encryptor, type, payload);
            // XTEA works on 8-byte blocks, so even the empty payload gives 4 header bytes padded
            // to one block of 8.
            assertEquals(0, wire.length % 8);

            // as CommHandler.readPacket reads it
            ByteArrayInputStream in = new ByteArrayInputStream(wire);
            byte[] header = decryptor.decryptStream(in, 4);
            // Rebuilds the big-endian short. The low byte is masked with 0xff so its sign does not
            // spread; -2 arrives as 0xff 0xfe.
            assertEquals(type, (short) (header[0] << 8 | (header[1] & 0xff)));
            short length = (short) (header[2] << 8 | (header[3] & 0xff));
            assertEquals(payload.length, length);
            assertArrayEquals(payload, decryptor.decryptStream(in, length));
            // Each packet has a new type, -2 down to -5, so a header decrypted with the wrong
            // state would not match.
            type--;
        }
    }

    @Test
    void aTruncatedPacketEndsTheStream() {
        DecryptingInputStream decryptor = new DecryptingInputStream(KEYS);
        // Five bytes are less than one 8-byte block, so even one decrypted byte runs out of input.
        assertThrows(EOFException.class, () -> decryptor.decryptStream(new ByteArrayInputStream(new byte[5]), 1));
    }
}
