/*
 * A hidden, vertically stacked menu of Label rows framed by a top and a bottom label built from
 * two canvases. Rows added through addChild(Label) are listened to and re-laid-out to a shared
 * width; a row action schedules a DelayedAction, and when that event comes back to handleEvent the
 * panel hides itself. Hit testing counts only the rows, offset by the stored panel position.
 */
package app.widgets;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.GameEvent;
import app.core.ObjectHolder;
import app.core.UIComponent;
import font.Canvas2;
import font.Point;
import font.Rect;
import font.Size;

import java.util.Vector;

public class StackPanel extends CompositeComponent implements Interactive, ActionListener {
    
    /**
     * Copies of the panel position, kept in step by setPosition and the constructor, used by
     * hitTest.
     */
    private int offsetX2;
    private int offsetY2;
    
    /**
     * Only the rows; the two framing labels are composite children but are never in this list.
     */
    private Vector children;
    private Label first;
    private Label second;
    private Size extent;
     
    private int delay; 
    
    /**
     * The side and visibility arguments are passed to super and stored as the initial offsets.
     */
    public StackPanel(Canvas2[] source, int side, int visibility, int opacityVal) {
        super(side, visibility, 1);
        offsetX2 = side;
        offsetY2 = visibility;
        children = new Vector();        
        first = new Label(source[0], true);
        first.setAlpha(opacityVal);
        second = new Label(source[1], false);
        second.setAlpha(opacityVal);
        setAlpha(opacityVal);
        // The casts pick the inherited UIComponent overload, keeping the framing labels out of the
        // rows list.
        addChild((UIComponent) first);
        addChild((UIComponent) second);
        setVisible(false);        
        extent = new Size(Math.max(first.getSize2().width, second.getSize2().width),
                          Math.max(first.getSize2().height, second.getSize2().height));
        delay = 0;
    }    
    
    public final void setDelay(int millis) {
        delay = millis;
    }
    
    /**
     * Rows take the panel's current alpha; the cast below calls the inherited overload rather than
     * recursing into this method.
     */
    public final void addChild(Label item) {
        item.addActionListener(this);
        item.setAlpha(getAlpha());
        children.addElement(item);
        addChild((UIComponent) item);
        relayout();
    }
    
    public final void removeChild(Label item) {
        item.removeActionListener(this);
        children.removeElement(item);
        removeChild((UIComponent) item);
        relayout();
    }
    
    private void relayout() {
         
        // All rows and both framing labels get the widest row text width; with no rows it is 0.
        int rowWidth = 0;        
        for (int n = 0; n < children.size(); n++) {
            int w = ((Label) children.elementAt(n)).getTextWidth();
            if (w > rowWidth) {
                rowWidth = w;
            }
        }
         
        first.setWidth(rowWidth);
        second.setWidth(rowWidth);
        
        first.setPosition(0, 0);
        int mx = first.getSize2().height;
        
        // Rows stack under the top label, e.g. top height 10 and two 15-high rows put them at y=10
        // and 25 and the bottom label at 40.
        for (int n = 0; n < children.size(); n++) {
            
            Label item = (Label) children.elementAt(n);  
            item.setWidth(rowWidth);
            item.setPosition(0, mx);
            mx += item.getSize2().height;
        }
        
        // The extent height stops where the bottom label begins, so that label's own height is
        // left out.
        extent = new Size(rowWidth, mx);        
         
        second.setPosition(0, mx);
    }
     
    public final void setPosition(final int offsetX, final int offsetY) {
        offsetX2 = offsetX;
        offsetY2 = offsetY;
        super.setPosition(offsetX, offsetY);
    }
    
    public final Size getSize2() {
        return extent;
    }
     
    public final boolean hitTest(Point point) {
        boolean flag = false;
        for (int j = 0; j < children.size(); j++) {
            Rect bp = new Rect(((Label) children.elementAt(j)).getBounds());
            bp.x += offsetX2;
            bp.y += offsetY2;
            if (bp.containsPoint(point)) {
                flag = true;
                break;
            }
        }
        return flag;
    }
     
    public final boolean isFocusable2() {
        return true;
    }
     
    public final void onAction(ObjectHolder action) {
        for (int n = 0; n < children.size(); n++) {
            Label item = (Label) children.elementAt(n);
            // Uses equals on the owner; several matching rows would each schedule an event.
            if (action.getOwnerRef().equals(item)) {
                // The event names this panel as both owner and sink, so it is delivered back to
                // handleEvent after the stored delay.
                postDelayedEvent(new DelayedAction(this, this), delay);
            }
        }
    }
    
    
    public final void handleEvent(GameEvent e) {
        super.handleEvent(e);
        if (e instanceof DelayedAction) {
             
            // Hiding happens only on the delayed event, letting a row's action finish before the
            // panel closes.
            setVisible(false);
        }
    }
}
