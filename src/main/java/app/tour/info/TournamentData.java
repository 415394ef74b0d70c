package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.soltetix.DefaultWelcomeInfo;

import net.talvora.Streamable;

/**
 * The request to create a private tournament: its type (1 sit&go, 2 scheduled), the ids of the eight choices (game,
 * limit, prize structure, currency, buy-in, level structure, rebuys, players per table), the start, the fewest and
 * most players, the password and the welcome text. Written in that order.
 */
public class TournamentData implements Streamable {

    private int type;
    private int[] choices;
    private long start;
    private int lower;
    private int upper;
    private String title;
    private DefaultWelcomeInfo welcome;

    public TournamentData(int type, int gameType, int format, int length, int type2, int plus1, int headsUp,
            int forceBtn, int rebuys, long start, int lower, int upper, String title, DefaultWelcomeInfo welcome) {
        this.type = type;
        this.choices = new int[] { gameType, format, length, type2, plus1, headsUp, forceBtn, rebuys };
        this.start = start;
        this.lower = lower;
        this.upper = upper;
        this.title = title;
        this.welcome = welcome;
    }

    public TournamentData(DataInputStream in) throws IOException {
        read(in);
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeByte(type);
        for (int i = 0; i < choices.length; i++)
            out.writeInt(choices[i]);
        out.writeLong(start);
        out.writeInt(lower);
        out.writeInt(upper);
        out.writeUTF(title);
        welcome.write(out);
    }

    public final void read(DataInputStream in) throws IOException {
        type = in.readByte();
        choices = new int[8];
        for (int i = 0; i < choices.length; i++)
            choices[i] = in.readInt();
        start = in.readLong();
        lower = in.readInt();
        upper = in.readInt();
        title = in.readUTF();
        welcome = new DefaultWelcomeInfo();
        welcome.read(in);
    }
}
