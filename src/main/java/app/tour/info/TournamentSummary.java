package app.tour.info;

import common.MoneyInfo;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TournamentSummary implements Streamable{
	
	private int tourId;
	private int attributes;
	private byte status;
	private int serverPort;
	private String nameShort;
	private String nameLong;
	private String description;
	private byte pokerLimitType;
	private byte pokerGame;
	private int entrants;
	private int minEntrants;
	private int maxEntrants;
	private int currentEntrants;
	private TicketInfo ticketInfo;
	private PrizeStructure prizeStructure;
	private MoneyInfo startingChips;
	private long startingTime;
	private long webRegTime;
	private long clientRegTime;
	private LevelStructure levelStructure;
	private int seatsPerTable;
	private int ownerId;
	private RebuyInfo rebuyInfo;
	private FlightInfo flightInfo;
	private byte regStatus;
	private boolean hasRebuy;

	

	public TournamentSummary(DataInputStream in) {
		try{
			read(in);
		} catch (Exception e){
			System.err.println("Couldn't create TourSummary.");
		}
	}
	
	public TournamentSummary() {}
	
	/**
	 * @return Returns the tournament attribute flags.
	 */
	public final int getAttributes() {
		return attributes;
	}
	
	/**
	 * Poker game.
	 * @return Game code
	 */
	public final byte getPokerGame() {
		return pokerGame;
	}
	
	/**
	 * Registration status
	 */
	public final byte getRegStatus() {
		return regStatus;
	}
	
	public final byte getPokerLimitType() {
		return pokerLimitType;
	}
	/**
	 * Minimum number of entrants
	 */
	public final int getMinEntrants() {
		return minEntrants;
	}
	/**
	 * @return Max allowed entrants in this tournament
	 */
	public final int getMaxEntrants() {
		return maxEntrants;
	}
	/**
	 *  Current number of players in this tournament
	 */
	public final int getCurrentEntrants() {
		return currentEntrants;
	}
	
	/**
	 * @return Description of the tournament
	 */
	public final String getDescription() {
		return description;
	}
	/**
	 * Duration of flight, taken from the flight info.
	 */
	public final long getFlightTime() {
		return flightInfo.getDuration();
	}
	/**
	 * Status of the tournament
	 */
	public final byte getStatus() {
		return status;
	}
	
	public final String getNameShort() {
		return nameShort;
	}

	public final String getNameLong() {
		return nameLong;
	}
	/**
	 * Id of the tournament.
	 */
	public final int getTourId() {
		return tourId;
	}
	/**
	 * @return Returns the rebuyInfo.
	 */
	public final RebuyInfo getRebuyInfo() {
		return rebuyInfo;
	}

	/**
	 * @return Returns the startingChips.
	 */
	public final MoneyInfo getStartingChips() {
		return startingChips;
	}

	/**
	 * @return Returns the startingTime.
	 */
	public final long getStartingTime() {
		return startingTime;
	}
	
	/**
	 * @return Returns the levelStructure.
	 */
	public final LevelStructure getLevelStructure() {
		return levelStructure;
	}
	/**
	 * Visibility setting.
	 * @return 0 if attribute bit 1 is set, otherwise 1.
	 */
	public final byte getVisibility() {
		return (attributes & 1) != 0 ? (byte)0 : (byte)1;
	}
	
	/**
	 * @return Returns the clientRegTime.
	 */
	public final long getClientRegTime() {
		return clientRegTime;
	}

	
	/**
	 * @return Returns the prizeStructure.
	 */
	public final PrizeStructure getPrizeStructure() {
		return prizeStructure;
	}
	/**
	 * Number of seats per table
	 */
	public final int getSeatsPerTable() {
		return seatsPerTable;
	}
	
	
	/**
	 * Cost of buying this tournament
	 */
	public final TicketInfo getTicketInfo() {
		return ticketInfo;
	}
	
	/**
	 * Cost of ticket, only buy-in price.
	 */
	public final int getTicketCost() {
		return ticketInfo.getBuyIn().getAmount();
	}
	/**
	 * Id of a player that created this tournament
	 */
	public final int getOwnerId() {
		return ownerId;
	}
	
	/**
	 * @return Server port.
	 */
	public final int getServerPort() {
		return serverPort;
	}
	/**
	 * @return Returns the webRegTime.
	 */
	public final long getWebRegTime() {
		return webRegTime;
	}
	
	public final boolean hasRebuy(){
		return hasRebuy;
	}

	
	/**
	 * @return Returns the flightInfo.
	 */
	public final FlightInfo getFlightInfo() {
		return flightInfo;
	}
	/**
	 * Flight table count, taken from the flight info.
	 */
	public final int getFlightTableCount() {
		return flightInfo.getMainEventId();
	}

	/**
	 * Flight player count, taken from the flight info.
	 */
	public final int getFlightPlayerCount() {
		return flightInfo.getPlayersCount();
	}

	public final void write(DataOutputStream out) {
		throw new RuntimeException("Write not supported.");
	}

	public final void read(DataInputStream in) throws IOException {
		tourId = in.readInt();
		attributes = in.readInt();
		status= in.readByte();
		serverPort = in.readUnsignedShort(); // a port: up to 65535
		nameShort = in.readUTF();
		nameLong = in.readUTF();
		description = in.readUTF();
		pokerLimitType = in.readByte();
		pokerGame = in.readByte();
		entrants = in.readInt();
		minEntrants = in.readInt();
		maxEntrants = in.readInt();
		currentEntrants = in.readInt();
		seatsPerTable = in.readByte();
		ticketInfo = new TicketInfo(in);
		prizeStructure = new PrizeStructure(in);
		startingChips = new MoneyInfo(in);
		startingTime = in.readLong();
		webRegTime = in.readLong();
		clientRegTime = in.readLong();
		levelStructure = new LevelStructure(in);
		ownerId = in.readInt();
		// rebuy info is only present in the stream when attribute bit 0x20 is set
		if((attributes & 0x20) != 0){
			rebuyInfo = new RebuyInfo(in);
			hasRebuy = true;
		} else {
			rebuyInfo = new RebuyInfo();
			hasRebuy = false;
		}
		// flight info is only present in the stream when attribute bit 2 is set
		if((attributes & 2) != 0){
			flightInfo = new FlightInfo(in);
		} else{ 
			flightInfo = new FlightInfo();
		}
		regStatus = in.readByte();
	}
	
	public final String  toString() {
		return new StringBuffer()
				.append("TourSummary [")
				.append(describe())
				.append("]").toString();
	}

	public final String describe() {
		StringBuffer sb = new StringBuffer();
		sb.append("TourId: ");
		sb.append(getTourId());
		sb.append("\n");
		sb.append("TourAttributes: ");
		sb.append(getAttributes());
		sb.append("\n");
		sb.append("Tour status: ");
		sb.append(getStatus());
		sb.append("\n");
		sb.append("Server port: ");
		sb.append(getServerPort());
		sb.append("\n");
		sb.append("Name short: ");
		sb.append(getNameShort());
		sb.append("\n");
		sb.append("Name Long: ");
		sb.append(getNameLong());
		sb.append("\n");
		sb.append("Description: ");
		sb.append(getDescription());
		sb.append("\n");
		sb.append("Poker game limit type: ");
		sb.append(getPokerLimitType());
		sb.append("\n");
		sb.append("Poker game: ");
		sb.append(getPokerGame());
		sb.append("\n");
		sb.append("Entrants: ");
		sb.append(getEntrants());
		sb.append("\n");
		sb.append("Min entrants:: ");
		sb.append(getMinEntrants());
		sb.append("\n");
		sb.append("Max entrants: ");
		sb.append(getMaxEntrants());
		sb.append("\n");
		sb.append("Current entrants: ");
		sb.append(getCurrentEntrants());
		sb.append("\n");
		sb.append("Seates per table: ");
		sb.append(getSeatsPerTable());
		sb.append("\n");
		sb.append("Ticket info: ");
		sb.append(getTicketInfo());
		sb.append("\n");
		sb.append("Prize structure: ");
		sb.append(getPrizeStructure());
		sb.append("\n");
		sb.append("Starting chips: ");
		sb.append(getStartingChips());
		sb.append("\n");
		sb.append("Starting time: ");
		sb.append(getStartingTime());
		sb.append("\n");
		sb.append("Web reg time: ");
		sb.append(getWebRegTime());
		sb.append("\n");
		sb.append("Client reg time: ");
		sb.append(getClientRegTime());
		sb.append("\n");
		sb.append("Level structure: ");
		sb.append(getLevelStructure());
		sb.append("\n");
		sb.append("Owner id: ");
		sb.append(getOwnerId());
		sb.append("\n");
		sb.append("Rebuy info: ");
		sb.append(getRebuyInfo());
		sb.append("\n");
		sb.append("Flight info: ");
		sb.append(getFlightInfo());
		sb.append("\n");
		sb.append("Reg status: ");
		sb.append(getRegStatus());
		sb.append("\n");
		
		return sb.toString();
		
	}

	public final int getEntrants() {
		return entrants;
	}

}
