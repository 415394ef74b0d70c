package app.ui;

/**
 * The shortcut of the table's control panel that brings the table forward: the Tab key.
 */
class RaiseHandler extends CheckHandler
{
    RaiseHandler()
    {
        super(9);
    }
}
