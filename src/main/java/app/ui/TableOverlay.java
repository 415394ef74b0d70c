package app.ui;

import app.core.EventSink;
import app.core.GameEvent;

/**
 * The tick of the card animation: at each the board deals one more card.
 */
class TableOverlay extends GameEvent
{
    TableOverlay(EventSink source)
    {
        super(source);
    }
}
