package balance;

/**
 * Keeps a player from flooding a chat: after a line the chat waits a second before it takes the next, twice as long
 * after each line sent within five seconds of the one before, at most 16 seconds.
 */
public class ChatDelayController
{
	private static final int FIRST_DELAY = 1000;
	private static final int MAX_DELAY = 16000;
	private static final int QUIET_TIME = 5000;

	private int delay = FIRST_DELAY;
	private long lastLine;

	/** @return how long the chat waits after a line sent now, ms */
	public final int nextDelay()
	{
		long now = System.currentTimeMillis();
		if (now - lastLine < QUIET_TIME)
			delay = Math.min(delay * 2, MAX_DELAY);
		else
			delay = FIRST_DELAY;
		lastLine = now;
		return delay;
	}
}
