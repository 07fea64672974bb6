/*
 * Checks the about screen. After full setup, the name view shows the app name and version. The
 * first options item is titled Volver and finishes the activity when selected.
 */
package net.cyvivo.busgijon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import net.cyvivo.busgijon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void aboutScreen() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("BusGijon 0.2", ((TextView) activity.findViewById(R.id.name)).getText().toString());

		RoboMenu menu = new RoboMenu(activity);
		// The menu is filled by calling onCreateOptionsMenu on a RoboMenu, so its items can be
		// read and selected directly.
		activity.onCreateOptionsMenu(menu);
		assertEquals("Volver", menu.getItem(0).getTitle().toString());
		activity.onOptionsItemSelected(menu.getItem(0));
		assertTrue(activity.isFinishing());
	}
}
