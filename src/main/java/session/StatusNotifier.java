package session;

import java.util.Observable;

/**
 * An observable whose observers hear {@link #STATE_CHANGED} when what it holds has changed.
 */
public class StatusNotifier extends Observable {

	public static final Object STATE_CHANGED = "state changed";

	protected final void fireStateChanged() {
		setChanged();
		notifyObservers(STATE_CHANGED);
	}
}
