/*
 * Fixed-size byte array filled in order: the put methods copy bytes at the current position and
 * advance it, and flip records the bytes written as the limit and rewinds.
 */
package crypto;

public class ByteArrayBuffer {
	private byte[] data;
	private int position;
	private int limit;
	
	public ByteArrayBuffer(int length) {
		data = new byte[length];
		position = 0; 
		limit = length;
	}
	
	public final void putByte(byte data) {
		this.data[position] = data;
		position++;
	}
	
	public final void putBytes(byte[] data) {
		putBytesRange(data, 0, data.length);
	}
	
	public final void putBytesRange(byte[] data, int start, int length) {
		System.arraycopy(data, start, this.data, position, length);
		position += length;
	}
	
	/**
	 * After flip, getLimit gives the number of bytes put so far; the array is never resized.
	 */
	public final void flip() {
		limit = position;
		position = 0; 
	}
	
	public final int getLimit() {
		return limit;
	}
	
	public final byte[] getData() {
		return data;
	}
}
