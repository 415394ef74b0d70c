package balance;

/**
 * The host's answer to a request to join a private table: accept the player, or decline.
 */
public interface ValueListener
{
	void onNext(int playerId);

	void onOther(int playerId);
}
