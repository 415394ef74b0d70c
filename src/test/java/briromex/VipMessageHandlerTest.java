/*
 * Feeds VIP messages through the handler and checks the BriroMex cache. A table stays only while a
 * VIP sits at it, and a player stays only while logged in. A second test opens a lobby connection
 * to a client fixture's server and checks that sendPacket makes the client send packet -60. After
 * each test, reset disposes the feature manager, the handler and the cache, so overrides and
 * cached players do not reach the next test.
 */
package briromex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.ui.TableFixture;
import balance.Feature;
import balance.FeatureManager;
import common.GameInfo;
import common.InfoVector;
import common.QueuedMessage;
import connection.ConnectionInfo;
import connection.ConnectionManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The VIP cache follows the VIP players' whereabouts; the client subscribes to them with packet -60. */
class VipMessageHandlerTest {

	private static final Integer VIP = Integer.valueOf(1005);
	private static final Integer TABLE = Integer.valueOf(12);

	@AfterEach
	void reset() {
		FeatureManager.getInstance().dispose();
		VipMessageHandler.getInstance().dispose();
		BriroMex.getInstance().dispose();
	}

	/**
	 * Wraps one message in an InfoVector, the list form that handleMessages takes.
	 */
	private static void handle(QueuedMessage message) {
		InfoVector list = new InfoVector();
		list.getItems().addElement(message);
		VipMessageHandler.getInstance().handleMessages(list);
	}

	private static GameInfo table() {
		return new GameInfo(12, "Aldebaran", "p:table12", (byte) 1, (byte) 0, (byte) 2, (short) 1, 100, 200, (byte) 3,
				(byte) 10, (byte) 0);
	}

	@Test
	void aVipJoinsAndLeavesATableAndLogsOut() {
		// The override lasts for this test only, because reset disposes the feature manager.
		FeatureManager.getInstance().overrideFeature(Feature.VIP_ENABLED, true);
		BriroMex cache = BriroMex.getInstance();

		// Judging by the assertions, byte 1 keeps Doyle logged in and true seats him at table 12.
		// The later false removes him from the table, and byte 0 logs him out.
		handle(new QueuedMessage(1005, "Doyle", (byte) 1, true, table()));
		assertTrue(cache.hasPlayer(VIP));
		assertEquals("Doyle", cache.getPlayer(VIP).getName());
		assertTrue(cache.hasTable(TABLE));
		assertFalse(cache.getTable(TABLE).isEmpty());

		handle(new QueuedMessage(1005, "Doyle", (byte) 1, false, table()));
		// Doyle was the only VIP at table 12, so leaving it empties the table and the cache drops
		// it.
		assertFalse(cache.hasTable(TABLE), "the table without VIPs is dropped");
		assertTrue(cache.getPlayer(VIP).isLoggedIn());

		handle(new QueuedMessage(1005, "Doyle", (byte) 0, false, null));
		assertFalse(cache.hasPlayer(VIP), "the player who logged out is dropped");
	}

	@Test
	@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void theSubscriptionIsPacketMinus60() throws Exception {
		TableFixture client = new TableFixture();
		try {
			// Connects on the loopback address to the port of the fixture's own server.
			ConnectionInfo lobby = new ConnectionInfo("127.0.0.1", client.link.server.getPort(), "p:vip");
			ConnectionManager.getInstance().onIdle(lobby);
			// Polls every 10 ms until the connection reports connected. The 30-second timeout, run
			// on a separate thread, ends the test if it never does.
			while (!ConnectionManager.getInstance().getConnection(lobby).isConnected()) {
				Thread.sleep(10);
			}
			VipMessageHandler.getInstance().sendPacket(lobby);
			assertNotNull(client.sent(-60));
		} finally {
			// Closes the fixture even when an assertion fails or the timeout interrupts the test.
			client.close();
		}
	}
}
