package app.schedule;

import java.util.Date;

/**
	Represents a consecutive range of time (not discreet times).
	Class assumes that end is after start!!!!
 */
class DateRange {
	Date start;
	Date end;

	DateRange() {
	}

	public DateRange(Date d) {
		start = d;
		end = d;
	}

	public DateRange(long dstart, long dend) {
		start = new Date(dstart);
		end = new Date(dend);
	}

	/**
		Returns true if the given range overlaps with this one.
	 */
	public final boolean overlapsRange(DateRange range) {
		//	Get values to compare between
		long s1 = start.getTime();
		long e1 = end.getTime();
		long s2 = range.start.getTime();
		long e2 = range.end.getTime();

		return range.containsTime(s1) || range.containsTime(e1) || containsTime(s2) || containsTime(e2);
	}

	/** Returns true if the given time falls within the given range */
	private boolean containsTime(long time) {
		Date d = new Date(time);
		return d.equals(start) || d.equals(end) || d.after(start) && d.before(end);
	}

	public boolean overlaps(DateRange range) {
		return overlapsRange(range);
	}

	public final Date getStart() {
		return start;
	}
}
