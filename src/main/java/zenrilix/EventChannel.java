package zenrilix;

import app.tour.info.CardPowerInfo;
import app.tour.info.ClientCancelTourReply;
import app.tour.info.ClockTime;
import app.tour.info.InviteFailure;
import app.tour.info.JackpotWin;
import app.tour.info.KnockoutInfo;
import app.tour.info.RebuyFailInfo;
import app.tour.info.RoundData;
import app.tour.info.SpecificTournamentSummary;
import app.tour.info.SpecificTournamentSummaryUpdate;
import app.tour.info.TableNotification;
import app.tour.info.TourBreakInfo;
import app.tour.info.TourLevelInfo;
import app.tour.info.TourNotification;
import app.tour.info.TourPayoutTable;
import app.tour.info.TourPendingRebuys;
import app.tour.info.TourPlayerAction;
import app.tour.info.TourPlayerMove;
import app.tour.info.TourPlayerNotification;
import app.tour.info.TourStartReply;
import app.tour.info.TournamentJoinRequest;
import app.tour.info.TournamentList;
import app.tour.info.TournamentRebuyInfo;
import app.tour.info.TournamentRebuyNotification;
import app.tour.info.TournamentSummaryChangeList;

import briromex.VipMessageHandler;

import common.AllInProbabilityResults;
import common.ChangeCardsFailure;
import common.ChangeCardsRequest;
import common.ClassCreator;
import common.ClassCreatorHelper;
import common.DiscardDone;
import common.InfoVector;
import common.LobbyInfo;
import common.NodeSpec;
import common.PgStatus;
import common.PlayerIdentifier;
import common.QueuedMessage;
import common.SeatRef;
import common.StatusEvent;
import common.WinInfo;

import logging.LogTags;
import logging.Logger;

import net.melvalix.CommHandler;
import net.melvalix.DataPacket;
import net.soltetix.BetRequestInfo;
import net.soltetix.BlindPost;
import net.soltetix.CardsInfo;
import net.soltetix.ClientSatOutInfo;
import net.soltetix.GameSettings;
import net.soltetix.InfoMessage;
import net.soltetix.JoinRequest;
import net.soltetix.NewRoundInfo;
import net.soltetix.SatInInfo;
import net.soltetix.SeatAmount;
import net.soltetix.TableInfoMessage;
import net.soltetix.VoteCastInfo;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The client's event processor: the observer of every connection, which
 * turns the table, lobby and tournament packets that
 * {@link EventProcessor#dispatch} leaves to it into the events their
 * consumers read. Such a packet carries the number of the event it becomes
 * (packet 5 is event 5, a new round), with one exception: packet 49 is the
 * lobby's welcome text, so the all-in counts of event 49 come as packet
 * 1049. The channel also tells {@link ClassCreator} the info classes that
 * {@link InfoVector}s of these packets carry, and reads a table's lobby
 * details (-5, -39) with their statistics, as {@link TableInfoMessage}s.
 * The VIP players' whereabouts (packet 60, the answer to the VIP
 * subscription -60, an InfoVector of {@link QueuedMessage}s) go to the
 * {@link VipMessageHandler}. The tournament lobbies' requests go out the same way, as the packet of
 * the request's number.
 */
public class EventChannel extends EventProcessor implements ClassCreatorHelper
{
	/** Packet of the all-in counts (event 49). */
	public static final short ALL_IN_COUNTS = 1049;

	/** The tournament lobbies' requests: tournament list, subscribe, unsubscribe, select a table, register,
	 * unregister, rebuy, owner start and cancel, end the list, private tournament options and proposal. */
	private static final int[] TOURNAMENT_REQUESTS = { 1400, 1405, 1406, 1410, 1412, 1413, 1430, 1456, 1457, 1402,
		1490, 1492 };

	public EventChannel()
	{
		ClassCreator.setHelper(this);
	}

	public MessageReader createReader()
	{
		return new MessageReader()
		{
			public LobbyInfo readWidget(DataInputStream in) throws IOException
			{
				TableInfoMessage message = new TableInfoMessage();
				message.read(in);
				return message;
			}
		};
	}

	public final boolean handleRequest(ClientEvent event)
	{
		if (super.handleRequest(event))
			return true;
		for (int i = 0; i < TOURNAMENT_REQUESTS.length; i++)
		{
			if (event.getType() == TOURNAMENT_REQUESTS[i])
			{
				short type = (short) event.getType();
				Object arg = event.getArg();
				event.getCommHandler().sendPacket(arg == null ? new DataPacket(type)
					: new DataPacket(type, (Streamable) arg));
				return true;
			}
		}
		return false;
	}

