/*
 * Runnable that loads the applet's sounds through SoundManager on whichever thread runs it.
 */
package app.core;

class SoundLoader implements Runnable {

	SoundLoader(GameApplet context)
	{
		this.handler = context;
		return;
	}

	public final void run()
	{
		SoundManager.loadSounds(this.handler);
		return;
	}

	private final GameApplet handler;
}
