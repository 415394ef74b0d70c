/*
 * Paints and drives the track and thumb of a ScrollBar, reading and writing its drag and thumb
 * state through ScrollBar's static accessors. A press either grabs the thumb or steps the value
 * one unit toward the press point; a drag moves the thumb within its range and updates the value;
 * a release ends the drag and re-syncs the value and thumb. paint and the handlers use the same
 * isVertical test to pick which coordinate is the thumb axis.
 */
package app.widgets;

import app.core.GameEvent;
import app.core.MouseEvent2;
import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

class Slider extends UIComponent {
    
    private final ScrollBar scrollBar;
    
    public Slider(ScrollBar scrollBar, Rect bounds) {
        super(bounds, 11);
        this.scrollBar = scrollBar;
        setFocusState(false, true);
    }
    
    /**
     * Delegates unchanged; the constructor calls it to set clip false and cc true.
     */
    public final void setFocusState(boolean clip, boolean cc) {
        super.setFocusState(clip, cc);
    }
    
    public final void paint(Canvas2 g) {
        // The canvas alpha is saved and put back at the end so this component's alpha does not
        // leak into later painting.
        int lastAlpha = g.getAlpha();
        g.setAlpha(getAlpha());
        Canvas2 bgImage;
        // Track image 0 is used when enabled, 1 when disabled; the thumb is drawn only when
        // enabled, with image 1 while dragging.
        if (ScrollBar.isEnabled(scrollBar)) {
            bgImage = ScrollBar.getTrackImages(scrollBar)[0];
        } else {
            bgImage = ScrollBar.getTrackImages(scrollBar)[1];
        }
        g.fillWithTiles(bgImage, 0, 0, getBounds().width, getBounds().height);
         
        if(ScrollBar.isEnabled(scrollBar)) {
            Canvas2 thumbImage;
            if (ScrollBar.isDragging(scrollBar)) {
                thumbImage = ScrollBar.getThumbImages(scrollBar)[1];
            } else {
                thumbImage = ScrollBar.getThumbImages(scrollBar)[0];
            }
            if (ScrollBar.isVertical(scrollBar)) {
                g.drawCanvas(thumbImage, ScrollBar.getThumbPos(scrollBar), 1);
            } else {
                g.drawCanvas(thumbImage, 0, ScrollBar.getThumbPos(scrollBar));
            }
        }
        g.setAlpha(lastAlpha);
    }
    
    public final void handleEvent(GameEvent evt) {
        super.handleEvent(evt);
        
        if (evt instanceof MouseEvent2) {
            MouseEvent2 me = (MouseEvent2) evt;
            // 501: press, 502: release, 506: drag
            if (me.getId() == 501) {
                if (ScrollBar.isVertical(scrollBar)) {
                    int thumbExtent;
                    {
                        thumbExtent = me.getPosition().x;
                    }
                    // The thumb is grabbed only when the press lies strictly inside it, e.g.
                    // thumbPos 40, size 20: presses at 41 to 59 grab it, 40 and 60 do not.
                    ScrollBar.setDragging(scrollBar, (thumbExtent > ScrollBar.getThumbPos(scrollBar)) && 
                                   (thumbExtent < (ScrollBar.getThumbPos(scrollBar) + ScrollBar.getThumbSize(scrollBar))));
                    // Stores the press offset from the thumb start, e.g. a press at 50 with
                    // thumbPos 40 gives 10, so dragging keeps that grip point.
                    ScrollBar.setDragStart(scrollBar, thumbExtent - ScrollBar.getThumbPos(scrollBar));
                } else {
                    int thumbExtent;
                    {
                        thumbExtent = me.getPosition().y;
                    }
                    ScrollBar.setDragging(scrollBar, (thumbExtent > ScrollBar.getThumbPos(scrollBar)) &&
                                   (thumbExtent < (ScrollBar.getThumbPos(scrollBar) + ScrollBar.getThumbSize(scrollBar))));
                    ScrollBar.setDragStart(scrollBar, thumbExtent - ScrollBar.getThumbPos(scrollBar));
                }
                
                if (!ScrollBar.isDragging(scrollBar)) {
                    // This sum is just the press coordinate, so a press before the thumb (negative
                    // offset, e.g. 30-40=-10) steps back one unit; a press at or past it steps
                    // forward.
                    if (ScrollBar.getDragStart(scrollBar) + ScrollBar.getThumbPos(scrollBar) < ScrollBar.getThumbPos(scrollBar)) {
                        ScrollBar.scrollBy(scrollBar, ScrollBar.getStepper(scrollBar).step(ScrollBar.getCurrentValue(scrollBar), -ScrollBar.getUnitIncrement(scrollBar)));
                    } else {
                        ScrollBar.scrollBy(scrollBar, ScrollBar.getStepper(scrollBar).step(ScrollBar.getCurrentValue(scrollBar), +ScrollBar.getUnitIncrement(scrollBar)));
                    }
                }
                repaint();
            } else if (me.getId() == 502) {
                if (ScrollBar.isDragging(scrollBar)) {
                    ScrollBar.setDragging(scrollBar, false);
                    // The value is recomputed from the final thumb position, then the thumb is
                    // re-placed from that value.
                    ScrollBar.updateValue(scrollBar);
                    ScrollBar.updateThumb(scrollBar);
                    repaint();
                }
            } else if (me.getId() == 506) {
                if (ScrollBar.isDragging(scrollBar)) {
                    int thumbExtent;
                    if (ScrollBar.isVertical(scrollBar)) {
                        thumbExtent = me.getPosition().x;
                    } else {
                        thumbExtent = me.getPosition().y;
                    }
                    // Subtracting the grip offset keeps the thumb under the pointer, e.g. pointer
                    // at 75 with offset 10 moves the thumb to 65, then clamps to 0..thumbRange.
                    int newPos = thumbExtent - ScrollBar.getDragStart(scrollBar);
                    if (newPos < 0) {
                        newPos = 0;
                    }
                    if (newPos > ScrollBar.getThumbRange(scrollBar)) {
                        newPos = ScrollBar.getThumbRange(scrollBar);
                    }
                    // Repaint and value update are skipped when the clamped position has not
                    // changed.
                    if (newPos != ScrollBar.getThumbPos(scrollBar)) {
                        ScrollBar.setThumbPos(scrollBar, newPos);
                        repaint();
                        ScrollBar.updateValue(scrollBar);
                    }
                }
            }
        }
    }
}
