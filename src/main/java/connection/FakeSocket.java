/*
 * Stands in for a SocketWrapper without opening any network connection. Given
 * ConnectionInfo.INVALID, its constructor waits five seconds and then throws an IOException.
 * Otherwise isValid only reports whether close has been called, and every read, write, flush or
 * timeout call throws.
 */
package connection;

import java.io.IOException;

public class FakeSocket implements SocketWrapper {

	private ConnectionInfo info;
	private boolean open = true;

	FakeSocket(ConnectionInfo info) throws IOException {
		this.info = info;

		// The 5000 ms sleep makes a caller wait before the failure arrives; an interrupt during
		// the wait surfaces as an IOException with a separate message.
		if (info == ConnectionInfo.INVALID) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				throw new IOException("Thread interrupted");
			}
			throw new IOException("Fake IOException.");
		}
	}

	public final boolean isValid() {
	    return open;
    }

	public final ConnectionInfo getInfo() {
	    return info;
    }

	public final void close() {
		open = false;
    }

	/**
	 * Unlike SafeSocket, these methods throw an unchecked RuntimeException instead of an
	 * IOException.
	 */
	public final byte readByte() {
		throw new RuntimeException("Unsupported operation");
    }

	public final short readShort() {
		throw new RuntimeException("Unsupported operation");
    }

	public final void writeShort(int data) {
		throw new RuntimeException("Unsupported operation");
    }

	public final void write(byte[] bytes, int offset, int length) {
		throw new RuntimeException("Unsupported operation");
    }

	public final void flush() {
		throw new RuntimeException("Unsupported operation");
    }

	public final void setTimeout(int ms) {
		throw new RuntimeException("Unsupported operation");
    }

}
