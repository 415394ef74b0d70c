/*
 * Decodes one kind byte and maps it to a localized label through getType. write always throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import client.text.LocalizedString;
import client.text.TournamentMessages2;
import net.talvora.Streamable;

public class TourPayoutType implements Streamable {

    /**
     * These are instance constants, but since each is final and initialised with a constant they
     * can still serve as switch case labels.
     */
    public final int FIRST_KIND = 0;
    public final int SECOND_KIND = 1;
    public final int THIRD_KIND = 2;

    private byte kind;

    public TourPayoutType(DataInputStream in) throws IOException {
        read(in);
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Not supported");
    }

    public final void read(DataInputStream in) throws IOException {
        kind = in.readByte();
    }

    public final int getKind() {
        return kind;
    }

    /**
     * Only kinds 0, 1 and 2 have a label; any other byte value gives null, so callers must allow
     * for a null result.
     */
    public final LocalizedString getType() {
        switch (kind) {
            case FIRST_KIND:
                return TournamentMessages2.REBUY_NONE;
            case SECOND_KIND:
                return TournamentMessages2.REBUY_ONE;
            case THIRD_KIND:
                return TournamentMessages2.REBUY_UNLIMITED_FIRST_HOUR;
            default:
                return null;
        }
    }
}
