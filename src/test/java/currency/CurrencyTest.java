/*
 * Builds currencies from a monetary type written by hand and parsed back, plus details giving a
 * prefix, a suffix and a threshold. It checks the text of amounts in hundredths: plain, compact
 * with K for thousands, chosen automatically, and as ranges.
 */
package currency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.CurrencyDetails;
import common.MonetaryTypeInfo;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/** Amounts (in hundredths) as a currency writes them. */
class CurrencyTest {

    /**
     * The bytes are parsed by MonetaryTypeInfo's stream constructor, so they must follow its read
     * order: two strings, the flags byte, then 2.
     */
    private static Currency currency(int flags, String prefix, String suffix, int dropDecimalsFrom) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream type = new DataOutputStream(bytes);
        type.writeUTF("real");
        type.writeUTF("USD");
        type.writeByte(flags);
        type.writeByte(2);
        MonetaryTypeInfo info = new MonetaryTypeInfo(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        return new Currency((short) 1, info, new CurrencyDetails("dollars", prefix, suffix, (short) dropDecimalsFrom, (byte) 2));
    }

    @Test
    void amountsHaveTwoDecimalsUnlessWhole() throws IOException {
        Currency dollars = currency(4, "$", "", 1000);
        // 125050 hundredths is 1250.50 and 5 is 0.05, while 1200 is a whole 12 and shows without
        // decimals.
        assertEquals("$1250.50", dollars.format(125050));
        assertEquals("$0.05", dollars.format(5));
        assertEquals("$12", dollars.format(1200));
        // A negative amount such as -3 prints as $0.
        assertEquals("$0", dollars.format(-3));
        assertTrue(dollars.hasFlag());
        // Flags 4 set hasFlag; flags 0 leave it clear.
        assertFalse(currency(0, "", "chips", 10).hasFlag());
    }

    @Test
    void compactTextCountsThousandsAndDropsDecimalsFromTheThreshold() throws IOException {
        // 12345678 hundredths is 123456.78, or 123.46 thousands. Against a threshold of 1000 the
        // decimals stay; against 100 they go, giving $123K.
        assertEquals("$123.46K", currency(4, "$", "", 1000).formatCompact(12345678, true));
        assertEquals("$123K", currency(4, "$", "", 100).formatCompact(12345678, true));
        // 123450 hundredths is 1234.50, rounded to 1235 without the K when the second argument is
        // false.
        assertEquals("$1235", currency(4, "$", "", 100).formatCompact(123450, false));
        assertEquals("$12345.67", currency(4, "$", "", 1000000).formatAuto(1234567));
        // 1234567800 hundredths is 12345678.00, or 12345.678 thousands, shown rounded to 12346K.
        assertEquals("$12346K", currency(4, "$", "", 1000).formatAuto(1234567800));
    }

    @Test
    void rangesJoinTheirEndsByTheCurrencysText() throws IOException {
        Currency dollars = currency(4, "$", "", 1000);
        // The plain range joins its ends with +; the suffixed range joins them with - and adds the
        // suffix after a space. A currency with a text suffix puts it once, after the whole range.
        assertEquals("$1+$2", dollars.formatRange(100, 200));
        assertEquals("$1-$2 NL", dollars.formatRangeSuffixed(100, 200, "NL"));
        Currency chips = currency(0, "", "chips", 1000);
        assertEquals("1+2 chips", chips.formatRange(100, 200));
        assertEquals("1-2 chips PL", chips.formatRangeSuffixed(100, 200, "PL"));
    }
}
