/*
 * Builds a JUnit suite from every test class found in this package and the packages beneath it.
 */
package net.cyvivo.busgijon;

import android.test.suitebuilder.TestSuiteBuilder;

import junit.framework.Test;
import junit.framework.TestSuite;

public class BusGijonTests extends TestSuite {

	public static Test suite() {
		return new TestSuiteBuilder(BusGijonTests.class)
		.includeAllPackagesUnderHere().build();
	}
}
