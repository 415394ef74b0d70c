package net.melvalix;

import app.table.IdGenerator;
import connection.ConnectionInfo;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import standin.GameServer;
import standin.Scenario;
import zenrilix.ClientEvent;
import zenrilix.EventChannel;

/** A stand-in game server and the client's connection to it, observed by the client's event channel. */
public class StandInConnection {

    /**
     * These must equal the scenario's "keys" record, or the login gets -3.
     */
    public static final int[] KEYS = { 11, 22, 33, 44 };

    /**
     * The version (16), the player id (1001) and the balance must agree with connect() and with
     * the tests' expectations.
     */
    private static final String SCENARIO = "keys | 11 | 22 | 33 | 44\nversion | 16\nplayer | 1001 | alice | 4\n"
            + "currency | 1 | real | dollars\ntype | real | USD | 4 | 2\ndetails | dollars | $ | | 1000 | 2\n"
            + "balance | 1 | 125050\n";

    public final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    public final EventChannel channel = new EventChannel();
    public final GameServer server;
    public final ConnectionInfo info;
    public CommHandler handler;

    public StandInConnection(int pingSeconds) throws IOException {
        Scenario scenario = new Scenario(new StringReader(SCENARIO + "ping | " + pingSeconds + "\n"));
        // The log autoflushes on each line, so tests that poll serverLog from their own thread see
        // complete lines.
        server = new GameServer(0, scenario, new PrintStream(serverLog, true));
        server.start();
        info = new ConnectionInfo("127.0.0.1", server.getPort(), IdGenerator.next());
    }

    /**
     * Connects as ConnectionManager.onIdle does through DefaultConnectionFactory.create, without the applet that
     * factory takes its event channel from: compressed, the event channel observing it, product, build and no
     * signed token, then connect(login id, keys, 16).
     */
    public void connect(int[] keys) {
        CommHandlerListener applet = new CommHandlerListener() {
            public void onThreadStart(CommHandler h) { }
            public void onThreadStop(CommHandler h) { }
        };
        // The last argument asks for compressed data.
        handler = new CommHandler(info.getPort(), info.getHost(), info.getKey().toString(), applet, true);
        handler.addObserver(channel);
        handler.setProductId("poker4");
        handler.setBuildNumber("1");
        // Null leaves the token unset.
        handler.setMacAddress(null);
        // 1001 is the scenario player's id, and 16 must equal its "version", or the login gets -4.
        handler.connect(1001, keys, 16);
    }

    /** The next queued event of the type, skipping others. */
    public ClientEvent next(int type) {
        // This blocks until an event of that type arrives. Events of other types are dropped, so a
        // later call cannot see them.
        for (ClientEvent event = channel.next(); ; event = channel.next()) {
            if (event.getType() == type) return event;
        }
    }

    public void close() throws IOException {
        // handler is null when connect() was never called.
        if (handler != null) handler.disconnect();
        channel.close();
        server.close();
    }
}
