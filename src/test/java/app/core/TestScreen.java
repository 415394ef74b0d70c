package app.core;

import font.Palette;

/**
 * A screen of a handler without a window, the way the applet's canvas hands the screen its mouse and key events.
 */
public final class TestScreen extends Screen {

	/** an applet that builds nothing; its event queue keeps what the components post */
	static final class App extends GameApplet {
		private final EventQueue queue = new EventQueue();

		public EventQueue getEventQueue() {
			return queue;
		}

		protected void setupGame() {
		}

		protected void initResources(ResourceLoader resources) {
		}

		protected Screen createScreen(ResourceLoader resources, ScreenHandler gameView) {
			return null;
		}

		protected Palette createPalette(ResourceLoader resources) {
			return null;
		}

		protected String getBuildInfo() {
			return "test";
		}

		protected String getClientCode() {
			return "test";
		}

		protected String getGameName() {
			return "test";
		}
	}

	public TestScreen(int width, int height) {
		super(new ScreenHandler(width, height, null, new App(), false));
		getHost().setScreen(this);
	}

	/** Draws what changed, so that the mouse hits what the screen shows. */
	public void render() {
		getHost().getInputRouter().takeDirtyRegion();
	}

	public void mouse(int id, int x, int y, int clickCount) {
		render();
		getHost().handleEvent(new MouseEvent2(getHost(), id, System.currentTimeMillis(), 16, x, y, clickCount, false));
	}

	/** A press and a release of the left button. */
	public void click(int x, int y, int clickCount) {
		mouse(501, x, y, clickCount);
		mouse(502, x, y, clickCount);
	}

	public void key(int id, int keyCode, char c) {
		getHost().handleEvent(new KeyEvent2(getHost(), id, keyCode, c, System.currentTimeMillis(), 0));
	}

	public void type(String text) {
		for (int i = 0; i < text.length(); i++) {
			key(400, 0, text.charAt(i));
		}
	}

	public void press(int keyCode) {
		key(401, keyCode, (char) 0xFFFF);
	}

	public void release(int keyCode) {
		key(402, keyCode, (char) 0xFFFF);
	}
}
