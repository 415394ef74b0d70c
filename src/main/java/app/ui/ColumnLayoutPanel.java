package app.ui;

import app.core.ScreenHandler;
import font.Point;

public class ColumnLayoutPanel extends AbstractTableView
{

    public ColumnLayoutPanel(ScreenHandler host, int seatCount, ClientSession owner, ResourceLoader loader, int theme)
    {
        super(host, seatCount, owner, loader, theme);
    }

    public final Point[] getCardPositions()
    {
        return getPositions(ResourceKeys.stud7PlayerCardKeys);
    }

    public final Point[] getChipPositions()
    {
        return getPositions(ResourceKeys.stud7PlayerSCardKeys);
    }

    public final Point[] getSeatPositions()
    {
        return getPositions(ResourceKeys.stud7ComCardKeys);
    }

    public final Point[] getSidePositions()
    {
        return getPositions(ResourceKeys.stud7CardRefKeys);
    }

    public final Point[] getTimerPositions()
    {
        return getPositions(ResourceKeys.stud7SCardRefKeys);
    }

    public final Point[] getNamePositions()
    {
        return getPositions(ResourceKeys.stud7DealerButtonKeys);
    }

    public final Point[] getPotPositions()
    {
        return getPositions(ResourceKeys.stud7BetPileKeys);
    }

    final boolean isEnabled()
    {
        return false;
    }
}
