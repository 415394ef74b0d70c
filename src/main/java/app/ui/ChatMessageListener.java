package app.ui;

import balance.TableState;

/**
 * The chat and dealer log of a table, as the table shows lines in it.
 */
public interface ChatMessageListener
{
	void setModel(TableState model);

	/**
	 * @param text the line
	 * @param type 1 a line of the dealer (the table's messages), 0 a player's chat
	 * @param category 0 information, 1 a warning, 5 the log of the players' actions
	 * @param own true for a line that needs no attention (the player's own, a short notice)
	 */
	void addChatMessage(String text, int type, int category, boolean own);

	void clearChat();

	/**
	 * Whether the table's chat takes the player's lines.
	 */
	void setChatEnabled(boolean enabled);
}
