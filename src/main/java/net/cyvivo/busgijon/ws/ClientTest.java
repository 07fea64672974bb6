package net.cyvivo.busgijon.ws;

import android.test.AndroidTestCase;

import java.util.List;

import junit.framework.Assert;

import net.cyvivo.busgijon.model.Position;

public class ClientTest extends AndroidTestCase {
	
	
	/**
	 * Makes a live request and passes only if the service returns at least one position.
	 */
	public void testPositions() throws Throwable {
		List<Position> positions = ClientFactory.getClient().getPostions();
		Assert.assertTrue(positions.size()>0);
	}

}
