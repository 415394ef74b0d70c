/*
 * One-pixel-wide vertical line that blinks. Each ModelWidget event toggles its visibility and
 * schedules another ModelWidget after a delay of 1000, but only while the model's scroll bar is
 * visible.
 */
package app.widgets;

import app.core.GameEvent;
import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

class ModelPanel extends UIComponent
{
    private int height;
    private final TextField model;
    
    
    public ModelPanel(final TextField mdl, int height_)
    {
        super(new Rect(0, 0, 1, height_), -1);
        model = mdl;
        height = height_;
    }
    
    public final void paint(Canvas2 canvas)
    {
        // The line colour comes from TextField.getPaddingLeft for the model.
        canvas.setColor(TextField.getPaddingLeft(model));
        canvas.drawLine(0, 0, 0, height);
    }
    
    public final void handleEvent(GameEvent event)
    {
        super.handleEvent(event);
        if (event instanceof ModelWidget) {
            // Blink: flip visibility and schedule the next flip
            if (TextField.getScrollBar(model).isVisible()) {
                setVisible(!isVisible());
                // Once the scroll bar is hidden, no new event is posted, so blinking stops until
                // something posts another ModelWidget.
                postDelayedEvent(new ModelWidget(model), 1000);
            }
        }
    }
}
