package app.ui;

/**
 * The bet shortcut of the table's control panel: the space bar.
 */
class BetHandler extends CheckHandler
{
    BetHandler()
    {
        super(32);
    }
}
