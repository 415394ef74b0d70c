package app.ui;

import app.core.ActionListener;
import app.core.EventSink;
import app.core.GameEvent;
import app.core.ObjectHolder;
import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

/**
 * The turn timer of the table's control panel: counts the seconds of its duration down in the table's timer digits
 * while it is shown, and tells its listener when they have run out. Its place is the table skin's
 * <code>point.TIMER_POS</code>.
 */
class TimerHandler extends UIComponent
{
    private ActionListener onTimeout;
    private int seconds;
    private int left;
    private TimerTick tick;

    TimerHandler()
    {
        super(new Rect(factory().getSettings().getPoint("TIMER_POS").x, factory().getSettings().getPoint("TIMER_POS").y,
            factory().getTimerDigit(0).getWidth() * 3, factory().getTimerDigit(0).getHeight()), 20);
        setVisible(false);
    }

    private static PokerTableFactory factory()
    {
        return AppContext.getInstance().getTableFactory();
    }

    public final void setOnTimeout(ActionListener listener)
    {
        onTimeout = listener;
    }

    public final void setDuration(int seconds)
    {
        this.seconds = seconds;
        left = seconds;
        repaint();
    }

    /** Starts counting down when shown, stops when hidden. */
    public final void setVisible(boolean visible)
    {
        super.setVisible(visible);
        tick = null;
        if (visible)
        {
            left = seconds;
            schedule();
        }
    }

    private void schedule()
    {
        tick = new TimerTick(this);
        postDelayedEvent(tick, 1000);
    }

    public final void handleEvent(GameEvent event)
    {
        super.handleEvent(event);
        if (event != tick || !isVisible())
        {
            return;
        }
        left--;
        repaint();
        if (left > 0)
        {
            schedule();
        }
        else if (onTimeout != null)
        {
            tick = null;
            ObjectHolder timeout = new ObjectHolder(new Integer(0));
            timeout.setOwner(this);
            onTimeout.onAction(timeout);
        }
    }

    public final void paint(Canvas2 g)
    {
        String text = Integer.toString(Math.max(0, left));
        int x = 0;
        for (int i = 0; i < text.length(); i++)
        {
            Canvas2 digit = factory().getTimerDigit(text.charAt(i) - '0');
            g.drawCanvas(digit, x, 0);
            x += digit.getWidth();
        }
    }

    /** One second of the timer. */
    static final class TimerTick extends GameEvent
    {
        TimerTick(EventSink sink)
        {
            super(sink);
        }
    }
}
