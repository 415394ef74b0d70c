/*
 * Feeds DataPackets to an EventChannel through update, as an observed handler would, and reads
 * back the ClientEvent each one becomes. The event takes its type from the packet number and its
 * argument from the decoded body. The tests cover a table packet with a body and one without, the
 * all-in counts, whose packet number differs from their event type, and a game settings list whose
 * items name their own class.
 */
package zenrilix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import common.AllInProbabilityResults;
import common.InfoVector;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.melvalix.DataPacket;
import net.soltetix.GameSettings;
import net.soltetix.SeatAmount;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The packets EventProcessor.dispatch leaves to the channel become the events their consumers read. */
@Timeout(10)
class EventChannelTest {

    private final EventChannel channel = new EventChannel();

    /**
     * The observable is passed as null; each test feeds one packet before each read, so the event
     * for that packet is the next one queued.
     */
    private ClientEvent receive(DataPacket packet) {
        channel.update(null, packet);
        return channel.next();
    }

    @AfterEach
    void close() {
        channel.close();
    }

    @Test
    void aTablePacketBecomesTheEventOfItsNumber() {
        ClientEvent bet = receive(new DataPacket((short) 19, new SeatAmount(1001, (byte) 3, 40)));
        assertEquals(19, bet.getType());
        assertEquals(3, ((SeatAmount) bet.getArg()).getSeat());
        assertEquals(40, ((SeatAmount) bet.getArg()).getAmount());

        ClientEvent nextRound = receive(new DataPacket((short) 27));
        assertEquals(27, nextRound.getType());
        assertNull(nextRound.getArg());
    }

    @Test
    void allInCountsComeAsPacket1049BecausePacket49IsTheWelcome() throws IOException {
        // The constant is the packet number, yet the event comes out as type 49; the four zero
        // bytes are the body decoded into AllInProbabilityResults.
        ClientEvent counts = receive(new DataPacket(EventChannel.ALL_IN_COUNTS, new byte[4]));
        assertEquals(49, counts.getType());
        assertEquals(AllInProbabilityResults.class, counts.getArg().getClass());
    }

    @Test
    void gameSettingsListsAreReadThroughTheChannelsClassHelper() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream list = new DataOutputStream(bytes);
        // The list body is an item count, then for each item its class name followed by the fields
        // that GameSettings.write puts out.
        list.writeInt(1);
        list.writeUTF("net.soltetix.GameSettings");
        new GameSettings(7, "Hold'em 1/2", (short) 1, 100, 200, (byte) -11, (byte) 10).write(list);

        ClientEvent settings = receive(new DataPacket((short) 500, bytes.toByteArray()));
        assertEquals(500, settings.getType());
        GameSettings item = (GameSettings) ((InfoVector) settings.getArg()).get(0);
        assertEquals("Hold'em 1/2", item.getName());
        assertEquals(10, item.getMaxSeats());
    }
}
