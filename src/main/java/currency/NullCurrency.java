package currency;

import common.CurrencyEntry;

/**
 * Use this class as the default fallback null currency as fallback object. Implementing CurrencyInfo
 *
 * @see CurrencyInfo
 */
public class NullCurrency implements CurrencyInfo {

    /**
     * @see CurrencyInfo#getCode()
     */
    public final short getCode() {
        return CurrencyEntry.NO_CURRENCY;
    }

    /**
     * @see CurrencyInfo#getSymbol()
     */
    public final String getSymbol() {
        return "";
    }

    /**
     * @see CurrencyInfo#getIsoCode()
     */
    public final String getIsoCode() {
        return "";
    }

    /**
     * @see CurrencyInfo#getScale()
     */
    public final byte getScale() {
        return Byte.MIN_VALUE;
    }

    /**
     * @see CurrencyInfo#getPrecision()
     */
    public final byte getPrecision() {
        return Byte.MIN_VALUE;
    }

    /**
     * @see CurrencyInfo#hasFlag()
     */
    public final boolean hasFlag() {
        return false;
    }

    /**
     * @see CurrencyInfo#formatCompact(long, boolean)
     */
    public final String formatCompact(long amount, boolean compact) {
        return "";
    }

    /**
     * @see CurrencyInfo#format(long)
     */
    public final String format(long amount) {
        return "";
    }

    /**
     * @see CurrencyInfo#formatAuto(long)
     */
    public final String formatAuto(long amount) {
        return "";
    }

    /**
     * @see CurrencyInfo#formatRangeSuffixed(long, long, java.lang.String)
     */
    public final String formatRangeSuffixed(long lowerAmount, long upperAmount, String countName) {
        return "";
    }

    /**
     * @see CurrencyInfo#formatRange(long, long)
     */
    public final String formatRange(long lowerAmount, long upperAmount) {
        return "";
    }

    /**
     * @see CurrencyInfo#describe()
     */
    public final String describe() {
        return "";
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(Object o) {
        if (!(o instanceof NullCurrency)) {
            return false;
        }
        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        return 0;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public final String toString() {
        return "<NullCurrency>";
    }

}
