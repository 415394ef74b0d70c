package app.ui;

import app.core.EventSink;
import app.core.GameEvent;

/**
 * The player clicked an empty seat of the table to sit down there.
 */
class SeatSelectEvent extends GameEvent
{
    private final int seat;

    SeatSelectEvent(EventSink source, int seat)
    {
        super(source);
        this.seat = seat;
    }

    public final int getSeat()
    {
        return seat;
    }
}
