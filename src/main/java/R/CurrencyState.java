/*
 * Base of the currency context's states: every handler fails an assertion unless a subclass
 * overrides it, so a message that reaches a state not expecting it is reported instead of silently
 * dropped.
 */
package R;

import app.ui.AppContext;

import assertions.Assert;

import common.AccountBalanceInfo;
import common.MonetaryInfo;
import common.MoneyInfo;

import currency.CurrencyRegistry;

public class CurrencyState {

	/**
	 * Does nothing by default; of the states shown, only BalanceState overrides it.
	 */
	public void enter(CurrencyContext context) {
		// default empty
	}

	public void handleMonetaryInfo(MonetaryInfo monetaryInfo, CurrencyContext context) {
		Assert.fail("CurrencyState.handleMonetaryInfo()");
	}

	public void handleAccountBalanceInfo(AccountBalanceInfo info, CurrencyContext context) {
		Assert.fail("CurrencyState.handleAccountBalanceInfo()");
	}

	public void handleAccountBalanceUpdateAbsolute(MoneyInfo moneyInfo, CurrencyContext context) {
		Assert.fail("CurrencyState.handleAccountBalanceUpdateAbsolute()");
	}

	public void handleAccountBalanceUpdateRelative(MoneyInfo moneyInfo, CurrencyContext context) {
		Assert.fail("CurrencyState.handleAccountBalanceUpdateRelative()");
	}

	/**
	 * Looks the registry up through AppContext on every call.
	 */
	protected final CurrencyRegistry getCurrencyStore() {
		return AppContext.getInstance().getCurrencyRegistry();
	}
}
