package app.schedule;

/**
 * Defines an open time range, i.e included in infinity (-inf,+inf).
 */
class OpenRange extends DateRange {
    public OpenRange() {
    }

    /**
     * Returns true always for an open range.
     *
     * @param range
     *            the range to compare with
     * @return boolean
     */
    public final boolean overlaps(DateRange range) {
        return true;
    }
}
