package currency;

import common.CurrencyDetails;
import common.CurrencyEntry;
import common.MonetaryInfo;
import common.MonetaryTypeInfo;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps currency objects
 */
public class CurrencyRegistry {

    private CurrencyInfo fallback = new NullCurrency();
    private Hashtable byCode = new Hashtable();

    /**
     * Rebuilds internal data from MonetaryInfo.
     *
     * @param info monetary info to build objects
     */
    public final void load(MonetaryInfo info) {
        byCode.clear();
        Enumeration en = info.enumerateCurrencies();
        while (en.hasMoreElements()) {
            CurrencyEntry entry = (CurrencyEntry) en.nextElement();
            CurrencyDetails details = info.findValue(entry.getValueId());
            MonetaryTypeInfo type = info.findType(entry.getTypeId());
            if (details == null || type == null) {
                throw new RuntimeException("Could not create Currency. There seams to be missing some information in MonetaryInfo");
            }
            register(new Currency(entry.getCode(), type, details));
        }
    }

    /**
     * Finds currencies.
     *
     * @param id currency id
     * @return a currency info if found else null currency (safe null)
     */
    public final CurrencyInfo find(short id) {
        CurrencyInfo c = (CurrencyInfo) byCode.get(new Short(id));
        if (c == null) {
            c = fallback;
        }
        return c;
    }

    /**
     * Returns all currencies.
     *
     * @return all Currency objects
     */
    public final CurrencyInfo[] getAll() {
        CurrencyInfo[] currencies = new CurrencyInfo[byCode.size()];
        Enumeration en = byCode.elements();
        int i = 0;
        while (en.hasMoreElements()) {
            currencies[i] = (CurrencyInfo) en.nextElement();
            i++;
        }
        return currencies;
    }

    /**
     * Checks if this registry holds currency with supplied code.
     *
     * @param ccy currency code
     * @return true if key exists in registry
     */
    public final boolean hasCode(short ccy) {
        return byCode.get(new Short(ccy)) != null;
    }

    /**
     * Checks if currencies are keept.
     *
     * @param ccyCodes to check
     * @return true if all codes kept
     */
    public final boolean containsAll(short[] ccyCodes) {
        for (int i = 0; i < ccyCodes.length; i++) {
            if (!hasCode(ccyCodes[i])) return false;
        }
        return true;
    }

    /**
     * Registry kept any currencies or is empty.
     *
     * @return true if this registry is not empty
     */
    public final boolean isNotEmpty() {
        return byCode.size() != 0;
    }

    private void register(CurrencyInfo currency) {
        byCode.put(new Short(currency.getCode()), currency);
    }

}
