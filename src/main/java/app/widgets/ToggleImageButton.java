/*
 * Image button that switches between an unselected and a selected image when pressed. It can be
 * paired with a CaptionButton whose actions also toggle it. Each toggle flips the selected flag,
 * repaints, and posts the new state as a Boolean action. Outside toggle mode, presses do nothing
 * and a disabled look is drawn. Alpha and listener calls are forwarded to the caption button so
 * the pair behaves as one, and change and event notices from it are relayed as if they came from
 * this button.
 */
package app.widgets;

import app.core.ActionListener;
import app.core.ComponentListener;
import app.core.GameEvent;
import app.core.MouseEvent2;
import app.core.ObjectHolder;
import app.core.UIComponent;
import font.Canvas2;
import font.Point;
import font.Rect;

public class ToggleImageButton extends UIComponent implements Interactive, ActionListener, ComponentListener
{
    private CaptionButton slider;
    private Canvas2[] images;
    
    private boolean toggleMode;
    
    /* State */
    private boolean selected;
    
    
    public ToggleImageButton(int x, int y, Canvas2[] images, CaptionButton slider)
    {
        // The images array must not be empty: index 0 is the unselected image, 1 the selected one,
        // and an optional 2 the disabled one.
        super(new Rect(x, y, images[0].getWidth(), images[0].getHeight()), 10);
        
        this.images = images;
        if (slider != null) {
            this.slider = slider;
            this.slider.setHighlighted(true);
            this.slider.addActionListener(this);    
        }
        
        this.toggleMode = true;
        
        setFocusState(false, true);
    }
    
    
    public final void setAlpha(int alpha)
    {
        if (slider != null) {
            slider.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }
    
    
    public final void setListener(ComponentListener listener)
    {
        if (slider != null) {
            // The caption button reports to this button rather than to the given listener, so its
            // notices arrive in childChanged and childEvent and are relayed from there.
            slider.setListener(this);
        }
        super.setListener(listener);
    }
    
    
    
    
    
    public final CaptionButton getSlider()
    {
        return slider;
    }
    
    
    /**
     * Changes state and repaints only when the value actually changes, and posts no action, unlike
     * toggle.
     */
    public void setSelected(boolean selected) 
    {
        if (this.selected != selected) {
            this.selected = selected;
            repaint();
        }
    }
    
    
    public boolean isSelected() 
    {
        return selected;
    }
    
    
    public final void setToggleMode(boolean enabled)
    {
        this.toggleMode = enabled;
        // Focus state follows toggle mode, so a button that is not in toggle mode has focus
        // switched off as well.
        setFocusState(false, enabled);
        
        repaint();
    }
    
    
    public final boolean isToggleMode()
    {
        return toggleMode;
    }
    
    
    public final void setDelegateOpacity(int opacity)
    {
        if (slider != null) {
            slider.setAlpha(opacity);
        }
    }
    
    
    /**
     * Reports the caption button's alpha, or 255 when there is none, rather than this component's
     * own alpha.
     */
    public final int getAlpha()
    {
        if (slider != null) {
            return slider.getAlpha();
        }
        return 255;
    }
    
    
    public void handleEvent(GameEvent event)
    {
        super.handleEvent(event);
        
        if (event instanceof MouseEvent2) {
            // A mouse event with id 501 toggles the button; in FrameAnimation, 502 advances the
            // frame.
            if (((MouseEvent2)event).getId() == 501) {
                toggle();
            }
        }
    }



    public void onAction(ObjectHolder newState)
    {
        if (newState.getOwnerRef() == slider) {
            toggle();
        }
    }
    
    
    private void toggle()
    {
        if (toggleMode) {
            selected = !selected;
            repaint();

            // The new selected state is posted as a Boolean so listeners can read it.
            ObjectHolder state = new ObjectHolder(new Boolean(selected));
            postAction(state);
        }
    }

    public final void paint(Canvas2 canvas)
    {
        int iSave = canvas.getAlpha();
        
        int idx;
        
        if (toggleMode) {
            if (selected) {
                idx = 1;
            }
            else {
                idx = 0;
            }
        }
        else {
            // No separate disabled image: dim the regular one
            if (images.length < 3) {
                // With fewer than three images, the selected or unselected image is drawn at 128
                // of 255 opacity to look disabled.
                canvas.setAlpha(128);
                if (selected) {
                    idx = 1;
                }
                else {
                    idx = 0;
                }
            }
            else {
                // With a third image, the disabled state draws that image at getAlpha, which is
                // the caption button's alpha or 255.
                idx = 2;
                canvas.setAlpha(getAlpha());
            }
        }
        
        canvas.drawCanvas(images[idx], 0, 0);
        
        canvas.setAlpha(iSave);
    }


    public void childChanged(UIComponent child)
    {
        if (child == slider) {
            // Only notices from the caption button are relayed, and they are reported as coming
            // from this button.
            actionListener.childChanged(this);
        }
    }


    public void childEvent(UIComponent child, Point p)
    {
        if (child == slider) {
            actionListener.childEvent(this, p);
        }
    }
 
}
