/*
 * Decodes one prize structure code byte and maps it to a localized label through getStructure.
 * write always throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import client.text.LocalizedString;
import client.text.TournamentMessages2;
import net.talvora.Streamable;

public class TourStructureType implements Streamable {

    private int code;

    public TourStructureType(DataInputStream in) throws IOException {
        read(in);
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Not implemented");
    }

    public final void read(DataInputStream in) throws IOException {
        code = in.readByte();
    }

    public final int getCode() {
        return code;
    }

    /**
     * Codes 0 to 5 each map to a label; any other value, including a negative byte, gives null.
     * For example, code 3 gives PRIZE_STRUCTURE_FLAT.
     */
    public final LocalizedString getStructure() {
        switch (code) {
            case 0:
                return TournamentMessages2.PRIZE_STRUCTURE_UNKNOWN;
            case 1:
                return TournamentMessages2.PRIZE_STRUCTURE_TICKET;
            case 2:
                return TournamentMessages2.PRIZE_STRUCTURE_NORMAL;
            case 3:
                return TournamentMessages2.PRIZE_STRUCTURE_FLAT;
            case 4:
                return TournamentMessages2.PRIZE_STRUCTURE_STEEP;
            case 5:
                return TournamentMessages2.PRIZE_STRUCTURE_WINNER_TAKES_IT_ALL;
            default:
                return null;
        }
    }
}
