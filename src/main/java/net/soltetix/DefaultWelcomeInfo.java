/*
 * Holds a welcome text, starting as "default", sent and read as one modified UTF-8 string.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DefaultWelcomeInfo implements Streamable {
    String text = "";
    
    public DefaultWelcomeInfo() {
        text = "default";
    }

    /**
     * writeUTF adds a two-byte length prefix and throws UTFDataFormatException if the encoded text
     * exceeds 65535 bytes.
     */
    public final void write(DataOutputStream dos) throws IOException{
        dos.writeUTF(text);
    }
    
    public final void read(DataInputStream dis) throws IOException {
        text = dis.readUTF();
    }

}
