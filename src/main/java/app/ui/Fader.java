package app.ui;

import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

/**
 * The background of a table's control panel: the panel's area filled dark, as opaque as its alpha; the panel fades
 * it in step by step before it shows its buttons.
 */
class Fader extends UIComponent
{
    private final PokerTablePanel panel;

    Fader(PokerTablePanel panel, Rect bounds)
    {
        super(bounds, 100, 0);
        this.panel = panel;
    }

    public final void paint(Canvas2 g)
    {
        int old = g.getAlpha();
        g.setAlpha(getAlpha());
        g.setColor(0x000000);
        g.fillRect(0, 0, getBounds().width, getBounds().height);
        g.setAlpha(old);
    }
}
