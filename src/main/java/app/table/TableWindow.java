package app.table;

import app.core.Screen;
import app.core.ScreenHandler;
import app.ui.RingGameLobbyScreen;

/**
 * A screen the ring-game lobby shows in its window in its own place, and comes back from.
 */
public abstract class TableWindow extends Screen
{
    public TableWindow(ScreenHandler host)
    {
        super(host);
    }

    /** Sets the name of the lobby category the player had chosen. */
    public abstract void setCategoryName(String name);

    /** Sets the lobby to go back to. */
    public abstract void setLobby(RingGameLobbyScreen lobby);

    public abstract void setListener(TableListener listener);

    /** @return whether the screen is shown */
    public abstract boolean isOpen();
}
