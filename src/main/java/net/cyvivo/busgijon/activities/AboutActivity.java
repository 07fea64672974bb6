/*
 * Shows the about screen: the layout's name text gets the installed package's version name
 * appended, and the options menu offers a single back item that closes the activity.
 */
package net.cyvivo.busgijon.activities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import net.cyvivo.busgijon.R;

public class AboutActivity extends Activity {

	private final int MENU_BACK = 0;

	private static final String TAG = AboutActivity.class.getName();

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG,"entrying in onCreate");
		setContentView(R.layout.about);

		TextView tvName = (TextView) findViewById(R.id.name);
		try {
			// If the package lookup fails, the name keeps its layout text and the error is only
			// logged.
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			tvName.setText(tvName.getText() + " " + version);
		}catch(PackageManager.NameNotFoundException nnfe) {
			Log.e(TAG,"Version number can't be retrieved: "+nnfe,nnfe);
		}

		Log.d(TAG,"ending onCreate");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// MENU_BACK is the id that onOptionsItemSelected matches to finish the activity.
		MenuItem item = menu.add(Menu.NONE, MENU_BACK, 0, "Volver");
		item.setIcon(R.drawable.ic_menu_back);
		return true;
	}


	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case MENU_BACK: {
			finish();
			break;
		}
		}
		// True is returned for every item, unknown ids included, so any selection counts as
		// handled.
		return true;
	}



}
