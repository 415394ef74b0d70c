package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the web server that serves the applet's code base, which can't be had: it serves the files of a
 * folder (the packed archives and the sounds) over HTTP on 127.0.0.1, so the client's code base, and with it
 * app.core.GameApplet.getServerHost(), is this machine. It prints each request.
 */
public class CodeBaseServer implements HttpHandler {

	private final File root;
	private final HttpServer server;

	public CodeBaseServer(int port, File root) throws IOException {
		this.root = root;
		this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
	}

	public void start() {
		server.start();
		System.out.println("code base " + root + " served on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(root, path);
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		System.out.println("code base: " + exchange.getRequestMethod() + " " + path + (body == null ? " not found" : ""));
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
