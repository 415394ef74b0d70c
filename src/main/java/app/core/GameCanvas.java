package app.core;

import font.ImageSources;
import font.Rect;
import font.RootGroup;
import font.SpriteRenderer;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.MemoryImageSource;

/**
 * Canvas that shows the rendered pixels of a {@link ScreenHandler} through a {@link MemoryImageSource}
 * and posts its key and mouse input to the game's {@link EventQueue}.
 */
public class GameCanvas extends Canvas implements MouseEventSource {

	private boolean rendering;
	private ScreenHandler gameView;
	private RootGroup rootGroup;
	private SpriteRenderer spriteRenderer;
	private MemoryImageSource imageSource;
	private Image image;
	private GameApplet applet;
	private EventQueue eventQueue;
	private MouseEvent2 pendingMouseEvent;

	/**
	 * @param screenHandler the game view to show
	 *
	 * @see #createImageSource()
	 */
	public GameCanvas(ScreenHandler screenHandler) {
		gameView = screenHandler;
		rootGroup = gameView.getSurface();
		spriteRenderer = gameView.getInputRouter();
		createImageSource();

		applet = gameView.getGame();
		eventQueue = applet.getEventQueue();

		enableEvents(AWTEvent.KEY_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
	} // create

	public final boolean isFocusTraversable() {    return true; }

	public final Dimension getPreferredSize() {
		Rect bounds = rootGroup.getBounds();
		return new Dimension(bounds.width, bounds.height);
	} // getPreferredSize

	/**
	 * Resizes the rendering surface and recreates the image source if the size changed.
	 *
	 * @param w the width
	 * @param h the height
	 */
	public final void resizeCanvas(int w, int h) {
		Rect bounds = rootGroup.getBounds();

		if (w != bounds.width || h != bounds.height) {
			pushPixels();
			rootGroup.setSize(w, h);
			createImageSource();
			pushPixels();
		}
	} // resizeCanvas

	protected final void processKeyEvent(KeyEvent evt) {
		if (evt.getSource() == this)
			eventQueue.postEvent(
					new KeyEvent2(
							gameView,
							evt.getID(),
							evt.getKeyCode(),
							evt.getKeyChar(),
							evt.getWhen(),
							evt.getModifiers()));
	}    // processKeyEvent

	protected final void processMouseEvent(MouseEvent evt) {
		if (evt.getSource() == this) {
			pendingMouseEvent = null;
			eventQueue.postEvent(
					new MouseEvent2(
							gameView,
							evt.getID(),
							evt.getWhen(),
							evt.getModifiers(),
							evt.getX(),
							evt.getY(),
							evt.getClickCount(),
							evt.isPopupTrigger()));
		}
	}    // processMouseEvent

	protected final void processMouseMotionEvent(MouseEvent evt) {
		if (evt.getSource() == this) {
			MouseEvent2 evt2 = new MouseEvent2(
					gameView,
					evt.getID(),
					evt.getWhen(),
					evt.getModifiers(),
					evt.getX(),
					evt.getY(),
					evt.getClickCount(),
					evt.isPopupTrigger());

			// only the latest motion event is kept; a ComponentEvent is posted when none was pending
			MouseEvent2 oldEvt = pendingMouseEvent;
			pendingMouseEvent = evt2;
			if (oldEvt == null)
				eventQueue.postEvent(new ComponentEvent(evt2.getSource(), this, evt2));
		}
	}    // processMouseMotionEvent

	public final void paint(Graphics g) {
		update(g);
	}    // paint

	public final void update(Graphics g) {
		g.drawImage(image, 0, 0, (rendering) ? this : null);
	}    // update

	/**
	 * Creates the {@link #imageSource} from the renderer's root and the {@link #image} from it.
	 */
	private void createImageSource() {
		imageSource = ImageSources.createImageSource(spriteRenderer.getSurface());
		imageSource.setAnimated(true);
		image = Toolkit.getDefaultToolkit().createImage(imageSource);
	}    // createImageSource

    /**
     * Sends the dirty area's pixels to the {@link #imageSource} and, if not {@link #rendering}, repaints that area.
     *
     * @see MemoryImageSource#newPixels(int, int, int, int)
     */
    final void pushPixels() {
        Rect bounds = spriteRenderer.takeDirtyRegion().getBounds();
        imageSource.newPixels(bounds.x, bounds.y, bounds.width, bounds.height);
        if (!rendering)
            repaint(bounds.x, bounds.y, bounds.width, bounds.height);
    } // pushPixels

	final void refreshIfDirty() {
		if (spriteRenderer.needsRepaint())
			pushPixels();
	}    // refreshIfDirty

	public final MouseEvent2 takePendingMouseEvent() {
		MouseEvent2 evt = pendingMouseEvent;
		pendingMouseEvent = null;
		return evt;
	}    // takePendingMouseEvent

	public final boolean imageUpdate(Image img, int flags,
	                                 int x, int y, int w, int h) {
		if (rendering)
			return true;

		return super.imageUpdate(img, flags, x, y, w, h);
	}    // imageUpdate
} // end of GameCanvas
