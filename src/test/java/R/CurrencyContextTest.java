package R;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.EventDispatcher;
import app.ui.AppContext;
import app.ui.ChatEventSource;
import balance.UnitBalances;
import currency.Lifecycle;
import currency.Updatable;
import java.io.IOException;
import net.melvalix.StandInConnection;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import zenrilix.ClientEvent;

/** The currency context asks the server for its currencies and the balances and keeps what comes back. */
@Timeout(20)
class CurrencyContextTest {

    @Test
    void fillsTheRegistryAndTheBalancesFromTheServersReplies() throws IOException {
        final StandInConnection link = new StandInConnection(60);
        try {
            link.connect(StandInConnection.KEYS);
            link.next(-1);
            // the client's sender (session.MessageDispatcher) reaches the connection through ConnectionManager
            CurrencyContext context = new CurrencyContext("currencies", link.info.getPort(), (String) link.info.getKey(),
                    (info, type, arg) -> link.channel.enqueue(new ClientEvent(link.handler, type, arg)));
            // Arrays let the anonymous classes set flags: done[0] for the listener's start,
            // done[1] for the queued update.
            final boolean[] done = { false, false };
            context.addCurrencyListener(new Lifecycle() {
                public void start() { done[0] = true; }
                public void stop() { }
            });
            context.checkOrQueue(new short[] { 1 }, new Updatable() {
                public void update() { done[1] = true; }
            });
            // The loop has no bound of its own; the class's 20-second timeout ends it if both
            // flags never get set.
            while (!(done[0] && done[1])) {
                // what CommBridgeThread and the applet's event queue do with each event
                EventDispatcher.getInstance().dispatch(new ChatEventSource(null, link.channel.next()));
            }
            assertTrue(AppContext.getInstance().getCurrencyRegistry().hasCode((short) 1));
            // The amount is in hundredths, so 125050 formats as $1250.50.
            assertEquals("$1250.50", AppContext.getInstance().getCurrencyRegistry().find((short) 1).format(125050));
            assertEquals(125050, UnitBalances.getInstance().getBalance((short) 1));
        }
        finally {
            // In finally, so the connection closes even when an assertion fails.
            link.close();
        }
    }

    @Test
    void aQueuedRequestRunsOnceThoughTheCurrenciesComeAgain() {
        CurrencyContext context = new CurrencyContext("currencies", 0, "p:currencies", (info, type, arg) -> { });
        final int[] runs = { 0 };
        // runs[0] counts how often the queued request runs.
        context.checkOrQueue(new short[] { 999 }, () -> runs[0]++);
        // the currencies come (MonetaryInfoState), and later again (MonetaryUpdateState)
        context.flushPending();
        // The second flush must not run it again, so the count stays 1.
        context.flushPending();
        assertEquals(1, runs[0]);
    }
}
