package app.ui;

/**
 * The player's preferences: one bit a flag (flag 15: show the value of a chip pile).
 */
public class Settings {

	private long flags;

	/**
	 * @param flags the preferences, bit n set when flag n is on
	 */
	public Settings(long flags) {
		this.flags = flags;
	}

	public final boolean isEnabled(int flag) {
		return (flags & (1L << flag)) != 0;
	}

	public final void setFlag(int flag, boolean on) {
		if (on) {
			flags |= 1L << flag;
		} else {
			flags &= ~(1L << flag);
		}
	}

	/**
	 * @return the preferences as the server keeps them: bit n set when flag n is on
	 */
	public final long getId() {
		return flags;
	}
}
