package app.schedule;

import app.table.TournamentType;
import assertions.Assert;
import client.text.ArgList;
import client.text.LocalizedString;
import client.text.TournamentMessages2;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import net.soltetix.DefaultWelcomeInfo;

/**
	Encapsulates the business logic for the creation of tournaments.
 */
public class Tournament {
	/**	The slot factory */
	private SlotFactory slotFactory;
	/**	The token source*/
	private TokenSource tokenSource;
	/** A custom object representing the schedule */
	private Schedule schedule;

	// Slot collections
	private Bracket primary;
	private Bracket secondary;
	private Bracket tertiary;
	private Bracket penalty;
	private Bracket bye;
	private Bracket pair;
	private Bracket extra;
	private Bracket all;

	private Vector brackets;

	private int lowerBound;
	private int upperBound;

	//	Tournament type
	private TournamentType tournamentType = TournamentType.NONE;
	private String title = "";

	//
	//	Size limits
	//
	private int minTeamSize;
	private int maxTeamSize;
	private int maxIndividualSize;
	private int minIndividualSize;

	public Tournament() {
		slotFactory = new SlotFactory();
		tokenSource = new TokenSource();
		//	Define schedule
		schedule = new Schedule();

		//	Define slot collections
		primary = new Bracket();
		secondary = new Bracket();
		bye = new Bracket();
		tertiary = new Bracket();
		penalty = new Bracket();
		pair = new Bracket();
		extra = new Bracket();
		all = new Bracket();

		//	Define dependencies
		initBrackets();
		linkBrackets();
	}

	private void initBrackets() {
		brackets = new Vector();
		brackets.addElement(primary);
		brackets.addElement(secondary);
		brackets.addElement(bye);
		brackets.addElement(tertiary);
		brackets.addElement(penalty);
		brackets.addElement(pair);
		brackets.addElement(extra);
		brackets.addElement(all);
	}

	/** Links all brackets which need to 'know' about each other */
	private void linkBrackets() {
		//	Start-level brackets
		primary.addChild(secondary);
		primary.addChild(bye);

		//	Maintain count consistency between primary and secondary
		secondary.addChild(primary);

		//	Configuration bracket for primary
		bye.addChild(primary);

		//	Build hierarchical relationship between tertiary and penalty
		tertiary.addChild(penalty);
	}

	//
	//	Item add methods
	//
	public final void setSlotOptions(Object primaryItem, Object[] secondaryItems, Object[] byeOptions) {
		Token token = nextToken();
		setSlot(token, primaryItem, primary);
		addSlots(token, secondaryItems, secondary);
		addSlots(token, byeOptions, bye);
	}

	public final void setPenaltyOptions(Object tertiaryItem, Object[] penaltyItems) {
		Token token = nextToken();
		setSlot(token, tertiaryItem, tertiary);
		addSlots(token, penaltyItems, penalty);
	}

	public final void setPairOptions(Object[] pairItems) {
		addSlots(nextToken(), pairItems, pair);
	}

	public final void setExtraOptions(Object[] extraItems) {
		addSlots(nextToken(), extraItems, extra);
	}

	/**
	 * Sets the minimum and maximum size of a team for team tournaments. If the
	 * tournament type is individual then setting these values has no effect.
	 */
	public final void setMinTeamSize(int min) {
		minTeamSize = min;
	}

	public final void setMaxTeamSize(int max) {
		maxTeamSize = max;
	}

	/**
	 * Sets the minimum and maximum size of an individual tournament. If the
	 * tournament type is team then setting these values has no effect on the
	 * player bounds.
	 */
	public final void setMinIndividualSize(int min) {
		minIndividualSize = min;
	}

	public final void setMaxIndividualSize(int max) {
		maxIndividualSize = max;
	}

	//
	//	Primary slot
	//
	public final void addPrimary(Object primary) {
		addToBracket(this.primary, primary);
	}

	public final Object getPrimary() {
		return currentValue(this.primary);
	}

	public final Enumeration primaryEntries() {
		return poolValues(this.primary);
	}

	//
	//	Secondary slot
	//
	public final void addSecondary(Object primary) {
		addToBracket(this.secondary, primary);
	}

	public final Object getSecondary() {
		return currentValue(this.secondary);
	}

	public final Enumeration secondaryEntries() {
		return heldValues(this.secondary);
	}

	//
	//	Tertiary slot
	//
	public final void addTertiary(Object primary) {
		addToBracket(this.tertiary, primary);
	}

	public final Object getTertiary() {
		return currentValue(this.tertiary);
	}

	public final Enumeration tertiaryEntries() {
		return poolValues(this.tertiary);
	}

	//
	//	Penalty slot
	//
	public final void addPenalty(Object primary) {
		addToBracket(this.penalty, primary);
	}

	public final Object getPenalty() {
		return currentValue(this.penalty);
	}

	public final Enumeration penaltyEntries() {
		return heldValues(this.penalty);
	}

