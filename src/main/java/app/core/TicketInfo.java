package app.core;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The window of a {@link ScreenHandler} that has its own window: a frame around a {@link GameCanvas} that shows the
 * handler's screen. Closing the window sends a {@link WindowCloseEvent} to the handler.
 */
public class TicketInfo extends Frame {

	private final ScreenHandler handler;
	private final GameCanvas canvas;
	private boolean hidden;

	public TicketInfo(ScreenHandler handler, String title) {
		super(title);
		this.handler = handler;
		canvas = new GameCanvas(handler);
		add(canvas);
		pack();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				TicketInfo.this.handler.getGame().getEventQueue().postEvent(new WindowCloseEvent(TicketInfo.this.handler));
			}
		});
	}

	/**
	 * Shows what changed on the handler's screen.
	 */
	final void refresh() {
		canvas.refreshIfDirty();
	}

	/**
	 * Resizes the handler's surface to the given content size and fits the window around it.
	 */
	public void setSize(int width, int height) {
		canvas.resizeCanvas(width, height);
		pack();
	}

	/**
	 * @param hidden true when the window belongs to a debug session
	 */
	final void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
