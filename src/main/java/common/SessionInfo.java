package common;

import app.tour.info.RebuyInfo;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * A tournament's rebuy offer with the id of the tournament it is for: the
 * rebuy terms come first, the tournament id after them.
 */
public class SessionInfo
{
	private RebuyInfo rebuy;
	private int tournamentId;


	public SessionInfo(RebuyInfo rebuy, DataInputStream rest) throws IOException
	{
		this.rebuy = rebuy;
		tournamentId = rest.readInt();
	}


	public final String toString()
	{
		return "SessionInfo tournament " + tournamentId + " " + rebuy;
	}
}
