package app.table;

import common.TableTheme;
import common.TextValue;

/**
 * What a tournament's logic shows: the tournament, the lines of its lobby chat, its messages; and whether the player
 * may chat.
 */
public interface TableView
{
    /**
     * The tournament has changed; it is shown as it is now.
     */
    public void update(GameInfo tournament);

    public void postMessage(TextValue line);

    public void showNotice(TableTheme message);

    /** Allows the player to chat. */
    public void show();

    /** Forbids the player to chat. */
    public void hide();
}
