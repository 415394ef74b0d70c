package app.core;

import font.Rect;

/**
 * The player's mouse on a window as the applet's canvas delivers it: a click (press, release) in the middle of a
 * component, after a frame has been drawn (what is drawn can be hit).
 */
public final class TestInput {

	public static void click(ScreenHandler handler, UIComponent component) {
		Rect r = component.getRenderBounds();
		click(handler, r.x + r.width / 2, r.y + r.height / 2);
	}

	/** a click in the middle of the area of a component (relative to its corner) */
	public static void click(ScreenHandler handler, UIComponent component, Rect area) {
		Rect r = component.getRenderBounds();
		click(handler, r.x + area.x + area.width / 2, r.y + area.y + area.height / 2);
	}

	public static void click(ScreenHandler handler, int x, int y) {
		handler.getInputRouter().takeDirtyRegion();
		long now = System.currentTimeMillis();
		handler.handleEvent(new MouseEvent2(handler, 501, now, 16, x, y, 1, false));
		handler.handleEvent(new MouseEvent2(handler, 502, now, 16, x, y, 1, false));
	}
}
