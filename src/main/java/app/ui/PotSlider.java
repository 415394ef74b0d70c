package app.ui;

import app.core.UIComponent;
import currency.CurrencyInfo;
import font.BitmapFont;
import font.Canvas2;
import font.Rect;

/**
 * A bar of the table's control panel that shows an amount between a least and a most amount, with the amounts in
 * the table's currency; it is dimmed while disabled. Its place is the table skin's <code>rect.POT_SLIDER_RECT</code>.
 */
class PotSlider extends UIComponent
{
    private final CurrencyInfo currency;
    private int value;
    private int min;
    private int max;
    private boolean enabled = true;

    PotSlider(CurrencyInfo currency)
    {
        super(factory().getSettings().getRect("POT_SLIDER_RECT"), 20);
        this.currency = currency;
    }

    private static PokerTableFactory factory()
    {
        return AppContext.getInstance().getTableFactory();
    }

    public final void setValue(int value)
    {
        this.value = value;
        repaint();
    }

    public final void setMax(int max)
    {
        this.max = max;
        repaint();
    }

    public final void setMin(int min)
    {
        this.min = min;
        repaint();
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        repaint();
    }

    public final void paint(Canvas2 g)
    {
        if (max <= min)
        {
            return;
        }
        Rect r = getBounds();
        BitmapFont font = factory().getStateFont(0, !enabled);
        int barHeight = r.height - font.getHeight() - 2;
        g.drawCanvas(factory().getProgressBar(), 0, 0);
        int fill = (int) ((long) (Math.max(min, Math.min(max, value)) - min) * r.width / (max - min));
        g.setColor(enabled ? 0x40A040 : 0x808080);
        g.fillRect(0, 0, fill, barHeight);
        font.drawString(g, currency.formatCompact(min, true), 0, barHeight + 2);
        font.drawJustified(g, currency.formatCompact(max, true), r.width, barHeight + 2, 1);
    }
}
