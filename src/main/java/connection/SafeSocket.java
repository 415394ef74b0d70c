/*
 * Wraps a java.net.Socket connected to the host and port of a ConnectionInfo. Reads go through a
 * DataInputStream and writes through a buffered DataOutputStream. If setTimeout or any read, write
 * or flush throws, the wrapper closes itself before rethrowing, so after a failure isValid returns
 * false. Written bytes stay buffered until flush is called.
 */
package connection;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import logging.Logger;

/**
 * Wrapper for java.net.Socket that remembers individual connection properties.
 * Every failed operation closes the socket before the exception is rethrown.
 */
public class SafeSocket implements SocketWrapper {

	private ConnectionInfo info;
	private Socket socket;
	private DataInputStream input;
	private DataOutputStream output;
	private boolean valid;

	/**
	 * The connection is made here; if connecting or opening the streams throws, the exception
	 * propagates and no SafeSocket is returned.
	 */
	SafeSocket(ConnectionInfo info) throws IOException {
		this.info = info;

		// create a socket according to specified info
		socket = new Socket(info.getHost(), info.getPort());
		input = new DataInputStream(socket.getInputStream());
		output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		valid = true;

		Logger.getInstance().log("Created socket for " + info);
	}

	public final boolean isValid() {
    	return valid;
    }

    public final ConnectionInfo getInfo() {
    	return info;
    }

    public final void setTimeout(int ms) throws SocketException {
    	try {
    		socket.setSoTimeout(ms);
    	}
    	catch (SocketException e) {
    		close();
    		throw e;
    	}
    }

    public final void close() {
    	Logger.getInstance().log("Trying to close " + this);
    	// Clearing valid before socket.close means a second call to close, including one after a
    	// failed operation, does nothing.
    	if (isValid()) {
    		valid = false;
	    	try {
	    		socket.close();
	    		socket = null;
	    		Logger.getInstance().log("Closed " + this);
	    	}
	    	catch (IOException e) {
	    		// now we are certain that this socket is invalid
	    		valid = false;
	    	}
    	}
    }

    public final byte readByte() throws IOException {
    	try {
    		return input.readByte();
    	}
    	catch (IOException e) {
    		close();
    		throw e;
    	}
    }

    public final short readShort() throws IOException {
    	try {
    		return input.readShort();
    	}
    	catch (IOException e) {
    		close();
    		throw e;
    	}
    }

    /**
     * Only the low 16 bits of v are written; for example, 0x12345 sends 0x23 and then 0x45 once
     * flushed.
     */
    public final void writeShort(int v) throws IOException {
    	try {
    		output.writeShort(v);
    	}
    	catch (IOException e) {
    		close();
    		throw e;
    	}
    }

    public final void write(byte b[], int offset, int length) throws IOException {
    	try {
    		output.write(b, offset, length);
    	}
    	catch (IOException e) {
    		close();
    		throw e;
    	}
    }

    /**
     * writeShort and write may send nothing to the peer until this call empties the buffer.
     */
    public final void flush() throws IOException {
    	try {
    		output.flush();
    	}
    	catch (IOException e) {
    		close();
    		throw e;
    	}
    }

	public final String toString() {
		String validity = valid ? "VALID" : "INVALID";
		return new StringBuffer().append("SafeSocket[")
								 .append(info)
								 .append(" ")
								 .append(validity)
								 .append("]")
								 .toString();
	}
}
