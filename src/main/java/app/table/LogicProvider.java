package app.table;

import app.tournament.TournamentLogic;

/**
 * The screen that gives a tournament pane its logic and shows what the logic tells.
 */
public interface LogicProvider extends TableView
{
    public TournamentLogic getLogic();
}
