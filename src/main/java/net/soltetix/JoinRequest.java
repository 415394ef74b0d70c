package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A request to join a private table: the client sends its message, the host
 * receives it with the asking player's id and name and the seconds the
 * request has waited.
 */
public class JoinRequest implements Streamable {

    private int playerId;
    private String name;
    private int amount;
    private String message;

    public JoinRequest(int playerId, String name, int amount, String message) {
        this.playerId = playerId;
        this.name = name;
        this.amount = amount;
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
        this(-1, "", 0, message);
    }

    public final int getPlayerId() {
        return playerId;
    }

    /** The seconds the request has waited for the host's answer. */
    public final int getAmount() {
        return amount;
    }

    public final String getName() {
        return name;
    }

    public final String getMessage() {
        return message;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeInt(playerId);
        dos.writeUTF(name);
        dos.writeInt(amount);
        dos.writeUTF(message);
    }

    public final void read(DataInputStream dis) throws IOException {
        playerId = dis.readInt();
        name = dis.readUTF();
        amount = dis.readInt();
        message = dis.readUTF();
    }

    public final String toString() {
        return "JoinRequest " + name + ": " + message;
    }
}
