/*
 * Checks JSONClient.getPostions against the local positions server. A plain answer from a server
 * that ignores gzip still parses. An entry missing a key is dropped while the others stay. Both a
 * missing server and a non-JSON body give an empty list. Each call starts the server on the
 * ws.port port and stops it in finally. Inline JSON is written to a temporary file first, because
 * the server serves only files.
 */
package net.cyvivo.busgijon.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.cyvivo.busgijon.model.Position;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.PositionsServer;

@RunWith(RobolectricTestRunner.class)
public class JSONClientTest {

	private static List<Position> positionsServed(String file, boolean gzip) throws Exception {
		HttpServer server = PositionsServer.start(file, Integer.getInteger("ws.port"), gzip);
		try {
			return new JSONClient().getPostions();
		} finally {
			server.stop(0);
		}
	}

	private static String write(String json) throws Exception {
		File file = File.createTempFile("positions", ".json");
		// The file is deleted when the JVM exits, not at the end of the test.
		file.deleteOnExit();
		Files.write(file.toPath(), json.getBytes("UTF-8"));
		return file.getPath();
	}

	@Test
	public void plainAnswerParsesWhenServerIgnoresGzip() throws Exception {
		List<Position> positions = positionsServed("stubs/ws/positions.json", false);
		assertEquals(3, positions.size());
		assertEquals("212", positions.get(1).getBus());
		assertEquals(12, positions.get(1).getLine());
		// utmy is read as a whole number, here the northing of the file's second entry.
		assertEquals(4823510, positions.get(1).getUtmy());
	}

	@Test
	public void entryMissingAKeyIsSkipped() throws Exception {
		// The first entry has no utmy key, and the test expects only the second, complete entry to
		// be returned.
		List<Position> positions = positionsServed(write("{\"posiciones\":{\"posicion\":["
				+ "{\"idlinea\":2,\"idautobus\":\"7\",\"distancia\":1,\"minutos\":1,\"idparada\":1,\"idsiguienteparada\":2,"
				+ "\"horaactualizacion\":\"t\",\"fechaactualizacion\":\"d\",\"utmx\":285000},"
				+ "{\"idlinea\":4,\"idautobus\":\"8\",\"distancia\":1,\"minutos\":1,\"idparada\":1,\"idsiguienteparada\":2,"
				+ "\"horaactualizacion\":\"t\",\"fechaactualizacion\":\"d\",\"utmx\":285000,\"utmy\":4824000}]}}"), true);
		assertEquals(1, positions.size());
		assertEquals("8", positions.get(0).getBus());
	}

	@Test
	public void failuresGiveAnEmptyList() throws Exception {
		// No server is running here, so the request fails, and an empty list is expected instead
		// of an exception.
		assertTrue(new JSONClient().getPostions().isEmpty());
		assertTrue(positionsServed(write("<html>down</html>"), true).isEmpty());
	}
}
