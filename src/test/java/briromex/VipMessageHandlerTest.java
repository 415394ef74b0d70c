package briromex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.ui.AppContext;
import balance.Feature;
import balance.FeatureManager;
import common.GameInfo;
import common.InfoVector;
import common.QueuedMessage;
import connection.ConnectionInfo;
import java.util.Vector;
import net.melvalix.DataPacket;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The VIP cache follows the VIP players' whereabouts; the client subscribes to them with packet -60. */
class VipMessageHandlerTest {

	private static final Integer VIP = Integer.valueOf(1005);
	private static final Integer TABLE = Integer.valueOf(12);

	@AfterEach
	void reset() {
		FeatureManager.getInstance().overrideFeature(Feature.VIP_ENABLED, false);
		VipMessageHandler.getInstance().dispose();
		BriroMex.getInstance().dispose();
	}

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
		FeatureManager.getInstance().overrideFeature(Feature.VIP_ENABLED, true);
		BriroMex cache = BriroMex.getInstance();

		handle(new QueuedMessage(1005, "Doyle", (byte) 1, true, table()));
		assertTrue(cache.hasPlayer(VIP));
		assertEquals("Doyle", cache.getPlayer(VIP).getName());
		assertTrue(cache.hasTable(TABLE));
		assertFalse(cache.getTable(TABLE).isEmpty());

		handle(new QueuedMessage(1005, "Doyle", (byte) 1, false, table()));
		assertFalse(cache.hasTable(TABLE), "the table without VIPs is dropped");
		assertTrue(cache.getPlayer(VIP).isLoggedIn());

		handle(new QueuedMessage(1005, "Doyle", (byte) 0, false, null));
		assertFalse(cache.hasPlayer(VIP), "the player who logged out is dropped");
	}

	@Test
	void theSubscriptionIsPacketMinus60() {
		final Vector sent = new Vector();
		AppContext.getInstance().setMessageSender((info, type, arg) -> sent.addElement(info + " " + type + " " + ((DataPacket) arg).getType()));
		ConnectionInfo lobby = new ConnectionInfo("127.0.0.1", 4000, "lobby");
		VipMessageHandler.getInstance().sendPacket(lobby);
		assertEquals("[" + lobby + " -30 -60]", sent.toString());
	}
}
