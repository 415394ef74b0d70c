package app;

/**
 * Shows the players it is given.
 */
public interface UpdateListener
{
	public void updatePlayers(Object players);
}
