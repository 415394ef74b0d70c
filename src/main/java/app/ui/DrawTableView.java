/*
 * Supplies the seven position arrays a table view asks for, each read through the inherited
 * getPoints from a fiveCardDraw key list in ResourceKeys; the constructor passes everything to
 * AbstractTableView, which keeps all state.
 */
package app.ui;

import app.core.ScreenHandler;
import font.Point;

/**
 * The view of a five-card draw table: five cards a player, which the player may change.
 */
public class DrawTableView extends AbstractTableView
{

    public DrawTableView(ScreenHandler host, int tableId, ClientSession owner, GraphicsLoader loader, int gameType)
    {
        super(host, tableId, owner, loader, gameType);
    }

    /**
     * Each getter is tied to exactly the key list it names; the pairing is not derived from the
     * getter's name, so changing one means editing that return line.
     */
    public final Point[] getCardPositions()
    {
        return getPoints(ResourceKeys.fiveCardDrawPlayerCardKeys);
    }

    public final Point[] getChipPositions()
    {
        return getPoints(ResourceKeys.fiveCardDrawPlayerSCardKeys);
    }

    public final Point[] getSeatPositions()
    {
        return getPoints(ResourceKeys.fiveCardDrawComCardKeys);
    }

    public final Point[] getSidePositions()
    {
        return getPoints(ResourceKeys.fiveCardDrawCardRefKeys);
    }

    public final Point[] getTimerPositions()
    {
        return getPoints(ResourceKeys.fiveCardDrawSCardRefKeys);
    }

    public final Point[] getNamePositions()
    {
        return getPoints(ResourceKeys.fiveCardDrawDealerButtonKeys);
    }

    public final Point[] getPotPositions()
    {
        return getPoints(ResourceKeys.fiveCardDrawBetPileKeys);
    }
}
