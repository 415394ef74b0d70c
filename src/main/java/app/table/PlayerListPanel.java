package app.table;

import app.widgets.CaptionButton;
import font.Rect;

/**
 * The heading of the players of the selected table: the table's name in its caption.
 */
class PlayerListPanel
{
    private final CaptionButton caption;

    public PlayerListPanel(CaptionButton caption, Rect bounds, SelectedPlayersPanel panel)
    {
        this.caption = caption;
    }

    public final void setText(String text)
    {
        caption.setCaption(text);
    }
}