	//
	//	Byes slot
	//
	public final void addBye(Object primary) {
		addToBracket(this.bye, primary);
	}

	public final Object getBye() {
		return currentValue(this.bye);
	}

	public final Enumeration byeEntries() {
		return heldValues(this.bye);
	}

	//
	//	Pair slot
	//
	public final void addPair(Object primary) {
		addToBracket(this.pair, primary);
	}

	public final Object getPair() {
		return currentValue(this.pair);
	}

	public final Enumeration pairEntries() {
		return poolValues(this.pair);
	}

	//
	//	Extra slot
	//
	public final void addExtra(Object primary) {
		addToBracket(this.extra, primary);
	}

	public final Object getExtra() {
		return currentValue(this.extra);
	}

	public final Enumeration extraEntries() {
		return poolValues(this.extra);
	}

	public final int getLowerBound() {
		return lowerBound;
	}

	public final int getUpperBound() {
		return upperBound;
	}

	/** Sets the minimum number of players in the tournament */
	public final void setLowerBound(int lb) {
		lowerBound = lb;
	}

	/* Sets the maximum number of players in the tournament */
	public final void setUpperBound(int ub) {
		upperBound = ub;
	}

	//
	//	All slot
	//
	public final void setAllOptions(Object[] allItems) {
		addSlots(nextToken(), allItems, all);
	}

	public final void addAll(Object primary) {
		addToBracket(this.all, primary);
	}

	public final Object getAll() {
		return currentValue(this.all);
	}

	public final Enumeration allEntries() {
		return poolValues(this.all);
	}

	/** Returns true if the current configuration is valid */
	public final boolean isConfigValid() {
		if (!isScheduleValid())
			return false;
		if (!isUpperBoundValid())
			return false;
		if (!isLowerBoundValid())
			return false;
		return allBracketsSet();
	}

	/** Returns true if all brackets have a choice for their current value */
	private boolean allBracketsSet() {
		for (int i = 0; i < brackets.size(); i++)
			if (((Bracket) brackets.elementAt(i)).getCurrent().getValue() == null)
				return false;

		return true;
	}

	/** Returns true if the range of players (the lower bound) is valid */
	public final boolean isLowerBoundValid() {
		return boundsValid(lowerBound);
	}

	/** Returns true if the range of players (the upper bound) is valid */
	public final boolean isUpperBoundValid() {
		return boundsValid(upperBound);
	}

	/** Returns whether the specified upper or lower bound is currently valid */
	private boolean boundsValid(int bound) {
		//	Is the bound in the correct range and is the lower <= upper
		boolean isBoundValid = inRange(bound) && lowerBound <= upperBound;

		//	Check the bound against the bye choice
		if (isBoundValid) {
			isBoundValid = byeAllowed(bound);
		}
		return isBoundValid;
	}

	/**
	 * Returns true if the given value falls within a range constrained by the
	 * minimum and maximum number of players
	 */
	private boolean inRange(int bound) {
		return bound <= maxPlayers() && bound >= minPlayers();
	}

	private boolean byeAllowed(int bound) {
		//	Valid unless the bye choice restricts the bound
		boolean valid = true;

		//	Any bound is allowed while no bye choice is made
		Slot byeSlot = bye.getCurrent();
		if (byeSlot.getValue() == null) {
			return true;
		}

		//	Get choice for byes
		int byeChoice = 0;
		try {
			byeChoice = Integer.parseInt(byeSlot.toString());
		} catch (NumberFormatException e) {
		}

		//	A bye choice of 2 only allows a bound of 2
		if (byeChoice == 2 && bound == 2)
			valid = true;
		else if (byeChoice == 2 && bound != 2)
			valid = false;

		return valid;
	}

	/**
	 * Returns a descriptive message suitable for the user who has specified a
	 * lower bound.
	 */
	public final String getLowerBoundMessage() {
		LocalizedString msg = TournamentMessages2.ERROR_TOO_FEW_PLAYERS;
		if (!byeAllowed(lowerBound))
			msg = TournamentMessages2.ERROR_WRONG_HEADS_UP_CONFIGURATION;
		return formatMessage(msg);
	}

	private String formatMessage(LocalizedString msg) {
		ArgList args = new ArgList();
		args.add("{MIN_PLAYERS}", new Integer(minPlayers()));
		args.add("{MAX_PLAYERS}", new Integer(maxPlayers()));
		return msg.format(args);
	}

	/** Returns true if the schedule is valid according to the current type */
	public final boolean isScheduleValid() {
		boolean valid = true;
		if (tournamentType == TournamentType.SCHEDULED)
			valid = schedule.isValid();
		return valid;
	}

	/**
	 * Returns a descriptive message suitable for the user who has specified an
	 * upper bound.
	 */
	public final String getUpperBoundMessage() {
		LocalizedString msg = TournamentMessages2.ERROR_TOO_MANY_PLAYERS;
		if (!byeAllowed(upperBound))
			msg = TournamentMessages2.ERROR_WRONG_HEADS_UP_CONFIGURATION;
		return formatMessage(msg);
	}

