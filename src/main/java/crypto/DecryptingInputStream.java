package crypto;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream {
	private int[] key;
	// number of decoded bytes still available in buffer
	private int remaining;

	// position of the next decoded byte in buffer
	private int index;
	private int[] buffer;
	private int keyIndex;
	private boolean enabled;

	public DecryptingInputStream(int[] key) {
		this(key, true);
	}

	public DecryptingInputStream(int[] key, boolean enabled) {
		this.enabled = enabled;
		if (key.length != 4)
			throw new IllegalArgumentException(
					"Report: Invalid key length");
		this.key = new int[4];
		for (int i = 0; i < 4; i++)
			this.key[i] = key[i];
		this.remaining = 0;
		this.index = 0;
		this.buffer = new int[8];
		this.keyIndex = 0;
	}

	public final byte[] decryptStream(InputStream in, int count)
			throws IOException {
		byte[] out = new byte[count];
		for (int i = 0; i < count; i++) {
			int iv = decryptByte(in);
			if (iv < 0) {
				throw new EOFException(
						"Reached end of stream while decrypting data");
			} else {
				out[i] = (byte) (iv & 0xff);
			}
		}
		return out;
	}

	private int decryptByte(InputStream in) throws IOException {
		// Check if we need to load a new block
		if (remaining == 0) {
			boolean in2 = fillBuffer(in);
			if (!in2) {
				return -1;
			}
			decryptBlock();
		}
		if (index >= buffer.length) {
			throw new IOException("Report: cb=" + index + " len="
					+ buffer.length + " br" + remaining);
		}
		if (index < 0) {
			throw new IOException("Report: Neg cb");
		}
		// Return the value at the current index
		int temp = buffer[index];
		index++;
		remaining--;
		return temp;
	}

	private boolean fillBuffer(InputStream in) throws IOException {
		boolean allRead = true;
		for (int i = 0; i < 8; i++) {
			int b = in.read();
			if (b == -1) {
				allRead = false;
				break;
			} else {
				buffer[remaining] = b;
				remaining++;
			}
		}
		return allRead;
	}

	private void decryptBlock() throws IOException {
		// Create a temporary buffer to use to decode
		int[] temp = new int[2];
		// Combine 4 bytes to integer format
		int a = (buffer[0] << 24 | buffer[1] << 16 | buffer[2] << 8 | buffer[3]);
		int b = (buffer[4] << 24 | buffer[5] << 16 | buffer[6] << 8 | buffer[7]);
		temp[0] = a;
		temp[1] = b;

		// Decrypt the integers
		decipher(temp, key);

		// Write the decrypted integers back to an integer array
		buffer[0] = 0xff & (temp[0] >>> 24);
		buffer[1] = 0xff & (temp[0] >>> 16);
		buffer[2] = 0xff & (temp[0] >>> 8);
		buffer[3] = 0xff & temp[0];

		buffer[4] = 0xff & (temp[1] >>> 24);
		buffer[5] = 0xff & (temp[1] >>> 16);
		buffer[6] = 0xff & (temp[1] >>> 8);
		buffer[7] = 0xff & temp[1];

		// Decode the length and set it as remaining
		remaining = decodeLength(buffer[7]);
		// If the length is invalid, throw an exception
		if (remaining > 7) {
			throw new IOException("Report: Encryption Error");
		}
		if (remaining <= 0) {
			log("Got neg decode len");
			throw new IOException("Report: Got neg decode len");
		}
		index = 0;
	}

	private int decodeLength(int data) {
		return data & 0x7;
	}

	private void decipher(int[] i, int[] k) {
		if (!enabled) {
			return;
		}
		int j = 0, l = i[0], i1 = i[1], j1 = -1640531527, k1 = j1 << 5, l1 = 32;
		int k0 = k[0];
		int k2 = k[1];
		int k3 = k[2];
		int k4 = k[3];
		do {
			i1 -= (l << 4) + k3 ^ l + k1 ^ (l >>> 5) + k4;
			l -= (i1 << 4) + k0 ^ i1 + k1 ^ (i1 >>> 5) + k2;
			k1 -= j1;
		} while (--l1 != 0);
		i[0] = l;
		i[1] = i1;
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
		System.out.println("EncryptedInputStream: " + message);
	}
}