	public final void handleEvent(CommHandler commHandler, DataPacket packet)
	{
		DataInputStream in = packet.getDataStream();
		int type = packet.getType();
		Object arg;
		try
		{
			switch (type)
			{
				// table
				case 1:
					arg = new SatInInfo(in);
					break;
				case 2:
					arg = new ClientSatOutInfo(in);
					break;
				case 3: // cards dealt
				case 22: // cards to pick the dealer
				case 23: // all cards shown
					arg = new CardsInfo(in);
					break;
				case 5:
					arg = new NewRoundInfo(in);
					break;
				case 6: // blind request
				case 7: // bet request
				case 30: // ante request
					arg = new BetRequestInfo(in);
					break;
				case 8: // fold
				case 9: // check
				case 10: // muck request
				case 11: // show request
				case 16: // all-in
				case 24: // hurry up
				case 26: // dealer
				case 32: // muck losing cards request
				case 502: // private table request timed out
					arg = new SeatRef(in);
					break;
				case 13: // blind cleared
				case 28: // waiting to sit in
				case 45: // action notice
				case 503: // new host
					arg = new PlayerIdentifier(in);
					break;
				case 17: // call
				case 18: // bets to pot
				case 19: // bet
				case 29: // rake
				case 33: // dead bet
					arg = new SeatAmount(in);
					break;
				case 20:
					arg = new WinInfo(in);
					break;
				case 21:
					arg = new StatusEvent(in);
					break;
				case 36: // broadcast
					arg = reader.readMedia(in);
					break;
				case 38:
					arg = new ChangeCardsRequest(in);
					break;
				case 40:
					arg = new DiscardDone(in);
					break;
				case 42:
					arg = new ChangeCardsFailure(in);
					break;
				case 44:
					arg = new VoteCastInfo(in);
					break;
				case 46:
					arg = new BlindPost(in);
					break;
				case ALL_IN_COUNTS:
					type = 49;
					arg = new AllInProbabilityResults(in);
					break;
				case 51:
					arg = new InfoMessage(in);
					break;
				case 504:
					arg = new PgStatus(in);
					break;
				case 520:
					arg = new JoinRequest(in);
					break;
				case 27: // next betting round
				case 37: // discard enabled
				case 43: // table info
				case 48: // self joined
				case 1461: // tournament clock reset
					arg = null;
					break;

				// lobby
				case 34: // the player's tables
				case 500: // game settings for private tables
				case 506: // the tables of a lobby category
					arg = new InfoVector(in);
					break;
				case 505: // the lobby's category tree
					NodeSpec tree = new NodeSpec();
					tree.read(in);
					arg = tree;
					break;
				case 501: // private table created (id -1: failed)
					arg = reader.readStatus(in);
					break;
				case 60: // the VIP players' whereabouts
					VipMessageHandler.getInstance().handleMessages(new InfoVector(in));
					return;

				// tournament
				case 1401:
					arg = new TournamentSummaryChangeList(in);
					break;
				case 1418:
					arg = new TourPayoutTable(in);
					break;
				case 1474:
					arg = new SpecificTournamentSummary(in);
					break;
				case 1491:
					arg = new RoundData(in);
					break;
				case 1493:
					arg = new TableNotification(in);
					break;
				case 1420:
					arg = reader.readAudio(in);
					break;
				case 1422:
				case 1423:
					arg = new TournamentJoinRequest(in);
					break;
				case 1431:
					arg = new TournamentRebuyInfo(in);
					break;
				case 1451:
					arg = new TournamentList(in);
					break;
				case 1453:
					arg = new ClientCancelTourReply(in);
					break;
				case 1454:
					arg = new TourStartReply(in);
					break;
				case 1460:
					arg = new TourBreakInfo(in);
					break;
				case 1462:
					arg = new ClockTime(in);
					break;
				case 1464:
					arg = new TourLevelInfo(in);
					break;
				case 1465:
				case 1470:
					arg = TourLevelInfo.readLevels(in);
					break;
				case 1467:
					arg = new TourNotification(in);
					break;
				case 1472:
					arg = new TourPlayerMove(in);
					break;
				case 1475:
					arg = new SpecificTournamentSummaryUpdate(in);
					break;
				case 1477:
					arg = new TourPendingRebuys(in);
					break;
				case 1478:
					arg = new TourPlayerNotification(in);
					break;
				case 1480:
					arg = new TournamentRebuyNotification(in);
					break;
				case 1481:
					arg = new RebuyFailInfo(in);
					break;
				case 1466:
					arg = new CardPowerInfo(in);
					break;
				case 1468:
					arg = new InviteFailure(in);
					break;
				case 1469:
					arg = new KnockoutInfo(in);
					break;
				case 1471:
					arg = new JackpotWin(in);
					break;
				case 1473:
					arg = new TableNotification(in);
					break;
				case 1479:
					arg = new TourPlayerAction(in);
					break;

				default:
					Logger.getInstance().log(LogTags.DEBUG, "EventChannel: no event for " + packet);
					return;
			}
		}
		catch (IOException e)
		{
			close();
			return;
		}
		enqueue(new ClientEvent(commHandler, type, arg));
	}

	public final boolean isKnown(String className)
	{
		return className.equals("GameSettings") || className.equals("QueuedMessage");
	}

	public final Object create(String className)
	{
		return className.equals("QueuedMessage") ? (Object) new QueuedMessage() : new GameSettings();
	}
}
