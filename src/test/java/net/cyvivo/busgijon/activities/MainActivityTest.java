/*
 * Runs MainActivity under Robolectric against a local HTTP server. Before each test the server
 * starts serving a JSON positions file, and after each test it stops. Each test calls start, which
 * sets up the activity and polls the main looper until the progress dialog closes. The tests then
 * check the map overlays, centre and zoom, the ad view, the menu actions, the no-data alert and a
 * bus's detail dialog. Reflection reaches private fields that the activity and the overlay don't
 * expose.
 */
package net.cyvivo.busgijon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.cyvivo.busgijon.R;
import net.cyvivo.busgijon.model.Position;
import net.cyvivo.busgijon.overlays.ItemsOverlay;
import net.cyvivo.busgijon.ws.JSONClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stub.PositionsServer;

/** Starts the launcher activity against the web service's stand-in serving stubs/ws/positions.json. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private HttpServer server;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private MapView mapView;

	@Before
	public void startService() throws Exception {
		// The port comes from the ws.port system property, and true lets the server gzip the body
		// when the request asks for it.
		server = PositionsServer.start("stubs/ws/positions.json", Integer.getInteger("ws.port"), true);
	}

	@After
	public void stopService() {
		// noDataAlert stops the server and nulls it itself, so this check skips a second stop.
		if (server != null) {
			server.stop(0);
		}
	}

	/** Starts MainActivity and waits for the timer's first refresh, which cancels the progress dialog. */
	private void start() throws InterruptedException {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		mapView = (MapView) activity.findViewById(R.id.mapview);
		Dialog splash = ShadowDialog.getShownDialogs().get(0);
		// Polls at most 100 times at 50 ms, about five seconds, and stops early once the dialog is
		// no longer showing. Idling the main looper on each pass runs any work posted to the main
		// thread.
		for (int wait = 0; wait < 100 && splash.isShowing(); wait++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * Reads ItemizedOverlay's private defaultMarker by reflection and returns the resource id its
	 * drawable was created from, which tells which marker an overlay uses. A reflection failure
	 * becomes a test failure.
	 */
	private int markerOf(int overlay) {
		try {
			java.lang.reflect.Field marker = ItemizedOverlay.class.getDeclaredField("defaultMarker");
			marker.setAccessible(true);
			return shadowOf((android.graphics.drawable.Drawable) marker.get(mapView.getOverlays().get(overlay))).getCreatedFromResId();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Builds a fresh menu on each call and looks up an item by its visible title.
	 */
	private MenuItem menuItem(String title) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		return menu.findMenuItem(title);
	}

	private List<Dialog> alerts() {
		List<Dialog> shown = new java.util.ArrayList<Dialog>(ShadowDialog.getShownDialogs());
		// Keeps only alert dialogs. The progress dialog is dropped because ProgressDialog is an
		// AlertDialog subclass and would otherwise be counted.
		shown.removeIf(d -> !(d instanceof AlertDialog) || d instanceof android.app.ProgressDialog);
		return shown;
	}

	@Test
	public void busMap() throws Exception {
		// each log line keeps the name of the thread that wrote it
		ShadowLog.setTimeSupplier(() -> Thread.currentThread().getName());
		start();
		// Keeps only the positions request log lines. Exactly one is expected, logged from a
		// thread whose name starts with Timer-, the default name of a java.util.Timer thread.
		List<ShadowLog.LogItem> calls = new ArrayList<ShadowLog.LogItem>(ShadowLog.getLogsForTag(JSONClient.class.getName()));
		calls.removeIf(call -> !call.msg.startsWith("Requesting positions"));
		assertEquals(1, calls.size());
		assertTrue(calls.get(0).timeString.startsWith("Timer-"));
		Dialog splash = ShadowDialog.getShownDialogs().get(0);
		assertTrue(shadowOf(splash) instanceof org.robolectric.shadows.ShadowProgressDialog);
		assertEquals("Refrescando las posiciones de los autobuses. Por favor espere...",
				((org.robolectric.shadows.ShadowProgressDialog) shadowOf(splash)).getMessage().toString());
		assertFalse(splash.isShowing());

		// The test expects three overlays: line-specific markers for the first two and a generic
		// marker for the third. It also expects this centre in microdegrees and zoom 14.
		assertEquals(3, mapView.getOverlays().size());
		assertTrue(mapView.getOverlays().get(0) instanceof ItemsOverlay);
		assertEquals(R.drawable.bus01marker, markerOf(0));
		assertEquals(R.drawable.bus12marker, markerOf(1));
		assertEquals(R.drawable.busmarker, markerOf(2));
		assertEquals(43530727, mapView.getMapCenter().getLatitudeE6());
		assertEquals(-5661847, mapView.getMapCenter().getLongitudeE6());
		assertEquals(14, mapView.getZoomLevel());

		WebView ad = (WebView) activity.findViewById(R.id.adsense);
		assertTrue(ad.getSettings().getJavaScriptEnabled());
		assertEquals("http://busads.example/ads/adsense.html", shadowOf(ad).getLastLoadedUrl());

		// The private autoUpdate timer is read before the activity stops. Timer.schedule throws
		// IllegalStateException once a timer has been cancelled, so the last assertion shows that
		// stopping cancelled it.
		java.lang.reflect.Field autoUpdate = MainActivity.class.getDeclaredField("autoUpdate");
		autoUpdate.setAccessible(true);
		Timer timer = (Timer) autoUpdate.get(activity);
		controller.pause();
		// While paused, a refresh with an empty list is expected to keep the three overlays and
		// show no alert.
		activity.refreshPositions(true, new ArrayList<Position>());
		assertEquals(3, mapView.getOverlays().size());
		assertTrue(alerts().isEmpty());
		controller.stop();
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}

	@Test
	public void noDataAlert() throws Exception {
		// With the server gone before start, the first fetch fails, and exactly one No data alert
		// is expected.
		server.stop(0);
		server = null;
		start();
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		assertEquals(1, alerts().size());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No data", shadowOf(alert).getTitle().toString());

		// A second empty refresh while that alert still shows must not add another alert.
		activity.refreshPositions(false, new ArrayList<Position>());
		assertEquals(1, alerts().size());

		assertEquals("Aceptar", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Runs the work the click posted before refreshing again, so the third refresh is expected
		// to bring the count to two.
		ShadowLooper.idleMainLooper();
		activity.refreshPositions(false, new ArrayList<Position>());
		assertEquals(2, alerts().size());
	}

	@Test
	public void mapMenu() throws Exception {
		start();
		// Clearing the overlays first shows that Refrescar rebuilds all three.
		mapView.getOverlays().clear();
		activity.onOptionsItemSelected(menuItem("Refrescar"));
		assertEquals(3, mapView.getOverlays().size());

		activity.onOptionsItemSelected(menuItem("Acerca de"));
		// Robolectric records the started intent rather than launching it, so the intent's target
		// class can be checked.
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.onOptionsItemSelected(menuItem("Salir"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void busDetails() throws Exception {
		start();
		ItemsOverlay overlay = (ItemsOverlay) mapView.getOverlays().get(0);
		OverlayItem item = overlay.getItem(0);
		// Tapping at the first item's own point makes the stub overlay find it by equal GeoPoint
		// and call onTap(0), which shows the item's title and snippet.
		assertTrue(overlay.onTap(item.getPoint(), mapView));

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Linea 1", shadowOf(alert).getTitle().toString());
		assertEquals("el autob\u00fas 101 llegar\u00e1 a la parada 13 en 2 minuto/s (informaci\u00f3n actualizada a la 10:15:00)",
				shadowOf(alert).getMessage().toString());
	}
}
