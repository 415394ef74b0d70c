package net.melvalix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.table.IdGenerator;
import balance.UnitBalances;
import common.AccountBalanceInfo;
import common.MonetaryInfo;
import common.CurrencyEntry;
import common.PlayerList;
import connection.ConnectionInfo;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Date;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import standin.GameServer;
import standin.Scenario;
import zenrilix.ClientEvent;
import zenrilix.EventChannel;

/** Logs in to the stand-in game server over a connection made as the client makes it. */
@Timeout(20)
class CommHandlerTest {

    private static final int[] KEYS = { 11, 22, 33, 44 };

    private static final String SCENARIO = "keys | 11 | 22 | 33 | 44\nversion | 16\nplayer | 1001 | alice | 4\n"
            + "currency | 1 | real | dollars\ntype | real | USD | 4 | 2\ndetails | dollars | $ | | 100 | 2\n"
            + "balance | 1 | 125050\n";

    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private final EventChannel channel = new EventChannel();
    private GameServer server;
    private CommHandler handler;

    private void startServer(int pingSeconds) throws IOException {
        Scenario scenario = new Scenario(new StringReader(SCENARIO + "ping | " + pingSeconds + "\n"));
        server = new GameServer(0, scenario, new PrintStream(serverLog, true));
        server.start();
    }

    /**
     * The connection as ConnectionManager.onIdle makes it through DefaultConnectionFactory.create (both wait for
     * app.ui.ClientSession): compressed, the session's event channel observing it, product, build and no signed
     * token, then connect(login id, keys, 16).
     */
    private void connect(int[] keys) {
        ConnectionInfo info = new ConnectionInfo("127.0.0.1", server.getPort(), IdGenerator.next());
        CommHandlerListener applet = new CommHandlerListener() {
            public void onThreadStart(CommHandler h) { }
            public void onThreadStop(CommHandler h) { }
        };
        handler = new CommHandler(info.getPort(), info.getHost(), info.getKey().toString(), applet, true);
        handler.addObserver(channel);
        handler.setProductId("poker4");
        handler.setBuildNumber("1");
        handler.setMacAddress(null);
        handler.connect(1001, keys, 16);
    }

    private ClientEvent next(int type) {
        for (ClientEvent event = channel.next(); ; event = channel.next()) {
            if (event.getType() == type) return event;
        }
    }

    @AfterEach
    void stop() throws IOException {
        if (handler != null) handler.disconnect();
        channel.close();
        server.close();
    }

    @Test
    void loginQueuesTheServersPlayerThenStatusLoggedIn() throws IOException {
        startServer(60);
        connect(KEYS);
        ClientEvent reply = channel.next();
        assertEquals(-17, reply.getType());
        assertEquals("alice", ((PlayerList) reply.getArg()).getNick());
        assertEquals(1001, ((PlayerList) reply.getArg()).getId());
        ClientEvent status = channel.next();
        assertEquals(-1, status.getType());
        assertEquals(Integer.valueOf(-2), status.getArg());
        assertTrue(handler.isConnected());
    }

    @Test
    void aWrongKeyIsRefused() throws IOException {
        startServer(60);
        connect(new int[] { 11, 22, 33, 45 });
        ClientEvent status = channel.next();
        assertEquals(-1, status.getType());
        assertEquals(Integer.valueOf(-3), status.getArg());
    }

    @Test
    void aPingIsAnsweredWithAPongOfTheSameBytes() throws Exception {
        startServer(1);
        connect(KEYS);
        Date serverTime = (Date) next(-40000).getArg();
        int tick = ((Integer) next(-4).getArg()).intValue();

        ByteArrayOutputStream ping = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(ping);
        data.writeLong(serverTime.getTime());
        data.writeShort(tick);
        String pong = "-8 pong time=" + serverTime.getTime() + " tick=" + tick + " " + hex(ping.toByteArray());
        while (!serverLog.toString().contains(pong)) Thread.sleep(20);
    }

    @Test
    void currencyAndBalanceRequestsBringTheScenariosMoney() throws IOException {
        startServer(60);
        connect(KEYS);
        next(-1);
        channel.enqueue(new ClientEvent(handler, -83, null));
        MonetaryInfo monetary = (MonetaryInfo) next(-84).getArg();
        CurrencyEntry currency = (CurrencyEntry) monetary.enumerateCurrencies().nextElement();
        assertEquals(1, currency.getCode());
        assertEquals("USD", monetary.findType(currency.getTypeId()).getDescription());
        assertEquals("$", monetary.findValue(currency.getValueId()).getPrefix());

        channel.enqueue(new ClientEvent(handler, -85, null));
        UnitBalances.getInstance().load((AccountBalanceInfo) next(-86).getArg());
        assertArrayEquals(new short[] { 1 }, UnitBalances.getInstance().getUnitIds());
        assertEquals(125050, UnitBalances.getInstance().getBalance((short) 1));
        assertTrue(serverLog.toString().contains("-79 currency request"));
    }

    private static String hex(byte[] data) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < data.length; i++) {
            s.append(i > 0 ? " " : "").append(String.format("%02x", data[i] & 0xff));
        }
        return s.append(']').toString();
    }
}
