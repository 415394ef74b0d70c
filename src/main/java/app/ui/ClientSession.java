package app.ui;

import app.core.GameApplet;
import common.PlayerList;
import localization.LocalizedResources;

/**
 * The poker client applet: starts the client's parts, keeps the session's state and shows the lobby.
 */
public abstract class ClientSession extends GameApplet {

	// table: the player's preferences, the player the server logged in, the language archive's resources

	/**
	 * The preferences a new player starts with: animations and the dealer's messages in the chat (flag 0, sound
	 * off, is clear).
	 */
	private static final long DEFAULT_SETTINGS = (1L << 1) | (1L << 5);

	private Settings settings = new Settings(DEFAULT_SETTINGS);

	private PlayerList playerInfo;

	public final Settings getSettings() {
		return settings;
	}

	/**
	 * Keeps the preferences the player saved.
	 */
	public final void update(Settings settings) {
		this.settings = settings;
	}

	/**
	 * @return the player the server logged in, null before the login
	 */
	public final PlayerList getPlayerInfo() {
		return playerInfo;
	}

	public final void setPlayerInfo(PlayerList playerInfo) {
		this.playerInfo = playerInfo;
	}

	public final LocalizedResources getResources() {
		return resourceManager;
	}
}
