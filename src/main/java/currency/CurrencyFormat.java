package currency;

import app.ui.AppContext;
import common.MoneyInfo;

/**
 * Utility class created to format amounts with currency formatting
 */
public class CurrencyFormat {

    /**
     * Formats amount with its currency.
     *
     * @param amount monetary info object
     * @return formated amount
     */
    public static final String format(MoneyInfo amount) {
        CurrencyInfo c = currencyFor(amount.getTypeId());
        return c.formatCompact(amount.getAmountHolder().getAmount(), false);
    }

    public static final String symbolOf(short currencyId) {
        return currencyFor(currencyId).getSymbol();
    }

    private static CurrencyInfo currencyFor(short id) {
        return AppContext.getInstance().getCurrencyRegistry().find(id);
    }
}
