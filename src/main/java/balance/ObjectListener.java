package balance;

import common.SeatRef;
import net.soltetix.JoinRequest;

/**
 * The host's list of requests to join a private table: a request arrives, or it times out before the host answered.
 */
public interface ObjectListener
{
	void onJoinRequest(JoinRequest request);

	void onJoinRequestTimedOut(SeatRef request);
}
