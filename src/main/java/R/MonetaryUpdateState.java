/*
 * Handles currency info like MonetaryInfoState, then also calls notifyListenersEnd.
 */
package R;

import common.MonetaryInfo;

public class MonetaryUpdateState extends CurrencyState {

	public final void handleMonetaryInfo(MonetaryInfo monetaryInfo, CurrencyContext context) {
	  getCurrencyStore().load(monetaryInfo);
	  context.useBalanceState();
	  context.flushPending();
	  context.notifyListenersEnd();
	}
}
