package app.core;

import font.Point;

/**
 * Listener notified by a {@link UIComponent} about its delayed active action.
 */
public interface ComponentListener {

	/**
	 * Called when the component's delayed active action is handled.
	 *
	 * @param source the component
	 * @param delta the position stored when the component became active
	 */
	void childEvent(UIComponent source, Point delta);

	/**
	 * Called when a pending active action of the component is cancelled.
	 *
	 * @param source the component
	 */
	void childChanged(UIComponent source);
}
