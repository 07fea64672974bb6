/*
 * Drives the Main activity one step at a time against the local positions server. After create
 * alone, the map is expected to have three overlays, this centre and zoom 14. After start and
 * resume, the test waits for a second positions request that must come from a timer thread. It
 * then checks the About item's message and that Exit finishes the activity. The server stops in
 * finally, so a failed assertion still frees the port.
 */
package net.cyvivo.busgijon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.google.android.maps.MapView;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import net.cyvivo.busgijon.R;
import net.cyvivo.busgijon.helpers.GeoHelper;
import net.cyvivo.busgijon.ws.JSONClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stub.PositionsServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void otherVersionsMapScreen() throws Exception {
		// each log line keeps the name of the thread that wrote it
		ShadowLog.setTimeSupplier(() -> Thread.currentThread().getName());
		HttpServer server = PositionsServer.start("stubs/ws/positions.json", Integer.getInteger("ws.port"), true);
		// Building without setup lets the test check state after create, before start and resume
		// run.
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class);
		Main activity = controller.get();
		List<ShadowLog.LogItem> calls = new ArrayList<ShadowLog.LogItem>();
		try {
			controller.create();
			MapView mapView = (MapView) activity.findViewById(R.id.mapview);
			assertEquals(3, mapView.getOverlays().size());
			// The expected microdegrees are computed through GeoHelper rather than written as
			// literal numbers.
			assertEquals(GeoHelper.coordinate2microdegrees(43.539146f), mapView.getMapCenter().getLatitudeE6());
			assertEquals(GeoHelper.coordinate2microdegrees(-5.667175f), mapView.getMapCenter().getLongitudeE6());
			assertEquals(14, mapView.getZoomLevel());
			controller.start().resume();
			// the timer's first refresh calls the service on the timer's thread
			for (int wait = 0; wait < 100 && calls.size() < 2; wait++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
				// The log list is rebuilt on each pass, and the loop ends at two requests or after
				// about five seconds. With fewer than two requests, calls.get(1) fails with an
				// exception.
				calls = new ArrayList<ShadowLog.LogItem>(ShadowLog.getLogsForTag(JSONClient.class.getName()));
				calls.removeIf(call -> !call.msg.startsWith("Requesting positions"));
			}
		} finally {
			server.stop(0);
		}
		assertTrue(calls.get(1).timeString.startsWith("Timer-"));

		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findMenuItem("About"));
		// In this activity, About is expected to show a dialog with a fixed message instead of
		// starting another screen.
		assertEquals("Information not available yet", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
		activity.onOptionsItemSelected(menu.findMenuItem("Exit"));
		assertTrue(activity.isFinishing());
		controller.pause();
	}
}
