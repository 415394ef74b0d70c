/*
 * Carries a table message as a boolean kind flag followed by a UTF text. The stream constructor
 * reads both at once and wraps any IOException in a RuntimeException.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A message from the table to the player: information, or a notice.
 */
public class InfoMessage implements Streamable {

    /**
     * True marks information and false a notice, and toString uses this flag to prefix the text
     * with info: or notice:.
     */
    private boolean info;
    private String text;

    public InfoMessage(boolean info, String text) {
        this.info = info;
        this.text = text;
    }

    public InfoMessage(DataInputStream dis) {
        try {
            read(dis);
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't create InfoMessage object from DataInputStream: " + ex);
        }
    }

    public final boolean isInfo() {
        return info;
    }

    public final String getText() {
        return text;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeBoolean(info);
        // The text must be non-null and encode to at most 65535 bytes of modified UTF-8 for
        // writeUTF to accept it.
        dos.writeUTF(text);
    }

    public final void read(DataInputStream dis) throws IOException {
        info = dis.readBoolean();
        text = dis.readUTF();
    }

    public final String toString() {
        return (info ? "info: " : "notice: ") + text;
    }
}
