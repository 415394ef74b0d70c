/*
 * Holds a screen's top-level UI components, mirrors their visibility into a main sprite layer, and
 * routes game events to them. Adding, removing or moving a component updates the sprite tree and
 * then calls refreshFocusContainer, which picks the first focusable composite in that tree and
 * asks the handler for a resize event. handleEvent sends key and mouse events to the focus
 * container's subtree when one exists, and otherwise to all components. Mouse events are
 * hit-tested against the sprites under the pointer and translated into component-local
 * coordinates. Focus ownership among Lifecycle components is tracked here and decides which of
 * them get key events.
 */
package app.core;

import font.Canvas2;
import font.Point;
import font.Rect;
import font.RootGroup;
import font.Sprite;
import font.SpriteGroup;
import java.util.Vector;

/**
 * This a root holder for components, all components are kept at this level
 * - they are not attached automatically to parent component. <br/><br/>
 *
 * Screen can be marked as modal.
 */
public class Screen implements EventSink
{
    /**
     * Top-level components in insertion order; getComponents returns this same Vector, so callers
     * share it rather than a copy.
     */
    private Vector components = new Vector();

    // Graphics layers
    protected SpriteGroup backLayer;
    protected SpriteGroup frontLayer;

    /**
     * Holds the render buffers of visible top-level components; findFocusContainer searches only
     * this layer, not the back or front layers.
     */
    private SpriteGroup mainLayer;

    private ScreenHandler handler;
    private boolean modal;

    // Keyboard, Mouse target etc.
    private CompositeComponent focusContainer;
    /**
     * The one Lifecycle component allowed to receive key events; it changes only through
     * setFocusOwner.
     */
    private Lifecycle focusOwner;

    public Screen( ScreenHandler handler )
    {
        this.handler = handler;
        mainLayer = new SpriteGroup( 0, 0, 0 );
        backLayer = new SpriteGroup( 0, 0, -1 );
        frontLayer = new SpriteGroup( 0, 0, 1 );
    }

    /**
     * Rejects a component that already has a parent container. Otherwise it sets the component's
     * screen and records it, but adds its render buffer to the main layer only if it is visible,
     * so an invisible component is tracked without being drawn.
     */
    public final void addComponent( UIComponent component )
    {
        if (component.getParentContainer() != null)
        {
            throw new IllegalArgumentException("Cannot add component to multiple screens");
        }

        component.setScreen( this );
        components.addElement( component );
        if( component.isVisible() ) mainLayer.add( component.getRenderBuffer() );

        refreshFocusContainer();
    }

    /**
     * Takes the render buffer out of the main layer only, then clears the component's parent and
     * screen links.
     */
    public final void removeComponent( UIComponent component )
    {
        components.removeElement( component );
        mainLayer.remove( component.getRenderBuffer() );
        component.setParent((CompositeComponent)null);
        component.setScreen((Screen)null);

        refreshFocusContainer();
    }

    public final Vector getComponents()
    {
        return components;
    }

    /**
     * Reconciles the render buffer with the component's current parent and visibility. A visible
     * component goes into its parent's render buffer, which must be a SpriteGroup or the cast
     * fails, or into the main layer when it has no parent. An invisible component is removed from
     * that same group.
     */
    final void componentMoved(UIComponent component)
    {
        // Reattach component to new parent.
        UIComponent parent = component.getParent();
        if (component.isVisible())
        {
            if (parent == null)
            {
                mainLayer.add(component.getRenderBuffer());
            }
            else
            {
                SpriteGroup parentLayer = (SpriteGroup) parent.getRenderBuffer();
                parentLayer.add( component.getRenderBuffer());
            }
        }
        else
        {
            if (parent == null)
            {
                mainLayer.remove( component.getRenderBuffer());
            }
            else
            {
                SpriteGroup parentLayer = (SpriteGroup) parent.getRenderBuffer();
                parentLayer.remove( component.getRenderBuffer());
            }
        }

        refreshFocusContainer();
    }

    // Recomputes the focus container and notifies the handler.
    private final void refreshFocusContainer()
    {
        // Recomputed after every structural change, because the first focusable composite may have
        // appeared, disappeared or been hidden.
        focusContainer = findFocusContainer( mainLayer );

        handler.sendResizeEvent();
    }

