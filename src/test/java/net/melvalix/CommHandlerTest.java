package net.melvalix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import balance.UnitBalances;
import common.AccountBalanceInfo;
import common.CurrencyEntry;
import common.MonetaryInfo;
import common.PlayerList;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import zenrilix.ClientEvent;

/** Logs in to the stand-in game server over a connection made as the client makes it. */
@Timeout(20)
class CommHandlerTest {

    private StandInConnection link;

    @AfterEach
    void stop() throws IOException {
        link.close();
    }

    @Test
    void loginQueuesTheServersPlayerThenStatusLoggedIn() throws IOException {
        link = new StandInConnection(60);
        link.connect(StandInConnection.KEYS);
        // Login queues two events: the server's player (-17), then status -1 with the value -2.
        ClientEvent reply = link.channel.next();
        assertEquals(-17, reply.getType());
        assertEquals("alice", ((PlayerList) reply.getArg()).getNick());
        assertEquals(1001, ((PlayerList) reply.getArg()).getId());
        ClientEvent status = link.channel.next();
        assertEquals(-1, status.getType());
        assertEquals(Integer.valueOf(-2), status.getArg());
        assertTrue(link.handler.isConnected());
    }

    @Test
    void aWrongKeyIsRefused() throws IOException {
        link = new StandInConnection(60);
        link.connect(new int[] { 11, 22, 33, 45 });
        ClientEvent status = link.channel.next();
        assertEquals(-1, status.getType());
        assertEquals(Integer.valueOf(-3), status.getArg());
    }

    @Test
    void aPingIsAnsweredWithAPongOfTheSameBytes() throws Exception {
        link = new StandInConnection(1);
        link.connect(StandInConnection.KEYS);
        // Waits for the event with the server time (-40000) and the one with the tick (-4); their
        // values form the expected ping.
        Date serverTime = (Date) link.next(-40000).getArg();
        int tick = ((Integer) link.next(-4).getArg()).intValue();

        ByteArrayOutputStream ping = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(ping);
        // The ping payload is the time as an 8-byte long and the tick as a 2-byte short, both
        // big-endian as DataOutputStream writes them.
        data.writeLong(serverTime.getTime());
        data.writeShort(tick);
        // The test ends once the server log holds this pong line. It polls every 20 ms until then,
        // and the timeout fails it if the line never appears.
        String pong = "-8 pong time=" + serverTime.getTime() + " tick=" + tick + " " + hex(ping.toByteArray());
        while (!link.serverLog.toString().contains(pong)) Thread.sleep(20);
    }

    @Test
    void currencyAndBalanceRequestsBringTheScenariosMoney() throws IOException {
        link = new StandInConnection(60);
        link.connect(StandInConnection.KEYS);
        // Waits for the login status before sending any request.
        link.next(-1);
        // Event -83 asks for the currencies and -84 answers; -85 asks for the balances and -86
        // answers.
        link.channel.enqueue(new ClientEvent(link.handler, -83, null));
        MonetaryInfo monetary = (MonetaryInfo) link.next(-84).getArg();
        CurrencyEntry currency = (CurrencyEntry) monetary.enumerateCurrencies().nextElement();
        assertEquals(1, currency.getCode());
        assertEquals("USD", monetary.findType(currency.getTypeId()).getDescription());
        assertEquals("$", monetary.findValue(currency.getValueId()).getPrefix());

        link.channel.enqueue(new ClientEvent(link.handler, -85, null));
        UnitBalances.getInstance().load((AccountBalanceInfo) link.next(-86).getArg());
        assertArrayEquals(new short[] { 1 }, UnitBalances.getInstance().getUnitIds());
        // 125050 hundredths is 1250.50 in unit 1.
        assertEquals(125050, UnitBalances.getInstance().getBalance((short) 1));
        // The server logs the currency request under type -79.
        assertTrue(link.serverLog.toString().contains("-79 currency request"));
    }

    /** Without them a tree decoder is a lone leaf and decoding never ends: the timeout fails it. */
    @Test
    @Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void aConnectionLoadsTheShippedDictionariesForTreeAndBlockCodedData() throws IOException {
        link = new StandInConnection(60);
        link.connect(StandInConnection.KEYS);
        byte[] poker = { 'p', 'o', 'k', 'e', 'r' };
        // header byte: the coding in bits 3-5 (1 and 2 the trees, 4 and 5 the block dictionaries), no unused bits
        for (int type : new int[] { 1, 2, 4, 5 }) {
            // type << 3 puts the coding into bits 3 to 5 with the low bits zero: 1 gives 8 and 5
            // gives 40.
            byte[] packet = { (byte) (type << 3), 'p', 'o', 'k', 'e', 'r' };
            assertArrayEquals(poker, decompress.Decompressor.decompress(packet), "coding " + type);
        }
    }

    /**
     * Writes each byte as two lower-case hex digits between brackets, separated by spaces: {1, -1}
     * gives "[01 ff]".
     */
    private static String hex(byte[] data) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < data.length; i++) {
            s.append(i > 0 ? " " : "").append(String.format("%02x", data[i] & 0xff));
        }
        return s.append(']').toString();
    }
}
