package app.core;

import font.Point;

import java.awt.event.InputEvent;

/**
 * A mouse event of the game: the AWT event's id (501 press, 502 release, 503 move, 504 enter, 505 exit, 506 drag),
 * time, modifiers, position and click count, sent to its source.
 */
public class MouseEvent2 extends GameEvent {

	private final int id;
	private final long when;
	private final int modifiers;
	private final int x;
	private final int y;
	private final int clickCount;
	private final boolean popupTrigger;

	/**
	 * Set by the {@link Screen} on a release inside the component that gets the event.
	 */
	private boolean inside;

	/**
	 * @param when the time of the event, or -1 for an event the game made up itself
	 */
	public MouseEvent2(EventSink source, int id, long when, int modifiers, int x, int y, int clickCount,
			boolean popupTrigger) {
		super(source);
		this.id = id;
		this.when = when;
		this.modifiers = modifiers;
		this.x = x;
		this.y = y;
		this.clickCount = clickCount;
		this.popupTrigger = popupTrigger;
	}

	public final int getId() {
		return id;
	}

	public final long getWhen() {
		return when;
	}

	public final int getModifiers() {
		return modifiers;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final Point getPosition() {
		return new Point(x, y);
	}

	public final int getClickCount() {
		return clickCount;
	}

	public final boolean isPopupTrigger() {
		return popupTrigger;
	}

	public final boolean isLeftButton() {
		return (modifiers & InputEvent.BUTTON1_MASK) != 0;
	}

	final void markClicked() {
		inside = true;
	}

	/**
	 * @return true for a release inside the component that was pressed, i.e. a click
	 */
	public final boolean isInside() {
		return inside;
	}
}
