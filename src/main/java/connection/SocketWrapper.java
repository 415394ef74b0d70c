/*
 * Gives callers one interface over a connection endpoint tied to a ConnectionInfo, implemented by
 * SafeSocket over a real socket and by FakeSocket without one.
 */
package connection;

import java.io.IOException;
import java.net.SocketException;

public interface SocketWrapper {

	public boolean isValid();

	public ConnectionInfo getInfo();

	public void setTimeout(int ms) throws SocketException;

	public void close();

	public byte readByte() throws IOException;

	public short readShort() throws IOException;

	public void writeShort(int data) throws IOException;

	public void write(byte bytes[], int offset, int length) throws IOException;

	public void flush() throws IOException;

}
