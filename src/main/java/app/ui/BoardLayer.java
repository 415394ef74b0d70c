package app.ui;

import app.core.GameEvent;
import app.core.MouseEvent2;
import app.core.UIComponent;
import font.Canvas2;
import font.Point;
import font.Rect;

/**
 * The layer of the table window that its {@link TableBoard} draws on and that takes the clicks on the table.
 */
class BoardLayer extends UIComponent
{
    private final TableBoard board;

    BoardLayer(TableBoard board, Rect bounds)
    {
        super(bounds, 1);
        this.board = board;
        setFocusState(false, true);
    }

    public final void paint(Canvas2 g)
    {
        board.paint(g);
    }

    public final void handleEvent(GameEvent event)
    {
        super.handleEvent(event);
        if (event instanceof MouseEvent2)
        {
            MouseEvent2 mouse = (MouseEvent2) event;
            if (mouse.getId() == 502 && mouse.isInside())
            {
                Point p = new Point(mouse.getX(), mouse.getY());
                if (!board.clickCard(p))
                {
                    board.click(p);
                }
            }
        }
    }
}
