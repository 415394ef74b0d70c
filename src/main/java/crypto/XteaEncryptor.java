/*
 * Packs input bytes into 8-byte blocks of up to seven data bytes plus a length byte, enciphers
 * each block in 32 rounds and appends the result to output. allocateOutput must run first, because
 * encryptFrom, encryptShort and flush all write to output; flush then emits any partial block
 * before getOutput flips the buffer. After each enciphered block one key word is incremented in
 * turn, so blocks must be read back in the order they were written.
 */
package crypto;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class XteaEncryptor {
	private int[] key;
	private int pending;
	private int[] buffer;
	private int keyIndex;
	private Random random;
	private int[] block;
	private boolean enabled;
	private ByteArrayBuffer output;

	public XteaEncryptor(int[] key) {
		this(key, true);
	}

	public XteaEncryptor(int[] key, boolean enabled) {
		this.enabled = enabled;
		if (key.length != 4) {
			throw new IllegalArgumentException("Invalid key length");
		}
		this.key = new int[4];
		for (int i = 0; i < 4; i++) {
			this.key[i] = key[i];
		}

		this.pending = 0;
		this.buffer = new int[8];
		this.keyIndex = 0;
		random = new Random();
		block = new int[2];
		output = null;
	}

	public final void encryptFrom(InputStream is, int startPosition) throws IOException {
		if (output != null) {			
			for (int i=0; i<startPosition; i++) {
				int b = is.read();
				if (b < 0) {
					throw new IOException("Unexpected end of stream");
				}
				encryptByte(b & 0xff, output);	
			}
		} else {
			throw new IOException("Encryptor not initialized");
		}
	}
	
	public final void encryptShort(short s) {
		// The byte cast makes values above 0x7f negative; encryptPending masks them back to 0..255
		// before packing.
		encryptByte((byte) (0xff & (s >>> 8)), output);
		encryptByte((byte) (0xff & s), output);
	}

	public final ByteArrayBuffer getOutput() {
		output.flip();
		return output;
	}
	
	public final void flush() {
		encryptPending(output);
	}

	public final void allocateOutput(int sourceLength) {
		// Seven data bytes fill each 8-byte block, plus up to one block of slack; for example, 10
		// source bytes give 11, 11 % 8 = 3, so capacity is 11 + 5 = 16, which fits one full block
		// and one 3-byte block.
		int length = sourceLength * 8 / 7;
		int prefix = length % 8;
		prefix = 8 - prefix;
		output = new ByteArrayBuffer(length + prefix);
	}

	private int encryptByte(int iv, ByteArrayBuffer out) {
		int count = 0;
		if (pending >= 7) {
			// should not get here
			count += encryptPending(out);
			log("Warning write buffer is full!");
		}
		buffer[pending] = iv;
		pending++;
		if (pending >= 7) {
			count += encryptPending(out);
		}
		return count;
	}

	private int encryptPending(ByteArrayBuffer out) {
		if (pending == 0) {
			return 0;
		}
		buffer[7] = encodeLength(pending);
		for (int i = 0; i < 8; i++) {
			buffer[i] = (0xff & buffer[i]);
		}

		// Take 2 ints to encipher
		int a = (buffer[0] << 24 | buffer[1] << 16 | buffer[2] << 8 | buffer[3]);
		int b = (buffer[4] << 24 | buffer[5] << 16 | buffer[6] << 8 | buffer[7]);
		block[0] = a;
		block[1] = b;

		// Then write encrypted integers to buffer
		encipher(block, key);
		buffer[0] = 0xff & (block[0] >>> 24);
		buffer[1] = 0xff & (block[0] >>> 16);
		buffer[2] = 0xff & (block[0] >>> 8);
		buffer[3] = 0xff & block[0];

		buffer[4] = 0xff & (block[1] >>> 24);
		buffer[5] = 0xff & (block[1] >>> 16);
		buffer[6] = 0xff & (block[1] >>> 8);
		buffer[7] = 0xff & block[1];

		// And write out the buffer
		for (int i = 0; i < 8; i++) {
			out.putByte((byte) (buffer[i] & 0xff));
		}
		// Resetting pending lets the next byte start a new block at buffer[0].
		pending = 0;
		return 8;
	}

	private int encodeLength(int pend) {
		if (pend == 0) {
			throw new RuntimeException("Encoding 0 length");
		}
		if (pend >= 8) {
			log("Trying to encode " + pend + " length!");
		}
		int k = random.nextInt();
		// The low three bits carry the count and the upper five bits of the low byte are random;
		// for example, pend 3 with random low byte 0xAD gives 0xA8 | 3 = 0xAB.
		int i = k & 0xf8 | pend;
		if ((i & 0x7) != pend) {
			log("Length encoding not working");
		}
		return i;

	}

	private void encipher(int[] v, int[] k) {
		if (!enabled) {
			return;
		}
		int i = v[0], j = v[1], l = 0, i1 = -1640531527, j1 = 32;
		int k0 = k[0];
		int k1 = k[1];
		int k2 = k[2];
		int k3 = k[3];
		do {
			l += i1;
			i += (j << 4) + k0 ^ j + l ^ (j >>> 5) + k1;
			j += (i << 4) + k2 ^ i + l ^ (i >>> 5) + k3;
		} while (--j1 != 0);
		v[0] = i;
		v[1] = j;
		// Changes the key after every block, so each following block uses a different key.
		advanceKeyIndex();
	}

	private void advanceKeyIndex() {
		key[keyIndex]++;
		keyIndex++;
		if (keyIndex >= 4) {
			keyIndex = 0;
		}
	}

	private void log(String message) {
		System.out.println("EncryptedOutputStream: " + message);
	}
}
