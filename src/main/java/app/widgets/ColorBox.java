/*
 * Component that outlines its rectangle in a single colour set at construction; it draws no fill
 * and adds no event handling of its own.
 */
package app.widgets;

import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

public class ColorBox extends UIComponent
{
    int color;
    
    public ColorBox(int color_, Rect rect)
    {
        super(rect, 100);
        color = color_;
    }
    
    public final void paint(Canvas2 canvas)
    {
        canvas.setColor(color);
        canvas.drawRect(0, 0, getBounds().width - 1, getBounds().height - 1);
    }
}