    // Returns first focus container, null if there isn't one.
    private final CompositeComponent findFocusContainer( SpriteGroup group )
    {
        // Find focus container.
        Vector sprites = group.getSprites();
        // Depth-first search in sprite order. A group whose data is a focusable composite with no
        // scheduled removal in its ancestry is returned at once; otherwise that group's subtree is
        // searched before the next sibling. Plain sprites are skipped.
        for (int j = 0; j < sprites.size(); j++)
        {
            Sprite sprite = (Sprite) sprites.elementAt(j);
            if( sprite instanceof SpriteGroup )
            {
                if( sprite.getData() instanceof CompositeComponent )
                {
                    CompositeComponent container = (CompositeComponent)sprite.getData();
                    if( container.isFocusable2() &&
                        !sprite.hasScheduledRemoveInAncestry())
                    {
                        return (CompositeComponent)sprite.getData();
                    }               
                }

                CompositeComponent container = findFocusContainer( (SpriteGroup) sprite );

                if( container != null )
                {
                    return container;
                }
            }
        }

        return null;
    }

    final boolean isFocusOwner( Lifecycle component)
    {
        return component == focusOwner;
    }

    final void setFocusOwner( Lifecycle component)
    {
        // belongs to focus container
        UIComponent uic = (UIComponent)component;
        // Null or invisible components are ignored, so focus cannot be cleared through this
        // method.
        if( uic == null || !uic.isVisible() ) return;

        if( allowsFocus( uic ))
        {
            // The old owner gets dispose and the new one gets show. Setting the current owner
            // again runs dispose and then show on the same component.
            Lifecycle oldFocusOwner = this.focusOwner;
            this.focusOwner = component;

            // inform previous owner that focus was taken away
            if( oldFocusOwner != null ) oldFocusOwner.dispose();
            // inform new owner that it took focus
            if( this.focusOwner != null) this.focusOwner.show();
        }
    }

    /**
     * Without a focus container, any component reachable from the top-level list may take focus;
     * with one, only its descendants may.
     */
    private boolean allowsFocus( UIComponent component )
    {
        if( component == null ) return true;

        // if focus container is not present, then all components belong do
        // default focus container
        if( focusContainer == null ) return containsComponent( components, component );

        return containsComponent( focusContainer.getChildren(), component );
    }

    /**
     * Searches the component tree by identity, recursing into each composite's children; an empty
     * list gives false.
     */
    private boolean containsComponent( Vector children, UIComponent component )
    {
        for( int i = 0; i < children.size(); i++ )
        {
            UIComponent child = (UIComponent)children.elementAt( i );

            if( child == component ) return true;

            if( child instanceof CompositeComponent )
            {
                boolean result = containsComponent(((CompositeComponent)child).getChildren(), component );
                if( result ) return true;
            }
        }

        return false;
    }

    /**
     * Only visible components get onShow, while hideAll sends onHide to every component whatever
     * its visibility.
     */
    public void showAll()
    {
        for( int i = 0; i < components.size(); i++ )
        {
            UIComponent component = (UIComponent)components.elementAt( i );
            if( component.isVisible() ) component.onShow();
        }
    }

    public void hideAll()
    {
        for( int i = 0; i < components.size(); i++ )
        {
            UIComponent component = (UIComponent)components.elementAt( i );
            component.onHide();
        }
    }

    public void clearFocus()
    {
        for( int i = 0; i < components.size(); i++ )
        {
            UIComponent component = (UIComponent)components.elementAt( i );
            component.onHide();
            // removeComponent shrinks the list, so the index steps back to revisit the slot the
            // next component shifted into; without it, every second component would be skipped.
            removeComponent( component );
            // The next component has moved into this index.
            i--;
        }
        
        focusContainer = null;
    }

    final void setModal( boolean modal)
    {
        this.modal = modal;
    }
    
    public final boolean isModal()
    {
        return modal;
    }

    final void saveLayers( RootGroup rootGroup)
    {
        rootGroup.add( mainLayer );
        rootGroup.add( frontLayer );
        rootGroup.add( backLayer );
    }

    public final ScreenHandler getHost()
    {
        return handler;
    }

