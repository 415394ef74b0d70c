package app.ui;

/**
 * One line of a table's chat and dealer log, and how the log's filters treat it: the chat filter shows the players'
 * chat, the dealer filter the table's messages; a warning of the table is always shown and drawn bold; the log of the
 * players' actions is hidden while the player's preferences (flag 5) leave it out; a chat line that a filter hides
 * raises the unread mark.
 */
class ChatMessage
{
    private final ChatPanel2 owner;
    private final String text;
    private final int type;
    private final int category;

    /**
     * @param owner the chat the line belongs to
     * @param text the line
     * @param type 1 a line of the dealer, 0 a player's chat
     * @param category 0 information, 1 a warning, 5 the log of the players' actions
     */
    ChatMessage(ChatPanel2 owner, String text, int type, int category)
    {
        this.owner = owner;
        this.text = text;
        this.type = type;
        this.category = category;
    }

    public final String getText()
    {
        return text;
    }

    public final boolean isServerMessage()
    {
        return type == 1;
    }

    /** A warning, always shown. */
    public final boolean isPersistent()
    {
        return category == 1;
    }

    public final boolean isHighlighted()
    {
        return category == 1;
    }

    /** The log of the players' actions. */
    public final boolean isGameChat()
    {
        return category == 5;
    }

    /** 0 for the chat filter, 1 for the dealer filter. */
    public final int getFilterCategory()
    {
        return isServerMessage() ? 1 : 0;
    }

    /** A player's chat line: it raises the unread mark when a filter hides it. */
    public final boolean mentionsPlayer()
    {
        return type == 0;
    }
}
