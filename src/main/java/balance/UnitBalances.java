/*
 * Holds the current balance of each monetary unit, keyed by a short type id, for a single shared
 * instance. load replaces everything from an account snapshot. setBalance and addBalance then
 * update only the units that load has registered. getBalance reads one value back, and getUnitIds
 * lists the ids in the order load saw them. A Hashtable maps each id to its Amount, and a parallel
 * Vector keeps that order.
 */
package balance;

import common.AccountBalanceInfo;
import common.Amount;
import common.MoneyInfo;

import assertions.Assert;

import disposal.Disposable;

import logging.LogTags;
import logging.Logger;

import java.util.Hashtable;
import java.util.Vector;

public class UnitBalances implements Disposable {

    /*  Private  */
    private Hashtable balances = new Hashtable();
    private Vector unitIds = new Vector();  

    
    /*******************************************************
     *  Singleton Behaviour
     *******************************************************/ 
    private static UnitBalances instance;
    private UnitBalances() {}
    public static final UnitBalances getInstance() { 
        if (instance == null) {
            instance = new UnitBalances();
        }
        return instance;
    }  
    /**
     * Only the static reference is dropped, so the next getInstance call builds a new, empty
     * instance, while callers still holding the old one keep its data.
     */
    public final void dispose() { instance = null; }
   

    /*******************************************************
     *  External Interface
     *******************************************************/ 
	public final void load(AccountBalanceInfo info_) {
	    // Both collections are cleared so that ids from an earlier load do not survive into the
	    // new snapshot.
	    balances.clear();
	    unitIds.removeAllElements();
	    
	    MoneyInfo[] info = info_.getMoneyInfos();
	    for (int i = 0; i < info.length; i++) {
	        balances.put(new Short(info[i].getTypeId()), new Amount(info[i].getAmountHolder()));
	        // A repeated type id leaves the last amount in the map but appears twice in unitIds.
	        unitIds.addElement(new Short(info[i].getTypeId()));	        
	    }
	}

	/**
	 * An id not registered by load is ignored without notice.
	 */
	public final void setBalance(MoneyInfo info) {
	    if (balances.containsKey(new Short(info.getTypeId())))
	        balances.put(new Short(info.getTypeId()), new Amount(info.getAmountHolder()));
	}
	public final void addBalance(MoneyInfo info) {
	    if (balances.containsKey(new Short(info.getTypeId()))) {
	        Amount holder = (Amount)balances.get(new Short(info.getTypeId()));
	        Assert.notNull(holder);
	        // The stored Amount is changed in place, so 100 plus an incoming 25 leaves 125.
	        holder.setValue(holder.getValue() + info.getAmount());
	        balances.put(new Short(info.getTypeId()), holder);
	    }
	}
	
	public final short[] getUnitIds() {
	    // The ids are copied into a new array in load order.
	    short[] ret = new short[unitIds.size()];
	    for (int i = 0; i < unitIds.size(); i++)
	        ret[i] = ((Short)unitIds.elementAt(i)).shortValue();
	    return ret;
	}
	
	public final int getBalance(short monetaryUnitId) {
	    Amount amount = (Amount) balances.get(new Short(monetaryUnitId));
	    // An unregistered id reads as 0 after a logged warning.
	    if (amount == null) {
            Logger.getInstance().log(LogTags.JOIN, "Warning amount for moentaryUnitId: " +
	                                    monetaryUnitId + " is equal to zero.");
            return 0;
        }
        if (amount.getValue() < 0) Assert.fail("Account balance is less than zero!");	        
	    return amount.getValue();
	} 

    
}
