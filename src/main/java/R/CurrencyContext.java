/*
 * Routes account-balance and monetary-info events to whichever of three CurrencyState objects is
 * current, and holds back Updatable work until the currency registry contains the codes it needs.
 * The constructor registers the instance with the shared EventDispatcher, so events can arrive as
 * soon as it is built, and the balance state is current first. States receive this context, so
 * they can switch state, flush pending work, notify listeners or send start and stop messages.
 */
package R;

import app.core.EventDispatcher;
import app.core.GameEvent;
import app.core.NamedEventSink;
import app.table.IdGenerator;
import app.ui.AppContext;
import app.ui.ChatEventSource;

import assertions.Assert;

import common.AccountBalanceInfo;
import common.MonetaryInfo;
import common.MoneyInfo;

import connection.ConnectionInfo;

import currency.CurrencyRegistry;
import currency.Lifecycle;
import currency.Updatable;

import zenrilix.ClientEvent;

import messaging.MessageSender;

import java.util.Enumeration;
import java.util.Vector;

public class CurrencyContext implements NamedEventSink {

  /**
   * Always one of the three instances below, so switching state never allocates.
   */
  private CurrencyState state;
  private CurrencyState monetaryState = new MonetaryInfoState();
  private CurrencyState monetaryUpdateState = new MonetaryUpdateState();
  private CurrencyState balanceState = new BalanceState();

	private String name;

	private int sequence;
	private String label;
  private MessageSender sender;

  private Vector listeners;
  private Vector pendingRequests;

  public CurrencyContext(String name, int sequence, String label, MessageSender sender) {
		this.name = name;
		this.sequence = sequence;
		this.label = label;
		this.sender = sender;

		this.listeners = new Vector();
    this.pendingRequests = new Vector();

    state = balanceState;

    EventDispatcher.getInstance().register(this);
  }

	public final String getName() {
		return name;
	}

	public final void setSequence(int sequence, String label) {
		this.sequence = sequence;
		this.label = label;
	}

  public final void addCurrencyListener(Lifecycle listener) {
    Assert.notNull(listener);
    // A listener already present goes to Assert.fail instead of being added twice; listeners keep
    // registration order.
    if (listeners.indexOf(listener) == -1) {
      listeners.addElement(listener);
    } else {
        Assert.fail("CurrencyContext.addCurrencyListener() -" +
                    " Should never reach here becasue you should never add" +
                    " the same listener twise.");
    }
  }

  /**
   * Runs the updatable at once when every code is in the registry; otherwise queues it, without
   * filtering duplicates, and lets the current state react through enter.
   */
  public final void checkOrQueue(short[] codes, Updatable updatable) {
    if (!getStore().containsAll(codes)) {
      pendingRequests.addElement(updatable);
      state.enter(this);
    } else {
      updatable.update();
    }
  }

  public final CurrencyRegistry getStore() {
    return AppContext.getInstance().getCurrencyRegistry();
  }

  public final void flushPending() {
    // Swaps in a fresh vector first, so updates queued while these run land in the new queue for a
    // later flush.
    Vector toRun = pendingRequests;
    pendingRequests = new Vector();
    for (Enumeration e = toRun.elements(); e.hasMoreElements();) {
      ((Updatable) e.nextElement()).update();
    }
  }

  /**
   * Calls start on each listener in registration order.
   */
  public final void notifyListenersEnd() {
    for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
      ((Lifecycle) e.nextElement()).start();
    }
  }

  /**
   * Calls stop on each listener in registration order.
   */
  public final void notifyListenersUpdated() {
    for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
      ((Lifecycle) e.nextElement()).stop();
    }
  }

  public final void sendStart() {
    sender.send(createConnectionInfo(), -83, null);
  }

  public final void sendStop() {
    sender.send(createConnectionInfo(), -85, null);
  }

  public final void useMonetaryState() {
    state = monetaryState;
  }

  public final void useBalanceState() {
    state = balanceState;
  }

  public final void useUpdateState() {
	state = monetaryUpdateState;
  }

  public final void handleEvent(GameEvent gameEvent) {
    if (!(gameEvent instanceof ChatEventSource)) {
      return;
    }
    ClientEvent clientEvent = ((ChatEventSource) gameEvent).getEvent();
    Object arg = clientEvent.getArg();
	  // Each case casts the argument to the type its handler expects, so a mismatched argument
	  // throws ClassCastException; other type codes are ignored.
	  switch (clientEvent.getType()) {
      case -88: { // absolute balance update
        state.handleAccountBalanceUpdateAbsolute((MoneyInfo) arg, this);
        break;
      }
      case -87: { // relative balance update
        state.handleAccountBalanceUpdateRelative((MoneyInfo) arg, this);
        break;
      }
      case -86: { // account balance info
        state.handleAccountBalanceInfo((AccountBalanceInfo) arg, this);
        break;
      }
      case -84: { // monetary info
        state.handleMonetaryInfo((MonetaryInfo) arg, this);
        break;
      }
    }
  }

  private ConnectionInfo createConnectionInfo() {
		// Each message gets a new id but the current sequence and label, so setSequence affects
		// only later messages.
		return new ConnectionInfo(IdGenerator.nextId(), sequence, label);
  }
}
