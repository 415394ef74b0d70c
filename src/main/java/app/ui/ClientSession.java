package app.ui;

import app.core.GameApplet;

/**
 * The poker client applet: starts the client's parts, keeps the session's state and shows the lobby.
 */
public abstract class ClientSession extends GameApplet {
}
