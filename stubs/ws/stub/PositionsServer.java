// Stand-in for the city's open-data web service of bus positions (no run or test may call the
// real one): serves a JSON file at the feed's path, gzipped when the request asks for it.
// Alone: java stubs/ws/stub/PositionsServer.java FILE PORT
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.GZIPOutputStream;

public class PositionsServer {

	public static void main(String[] args) throws IOException {
		start(args[0], Integer.parseInt(args[1]), true);
	}

	/** Serves file on localhost:port; with gzip false it ignores Accept-Encoding, as a server may. */
	public static HttpServer start(final String file, int port, final boolean gzip) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/doc/transporte/busgijontr.json", exchange -> {
			byte[] body = Files.readAllBytes(Paths.get(file));
			String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
			if (gzip && accept != null && accept.contains("gzip")) {
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
					out.write(body);
				}
				body = zipped.toByteArray();
				exchange.getResponseHeaders().set("Content-Encoding", "gzip");
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
