/*
 * Owns an off-screen canvas, a root group drawing onto it and a sprite renderer over that group,
 * and switches one current Screen onto them while also keeping a list of pending screens. Events
 * enter through handleEvent, which records the pointer, resets the game timeout on user input,
 * sends other events to the pending screens and then passes each event to the current screen. When
 * built with a frame, it also titles, shows, resizes and disposes that frame and unregisters
 * itself from the host game.
 */
package app.core;

import font.Canvas2;
import font.ColorBitmap;
import font.IndexedBitmap;
import font.Palette;
import font.Point;
import font.RootGroup;
import font.Size;
import font.SpriteRenderer;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Vector;

public class ScreenHandler implements EventSink {
	private TicketInfo frame;
	private Screen screen;
	/**
	 * Filled by addPendingScreen; these screens get non-input events and have their focus cleared
	 * on dispose, but nothing here ever removes them.
	 */
	private Vector pendingScreens;
	private Canvas2 canvas;
	private RootGroup rootGroup;
	private GameApplet game;
	private SpriteRenderer renderer;
	private boolean resizable;
	private int width;
	private int height;
	/**
	 * Starts true and only decides whether a window-close event disposes the window.
	 */
	private boolean visible = true;
	/**
	 * Last pointer position from a mouse event; it stays null until the first one, and while null
	 * sendResizeEvent does nothing.
	 */
	private Point mousePosition;
	private ScreenAware screenAware;

	/**
	 * Always creates a frame, titles it, registers with the host as a sub view and hands the
	 * host's debug mode to the frame's hidden flag.
	 */
	public ScreenHandler(int contentWidth, int contentHeight, Palette palette, GameApplet host, String title) {
		this(contentWidth, contentHeight, palette, host, true);
		this.frame.setTitle(title);
		host.addSubView(this);
		this.dispose(host.isDebugMode());
	}

	/**
	 * A null palette selects a ColorBitmap, otherwise an IndexedBitmap over the palette; the frame
	 * exists only when hasWindow is true, so frame-using methods check for null or throw.
	 */
	ScreenHandler(int contentWidth, int contentHeight, Palette palette, GameApplet host, boolean hasWindow) {
		super();
		this.pendingScreens = new Vector();
		this.width = contentWidth;
		this.height = contentHeight;
		if (palette == null) {
			this.canvas = new ColorBitmap(contentWidth, contentHeight);
		} else {
			this.canvas = new IndexedBitmap(contentWidth, contentHeight, palette);
		}
		this.rootGroup = new RootGroup(this.canvas, 0);
		this.renderer = new SpriteRenderer(this.rootGroup);
		this.game = host;
		if (hasWindow) {
			this.frame = new TicketInfo(this, "");
		}
		this.resizable = false;
	}

	/**
	 * The resizable flag is set after the title constructor runs, and resize works only for
	 * handlers built this way.
	 */
	public ScreenHandler(int contentWidth, int contentHeight, Palette palette, GameApplet host, String title, boolean resizable) {
		this(contentWidth, contentHeight, palette, host, title);
		this.resizable = resizable;
	}

	public final void setTitle(String title) {
		if (this.frame != null) {
			this.frame.setTitle(title);
		}
	}

	/**
	 * Returns a new Size holding the current width and height, which resize updates.
	 */
	public final Size createSizeHolder() {
		return new Size(this.width, this.height);
	}

	/**
	 * The outgoing screen is made non-modal, hidden and its layers dropped from the root group
	 * before the new screen paints the canvas, saves its layers, becomes modal and is shown.
	 */
	public final void setScreen(Screen next) {
		if (next.getHost() != this) {
			throw new IllegalArgumentException("Screen does not belong to this handler");
		} else {
			if (this.screen != null) {
				this.screen.setModal(false);
				this.screen.hideAll();
				this.rootGroup.removeAll();
			}
			this.screen = next;
			next.paint(this.canvas);
			// The full repaint follows the canvas paint so that no pixels of the old screen
			// remain.
			this.renderer.requestFullRepaint();
			next.saveLayers(this.rootGroup);
			next.setModal(true);
			next.showAll();
			// Replays the last pointer position so the new screen learns where the mouse is.
			this.sendResizeEvent();
			return;
		}
	}

	public final Screen getScreen() {
		return this.screen;
	}

	public final void addPendingScreen(Screen screen) {
		this.pendingScreens.addElement(screen);
	}

	/**
	 * Nulls the current screen before clearing its focus; the pending list keeps all its entries.
	 */
	public final void disposeScreens() {
		Screen mainScreen = this.screen;
		this.screen = null;
		if (mainScreen != null) {
			mainScreen.clearFocus();
		}

		int i = 0;
		while (i < this.pendingScreens.size()) {
			Screen pending = (Screen) this.pendingScreens.elementAt(i);
			if (pending != null) {
				pending.clearFocus();
			}
			++i;
		}
	}

