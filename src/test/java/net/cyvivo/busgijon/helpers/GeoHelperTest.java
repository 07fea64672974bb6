/*
 * Checks that one UTM point converts to the expected latitude and longitude.
 */
package net.cyvivo.busgijon.helpers;

import junit.framework.Assert;
import junit.framework.TestCase;

public class GeoHelperTest extends TestCase {


	/**
	 * Test for the method  
	 * {@link net.cyvivo.busgijon.helpers.GeoHelper#utm2degrees(int, int)}
	 * 
	 */
	public void testUtm2wgs84() throws Throwable {
		int utmx = 285761;
		int utmy = 4824133;
		float [] degrees = GeoHelper.utm2degrees(utmx,utmy);

		float latitude= 43.537500f;
		float longitude= -5.653094f;

		// The floats are compared without tolerance, so the result must match exactly, including
		// GeoHelper's fixed offset correction.
		Assert.assertEquals(latitude,degrees[0]);
		Assert.assertEquals(longitude,degrees[1]);

	}

}
