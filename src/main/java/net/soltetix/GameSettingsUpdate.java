/*
 * Carries a private table request as an int settings id, seats and restriction bytes, a UTF
 * description and a speed byte. There is no no-argument or stream constructor, so read only
 * overwrites an instance that was made with values.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the server for a private table of the given game settings, with its
 * seats, restriction (1 private), description and speed (0 normal, 1 adaptive,
 * 2 turbo).
 */
public class GameSettingsUpdate implements Streamable {

    private int settingsId;
    private byte seats;
    private byte restriction;
    private String description;
    private byte speed;

    public GameSettingsUpdate(int settingsId, byte seats, byte restriction, String description, byte speed) {
        this.settingsId = settingsId;
        this.seats = seats;
        this.restriction = restriction;
        this.description = description;
        this.speed = speed;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeInt(settingsId);
        dos.writeByte(seats);
        dos.writeByte(restriction);
        // The description must not be null, since writeUTF cannot write a null string.
        dos.writeUTF(description);
        dos.writeByte(speed);
    }

    public final void read(DataInputStream dis) throws IOException {
        settingsId = dis.readInt();
        seats = dis.readByte();
        restriction = dis.readByte();
        description = dis.readUTF();
        speed = dis.readByte();
    }

    /**
     * Leaves restriction and speed out of the text.
     */
    public final String toString() {
        return "GameSettingsUpdate " + settingsId + " seats " + seats + " " + description;
    }
}
