/*
 * Component that shows one image at a time from an array of frames and takes its size from the
 * first frame. Each mouse event with id 502 advances the frame, wrapping to zero after the last.
 * The new index is then posted as an action owned by this component, and the component repaints.
 */
package app.widgets;

import app.core.GameEvent;
import app.core.MouseEvent2;
import app.core.ObjectHolder;
import app.core.UIComponent;
import font.Canvas2;
import font.Rect;

public class FrameAnimation extends UIComponent
{
    protected Canvas2[] frames;
    protected int frameCount;
    protected int frameIndex;

    
    public FrameAnimation(int x, int y, int zIndex, Canvas2[] frames)
    {
        // The frames array must hold at least one frame, because frame 0 sets the bounds.
        super(new Rect(x, y, frames[0].getWidth(), frames[0].getHeight()), zIndex);
        
        this.frames = frames;
        this.frameCount = frames.length;
        this.frameIndex = 0;
        
        setFocusState(false, true);
    }
    
    public final void setFrame(int idx)
    {
        // Out-of-range indices are ignored, which leaves the current frame in place without a
        // repaint.
        if (idx >= 0 && idx < frameCount) {
            this.frameIndex = idx;
            repaint();
        }
    }

    public final void nextFrame()
    {
        this.frameIndex++;
        if (frameIndex == frameCount) {
            this.frameIndex = 0;
        }
        
        ObjectHolder holder = new ObjectHolder(new Integer(frameIndex));
        holder.setOwner(this);
        postAction(holder);
        
        repaint();
    }
    
    public final void paint(Canvas2 canvas)
    {
        // The canvas alpha is saved and restored, so this component's own alpha does not carry
        // over to later painting.
        int iSave = canvas.getAlpha();
        canvas.setAlpha(getAlpha());
        
        canvas.drawCanvas(
            frames[frameIndex],
            0, 0
        );
        
        canvas.setAlpha(iSave);
    }
    
    public final void handleEvent(GameEvent event)
    {
        super.handleEvent(event);
        
        if (event instanceof MouseEvent2) {
            if (((MouseEvent2)event).getId() == 502)
            {
                nextFrame();
            }
        }
    }
}