	/** Sets the tournament type */
	public final void setTournamentType(TournamentType type) {
		tournamentType = type;
	}

	/** Returns the current tournament type */
	public final TournamentType getTournamentType() {
		return tournamentType;
	}

	//
	//	Time related methods
	//

	/**
	 * Sets the start and finish date of the tournament - times are in
	 * milliseconds since January 1, 1970, 00:00:00 GMT.
	 */
	public final void setDateRangeMillis(long st, long fi) {
		schedule.setWindow(new Date(st), new Date(fi));
	}

	/** Adds a date range to the schedule */
	public final void setDateRange(Date st, Date fi) {
		schedule.addRange(st, fi);
	}

	/**
	 * Sets the start time of the tournament.
	 */
	public final void setStartDate(Date time) {
		schedule.setDate(time);
	}

	/** Returns the time that was previously set */
	public final Date getStartDate() {
		return schedule.getDate();
	}

	/** Sets the title of the tournament */
	public final void setTitle(String title) {
		this.title = title;
	}

	/** Returns the title of the tournament */
	public final String getTitle() {
		return title;
	}

	/** Returns the schedule label extracted from a tournament */
	public final String getScheduleLabel() {
		return schedule.describe();
	}

	//
	//	Size related methods
	//

	/**
	 * Returns the preset sizes that fall within the minimum and maximum size for
	 * an individual tournament.
	 */
	public final Vector filterInRange(int[] items) {
		Vector v = new Vector();
		for (int i = 0; i < items.length; i++)
			if (items[i] >= minIndividualSize && items[i] <= maxIndividualSize)
				v.addElement(new Integer(items[i]));

		return v;
	}

	/**
	 * Returns the preset sizes that fall within the minimum and maximum size
	 * for an individual tournament.
	 */
	public final Vector getPresetSizes() {
		return filterInRange(presetSizes);
	}

	/** Returns the maximum number of players based on the tournament type */
	private int maxPlayers() {
		int maxPlayers = maxIndividualSize;
		if (tournamentType == TournamentType.SCHEDULED)
			maxPlayers = maxTeamSize;
		else if (tournamentType == TournamentType.SIT_AND_GO)
			maxPlayers = maxIndividualSize;
		else
			Assert.fail("Invalid tournament type: " + tournamentType);
		return maxPlayers;
	}

	/** Returns the minimum number of players based on the tournament type */
	private int minPlayers() {
		int minPlayers = minIndividualSize;
		if (tournamentType == TournamentType.SCHEDULED)
			minPlayers = minTeamSize;
		else if (tournamentType == TournamentType.SIT_AND_GO)
			minPlayers = minIndividualSize;
		else
			Assert.fail("Invalid tournament type: " + tournamentType);
		return minPlayers;
	}

	/**
	 * Returns a new default configuration.
	 */
	public final DefaultWelcomeInfo createConfig() {
		return new DefaultWelcomeInfo();
	}

	/** The preset tournament sizes */
	int[] presetSizes = { 2, 5, 8, 10, 15, 20, 30, 40, 50, 100, 200, 300, 400, 500, 1000, 2000, 3000, 4000, 5000, 10000 };

	//
	//	Token methods
	//

	/** Returns a token */
	private Token nextToken() {
		return tokenSource.nextToken();
	}

	/** Creates a slot object and populates the given bracket */
	private void setSlot(Token token, Object value, Bracket bracket) {
		Slot slot = slotFactory.newSlot(token, value);
		bracket.addItem(slot);
	}

	/** Adds a collection of slots to a given bracket */
	private void addSlots(Token token, Object[] values, Bracket bracket) {
		Vector v = new Vector();
		for (int i = 0; i < values.length; i++) {
			Slot slot = slotFactory.newSlot(token, values[i]);
			v.addElement(slot);
		}
		bracket.addItems(v.elements());
	}

	/** Adds an object to a bracket */
	private void addToBracket(Bracket bracket, Object values) {
		Token token = nextToken();
		Slot slot = slotFactory.newSlot(token, values);

		if (values != null)
			bracket.setCurrent(slot);
	}

	//
	//	Property getters
	//

	/** Returns the current value of a slot */
	private Object currentValue(Bracket bracket) {
		return bracket.getCurrent().getValue();
	}

	/** Returns the distinct values in the pool */
	private Enumeration poolValues(Bracket bracket) {
		return valuesOf(bracket.getPool().distinctSlots().enumerate());
	}

	/** Returns the distinct values held */
	private Enumeration heldValues(Bracket bracket) {
		return valuesOf(bracket.getHeld().distinctSlots().enumerate());
	}

	/** Extracts values from a slot enumeration */
	private Enumeration valuesOf(Enumeration slots) {
		Vector v = new Vector();
		Slot slot;
		while (slots.hasMoreElements()) {
			slot = (Slot) slots.nextElement();
			v.addElement(slot.getValue());
		}
		return v.elements();
	}

}
