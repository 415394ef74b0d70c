package app.table;

import app.core.AbstractScreen;
import app.ui.AppContext;
import app.util.ConfigStore;
import font.BitmapFont;
import font.Canvas2;
import font.Rect;
import font.Size;

/**
 * A pane of the lobby, shown beside its list and hidden again by the lobby: it starts hidden and draws its heading
 * in the skin's label colour. It lies above the lobby's own parts and takes no focus of its own: the lobby's chat and
 * buttons beside it stay live, and its dialogs (and the lobby's messages, above it) take the focus while open.
 */
public abstract class LobbyPane extends AbstractScreen
{
    private final int headingColor;

    public LobbyPane(ConfigStore layout, Size size)
    {
        super(new Rect(0, 0, size.width, size.height), 1, false);
        headingColor = AppContext.getInstance().getWidgetFactory().getSettings().getCount("LABEL_COLOR");
        setVisible(false);
    }

    /** The pane's bounds: where it lies, and the size it was given (a screen's own bounds have none). */
    public Rect getBounds()
    {
        Rect at = super.getBounds();
        return new Rect(at.x, at.y, getSize2().width, getSize2().height);
    }

    public final void showPane()
    {
        setVisible(true);
        onShow();
    }

    public final void hidePane()
    {
        setVisible(false);
        onHide();
    }

    /** Drops what the pane was about to do for what it showed before. */
    public final void resetPane()
    {
        resetFocusListener();
    }

    /** Lets go of the component the player was pressing. */
    public final void releasePane()
    {
        clearFocusedComponent();
    }

    public void paint(Canvas2 canvas)
    {
        String heading = getHeading();
        if (heading.length() > 0)
        {
            BitmapFont font = AppContext.getInstance().getWidgetFactory().getFont(true, true);
            canvas.setColor(headingColor);
            font.drawString(canvas, heading, 0, 0);
        }
    }

    protected abstract String getHeading();
}
