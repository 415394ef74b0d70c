package net.soltetix;

import common.LobbyInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A table's details in the lobby: the players at it, its waiting list and name (the {@link LobbyInfo} it starts
 * with), then its rake and description, hands per hour, average pot and the share of players who see the flop
 * (in stud games the fourth street), in percent.
 */
public class TableInfoMessage extends LobbyInfo {

    private TableStatsInfo stats = new TableStatsInfo();
    private int handsPerHour;
    private long averagePot;
    private int playerCount;

    public TableInfoMessage() {
    }

    public TableInfoMessage(int id, Vector players, Vector waitingList, String name, TableStatsInfo stats,
            int handsPerHour, long averagePot, int playerCount) {
        super(id, players, waitingList, name);
        this.stats = stats;
        this.handsPerHour = handsPerHour;
        this.averagePot = averagePot;
        this.playerCount = playerCount;
    }

    public final TableStatsInfo getStats() {
        return stats;
    }

    public final int getHandsPerHour() {
        return handsPerHour;
    }

    public final long getAveragePot() {
        return averagePot;
    }

    public final int getPlayerCount() {
        return playerCount;
    }

    public final void write(DataOutputStream dos) throws IOException {
        super.write(dos);
        stats.write(dos);
        dos.writeInt(handsPerHour);
        dos.writeLong(averagePot);
        dos.writeInt(playerCount);
    }

    public final void read(DataInputStream dis) throws IOException {
        super.read(dis);
        stats.read(dis);
        handsPerHour = dis.readInt();
        averagePot = dis.readLong();
        playerCount = dis.readInt();
    }
}
