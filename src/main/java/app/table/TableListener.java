package app.table;

import app.core.Screen;
import common.NodeSpec;

/**
 * The ring-game lobby as the lobby's other parts see it: the tournament lobby, and the presenter of the lobby's
 * traffic.
 */
public interface TableListener
{
    /** Opens the window of a table, at once if forced. */
    public void showTableAt(int tableId, boolean forced);

    /** Allows or forbids the lobby chat. */
    public void setSpeakEnabled(boolean enabled);

    /** Sets the screen the lobby's chat and connection state go to while it is shown. */
    public void setChatListener(Screen screen);

    /** @return whether the lobby is connected */
    public boolean isPendingUpdate();

    /** Takes the lobby's category tree. */
    public void onScreen(NodeSpec root);
}
