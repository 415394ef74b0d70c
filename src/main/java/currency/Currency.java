/*
 * Holds one currency's settings and turns amounts given in hundredths into display strings. The
 * settings are filled once by init from a monetary type and currency details. Every public
 * formatter funnels into the private formatAmount and wraps its digits with the stored prefix and
 * suffix. formatAuto and the range methods reuse formatCompact, so the compact "K" form and the
 * decimal-dropping rule behave the same everywhere. Prefix and suffix must be set before any
 * formatting, since they are appended or tested without null checks. equals and hashCode cover the
 * same fields, so equal instances hash alike.
 */
package currency;

import client.text.ConnectionStrings;
import client.text.PrefixedMessageKey;
import common.CurrencyDetails;
import common.MonetaryTypeInfo;

public class Currency implements CurrencyInfo {
    private short code;
    private String symbol;
    private String description;
    /**
     * hasFlag reads bit 4 of this byte; init copies it from the type's precision value, which is
     * separate from the precision field below.
     */
    private byte flags;
    private byte scale;
    private String name;
    private String prefix;
    private String suffix;
    /**
     * No formatter prints this value; formatAmount uses it as the integer-part threshold at or
     * above which decimals are rounded away.
     */
    private short numericCode;
    private byte precision;

    public Currency(short code, MonetaryTypeInfo type, CurrencyDetails details) {
        init(code, type, details);
    }

    /**
     * Leaves every field at its default, including null prefix and suffix, which the formatting
     * methods dereference.
     */
    public Currency() {
    }

    /**
     * @see CurrencyInfo#getCode()
     */
    public final short getCode() {
        return this.code;
    }

    /**
     * @see CurrencyInfo#getSymbol()
     */
    public final String getSymbol() {
        return this.symbol;
    }

    /**
     * @see CurrencyInfo#getIsoCode()
     */
    public final String getIsoCode() {
        return this.description;
    }

    /**
     * @see CurrencyInfo#getScale()
     */
    public final byte getScale() {
        return this.scale;
    }

    /**
     * @see CurrencyInfo#getPrecision()
     */
    public final byte getPrecision() {
        return this.precision;
    }

    /**
     * @see CurrencyInfo#hasFlag()
     */
    public final boolean hasFlag() {
        // Tests only the bit with value 4, so a flags byte of 6 gives true and 3 gives false.
        return (flags & 4) != 0;
    }

    /**
     * @see CurrencyInfo#formatCompact(long, boolean)
     */
    public final String formatCompact(long amount, boolean compact) {
        StringBuffer result = new StringBuffer();
        result.append(this.prefix);
        if (compact) {
            // Scales to thousands with float division and rounding. For example, 12345678 becomes
            // 12346, which formatAmount shows as 123 once 123 reaches numericCode (the 46 is
            // rounded away), giving 123K.
            amount = Math.round(amount / 1000.0f);
        }
        // Always passes remove as true, so integer parts that are large enough lose their decimals
        // here whether compact or not, unlike in format.
        result.append(formatAmount(amount, this.numericCode, true));
        if (compact)
            result.append("K");
        // The suffix is separated by one space and skipped when empty, so no trailing blank
        // appears.
        if (!this.suffix.equals("")) {
            result.append(new StringBuffer().append(" ").append(this.suffix).toString());
        }
        return result.toString();
    }

    /**
     * @see CurrencyInfo#format(long)
     */
    public final String format(long amount) {
        StringBuffer result = new StringBuffer();
        result.append(this.prefix);
        // Passes remove as false, so cents are always kept: 12345 prints as 123.45 whatever
        // numericCode is.
        result.append(formatAmount(amount, this.numericCode, false));
        if (!this.suffix.equals("")) {
            result.append(new StringBuffer().append(" ").append(this.suffix).toString());
        }
        return result.toString();
    }

    /**
     * @see CurrencyInfo#formatAuto(long)
     */
    public final String formatAuto(long amount) {
        String s = "";
        // The threshold of 10000000 hundredths equals 100000 whole units; from there on the amount
        // is shown in thousands with a K.
        if (amount >= 10000000)
            s = formatCompact(amount, true);
        else
            s = formatCompact(amount, false);
        return s;
    }

    /**
     * @see CurrencyInfo#formatRangeSuffixed(long, long, java.lang.String)
     */
    public final String formatRangeSuffixed(long lowerAmount, long upperAmount, String suffix) {
        StringBuffer result = new StringBuffer();
        // Prefixes or suffixes longer than one character are written once around the whole range;
        // short ones are repeated on each bound by formatCompact.
        if (this.suffix.length() > 1 || this.prefix.length() > 1)
            result.append(formatPrefixedRange(lowerAmount, upperAmount));
        else
            result.append(formatDashedRange(lowerAmount, upperAmount));
        // This suffix is the parameter, not the field, and is added after a space only when
        // non-empty.
        if (!suffix.equals("")) {
            result.append(" ");
            result.append(suffix);
        }
        return result.toString();
    }

