/*
 * Decodes a tournament prize structure from a stream: the number of paid places, the prize pool, a
 * structure type code, and added and guaranteed cash amounts. It is filled only by read; write
 * always throws, and toString lists every field on its own line.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import common.MoneyInfo;
import net.talvora.Streamable;

/**
 * Information about the prize structure of a tournament.
 */
public class PrizeStructure implements Streamable {

    private MoneyInfo prizePool;
    private int payingPlayers;
    private MoneyInfo addedCash;
    private MoneyInfo guaranteedCash;
    private int structureType;

    /**
     * All MoneyInfo fields stay null and the ints stay zero until read is called; until then
     * toString prints "null" for each amount, because StringBuffer.append(Object) writes "null"
     * for a null argument.
     */
    public PrizeStructure() {
    }

    public PrizeStructure(DataInputStream in) throws IOException {
        read(in);
    }

    public final MoneyInfo getPrizePool() {
        return prizePool;
    }

    public final int getPayingPlayers() {
        return payingPlayers;
    }

    public final MoneyInfo getAddedCash() {
        return addedCash;
    }

    public final MoneyInfo getGuaranteedCash() {
        return guaranteedCash;
    }

    public final int getStructureType() {
        return structureType;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported.");
    }

    /**
     * Order on the wire: paying players (int), prize pool, type code (one byte), added cash,
     * guaranteed cash. The three MoneyInfo values each consume their own encoded length, so every
     * read here depends on the one before it ending at the right byte.
     */
    public final void read(DataInputStream in) throws IOException {
        payingPlayers = in.readInt();
        prizePool = new MoneyInfo(in);
        structureType = in.readByte();
        addedCash = new MoneyInfo(in);
        guaranteedCash = new MoneyInfo(in);
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("PrizeStructure [ \n");
        buffer.append("Prize pool: ");
        buffer.append(prizePool);
        buffer.append("\n");
        buffer.append("Players in pay-out: ");
        buffer.append(payingPlayers);
        buffer.append("\n");
        buffer.append("Added cash: ");
        buffer.append(addedCash);
        buffer.append("\n");
        buffer.append("Guaranteed cash: ");
        buffer.append(guaranteedCash);
        buffer.append("\n");
        buffer.append("Prize structure type: ");
        buffer.append(structureType);
        buffer.append("\n");
        buffer.append("]\n");
        return buffer.toString();
    }
}
