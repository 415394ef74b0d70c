/*
 * Declares no members of its own, so all behaviour comes from the inherited ClientSession.
 */
import app.ui.ClientSession;

public class Poker4Applet extends ClientSession {
}
