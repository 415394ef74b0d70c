package app.ui;

import app.core.GameEvent;
import app.core.MouseEvent2;
import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

/**
 * The bet amount selector of a table: a slider whose knob picks an amount between the least and the most the player
 * may bet, in whole steps, or one of a list of allowed amounts; the amount is shown above it in the table's digits.
 * Its position is the table skin's <code>point.BET_SLIDER_POS</code>.
 */
class NumberedToken extends UIComponent
{
    private final PokerTableFactory factory;
    private int value;
    private int min;
    private int max;
    private int[] steps;
    private int step = 1;

    NumberedToken(PokerTableFactory factory)
    {
        super(new Rect(factory.getSettings().getPoint("BET_SLIDER_POS").x,
            factory.getSettings().getPoint("BET_SLIDER_POS").y, factory.getBetSliderBack().getWidth(),
            factory.getBetSliderBack().getHeight() + factory.getDigitImage(0).getHeight() + 2), 20);
        this.factory = factory;
        setFocusState(false, true);
    }

    /**
     * @param value the amount selected first
     * @param min the least position (amount, or index in the list)
     * @param max the most position (amount, or index in the list)
     * @param steps the allowed amounts, null for a range
     * @param step the step of the amounts of a range
     */
    public final void setRange(int value, int min, int max, int[] steps, int step)
    {
        this.min = min;
        this.max = Math.max(min, max);
        this.steps = steps;
        this.step = Math.max(1, step);
        setValue(value);
    }

    /** The amount selected. */
    public final int getValue()
    {
        return value;
    }

    /** Selects the amount, or the allowed amount nearest to it. */
    public final void setValue(int amount)
    {
        if (steps != null)
        {
            int best = min;
            for (int i = min; i <= max && i < steps.length; i++)
            {
                if (Math.abs(steps[i] - amount) < Math.abs(steps[best] - amount))
                {
                    best = i;
                }
            }
            value = steps[best];
        }
        else
        {
            value = Math.max(min, Math.min(max, amount));
        }
        repaint();
    }

    private int position()
    {
        if (steps == null)
        {
            return value;
        }
        for (int i = min; i <= max; i++)
        {
            if (steps[i] == value)
            {
                return i;
            }
        }
        return min;
    }

    /** Moves the knob to the point: the amount at that part of the slider, rounded to a step. */
    private void slideTo(int x)
    {
        int width = factory.getBetSliderBack().getWidth() - factory.getBetSliderKnob().getWidth();
        int at = Math.max(0, Math.min(width, x));
        int position = width == 0 ? min : min + (int) ((long) (max - min) * at / width);
        if (steps != null)
        {
            value = steps[position];
            repaint();
        }
        else
        {
            int rounded = position == max ? max : min + (position - min) / step * step;
            setValue(rounded);
        }
    }

    public final void handleEvent(GameEvent event)
    {
        super.handleEvent(event);
        if (event instanceof MouseEvent2)
        {
            MouseEvent2 mouse = (MouseEvent2) event;
            if (mouse.getId() == 501 || (mouse.getId() == 506 && pressed))
            {
                slideTo(mouse.getX() - factory.getBetSliderKnob().getWidth() / 2);
            }
        }
    }

    public final void paint(Canvas2 g)
    {
        int top = factory.getDigitImage(0).getHeight() + 2;
        String digits = Integer.toString(value);
        int x = 0;
        for (int i = 0; i < digits.length(); i++)
        {
            int d = digits.charAt(i) - '0';
            g.drawCanvas(factory.getDigitImage(d), x, 0);
            x += factory.getDigitImage(d).getWidth();
        }
        g.drawCanvas(factory.getBetSliderBack(), 0, top);
        int width = factory.getBetSliderBack().getWidth() - factory.getBetSliderKnob().getWidth();
        int knob = max == min ? 0 : (int) ((long) (position() - min) * width / (max - min));
        g.drawCanvas(factory.getBetSliderKnob(), knob, top);
    }
}
