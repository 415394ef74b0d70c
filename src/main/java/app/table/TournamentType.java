package app.table;

/**
 * The kind of a tournament: a sit&go starts when it is full, a scheduled tournament at its start time.
 */
public class TournamentType {

    public static final TournamentType NONE = new TournamentType("NONE");

    public static final TournamentType SIT_AND_GO = new TournamentType("SIT_AND_GO");

    public static final TournamentType SCHEDULED = new TournamentType("SCHEDULED");

    public static final TournamentType OTHER = new TournamentType("OTHER");

    private final String code;

    private TournamentType(String code) {
        this.code = code;
    }

    public final String toString() {
        return code;
    }
}
