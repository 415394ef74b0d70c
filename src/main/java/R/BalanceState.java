/*
 * Balance state of the currency context: balance info is loaded into UnitBalances and ends the
 * listeners' wait, while absolute and relative updates set or add an amount and notify listeners.
 */
package R;

import balance.UnitBalances;

import common.AccountBalanceInfo;
import common.MoneyInfo;

public class BalanceState extends CurrencyState {

	/**
	 * Does not stay in this state: it calls sendStart and sendStop, then moves the context to the
	 * monetary state.
	 */
	public final void enter(CurrencyContext context) {
		context.sendStart();
		context.sendStop();
		context.useMonetaryState();
	}

	public final void handleAccountBalanceInfo(AccountBalanceInfo info, CurrencyContext context) {
		UnitBalances.getInstance().load(info);
		context.notifyListenersEnd();
	}

	public final void handleAccountBalanceUpdateAbsolute(MoneyInfo moneyInfo, CurrencyContext context) {
		UnitBalances.getInstance().setBalance(moneyInfo);
		context.notifyListenersUpdated();
	}

	public final void handleAccountBalanceUpdateRelative(MoneyInfo moneyInfo, CurrencyContext context) {
		UnitBalances.getInstance().addBalance(moneyInfo);
		context.notifyListenersUpdated();
	}
}
