package app.ui;

import app.core.GameApplet;

/**
 * The poker client applet: starts the client's parts, keeps the session's state and shows the lobby.
 */
public abstract class ClientSession extends GameApplet {

	// tourney: the player's preferences, as last saved to the server
	private Settings settings = new Settings(0);

	public final void update(Settings settings) {
		this.settings = settings;
	}
}
