package app.core;

import font.Rect;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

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

	/**
	 * A click in the middle of the area of a component (relative to its corner; null: all of it) as the window's
	 * canvas gets it from AWT: the canvas posts it to the applet's event queue, which the applet's thread runs.
	 */
	public static void click(Component canvas, UIComponent component, Rect area) {
		Rect r = component.getRenderBounds();
		Rect a = area != null ? area : new Rect(0, 0, r.width, r.height);
		long now = System.currentTimeMillis();
		for (int id = MouseEvent.MOUSE_PRESSED; id <= MouseEvent.MOUSE_RELEASED; id++) {
			canvas.dispatchEvent(new MouseEvent(canvas, id, now, InputEvent.BUTTON1_MASK, r.x + a.x + a.width / 2,
				r.y + a.y + a.height / 2, 1, false));
		}
	}
}
