/*
 * Supplies a table view with layout coordinates: each getter hands one stud7 key set from
 * ResourceKeys to the inherited getPoints and returns the point array it yields, so the positions
 * themselves live in those key sets.
 */
package app.ui;

import app.core.ScreenHandler;
import font.Point;

public class ColumnLayoutPanel extends AbstractTableView
{

    public ColumnLayoutPanel(ScreenHandler host, int seatCount, ClientSession owner, GraphicsLoader loader, int theme)
    {
        super(host, seatCount, owner, loader, theme);
    }

    public final Point[] getCardPositions()
    {
        return getPoints(ResourceKeys.stud7PlayerCardKeys);
    }

    public final Point[] getChipPositions()
    {
        return getPoints(ResourceKeys.stud7PlayerSCardKeys);
    }

    public final Point[] getSeatPositions()
    {
        return getPoints(ResourceKeys.stud7ComCardKeys);
    }

    public final Point[] getSidePositions()
    {
        return getPoints(ResourceKeys.stud7CardRefKeys);
    }

    public final Point[] getTimerPositions()
    {
        return getPoints(ResourceKeys.stud7SCardRefKeys);
    }

    public final Point[] getNamePositions()
    {
        return getPoints(ResourceKeys.stud7DealerButtonKeys);
    }

    public final Point[] getPotPositions()
    {
        return getPoints(ResourceKeys.stud7BetPileKeys);
    }

    /**
     * Fixed at false and final, so no subclass can report this layout as enabled.
     */
    final boolean isEnabled()
    {
        return false;
    }
}
