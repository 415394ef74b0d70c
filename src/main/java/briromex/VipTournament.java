/*
 * Cached tournament whose extra fields VipMessageHandler sets from a TournamentSummary; equals
 * requires another VipTournament with the same id.
 */
package briromex;

public class VipTournament extends VipContainer {

	private int tableCount;
	private int state;
	private int limit = -1;

	public VipTournament(int id) {
		super(id);
	}

	public final void setLimit(int limit) {
		this.tableCount = limit;
	}

	public final boolean equals(Object obj) {
		if (!(obj instanceof VipTournament)) return false;
		return super.equals(obj);
	}

	public final void resetState() {
		this.state = 0;
	}
}