    public void handleEvent(GameEvent gevent)
    {
        if (gevent instanceof KeyEvent2) // Key events
        {
            Vector components = this.components;
            // With a focus container, key events reach only its subtree; top-level components
            // outside it get none.
            if( focusContainer != null ) components = focusContainer.getChildren();

            dispatchKeyEvent( gevent, components );
        }
        else if (gevent instanceof MouseEvent2) // Mouse events
        {
            MouseEvent2 event = (MouseEvent2)gevent;

            int x = event.getX();
            int y = event.getY();
            // The sprites under the pointer are mapped to their data objects, so the hit tests in
            // dispatchMouseEvent can compare components directly with contains.
            Vector origSprites = handler.getInputRouter().spritesAt(new Point(x,y));
            Vector sprites = new Vector();
            for (int i = 0; i < origSprites.size(); ++i)
            {
                sprites.addElement(((Sprite)origSprites.elementAt(i)).getData());
            }

           Vector components = this.components;
           if( focusContainer != null ) components = focusContainer.getChildren();

            dispatchMouseEvent( components, gevent, event, sprites );
        }
        else if (gevent instanceof TimeoutEvent)
        {
        	// Timeouts go to an overridable hook whose default does nothing with them.
        	handleTimeout();
        } 
        else
        {
            // Any other event goes to each top-level component, ignoring visibility and the focus
            // container; it is not passed to children here.
            for (int i = 0; i < components.size(); i++)
            {
                UIComponent component = (UIComponent)components.elementAt(i);
                component.handleEvent(gevent);
            }        	
        }
    }
    
    protected void handleTimeout() {
    	ignoreEvent("HANDLE_TIMEOUT");
    }

    /**
     * Children are visited before their container's own check, so a nested component receives the
     * event even when its container is not focusable or visible. Among focusable, visible
     * components, Lifecycle ones receive the event only as the focus owner, and others always
     * receive it.
     */
    private void dispatchKeyEvent(GameEvent gevent, Vector components)
    {
       for( int i = 0; i < components.size(); i++ )
       {
           UIComponent component = (UIComponent)components.elementAt(i);
           // local key events for every component
           if( component instanceof CompositeComponent )
           {
               CompositeComponent container = (CompositeComponent)component;
               dispatchKeyEvent( gevent, container.getChildren() );
           }

           if( component.isFocusable() && component.isVisible())
           {
               // non lifecycle components do not belong to focus container
               // dispatch event directly to them
               if ( component instanceof Lifecycle )
               {
                   if( component == focusOwner ) component.handleEvent(gevent);
               }
               else
               {
                   component.handleEvent(gevent);
               }
           }           
       }
    }
    