	public final void setListener(ScreenAware listener) {
		this.screenAware = listener;
	}

	public final void clearListener() {
		this.screenAware = null;
	}

	public final void handleEvent(GameEvent event) {
		if (event instanceof MouseEvent2) {
			this.mousePosition = ((MouseEvent2) event).getPosition();
		}

		// A close request disposes the window only when a frame exists and the handler is marked
		// visible, and in that case no screen receives the event.
		if (event instanceof WindowCloseEvent && this.frame != null && isVisible()) {
			this.disposeWindow();
		} else {
			int i;
			// The current screen is skipped in this loop because it gets the event below, so it is
			// not called twice.
			if (!(event instanceof MouseEvent2) && !(event instanceof KeyEvent2)) {
				i = 0;
				while (i < this.pendingScreens.size()) {
					Screen pending = (Screen) this.pendingScreens.elementAt(i);
					if (pending != this.screen) {
						pending.handleEvent(event);
					}
					++i;
				}
			} else if (event instanceof MouseEvent2) {
				// A when of -1 marks the synthetic event from sendResizeEvent, which must not
				// count as user activity.
				if (((MouseEvent2) event).getWhen() != -1L) {
					this.getGame().resetTimeout();
				}
			} else if (event instanceof KeyEvent2) {
				this.getGame().resetTimeout();
			}

			// Read once into a local so the null check and the call use the same screen.
			Screen current = this.screen;
			if (current != null) {
				current.handleEvent(event);
			}
		}
	}

	public final GameApplet getGame() {
		return this.game;
	}

	/**
	 * Without a frame, walks up from the game's parent and raises the first Frame ancestor; if
	 * there is none, nothing happens.
	 */
	public final void bringToFront() {
		if (this.frame == null) {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Component parent = this.game.getParent();

			while (parent != null) {
				if (parent instanceof Frame) {
					parent.hide();
					parent.show();
					// Flash an off-screen dialog so the enclosing frame can take the focus
					Dialog dialog = new Dialog((Frame) parent, "test", false);
					dialog.pack();
					dialog.setLocation(screenSize.width, screenSize.height);
					dialog.setVisible(true);
					dialog.setVisible(false);
					dialog.dispose();
					((Frame) parent).toFront();
					((Frame) parent).requestFocus();
					((Frame) parent).show();
					return;
				}

				parent = parent.getParent();
			}
		} else {
			this.frame.toFront();
		}
	}

	public final void showWindow() {
		if (this.frame == null) {
			throw new IllegalArgumentException("Trying to show applet ScreenHandler");
		} else {
			this.debugLog("set visible");
			this.frame.setVisible(true);
		}
	}

	/**
	 * The listener receives the current screen before disposeScreens nulls it, and removeSubView
	 * undoes the registration made by the public constructor.
	 */
	public final void disposeWindow() {
		if (this.frame == null) {
			throw new IllegalArgumentException("Trying to dispose applet ScreenHandler");
		} else {
			if (this.screenAware != null) {
				this.screenAware.setScreen(this.screen);
			}

			this.frame.dispose();
			this.disposeScreens();
			this.game.removeSubView(this);
		}
	}

	private void debugLog(String message) {
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final boolean isVisible() {
		return this.visible;
	}

	final void sendResizeEvent() {
		if (this.mousePosition == null) {
			return;
		}
		// Passing when as -1 lets the current screen see a pointer move without resetting the game
		// timeout.
		this.handleEvent(new MouseEvent2(this, 503, -1L, 0, this.mousePosition.x, this.mousePosition.y, 0, false));
	}

	final void refreshFocus() {
		if (this.frame == null) {
			return;
		}

		// The frame is refreshed only when the renderer reports pending repaint work.
		if (this.renderer.needsRepaint()) {
			this.frame.refresh();
		}
	}

	final SpriteRenderer getInputRouter() {
		return this.renderer;
	}

	final RootGroup getSurface() {
		return this.rootGroup;
	}

	/**
	 * Requests from any screen other than the current one are ignored.
	 */
	final void repaintScreen(Screen screen) {
		if (screen != this.screen) {
			return;
		}

		screen.paint(this.canvas);
		this.renderer.requestFullRepaint();
	}

	public final void dispose(boolean debug) {
		this.frame.setHidden(debug);
	}

	/**
	 * Throws Error unless built with resizable true, and the frame is resizable only around
	 * setSize. For example, resize(800, 600) makes createSizeHolder return 800 by 600.
	 */
	public final void resize(int h, int v) {
		if (!this.resizable) {
			throw new Error("ScreenHandler: Trying to set size on ScreenHandler that is not resizable.");
		}

		this.frame.setResizable(true);
		this.width = h;
		this.height = v;
		this.frame.setSize(h, v);
		if (this.screen != null) {
			this.screen.repaintAll();
		}
		this.frame.setResizable(false);
	}

	public final TicketInfo getFrame() {
		return this.frame;
	}
}
