package balance;

import app.ui.Settings;

/**
 * What the seat icons and the chat of a table ask of the table's logic: the players in the seats, which of them is
 * the user, the user's preferences, and the chat line to send.
 */
public interface TableState
{
	PlayerSeat getPlayer(int seat);

	boolean isMe(PlayerSeat player);

	Settings getPreferences();

	void sendChat(String text);
}
