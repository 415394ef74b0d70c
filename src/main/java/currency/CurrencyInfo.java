package currency;

public interface CurrencyInfo {

    /**
     * @return Returns the code.
     */
    public short getCode();

    /**
     * @return Returns the symbol.
     */
    public String getSymbol();

    /**
     * @return Returns the iSOCode.
     */
    public String getIsoCode();

    /**
     * @return Returns the scale.
     */
    public byte getScale();

    /**
     * @return Returns the precision.
     */
    public byte getPrecision();

    /**
     * @return Returns true if flag bit 4 is set.
     */
    public boolean hasFlag();

    /**
     * @param amount Currency amount
     * @param compact true to show the amount in thousands with a "K" suffix
     * @return Returns amount in current format (prefixed and suffixed with currency names and numbers rounded).
     */
    public String formatCompact(long amount, boolean compact);

    /**
     * @param amount Currency amount
     * @return Returns amount in current format (prefixed and suffixed with currency names).
     */
    public String format(long amount);

    /**
     * @param amount Currency amount
     * @return Returns amount in prefix, compacted to thousands if amount >= 10000000.
     */
    public String formatAuto(long amount);

    /**
     * @param lowerAmount currency amount begin range number
     * @param upperAmount currency amount end range number
     * @param countName user string for counting objects
     * @return Returns formated currency range followed by countName.
     */
    public String formatRangeSuffixed(long lowerAmount, long upperAmount, String countName);

    /**
     * @param lowerAmount currency amount begin range number
     * @param upperAmount currency amount end range number
     * @return Returns formated currency range joined by "+".
     */
    public String formatRange(long lowerAmount, long upperAmount);

    /**
     * @return Returns currency symbol followed by the currency name, if any.
     */
    public String describe();

}
