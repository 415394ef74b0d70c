package standin;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * Stands in for the poker game server, which can't be had: a plain server that lets the
 * client run. It listens on 127.0.0.1 on the port it is given and speaks the client's
 * protocol (net.melvalix.CommHandler) with each connection (see {@link ClientLink}); what it
 * answers comes from a {@link Scenario}. It prints every packet it receives.
 * <p>
 * Usage: <code>java -cp target/classes standin.GameServer PORT SCENARIO-FILE</code>
 */
public class GameServer implements Runnable {

	private final ServerSocket listener;
	private final Scenario scenario;
	private final PrintStream log;
	private int clients = 0;
	private final Vector links = new Vector();

	public GameServer(int port, Scenario scenario, PrintStream log) throws IOException {
		this.listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		this.scenario = scenario;
		this.log = log;
	}

	public int getPort() {
		return listener.getLocalPort();
	}

	/** Accepts connections in a thread of its own. */
	public void start() {
		Thread acceptor = new Thread(this, "GameServer:" + getPort());
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public void run() {
		log.println("stand-in game server listening on 127.0.0.1:" + getPort());
		try {
			while (true) {
				Socket socket = listener.accept();
				ClientLink client = new ClientLink(socket, scenario, log, ++clients, this);
				links.addElement(client);
				Thread link = new Thread(client, "client " + clients);
				link.setDaemon(true);
				link.start();
			}
		}
		catch (IOException e) {
			if (!listener.isClosed()) log.println("stand-in game server stopped: " + e);
		}
	}

	/** The table another of the player's connections (the latest that has one) has selected in a lobby, or -1. */
	int selectedTable(ClientLink asking) {
		for (int i = links.size() - 1; i >= 0; i--) {
			ClientLink link = (ClientLink) links.elementAt(i);
			int selected = link != asking ? link.getSelectedTable() : -1;
			if (selected != -1) return selected;
		}
		return -1;
	}

	/** Tells every lobby that the category's tables changed: one that shows it asks for them again. */
	void tablesChanged(int category) {
		for (int i = 0; i < links.size(); i++) {
			((ClientLink) links.elementAt(i)).tablesChanged(category);
		}
	}

	public void close() throws IOException {
		listener.close();
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: standin.GameServer PORT SCENARIO-FILE");
			System.exit(2);
		}
		new GameServer(Integer.parseInt(args[0]), Scenario.load(args[1]), System.out).run();
	}
}
