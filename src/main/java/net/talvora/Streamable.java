package net.talvora;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface Streamable {
	 /**
     * Writes the object's fields to the stream.
     */
	 void write(DataOutputStream out) throws IOException;
	
	 /**
     * Reads the object's fields from the stream.
     */
    void read(DataInputStream in) throws IOException;
	
}
