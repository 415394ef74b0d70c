/*
 * Flattens a Tournament into TournamentData: the tournament type becomes 2 for scheduled and 1 for
 * sit-and-go, each selected option is cast to NamedId and only its id is passed on, and the start
 * date is passed as epoch milliseconds alongside bounds, title and generated config.
 */
package app.schedule;

import app.table.TournamentType;
import app.tour.info.TournamentData;
import assertions.Assert;
import net.soltetix.DefaultWelcomeInfo;

/**
	Encapsulates conversion rules from the UI model to that used internally.
 */
public class TournamentConverter {
	/** Converts a tournament model to tournament data */
	public static final TournamentData convert(Tournament t) {
		int type;
		if (t.getTournamentType() == TournamentType.SCHEDULED)
			type = 2;
		else if (t.getTournamentType() == TournamentType.SIT_AND_GO)
			type = 1;
		else {
			// Any other type is reported through Assert.fail, and if execution continues it is
			// treated as code 1.
			Assert.fail("Invalid tour-type: " + t.getTournamentType());
			type = 1;
		}

		// Each getter must return a NamedId or the cast throws, and a null result fails later at
		// getId.
		NamedId gameType = (NamedId) t.getPrimary();
		NamedId format = (NamedId) t.getSecondary();
		NamedId length = (NamedId) t.getAll();
		NamedId type2 = (NamedId) t.getTertiary();
		NamedId plus1 = (NamedId) t.getPenalty();
		NamedId heads2Up = (NamedId) t.getPair();
		NamedId forceBTN = (NamedId) t.getExtra();
		NamedId rebuys = (NamedId) t.getBye();

		long start = t.getStartDate().getTime();
		int lower = t.getLowerBound();
		int upper = t.getUpperBound();
		String title = t.getTitle();

		DefaultWelcomeInfo defaults = t.createConfig();

		return new TournamentData(type, gameType.getId(), format.getId(), length.getId(), type2.getId(), plus1.getId(),
				heads2Up.getId(), forceBTN.getId(), rebuys.getId(), start, lower, upper, title, defaults);
	}
}
