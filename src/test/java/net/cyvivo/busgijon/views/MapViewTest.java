/*
 * Checks the app's own MapView, inflated from the main layout, for double-tap zoom. Two quick taps
 * zoom in one level, but a second tap after a 300 ms pause does not. Taps are paired, so a third
 * quick tap opens a new pair and the fourth zooms again.
 */
package net.cyvivo.busgijon.views;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import net.cyvivo.busgijon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapViewTest {

	private static void tap(MapView map) {
		// Each tap is a single ACTION_DOWN at (10, 20), stamped with the current uptime, so the
		// gap between taps is real elapsed time.
		map.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 20, 0));
	}

	@Test
	public void doubleTapZoomsInOnce() throws InterruptedException {
		MapView map = (MapView) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.main, null).findViewById(R.id.mapview);
		int zoom = map.getZoomLevel();
		tap(map);
		// The test expects 300 ms to exceed the double-tap window, so the next tap only opens a
		// pair that the following tap completes.
		Thread.sleep(300);
		tap(map);
		assertEquals("a slow second tap doesn't zoom", zoom, map.getZoomLevel());
		tap(map);
		assertEquals(zoom + 1, map.getZoomLevel());
		tap(map);
		assertEquals("a third quick tap starts a new pair", zoom + 1, map.getZoomLevel());
		tap(map);
		assertEquals(zoom + 2, map.getZoomLevel());
	}
}
