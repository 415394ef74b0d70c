package app.core;

import client.text.LocalizedString;
import font.Canvas2;
import font.Point;
import font.Rect;
import font.Size;
import font.Sprite;

import java.util.Vector;

public abstract class UIComponent
		implements EventSink {

	protected Sprite sprite;

	private Vector listeners;

	private boolean visible = true;

	private Screen screen;

	private boolean focusable;
	private boolean focusEnabled;

	private CompositeComponent owner;

	protected boolean pressed;
	protected boolean active;

	private PulseEvent activeAction;
	private int actionDelay;
	protected ComponentListener actionListener;
	private int alpha;
	private LocalizedString cursorType;
	private boolean hovered;
	private int offsetX;
	private int offsetY;

	private static UIComponent focusedComponent = null;

	/**
	 * Call {@link #UIComponent(Rect, int, int) constructor(bounds, z_index, 255)}
	 *
	 * @param bounds the bounds of component to create
	 * @param zOrder the z_index
	 */
	public UIComponent(Rect bounds, int zOrder) {
		this(bounds, zOrder, 0xFF);
	}

	/**
	 * Create new {@link #listeners listeners}.
	 *
	 * @param bounds the bounds of component to create
	 * @param zOrder the z_index
	 * @param diaphaneity the initial {@link #alpha alpha}
	 */
	public UIComponent(Rect bounds, int zOrder, int diaphaneity) {
		listeners = new Vector();
		alpha = diaphaneity;
		sprite = createSprite(bounds, zOrder);
		sprite.setData(this);
		setHovered(false);

		setListener(null);
		setActionDelay(1000);
	}


	/**
	 * Set the delay before an action happens in ms.
	 */
	public void setActionDelay(int delay) {
		actionDelay = delay;
	}

	/**
	 * Set the component action listener. If the given listener is null set it a new
	 * {@link NoOpListener}.
	 */
	public void setListener(ComponentListener listener) {
		if (listener == null) {
			actionListener = new NoOpListener(this);
		} else {
			actionListener = listener;
		}
	}

	/**
	 * If the event is the pending {@link #activeAction}, notifies the {@link #actionListener} with
	 * {@link ComponentListener#childEvent(UIComponent, Point) childEvent} and the stored offset.
	 *
	 * @param event the event to act on
	 */
	public void handleEvent(GameEvent event) {
		if (event == activeAction) {
			actionListener.childEvent(this, new Point(offsetX, offsetY));
		}
	}

	/**
	 * @param bounds the bounds of the sprite
	 * @param zOrder the z index of the sprite
	 * @return a {@link ScreenBuffer} of given {@link Rect bounds} in given {@code zOrder}.
	 */
	protected Sprite createSprite(Rect bounds, int zOrder) {
		return new ScreenBuffer(this, bounds, zOrder);
	}

	/**
	 * Called when the component becomes visible on a modal screen. Does nothing by default.
	 *
	 * @see #onHide()
	 */
	public void onShow() {
	}

	/**
	 * Called when the component becomes hidden on a modal screen. Does nothing by default.
	 *
	 * @see #onShow()
	 */
	public void onHide() {
	}

	/**
	 * @param owner sets {@link #owner} to this owner
	 */
	final void setParent(CompositeComponent owner) {
		this.owner = owner;
	}

	/**
	 * @return {@link #owner}
	 */
	final CompositeComponent getParent() {
		return owner;
	}

	/**
	 * Set the {@link Point position} to the given new position.
	 *
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
	public void setPosition(int x, int y) {
		sprite.setPosition(new Point(x, y));
	}

	/**
	 * If the value changes, set {@link #visible} to the given value {@code visible}.
	 * If there is a {@link #screen}:
	 * <ul>
	 * <li>inform it that this component has changed and
	 * <li>if {@link Screen#isModal() isModal()} of that {@link #screen} is <code>true</code>:
	 * <ul>
	 * <li>If component is visible {@link #onShow()}
	 * <li>otherwise call  {@link #onHide()}.
	 * </ul>
	 * </ul>
	 * Finally {@link #repaint()}.
	 *
	 * @param visible sets {@link #visible}.
	 */
	public void setVisible(boolean visible) {
		if (visible == this.visible) {
			return;
		}

		this.visible = visible;
		if (screen != null) {
			screen.componentMoved(this);
			if (screen.isModal()) {
				if (this.visible) {
					onShow();
				} else {
					onHide();
				}
			}
		}
		repaint();
	}

	/**
	 * Returns {@link #visible}.
	 */
	public final boolean isVisible() {
		return visible;
	}

	/**
	 * Add given listener {@code listener} to {@link #listeners}.
	 */
	public final void addActionListener(ActionListener listener) {
		listeners.addElement(listener);
	}

	/**
	 * Remove given listener {@code listener} from {@link #listeners}
	 */
	public final void removeActionListener(ActionListener listener) {
		debugLog("######### REMOVE ACTION ##########");
		listeners.removeElement(listener);
	}

	/**
	 * Call {@link ObjectHolder#setOwner(UIComponent) object.setOwner(this)} and
	 * {@link ActionListener#onAction(ObjectHolder) onAction(object)} for all {@link #listeners}.
	 *
	 * @param object this component takes ownership of
	 */
	protected final void postAction(ObjectHolder object) {
		object.setOwner(this);

		debugLog("postAction start");

		for (int i = 0; i < listeners.size(); i++) {
			debugLog("  calling onAction");

			((ActionListener) listeners.elementAt(i)).onAction(object);
		}
		debugLog("postAction end");
	}

	/**
	 * @return {@link #sprite}
	 */
	final Sprite getRenderBuffer() {
		return sprite;
	}

	/**
	 * Call {@link Sprite#invalidate() sprite.invalidate}
	 */
	public final void repaint() {
		sprite.invalidate();
	}

	/**
	 * Set alpha and {@link #repaint() repaint()}.
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		repaint();
	}

	/**
	 * Returns {@link #alpha}.
	 */
	public int getAlpha() {
		return alpha;
	}

	public abstract void paint(Canvas2 surface);

	/**
	 * Set this {@link #screen} to the given screen.
	 */
	void setScreen(Screen screen) {
		this.screen = screen;
	}

	/**
	 * Return {@link #screen}.
	 */
	final Screen getParentContainer() {
		return screen;
	}

	/**
	 * @param focusable sets {@link #focusable}.
	 * @param enabled sets {@link #focusEnabled}; if true the sprite is made visible.
	 */
	public void setFocusState(boolean focusable, boolean enabled) {
		this.focusable = focusable;
		this.focusEnabled = enabled;
		if (focusEnabled)
			sprite.setVisible(true);
	}

	/**
	 * Return the new size of the sprites dimensions width and height.
	 */
	public Size getSize2() {
		Rect bounds = sprite.getBounds();
		return new Size(bounds.width, bounds.height);
	}

	/**
	 * @return the {@link Rect bounds} of this sprite
	 */
	public Rect getBounds() {
		return sprite.getBounds();
	}

	/**
	 * @return absolute {@link Rect bounds} of this sprite.
	 */
	public final Rect getRenderBounds() {
		return sprite.getAbsoluteBounds();
	}

	protected final void setBounds(Rect bounds) {
		((ScreenBuffer) sprite).setBounds(bounds);
	}

	/**
	 * Return {@link #focusable}
	 */
	public final boolean isFocusable() {
		return focusable;
	}

	/**
	 * Return {@link #focusEnabled}
	 */
	public final boolean isFocusEnabled() {
		return focusEnabled;
	}

	/**
	 * Check whether this component is a Lifecycle component
	 * and check if this {@link #screen} {@link Screen#isFocusOwner is the focus owner} of this component.
	 */
	public final boolean hasFocus() {
		if (!(this instanceof Lifecycle))
			return false;
		if (screen == null)
			return false;
		return screen.isFocusOwner((Lifecycle) this);
	}

	/**
	 * Request focus on this component.
	 * <p/>
	 * Throws an Exception if this object is not a {@link Lifecycle}.
	 * Call {@link Screen#setFocusOwner(Lifecycle) this.screen.setFocusOwner(this)}.
	 *
	 * @see #hasFocus()
	 */
	public void requestFocus() {
		if (!(this instanceof Lifecycle))
			throw new IllegalArgumentException("This component is not focusable");

		if (screen == null)
			return;

		screen.setFocusOwner((Lifecycle) this);
	}

	/**
	 * Post given {@link GameEvent GameEvent} with given delay time to the
	 * event queue of the current {@link GameApplet}.
	 * @param event the GameEvent to be delayed
	 * @param delay the delay before dispatching event
	 */
	protected final void postDelayedEvent(GameEvent event, int delay) {
		if (screen != null)
			screen.getHost().getGame().getEventQueue().postDelayedEvent(event, delay);
	}

	/**
	 * Removes all pending events targeted at given {@link EventSink target} from the {@link GameApplet GameEventQueue}.
	 * @param target the target to remove
	 */
	protected final void removeTarget(EventSink target) {
		if (screen != null)
			screen.getHost().getGame().getEventQueue().removeTarget(target);
	}

	/**
	 * Set active property; when becoming active, post a delayed {@link #activeAction} and remember the offset.
	 * @param active
	 * @param x
	 * @param y
	 * @see #active
	 */
	protected final void setActive(boolean active, int x, int y) {
		this.active = active;

		if (active) {
			if (activeAction == null) {
				activeAction = new PulseEvent(this, this);
		        postDelayedEvent(activeAction, actionDelay);
				offsetX = x;
				offsetY = y;
			}
		} else {
			if(activeAction != null)
		        actionListener.childChanged(this);
			activeAction = null;
		}
	}

	protected final void setFocusedComponent() {
		focusedComponent = this;
	}

	protected final void clearFocusedComponent() {
		focusedComponent = null;
	}

	protected final void resetFocusListener() {
		activeAction = null;
		actionListener.childChanged(this);
	}

	protected final boolean isFocused() {
		return focusedComponent == this;
	}

	protected final boolean hasFocusedComponent() {
		return focusedComponent != null;
	}

	private void debugLog(String str) {
	}

	public final LocalizedString getCursorType() {
		return cursorType;
	}

	public final void setCursorType(LocalizedString cursorType) {
		this.cursorType = cursorType;
	}

	public final void setHovered(boolean hovered) {
		this.hovered = hovered;
	}
}
