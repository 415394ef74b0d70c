/*
 * Singleton that applies queued VIP messages to the BriroMex cache and sends fixed-code events
 * over a connection. Each message's player is looked up or created and renamed. The message is
 * then classified in a fixed order (logout, table join, table leave, tournament join, tournament
 * leave, ignored), the links between the player and the container are updated, and the cache is
 * refreshed after every message.
 */
package briromex;

import app.tour.info.TournamentSummary;
import app.ui.AppContext;

import common.GameInfo;
import common.InfoVector;
import common.QueuedMessage;

import connection.ConnectionInfo;

import disposal.Disposable;

import net.melvalix.DataPacket;
import zenrilix.ClientEvent;

import java.util.Vector;

public class VipMessageHandler implements Disposable {

	/**
	 * Sentinel ids, compared with equals because distinct Integer objects of the same value are
	 * not ==.
	 */
	private static final Integer noPlayerId = new Integer(-1);
	private static final Integer noTableId = new Integer(-1);
	private static final Integer noTournamentId = new Integer(-1);

	private static VipMessageHandler instance = null;

	private VipMessageHandler() {
	}

	public static final synchronized VipMessageHandler getInstance() {
		if (instance == null) {
			instance = new VipMessageHandler();
		}
		return instance;
	}

	public final void dispose() {
		instance = null;
	}

	public final synchronized void handleMessages(InfoVector msgVault) {
		// Messages are applied in list order; each one triggers refresh, so observers are notified
		// once per message.
		Vector list = msgVault.getItems();
		for (int i = 0; i < list.size(); i++) {
			QueuedMessage msg = (QueuedMessage) list.elementAt(i);
			handleMessage(msg);
		}
	}

	public final void sendPacket(ConnectionInfo connection) {
		sendWithCode(connection,(short) -60);
	}

	private void send(ConnectionInfo connection, ClientEvent event) {
		AppContext.getInstance().newSender().send(connection, event.getType(), event.getArg());
	}

	public final void sendWithCode(ConnectionInfo connection, short code) {
		// Wraps the code in a DataPacket inside a ClientEvent, whose type and argument go to a new
		// sender from AppContext.
		send(connection, new ClientEvent(-30, new DataPacket(code)));
	}

	private void handleMessage(QueuedMessage msg) {

		Integer playerId = new Integer(msg.getPlayerId());

		VipPlayer player = BriroMex.getInstance().getPlayer(playerId);
		// Overwrites the default name that getPlayer gives a newly created player.
		player.setName(msg.getPlayerName());

		// add to the vip cache
		if (isTableRemoval(msg)) {
			// Action 0 is checked first, so it logs the player out whatever the payload; logOut
			// unlinks all of the player's containers, and the refresh below then drops the player.
			player.logOut();
		}	else if (isTableUpdate(msg)) {
			VipTable table = getTable(msg);
			GameInfo owner = (GameInfo) msg.getPayload();
			table.setOwner(owner);

			player.addTable(table);

		}	else if (isTableAddOrRemove(msg)) {
			player.removeTable(getTable(msg));

		} else if (isTournamentUpdate(msg)) {
			VipTournament tournament = getTournament(msg);
			updateTournament(tournament, msg);

			player.addTournament(tournament);

		} else if (isTournamentAddOrRemove(msg)) {
			VipTournament fooTour = getTournament(msg);
			player.removeTournament(fooTour);

		} else if (isUnknownMessage(msg)) {
			// do nothing

		} else {
			// Reached only when the player id is -1 and the message matches none of the cases
			// above.
			throw new IllegalStateException();
		}

		// Runs after every message, so a container emptied by a leave is dropped at once.
		BriroMex.getInstance().refresh();
	}

	private void updateTournament(VipTournament tournament, QueuedMessage message) {
		if (isTournamentObject(message.getPayload())) {
			TournamentSummary summary = (TournamentSummary) message.getPayload();

			tournament.setLimit(summary.getServerPort());
			tournament.resetState();

	} else {
		throw new RuntimeException("Invalid tournament type received!");
	}
}

	private boolean isTableUpdate(QueuedMessage msg) {
		if (msg.isAdd() && msg.getPayload() instanceof GameInfo) {
			GameInfo tableObj = (GameInfo) msg.getPayload();

			Integer tableId = new Integer(tableObj.getTableId());
			return !tableId.equals(noTableId);
		} else {
			return false;
		}
	}

	/**
	 * @return true if bit 0x20 of the state is not set
	 */
	public final boolean isActive(byte state) {
		// Example: 0x21 gives false and 0x01 gives true.
		return (state & 0x20) == 0;
	}

	private boolean isTableAddOrRemove(QueuedMessage msg) {
		if (!msg.isAdd() && msg.getPayload() instanceof GameInfo) {
			GameInfo tableMessage = (GameInfo) msg.getPayload();
			Integer tableId = new Integer(tableMessage.getTableId());
			return !tableId.equals(noTableId);
		} else {
			return false;
		}
	}

	private boolean isTournamentUpdate(QueuedMessage msg) {

		// The type check must come first, because hasValidTournamentId calls getTournamentId,
		// which throws for any other payload type.
		if (msg.isAdd() && isTournamentObject(msg.getPayload())) {

			return hasValidTournamentId(msg);
		} else {
			return false;
		}
	}

	private boolean hasValidTournamentId(QueuedMessage msg) {

		Object payload = msg.getPayload();

		Integer tournamentId = getTournamentId(msg);
		return !tournamentId.equals(noTournamentId);
	}

	private boolean isTournamentObject(Object payload) {
		return payload instanceof TournamentSummary;
	}

	private Integer getTournamentId(QueuedMessage msg) {

		Integer tournamentId = null;

		Object payload = msg.getPayload();
		if (isTournamentObject(msg.getPayload())) {

			TournamentSummary tournamentSummary = (TournamentSummary) msg.getPayload();
			tournamentId = new Integer(tournamentSummary.getTourId());

		}	else {
			throw new RuntimeException("Couldn't retrieve tournament id - invalid type!");
		}
		return tournamentId;
	}

	private boolean isTournamentAddOrRemove(QueuedMessage msg) {
		if (!msg.isAdd() && isTournamentObject(msg.getPayload())) {
			return hasValidTournamentId(msg);
		}	else {
			return false;
		}
	}

	private VipTable getTable(QueuedMessage msg) {
		// Called only after isTableUpdate or isTableAddOrRemove has confirmed a GameInfo payload.
		GameInfo tableMessage = (GameInfo) msg.getPayload();
		Integer tableId = new Integer(tableMessage.getTableId());
		return BriroMex.getInstance().getTable(tableId);
	}

	private VipTournament getTournament(QueuedMessage msg) {
		Integer tournamentId = getTournamentId(msg);
		return BriroMex.getInstance().getTournament(tournamentId);
	}

	private boolean isTableRemoval(QueuedMessage msg) {
		return msg.getAction() == 0;
	}

	private boolean isUnknownMessage(QueuedMessage msg) {
		Integer playerId = new Integer(msg.getPlayerId());
		// True for any non-logout message with a real player id; such messages change no links but
		// still trigger refresh.
		return !isTableRemoval(msg) && !playerId.equals(noPlayerId);
	}

}
