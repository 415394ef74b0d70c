package app.table;

import app.ui.RingGameLobbyScreen;

/**
 * Opens the windows of tournament tables, through the ring-game lobby's table windows: the player's own table as a
 * player, the others to watch.
 */
public class SeatManager
{
    private static SeatManager instance;

    private RingGameLobbyScreen lobby;

    public static final synchronized SeatManager getInstance()
    {
        if (instance == null)
        {
            instance = new SeatManager();
        }
        return instance;
    }

    public final void setLobby(RingGameLobbyScreen lobby)
    {
        this.lobby = lobby;
    }

    /** Opens the table the player plays at. */
    public final void reserveSeat(GameInfo tournament, int table)
    {
        open(tournament, table, true);
    }

    /** Opens a table of the tournament to watch. */
    public final void releaseSeat(GameInfo tournament, int table)
    {
        open(tournament, table, false);
    }

    private void open(GameInfo tournament, int table, boolean seated)
    {
        byte variant = 0;
        while (variant < 5 && GameType.fromCode(variant) != tournament.getGameType())
        {
            variant++;
        }
        lobby.sendFlagAlt(new common.GameInfo(table, tournament.getTitle(), IdGenerator.nameFor(tournament.getId()),
                (byte) 0, variant, (byte) 0, tournament.getExtraFlags(), 0, 0, (byte) 0,
                (byte) tournament.getSeatsPerTable(), (byte) 0), seated);
    }
}
