/*
 * Holds a welcome text decoded from a stream as one modified UTF-8 string; only reading is
 * supported, since write always throws.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class WelcomeInfo implements Streamable {
    String text;
    
    public WelcomeInfo(DataInputStream dis) {
        try {
            read(dis);
        } catch(IOException ex) {
        }
    }
    
    public final void write(DataOutputStream dos) {
        throw new RuntimeException("Writing extended welcome to stream not supported");
    }
    
    /**
     * The two-byte length prefix limits the text to 65535 encoded bytes.
     */
    public final void read(DataInputStream dis) throws IOException {
        text = dis.readUTF();
    }
    
    public final String getText() {
        return text;
    }
}
