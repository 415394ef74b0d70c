/*
 * Paints the backdrop behind the selected table's players: the list's frame, its fill and its
 * column titles. All of the layout, colours and font come from the given SelectedPlayersPanel
 * through its static accessors, so this component keeps nothing of its own beyond that panel.
 */
package app.table;

import app.core.UIComponent;
import font.BitmapFont;
import font.Canvas2;
import font.Rect;

/**
 * The backdrop of the players of the selected table: the list's frame and fill, and its column titles.
 */
class PlayerListFrame extends UIComponent
{
    private final SelectedPlayersPanel panel;

    public PlayerListFrame(SelectedPlayersPanel panel, Rect bounds, int zOrder)
    {
        super(bounds, zOrder);
        this.panel = panel;
    }

    public final void paint(Canvas2 g)
    {
        // Frame and fill share the panel's colour and are drawn before the titles, so the titles
        // lie on top of the fill.
        g.setColor(SelectedPlayersPanel.getColor(panel));
        SelectedPlayersPanel.getFactory(panel).drawFrame(g, SelectedPlayersPanel.getFrame(panel));
        Rect fill = SelectedPlayersPanel.getFill(panel);
        g.fillRect(fill.x, fill.y, fill.width, fill.height);
        g.setColor(SelectedPlayersPanel.getHeaderColor(panel));
        BitmapFont font = SelectedPlayersPanel.getFont(panel);
        // Each title is drawn at its column rectangle's corner, so the names and rectangles arrays
        // need at least as many entries as the column count.
        for (int i = 0; i < SelectedPlayersPanel.getColumnCount(panel); i++)
        {
            font.drawString(g, SelectedPlayersPanel.getColumnNames(panel)[i],
                SelectedPlayersPanel.getColumnRects(panel)[i].x, SelectedPlayersPanel.getColumnRects(panel)[i].y);
        }
    }
}
