/*
 * Background panel that fills its bounds with one colour when active and another when not, with an
 * optional outline in a third colour. The setters only store values and do not call repaint, so
 * changes appear at the next paint.
 */
package app.widgets;

import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

class HighlightPanel extends UIComponent 
{
    boolean hasBorder;
    private int focusColor;
    private int activeColor;
    private int normalColor;
    private boolean active2;
    
    private final TextField model;
    
    public final void setNormalColor(int val)
    {
        normalColor = val;
    }
    
    /**
     * Starts inactive and without a border, with a white normal fill, a dark red active fill and a
     * black border colour.
     */
    public HighlightPanel(final TextField owner, Rect bounds, int zIndex)
    {
        super(bounds, zIndex);
        
        this.model = owner;
        
        hasBorder = false;
        focusColor = 0x000000;
        activeColor = 0x9c0000;
        normalColor = 0xffffff;
        
        active2 = false;
    }
    
    public final void paint(Canvas2 canvas)
    {
        if (isActive()) {
            canvas.setColor(activeColor);
            canvas.fillRect(0, 0, getBounds().width - 1, getBounds().height - 1);
        }
        else {
            canvas.setColor(normalColor);
            canvas.fillRect(0, 0, getBounds().width - 1, getBounds().height - 1);
        }
        
        // The border is drawn after the fill so that it stays visible on top of it.
        if (hasBorder) {
            canvas.setColor(focusColor);
            canvas.drawRect(0, 0, getBounds().width - 1, getBounds().height - 1);
        }
    }
    
    private boolean isActive()
    {
        return active2;
    }
    
    public final void setActive(boolean active_)
    {
        active2 = active_;
    }

    public final void setHasBorder(boolean hasBorder_)
    {
        hasBorder = hasBorder_;
    }

    public final void setFocusColor(int focusColor_)
    {
        focusColor = focusColor_;
    }
}
