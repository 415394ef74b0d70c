package app.table;

/**
 * The pane of one tournament in the tournament lobby.
 */
public interface TournamentView extends TablePanel
{
    /** Shows a tournament and follows its lobby. */
    public void updateTournament(GameInfo tournament);

    /** Shows the tournament as it is now. */
    public void setTournament(GameInfo tournament);

    /** Leaves the tournament's lobby. */
    public void deactivate();

    /**
     * TableDialog calls deactivate only while this returns true.
     */
    public boolean isActive();

    /** Stops following the tournament's lobby. */
    public void stopUpdates();

    /** Follows the tournament's lobby again. */
    public void startUpdates();
}
