/*
 * Supplies the seven position arrays a table view asks for, each read through the inherited
 * getPoints from a holdem key list in ResourceKeys, with all other behaviour and state in
 * AbstractTableView.
 */
package app.ui;

import app.core.ScreenHandler;
import font.Point;

/**
 * The view of a Texas hold'em table: two cards a player, five community cards.
 */
public class HoldemTableView extends AbstractTableView
{

    public HoldemTableView(ScreenHandler host, int tableId, ClientSession owner, GraphicsLoader loader, int gameType)
    {
        super(host, tableId, owner, loader, gameType);
    }

    /**
     * Each getter returns what getPoints yields for the one key list it names; that pairing, not
     * the getter's name, decides which skin points are used.
     */
    public final Point[] getCardPositions()
    {
        return getPoints(ResourceKeys.holdemPlayerCardKeys);
    }

    public final Point[] getChipPositions()
    {
        return getPoints(ResourceKeys.holdemPlayerSCardKeys);
    }

    public final Point[] getSeatPositions()
    {
        return getPoints(ResourceKeys.holdemComCardKeys);
    }

    public final Point[] getSidePositions()
    {
        return getPoints(ResourceKeys.holdemCardRefKeys);
    }

    public final Point[] getTimerPositions()
    {
        return getPoints(ResourceKeys.holdemSCardRefKeys);
    }

    public final Point[] getNamePositions()
    {
        return getPoints(ResourceKeys.holdemDealerButtonKeys);
    }

    public final Point[] getPotPositions()
    {
        return getPoints(ResourceKeys.holdemBetPileKeys);
    }
}