    /**
     * Invisible components are skipped together with their whole subtree. A visible container that
     * is not focus-enabled still has its children dispatched first. Each delivered event is a copy
     * shifted by the component's absolute bounds: a point at (120, 80) over a component whose
     * bounds start at (100, 50) arrives as (20, 30).
     */
    private void dispatchMouseEvent(Vector components, GameEvent gevent, MouseEvent2 event, Vector sprites)
    {
        for( int i = 0; i < components.size(); i++ )
        {
            UIComponent component = (UIComponent)components.elementAt(i);
            if ( ! component.isVisible() )
            {
                continue;
            }
            if (component instanceof CompositeComponent )
            {
                CompositeComponent container = (CompositeComponent)component;
                dispatchMouseEvent( container.getChildren(), gevent, event, sprites);
            }
            
            if (!component.isFocusEnabled())
            {
                continue;
            }
            
            // Do hit test - check whether event is relevant to component.
            UIComponent  componentBuffer = (UIComponent) component;
            
            Sprite sprite = componentBuffer.getRenderBuffer();
            
            Rect absolute = sprite.getAbsoluteBounds();
            int absX = absolute.x;
            int absY = absolute.y;
                
            switch (event.getId())
            {
                // Id 501 inside the component sets pressed, which later lets id 502, 503 and 506
                // events outside the component still reach it.
                case 501:
                {
                    if (sprites.contains(component))
                    {
                        component.pressed = true;
                        MouseEvent2 translatedEvent = offsetEvent(event, -absX, -absY);
                        component.handleEvent(translatedEvent);
                    }
                    break;
                }
                // Id 502 inside the component is delivered marked as clicked. Outside, it is
                // delivered unmarked and only to a component pressed earlier. pressed is cleared
                // in both cases.
                case 502: {
                    
                    if (sprites.contains(component))
                    {
                        MouseEvent2 translatedEvent = offsetEvent(event, -absX, -absY);
                        translatedEvent.markClicked();
                        
                        component.handleEvent(translatedEvent);
                    }
                    else if (component.pressed) {
                        MouseEvent2 translatedEvent = offsetEvent(event, -absX, -absY);
                        component.handleEvent(translatedEvent);
                    }
                    component.pressed = false;
                    
                    break;
                }
                // Ids 503 and 506 track the pointer with the active flag. Leaving an active
                // component deactivates it and sends it a copy retyped as 505; entering an
                // inactive one activates it and sends a 504 copy. A pressed component outside its
                // bounds also gets the event with its own id.
                case 503: 
                case 506:{
                    if (component.active) {
                        if (sprites.contains(component)) {
                            MouseEvent2 translatedEvent = offsetEvent(event, -absX, -absY);
                            component.handleEvent(translatedEvent);
                        } else {
                            // If cursor slips out of component - deactivate
                            component.setActive(false, event.getX(),event.getY());
                            // Let component know what the situation is.
                            MouseEvent2 translatedEvent = copyEventWithType(event, -absX, -absY, 505);                            
                            component.handleEvent(translatedEvent);
                            // Handle drag event for pressed components
                            if (component.pressed) {
                                component.handleEvent(offsetEvent(event, -absX, -absY));
                           }
                        }
                    } else {
                        // If cursor slips into component - activate 
                        if (sprites.contains(component)) {
                            component.setActive(true, event.getX(),event.getY());
                            // Let component know what the situation is.
                            MouseEvent2 translatedEvent = copyEventWithType(event, -absX, -absY, 504);
                            component.handleEvent(translatedEvent);
                        } else  if (component.pressed) {
                            // Is a drag action
                            component.handleEvent(offsetEvent(event, -absX, -absY));
                        }
                    }
                    break;
                }
                             
                // A 504 or 505 event inside the component is delivered first, then the active flag
                // is set or cleared to match.
                case 504: {
                    if (sprites.contains(component)) {
                        component.handleEvent(offsetEvent(event, -absX, -absY));
                        component.setActive(true, event.getX(),event.getY());
                    }
                    break;
                }
                case 505: {
                    if (sprites.contains(component)) {
                        component.handleEvent(offsetEvent(event, -absX, -absY));
                        component.setActive(false, event.getX(),event.getY());
                    }
                    break;
                }
                default:{
                    break;
                }
            }
         }
    }
    
    private MouseEvent2 offsetEvent(MouseEvent2 original, int xOff, int yOff) {
        return copyEventWithType(original, xOff, yOff, original.getId());
    }
    /**
     * Builds a new event with the same source, time, modifiers, click count and popup flag,
     * coordinates shifted by the offsets and the given id; the original event is not modified.
     */
    private MouseEvent2 copyEventWithType(MouseEvent2 original, int xOff, int yOff, int etype) {
        return
        new MouseEvent2(original.getSource(), etype, original.getWhen(),
                original.getModifiers(),
                original.getX() + xOff,
                original.getY()+ yOff,
                original.getClickCount(),
                original.isPopupTrigger()
        );
    }

    /**
     * Helper method.
     * Post delayed event to event queue.
     * @param event GameEvent to add to event queue.
     * @param delay number of milliseconds to wait before adding event to queue.
     */
    protected final void postDelayedEvent( GameEvent event, int delay )
    {
        // The queue keeps delayed events sorted by due time and moves them into its main queue
        // when waitNextEvent runs.
        getHost().getGame().getEventQueue().postDelayedEvent( event, delay );
    }

    /**
     * Helper method.
     * Post event to event queue.
     * @param event GameEvent to add to event queue.
     */
    protected final void postEvent( GameEvent event )
    {
        getHost().getGame().getEventQueue().postEvent( event );
    }

    /**
     * Paints the whole screen anew.
     */
    public final void repaintAll()
    {
        handler.repaintScreen( this );
    }
            
    public void paint( Canvas2 graphics )
    {
        graphics.setAlpha( 255 );
        graphics.setColor( 0x00FFFFFF );
        graphics.fillRect( 0, 0, graphics.getWidth(), graphics.getHeight() );
    }
    
    private void ignoreEvent(String string)
    {
    }
}
