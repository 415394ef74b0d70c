package app.tour.info;

import client.text.LocalizedString;
import client.text.TournamentMessages2;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * A level structure a private tournament can have: its id, its speed (0 slow, 1 normal, 2 turbo) and the minutes a
 * level lasts.
 */
public class AnnotationData implements Streamable {

    private int id;
    private byte speed;
    private int count;

    public AnnotationData(int id, byte speed, int count) {
        this.id = id;
        this.speed = speed;
        this.count = count;
    }

    public AnnotationData(DataInputStream in) throws IOException {
        read(in);
    }

    public final int getId() {
        return id;
    }

    /** @return the name of the structure's speed */
    public final LocalizedString getLabel() {
        switch (speed) {
            case 0:
                return TournamentMessages2.LEVEL_STRUCTURE_SLOW;
            case 1:
                return TournamentMessages2.LEVEL_STRUCTURE_NORMAL;
            default:
                return TournamentMessages2.LEVEL_STRUCTURE_TURBO;
        }
    }

    /** @return the minutes a level lasts */
    public final int getCount() {
        return count;
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeInt(id);
        out.writeByte(speed);
        out.writeInt(count);
    }

    public final void read(DataInputStream in) throws IOException {
        id = in.readInt();
        speed = in.readByte();
        count = in.readInt();
    }
}