    /**
     * @see CurrencyInfo#formatRange(long, long)
     */
    public final String formatRange(long lowerAmount, long upperAmount) {
        StringBuffer result = new StringBuffer();
        // Makes the same choice as formatRangeSuffixed, but joins the bounds with a plus sign
        // instead of a dash.
        if (this.suffix.length() > 1 || this.prefix.length() > 1) {
            result.append(this.prefix);
            result.append(formatAmount(lowerAmount, this.numericCode, true));
            result.append("+");
            result.append(formatAmount(upperAmount, this.numericCode, true));
            result.append(" ");
            result.append(this.suffix);
        } else {
            // Each bound carries its own prefix and suffix here: a "$" prefix gives $5+$10 for 500
            // and 1000.
            result.append(formatCompact(lowerAmount, false));
            result.append("+");
            result.append(formatCompact(upperAmount, false));
        }
        return result.toString();
    }

    /**
     * @param lowerAmount lower currency amount
     * @param upperAmount upper currency amount
     * @return formated dashed range
     */
    private String formatDashedRange(long lowerAmount, long upperAmount) {
        StringBuffer result = new StringBuffer();
        result.append(formatCompact(lowerAmount, false));
        result.append("-");
        result.append(formatCompact(upperAmount, false));
        return result.toString();
    }

    /**
     * @param lowerAmount lower currency amount
     * @param upperAmount upper currency amount
     * @return formated prefixed range
     */
    private String formatPrefixedRange(long lowerAmount, long upperAmount) {
        StringBuffer result = new StringBuffer();
        result.append(this.prefix);
        result.append(formatAmount(lowerAmount, this.numericCode, true));
        result.append("-");
        result.append(formatAmount(upperAmount, this.numericCode, true));
        result.append(" ");
        result.append(this.suffix);
        return result.toString();
    }

    /**
     * @see CurrencyInfo#describe()
     */
    public final String describe() {
        StringBuffer result = new StringBuffer();
        result.append(this.symbol);
        // The name part is omitted when empty, so the result is the symbol alone.
        if (!this.name.equals("")) {
            result.append(" - ");
            result.append(this.name);
        }
        return result.toString();
    }

    /**
     * Formats an amount given in hundredths with two decimals; when remove is set and the
     * integer part reaches the threshold, the decimals are rounded away.
     *
     * @param amount amount in hundredths
     * @param decimals threshold for dropping the decimals
     * @return formated number
     */
    private static final String formatAmount(long amount, short decimals, boolean remove) {
        // Zero and any negative amount both yield "0"; callers still add the prefix and suffix
        // around it.
        if (amount <= 0)
            return "0";
        long integerpart = amount / 100;
        // Splits the hundredths: 123456 gives integer part 1234 and decimals 56.
        int decimalspart = (int) (amount - integerpart * 100);
        if (remove && integerpart >= decimals) {
            // Rounds half up on the dropped cents: 56 lifts 1234 to 1235, while 49 would leave it
            // at 1234.
            integerpart += decimalspart >= 50 ? 1 : 0;
            decimalspart = 0;
        }
        String decimalstring = "";
        if (decimalspart == 0) {
            decimalstring = "";
        } else if (decimalspart <= 9) {
            decimalstring = new StringBuffer().append(".0").append(decimalspart).toString();
        } else {
            decimalstring = new StringBuffer().append(".").append(decimalspart).toString();
        }
        return new StringBuffer().append(integerpart).append(decimalstring).toString();
    }

    private void init(short code, MonetaryTypeInfo type, CurrencyDetails details) {
        this.code = code;
        this.description = type.getDescription();
        this.flags = type.getPrecision();
        this.scale = type.getScale();
        this.name = details.getName();
        this.prefix = details.getPrefix();
        this.suffix = details.getSuffix();
        this.numericCode = details.getNumericCode();
        this.precision = details.getPrecision();
        // Built last because it needs description, which is set above.
        this.symbol = new PrefixedMessageKey(ConnectionStrings.moneyName, this.description).toString();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Currency)) {
            return false;
        }
        Currency that = (Currency) o;
        // Compares the same fields that hashCode combines, keeping the two consistent; description
        // is not compared on its own.
        if (this.numericCode != that.numericCode) {
            return false;
        }
        if (this.code != that.code) {
            return false;
        }
        if (this.flags != that.flags) {
            return false;
        }
        if (this.precision != that.precision) {
            return false;
        }
        if (this.scale != that.scale) {
            return false;
        }
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
            return false;
        }
        if (this.symbol != null ? !this.symbol.equals(that.symbol) : that.symbol != null) {
            return false;
        }
        if (this.suffix != null ? !this.suffix.equals(that.suffix) : that.suffix != null) {
            return false;
        }
        if (this.prefix != null ? !this.prefix.equals(that.prefix) : that.prefix != null) {
            return false;
        }
        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        int result;
        // Multiplier 29 chains each field into the running value; null strings contribute 0,
        // matching equals, which treats two nulls as equal.
        result = (int) code;
        result = 29 * result + (symbol != null ? symbol.hashCode() : 0);
        result = 29 * result + (int) flags;
        result = 29 * result + (int) scale;
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (prefix != null ? prefix.hashCode() : 0);
        result = 29 * result + (suffix != null ? suffix.hashCode() : 0);
        result = 29 * result + (int) numericCode;
        result = 29 * result + (int) precision;
        return result;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public final String toString() {
        // Shows only the numeric code, so a code of 42 becomes "42".
        return new StringBuffer().append("").append(code).toString();
    }

}
