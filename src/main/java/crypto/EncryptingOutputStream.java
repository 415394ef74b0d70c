/*
 * Encrypts a byte stream in 8-byte blocks. write collects up to seven bytes, and encryptBuffer
 * adds a length byte, enciphers the block as two big-endian ints and passes the eight result bytes
 * to the wrapped stream. The key is copied at construction, and one of its words is incremented
 * after every block, so a reader must apply the same key changes in the same order. flush emits
 * any partial block before flushing downstream.
 */
package crypto;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

public class EncryptingOutputStream extends FilterOutputStream {
	private int[] key;
	/**
	 * Number of bytes waiting in buffer slots 0 to 6.
	 */
	private int pending;
	private int[] buffer;
	
	// index of the key word that is incremented after each enciphered block
	private int keyIndex;
	private Random random;
	private int[] block;
	private boolean enabled;

	public EncryptingOutputStream(OutputStream out, int[] key) {
		super(out);
		enabled = true;
		if (key.length != 4)
			throw new IllegalArgumentException("Invalid key length");
		this.key = new int[4];
		for (int i = 0; i < 4; i++)
			this.key[i] = key[i];
		this.pending = 0;
		this.buffer = new int[8];
		this.keyIndex = 0;
		random = new Random();
		block = new int[2];
	}

	public final void write(int iv) throws IOException {
		if (pending >= 7) {
			encryptBuffer();
			// should not get here
			log("Warning write buffer is full!");
		}
		buffer[pending] = iv;
		pending++;
		// Seven data bytes fill a block because slot 7 is kept for the length byte.
		if (pending >= 7) {
			encryptBuffer();
		}
	}

	public final void encryptBuffer() throws IOException {
		if (pending == 0) {
			return;
		}
		// The length byte has random upper bits and the pending count in its low three bits; for
		// example, pending 3 with random low byte 0xA5 gives 0xA3.
		buffer[7] = encodeLength(pending);
		// Only the low 8 bits of each written value are kept, so the shifts and ORs below place
		// each byte in its own position without sign bits spilling over.
		for (int i = 0; i < 8; i++)
			buffer[i] = (0xff & buffer[i]);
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
			super.write(buffer[i]);
		}
		pending = 0;
	}

	public final void flush() throws IOException {
		encryptBuffer();
		super.flush();
	}

	private int encodeLength(int pend) {
		if (pend == 0) {
			throw new RuntimeException("Encoding 0 length");
		}
		if (pend >= 8) {
			log("Trying to encode " + pend + " length!");
		}
		int k = random.nextInt();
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
		// Runs 32 rounds; each round l grows by the constant, and both halves are mixed using
		// shifts, XORs and the four key words.
		int i = v[0], j = v[1], l = 0, i1 = -1640531527, j1 = 32;
		do {
			l += i1;
			i += (j << 4) + k[0] ^ j + l ^ (j >>> 5) + k[1];
			j += (i << 4) + k[2] ^ i + l ^ (i >>> 5) + k[3];
		} while (--j1 != 0);
		v[0] = i;
		v[1] = j;
		advanceKeyIndex();
	}

	private void advanceKeyIndex() {
		// Key words 0 to 3 are bumped in turn, one per block, wrapping back to 0.
		key[keyIndex]++;
		keyIndex++;
		if (keyIndex >= 4) {
			keyIndex = 0;
		}
	}

	private void log(String message) {
		System.out.println("EncryptedOutputStream: " + message);
	}

	public static final void main(String args[]) {
		int[] key = { 0, 0, 0, 0 };
		try {
			// Arguments are four key ints followed by byte values; only full seven-byte groups are
			// encrypted before the output is printed, since nothing flushes the stream.
			int count = args.length - 4;
			for (int i = 0; i < 4; i++) {
				key[i] = Integer.parseInt(args[i]);
			}
			
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(out);
			EncryptingOutputStream eos = new EncryptingOutputStream(dos, key);
			for (int i = 0; i < count; i++) {
				eos.write(Integer.parseInt(args[i + 4]));
			}
			byte[] data = out.toByteArray();
			for (int i = 0; i < data.length; i++) {
				System.out.println("Byte: " + data[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
