package app.core;

/**
 * A key event of the game: the AWT event's id (401 pressed, 402 released, 400 typed), key code, character, time and
 * modifiers, sent to its source.
 */
public class KeyEvent2 extends GameEvent {

	private final int id;
	private final int keyCode;
	private final char keyChar;
	private final long when;
	private final int modifiers;

	public KeyEvent2(EventSink source, int id, int keyCode, char keyChar, long when, int modifiers) {
		super(source);
		this.id = id;
		this.keyCode = keyCode;
		this.keyChar = keyChar;
		this.when = when;
		this.modifiers = modifiers;
	}

	public final int getId() {
		return id;
	}

	public final int getKeyCode() {
		return keyCode;
	}

	public final char getChar() {
		return keyChar;
	}

	public final long getWhen() {
		return when;
	}

	public final int getModifiers() {
		return modifiers;
	}
}
