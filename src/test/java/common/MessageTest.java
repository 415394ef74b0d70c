/*
 * Checks the wire messages by round trip. Each message is written to bytes and read into an empty
 * instance. The stream must then be used up, and the refilled instance must write the very same
 * bytes. A second test writes a lobby list by hand and checks that LobbyInfo writes back exactly
 * what it read: an int, two players each after a byte 1, then a name.
 */
package common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.melvalix.DataPacket;
import net.soltetix.Action;
import net.soltetix.GameStateInfo;
import net.soltetix.BettingStructure;
import net.soltetix.CardsInfo;
import net.soltetix.SeatAmount;
import net.soltetix.TableConfig;
import net.talvora.Streamable;
import org.junit.jupiter.api.Test;

/** What a wire message writes, it reads back. */
class MessageTest {

    private static byte[] bytesOf(Streamable message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        message.write(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    /**
     * The message and the empty instance are compared by the bytes they write, so no equals is
     * needed on the message classes. With no bytes left, read took everything that write produced.
     */
    private static void assertReadsBack(Streamable message, Streamable empty) throws IOException {
        byte[] written = bytesOf(message);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(written));
        empty.read(in);
        assertEquals(0, in.available(), "bytes left after reading " + message.getClass().getName());
        assertArrayEquals(written, bytesOf(empty), message.getClass().getName());
    }

    @Test
    void messagesReadBackWhatTheyWrite() throws IOException {
        WaitingEntry bob = new WaitingEntry(7, "bob", "Oslo", 5000, 80, 2, (byte) 1, (byte) 3);
        // The seat array holds a null before bob, so the state has to carry an empty seat as well
        // as a filled one.
        assertReadsBack(new GameStateInfo(new TableConfig("p:table1", "Oslo 1", (byte) 2, 1, TableConfig.PERSISTENT),
                (short) 1, 12, (byte) 1, 300, (byte) 2, new BettingStructure(10, 20, new int[] { 50 }),
                new WaitingEntry[] { null, bob }, new int[] { 0, 40 }, new boolean[] { false, true },
                new boolean[] { false, true }, new CardsInfo()), new GameStateInfo());
        assertReadsBack(new WinInfo(new PotWinnerInfo[] { new PotWinnerInfo(new SeatAmount(7, (byte) 1, 80), (byte) 0, null) },
                new SeatAmount[] { new SeatAmount(7, (byte) 1, 5) }), new WinInfo(new PotWinnerInfo[0], new SeatAmount[0]));
        // The empty StatusEvent starts with every field null or false, so only read can make it
        // write the same bytes.
        assertReadsBack(new StatusEvent(StatusType.REMOVED, new PlayerIdentifier(7), true, new int[] { -1, 7 },
                new String[] { "timeout", "disconnected" }), new StatusEvent(null, null, false, null, null));
        // Two flags ORed into one byte have to survive the round trip.
        assertReadsBack(new Action(3, (byte) (Action.CALL | Action.RAISE), 20, Action.RANGE, new int[] { 40, 400 }), new Action());
        assertReadsBack(new GameInfo(1, "Oslo 1", "p:table1", (byte) 0, (byte) 1, (byte) -11, (short) 1, 10, 20,
                (byte) 3, (byte) 10, GameInfo.TURBO), new GameInfo());
        assertReadsBack(new DataPacket((short) 5, new byte[] { 1, 2, 3 }), new DataPacket());
    }

    @Test
    void aLobbyListWritesItsPlayersAsItReadsThem() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream list = new DataOutputStream(bytes);
        // Only the int, the marker bytes and the name are written here; the two players are
        // written by their own write methods.
        list.writeInt(4);
        list.writeByte(1);
        new WaitingEntry(7, "bob", "Oslo", 5000, 80, 2, (byte) 1, (byte) 3).write(list);
        list.writeByte(1);
        new PlayerEntry(8, "carl", true).write(list);
        list.writeUTF("Oslo 1");
        LobbyInfo lobby = new LobbyInfo();
        lobby.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        // The lobby must hold both players and the name in read order to write back identical
        // bytes.
        assertArrayEquals(bytes.toByteArray(), bytesOf(lobby));
    }
}
