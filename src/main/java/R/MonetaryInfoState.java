/*
 * State waiting for currency info: it loads the registry, moves to the balance state and flushes
 * pending work; balance info that arrives first is loaded and moves the context on through
 * useUpdateState.
 */
package R;

import balance.UnitBalances;

import common.AccountBalanceInfo;
import common.MonetaryInfo;

public class MonetaryInfoState extends CurrencyState {

	public final void handleMonetaryInfo(MonetaryInfo monetaryInfo, CurrencyContext context) {
		getCurrencyStore().load(monetaryInfo);
		context.useBalanceState();
		context.flushPending();
	}

	public final void handleAccountBalanceInfo(AccountBalanceInfo info, CurrencyContext context) {
		UnitBalances.getInstance().load(info);
		context.useUpdateState();
	}
}
