/*
 * Fixed-width tooltip that stays hidden until show or showNear places it. Both methods shift the
 * given point by the offset, compute the height from the number of wrapped text rows, then pull
 * the box back inside the limiting bounds. showNear also moves the box above an anchor rectangle's
 * corner when the box would cover that corner. paint draws an outer fill, an inner area inset by
 * inset, and the wrapped text, using the same padding and line spacing as the height calculation.
 */
package app.widgets;

import app.core.UIComponent;
import font.BitmapFont;
import font.Canvas2;
import font.Point;
import font.Rect;
import font.Size;

public class TooltipPanel extends UIComponent 
{
    private String text;
    
    private int textColor;
    private int size;
    private BitmapFont font;
    private int padding;
    private int lineSpacing;
    private int backgroundColor;
    
    private Rect bounds;
    
    private Size offset;
    private int inset;
    
    public TooltipPanel(
            int size,
            int textColor, 
            BitmapFont font, 
            int padding, 
            int lineSpacing, 
            int backgroundColor,
            int inset, 
            int width,
            Rect bounds,
            Size offset) 
    {
        // Height starts at 0; show and showNear set the real height before making the tooltip
        // visible.
        super(new Rect(0, 0, width, 0), 0);
        
        this.size = size;
        this.textColor = textColor;
        this.font = font;
        this.padding = padding;
        this.lineSpacing = lineSpacing;
        this.backgroundColor = backgroundColor;
        this.inset = inset;
        
        this.bounds = bounds;
        this.offset = offset;
        setVisible(false); // until there is a tip to show
    }
    
    public final void show(String text, Point p)
    {
        this.text = text;
        
        // The caller's Point is modified in place by the offset and the clamping below.
        p.x += offset.width;
        p.y += offset.height;
        
        // Height is the row count times the font height plus lineSpacing above and below; for
        // example, 3 rows of a 12-pixel font with spacing 4 give 3*12 + 8 = 44.
        int heightNeeded = 
            (font.splitIntoRows(text, getSize2().width - (padding * 2), true).size() * 
                font.getHeight()) + lineSpacing * 2;
        
        // Overflow past the right edge moves the box left by the overflow plus padding: x 180,
        // width 50, bounds width 200 and padding 2 give overflow 30 and a new x of 180 - 32 = 148.
        int overflow = (p.x + getSize2().width) - bounds.width;
        if (overflow > 0) {
            p.x -= (overflow + padding);
        }
        // The bottom edge uses the same rule, moving the box up by the overflow plus lineSpacing.
        overflow = (p.y + heightNeeded) - bounds.height;
        if (overflow > 0) {
            p.y -= (overflow + lineSpacing);
        }

        setBounds(new Rect(p.x, p.y, getSize2().width, heightNeeded));
        
        setVisible(true);
    }
    
    public final void showNear(String text, Point p, Rect r)
    {
        this.text = text;
        
        p.x += offset.width;
        p.y += offset.height;
        
        int heightNeeded = 
            (font.splitIntoRows(text, getSize2().width - (padding * 2), true).size() * 
                font.getHeight()) + lineSpacing * 2;
        
        int overflow = (p.x + getSize2().width) - bounds.width;
        if (overflow > 0) {
            p.x -= (overflow + padding);
        }
        overflow = (p.y + heightNeeded) - bounds.height;
        if (overflow > 0) {
            p.y -= (overflow + lineSpacing);
        }
        
        // Move above the anchor point if the tooltip would cover it
        if (new Rect(p.x, p.y, getSize2().width, heightNeeded).containsPoint(new Point(r.x, r.y))) {
            p.y = r.y - heightNeeded - 2;
            setBounds(new Rect(p.x, p.y, getSize2().width, heightNeeded));
        }
        else if (p.y > r.y + offset.height) {
            p.y = r.y + offset.height;
        }

        setBounds(new Rect(p.x, p.y, getSize2().width, heightNeeded));
        
        setVisible(true);
    }

    public final void paint(Canvas2 canvas)
    {
        int iSave = canvas.getAlpha();
        canvas.setAlpha(getAlpha());
        
        canvas.setColor(backgroundColor);
        canvas.fillRect(0, 0, getSize2().width, getSize2().height);
        
        // The field size is used here as the colour of the inner fill inside the inset border.
        canvas.setColor(size);
        canvas.fillRect(inset, inset, getSize2().width - (inset * 2), getSize2().height - (inset * 2));
        
        canvas.setColor(textColor);
        
        // The wrap width and height match those used for sizing in show and showNear, so the drawn
        // rows fit the computed height.
        font.drawWrapped(
            canvas,
            text, padding, lineSpacing, 
            getSize2().width - (padding * 2), 
            getSize2().height - (lineSpacing * 2),
            true
        );
        
        canvas.setAlpha(iSave);
    }
}
