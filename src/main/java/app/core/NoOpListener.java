package app.core;

import font.Point;

/**
 * Listener that ignores all notifications; used when a component has no listener set.
 */
class NoOpListener implements ComponentListener {

    /**
     * The component this listener belongs to.
     */
    private final UIComponent owner;

    /**
     * @param owner the component this listener belongs to
     */
    NoOpListener(UIComponent owner) {
        this.owner = owner;
    }

    /**
     * Does nothing.
     *
     * @param source unused
     * @param position unused
     * @see #childChanged
     */
    public final void childEvent(UIComponent source, Point position) {

    }

    /**
     * Does nothing.
     * @param source unused
     *
     * @see #childEvent
     */
    public final void childChanged(UIComponent source) {

    }
}
