package net.cyvivo.busgijon.ws;

import java.util.List;

import junit.framework.Assert;

import net.cyvivo.busgijon.model.Position;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.PositionsServer;

@RunWith(RobolectricTestRunner.class)
public class ClientTest {
	
	
	/**
	 * Makes a request to the web service's stand-in and passes only if it returns at least one position.
	 */
	@Test
	public void testPositions() throws Throwable {
		com.sun.net.httpserver.HttpServer server = PositionsServer.start("stubs/ws/positions.json", Integer.getInteger("ws.port"), true);
		List<Position> positions = ClientFactory.getClient().getPostions();
		server.stop(0);
		Assert.assertTrue(positions.size()>0);
	}

}
