/*
 * Supplies the seven position arrays of a table view through the inherited getPoints, using omaha
 * key lists for cards, chips, sides, names and pots, and the holdem key lists for seats and
 * timers; the constructor only forwards to AbstractTableView.
 */
package app.ui;

import app.core.ScreenHandler;
import font.Point;

/**
 * The view of an Omaha table (high, or high/low): four cards a player, the five community cards of hold'em.
 */
public class OmahaTableView extends AbstractTableView
{

    public OmahaTableView(ScreenHandler host, int tableId, ClientSession owner, GraphicsLoader loader, int gameType)
    {
        super(host, tableId, owner, loader, gameType);
    }

    public final Point[] getCardPositions()
    {
        return getPoints(ResourceKeys.omahaPlayerCardKeys);
    }

    public final Point[] getChipPositions()
    {
        return getPoints(ResourceKeys.omahaPlayerSCardKeys);
    }

    /**
     * Shares holdemComCardKeys with HoldemTableView, so editing that list in ResourceKeys moves
     * these points on both kinds of table.
     */
    public final Point[] getSeatPositions()
    {
        return getPoints(ResourceKeys.holdemComCardKeys);
    }

    public final Point[] getSidePositions()
    {
        return getPoints(ResourceKeys.omahaCardRefKeys);
    }

    public final Point[] getTimerPositions()
    {
        return getPoints(ResourceKeys.holdemSCardRefKeys);
    }

    public final Point[] getNamePositions()
    {
        return getPoints(ResourceKeys.omahaDealerButtonKeys);
    }

    public final Point[] getPotPositions()
    {
        return getPoints(ResourceKeys.omahaBetPileKeys);
    }
}
