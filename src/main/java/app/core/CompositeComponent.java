/*
 * A UI container that keeps an ordered list of child components and draws them by adding each
 * visible child's render buffer to a sprite group, which serves as its own sprite. Show, hide,
 * screen and listener settings are passed down to the children. Each child reports to this
 * component as its listener, and it forwards those reports to its own listener with itself as the
 * caller. addChild uses layout, so it fails until createSprite has assigned it.
 */
package app.core;

import font.Canvas2;
import font.Point;
import font.Rect;
import font.Sprite;
import font.SpriteGroup;
import java.util.Vector;

/**
 * Composite component, inherents abilities of component - handling events -
 * but can host multiple sub-components
 */
public class CompositeComponent extends UIComponent implements ComponentListener
{
    /**
     * Child components in insertion order; every loop casts the elements to UIComponent.
     */
    protected Vector children;

    protected SpriteGroup layout;

    /**
     * Set by setListener; childEvent and childChanged do nothing while it is null.
     */
    ComponentListener listener = null;

    public CompositeComponent(int width, int height, int z)
    {
        // Create widget layer
        super( new Rect( width, height, 0, 0), z);
        children = new Vector();
    }

    public void onShow()
    {
        super.onShow();
        for (int i = 0; i < children.size(); ++i)
        {
            UIComponent c = (UIComponent)children.elementAt(i);
            // Only visible children get onShow, while onHide below reaches every child.
            if (c.isVisible()) c.onShow();
        }
    }

    public void onHide()
    {
        super.onHide();
        for (int i = 0; i < children.size(); ++i)
        {
            UIComponent c = (UIComponent)children.elementAt(i);
            c.onHide();
        }
    }

    /**
     * Creates and assigns layout sprite group
     */
    protected final Sprite createSprite( Rect r, int z )
    {
        // The group is placed at the rect's x and y; the rect's size is not used here.
        layout = new SpriteGroup( r.x, r.y, z);
        return layout;
    }

    /**
     * Adds child component and attach it to layout
     *
     * @param c Component to add, it must guarantee attaching
     */
    public final void addChild(UIComponent c)
    {
        // indexOf compares with equals, so a repeated add only prints a warning and changes
        // nothing.
        if (children.indexOf(c) < 0)
        {
            children.addElement(c);
            // An invisible child is still tracked and parented, but its buffer is not attached for
            // drawing.
            if (c.isVisible()) layout.add(c.getRenderBuffer());
            c.setParent(this);
            c.setScreen(getParentContainer());
        }
        else
        {
            System.err.println("Warning! Added re-add of component.");
        }
    }

    /**
     * Remove child component and detach it from layout
     *
     * @param c Component to remove, it must guarantee detaching
     */
    public final void removeChild(UIComponent c)
    {
        children.removeElement(c);
        layout.remove(c.getRenderBuffer());
        c.setParent((CompositeComponent)null);
        c.setScreen((Screen)null);
    }

    final void setScreen(Screen screen)
    {
        super.setScreen(screen);

        for (int i = 0; i < children.size(); ++i)
        {
            UIComponent child = (UIComponent)children.elementAt(i);
            child.setScreen(screen);
        }
    }

    public final Vector getChildren()
    {
        return children;
    }

    public void paint(Canvas2 graphics)
    {
    }

    public void handleEvent(GameEvent gevent)
    {
        super.handleEvent(gevent);
    }

    public boolean isFocusable2()
    {
        return false;
    }

    public final void setListener(ComponentListener cL)
    {
        super.setListener(cL);
        listener = cL;
        
        // Children get this component as their listener, not cL, so their events pass through
        // childEvent and childChanged below.
        if (getChildren() != null ) {
            for (int i = 0; i < getChildren().size(); i++ ) {
                ((UIComponent)getChildren().elementAt(i)).setListener((ComponentListener)this);
            }
        }
    }
    
    public void childEvent(UIComponent caller, Point p) {
        if (listener != null) {
            // The child caller is dropped; the parent's listener sees this composite as the
            // source.
            listener.childEvent(this,p);
        }
    }
    
    public void childChanged(UIComponent caller) {
        if (listener != null) {
            listener.childChanged(this);
        }
    }
}
