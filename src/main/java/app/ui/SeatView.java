/*
 * A GameEvent tied to an event sink that records a table panel and a seat index; only the index is
 * exposed.
 */
package app.ui;

import app.core.EventSink;
import app.core.GameEvent;

class SeatView extends GameEvent
{
    public SeatView(PokerTablePanel tablePanel, EventSink eventSink, int seatIndex)
    {
        super(eventSink);
        table = tablePanel;
        this.seatIndex = seatIndex;
    }

    public final int getSeatIndex()
    {
        return seatIndex;
    }

    private final PokerTablePanel table;
	private int seatIndex;
}
