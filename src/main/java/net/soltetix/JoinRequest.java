package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A request to join a private table: the client sends its message, the host
 * receives it with the asking player's name.
 */
public class JoinRequest implements Streamable {

    private String name;
    private String message;

    public JoinRequest(String name, String message) {
        this.name = name;
        this.message = message;
    }

    public JoinRequest(DataInputStream dis) {
        try {
            read(dis);
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't create JoinRequest object from DataInputStream: " + ex);
        }
    }

    public JoinRequest(String message) {
        this("", message);
    }

    public final String getName() {
        return name;
    }

    public final String getMessage() {
        return message;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeUTF(name);
        dos.writeUTF(message);
    }

    public final void read(DataInputStream dis) throws IOException {
        name = dis.readUTF();
        message = dis.readUTF();
    }

    public final String toString() {
        return "JoinRequest " + name + ": " + message;
    }
}
