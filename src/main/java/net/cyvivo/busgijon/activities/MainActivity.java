package net.cyvivo.busgijon.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;
import java.util.Timer;

import net.cyvivo.busgijon.R;
import net.cyvivo.busgijon.helpers.GeoHelper;
import net.cyvivo.busgijon.helpers.UIHelper;
import net.cyvivo.busgijon.model.Position;
import net.cyvivo.busgijon.overlays.ItemsOverlay;
import net.cyvivo.busgijon.tasks.UpdatePositionsTask;
import net.cyvivo.busgijon.ws.ClientFactory;

public class MainActivity extends MapActivity implements ActivityWithDialog{

	private final int MENU_EXIT = 0;
	private final int MENU_REFRESH = 1;
	private final int MENU_ABOUT = 2;

	private static final String TAG = MainActivity.class.getName();
	private MapView mapView;
	private List<Overlay> mapOverlays;

	private static final float DEFAULT_LAT = 43.530727f;
	private static final float DEFAULT_LONG = -5.661847f;
	private static final int DEFAULT_ZOOM = 14;
	private AlertDialog.Builder dialogBuilder;
	private ProgressDialog splash;
	private Timer autoUpdate;
	
	/**
	 * Used to avoid updates when the application is not in use
	 */
	private boolean runningOnBackground;

	/**
	 * The default constructor
	 */
	public MainActivity() {	
	}

	/* (non-Javadoc)
	 * @see com.google.android.maps.MapActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG,"entrying in onCreate");
		setContentView(R.layout.main);

		runningOnBackground = false;

		Log.d(TAG,"ending onCreate");
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mapView = (MapView) findViewById(R.id.mapview);

		refresh(true);

		mapView.setBuiltInZoomControls(true);
		mapView.setClickable(true);
		mapOverlays = mapView.getOverlays();

		MapController mc = mapView.getController();
		GeoPoint centredPosition = new GeoPoint(GeoHelper.coordinate2microdegrees(DEFAULT_LAT),GeoHelper.coordinate2microdegrees(DEFAULT_LONG));
		mc.animateTo(centredPosition);
		mc.setZoom(DEFAULT_ZOOM);

		WebView adview = (WebView) findViewById(R.id.adsense);
		WebSettings adsettings = adview.getSettings();
		adsettings.setJavaScriptEnabled(true);
		adview.loadUrl("http://busads.example/ads/adsense.html");       	    
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		runningOnBackground=true;
		super.onPause();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	public void onResume() {
		runningOnBackground=false;
		super.onResume();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		// stop the periodic refresh, onStart starts a new one
		autoUpdate.cancel();
		super.onStop();
	}

	/**
	 * Starts the timer to update every two minutes the position of the buses
	 */
	private void refresh(boolean showProgress) {	
		autoUpdate = new Timer();
		if (showProgress) {
			splash = ProgressDialog.show(this, "","Refrescando las posiciones de los autobuses. Por favor espere...", true);
		}
		autoUpdate.schedule(new UpdatePositionsTask(this,showProgress),0,120*1000);
	}

	/**
	 * Updates the positions drawing over the actual drawing
	 * 
	 * @param positionList	The positions retrieved from the service
	 */
	public void refreshPositions(boolean forcedUpdate, List<Position> positionList) {
		if (runningOnBackground == false) {

			// clear the previous drawn points
			mapOverlays.clear();

			// redraw the points retrieved from the service
			if (positionList.size() > 0) {
				drawPoints(positionList);

				if (forcedUpdate) {
					// the points are drawn, so the splash dialog is canceled
					if (splash != null) {
						splash.cancel();
					}
				}
			}
			else {
				if (forcedUpdate) {
					// nothing to draw, the splash dialog is canceled anyway
					if (splash != null) {
						splash.cancel();
					}
				}
				// show an alert if there is no positions
				// TODO: localise strings dependening on the platform
				if (dialogBuilder == null) {
					Log.e(TAG, "No bus positions has been retrieved, maybe the service is down");
					dialogBuilder = UIHelper.showAlertDialog(this, 
							"No data", 
							"No bus positions has been retrieved, maybe the service is down.");
				}
			}
		}

	}

	/**
	 * Draws into the map the points received as parameter
	 * 
	 * @param positionList	The list of positions to be drawn in the map
	 */
	private void drawPoints(List<Position> positionList) {

		Log.d(TAG,"Drawing on the map the position of "+positionList.size()+" buses");
		for (Position position : positionList) {

			float [] degrees = GeoHelper.utm2degrees(position.getUtmx(),position.getUtmy());
			GeoPoint pos = new GeoPoint(GeoHelper.coordinate2microdegrees(degrees[0]),GeoHelper.coordinate2microdegrees(degrees[1]));

			int markerId = getBusMarker(position.getLine());

			Drawable marker = getResources().getDrawable(markerId);
			ItemsOverlay itemizedOverlay = new ItemsOverlay(marker,this);
			OverlayItem overlayitem = new OverlayItem(pos,"Linea "+position.getLine(),position.toString());
			itemizedOverlay.addOverlay(overlayitem);
			mapOverlays.add(itemizedOverlay);
		}

	}

	/**
	 * Returns the bus marker icon depending on the id of the bus line
	 * 
	 * @param line The id of the line the bus belongs to
	 * @return the resource id to be used as the bus marker
	 */
	private int getBusMarker(int line) {

		int markerId;
		switch (line) {
		case 1:{
			markerId = R.drawable.bus01marker;
			break;
		}
		case 2:{
			markerId = R.drawable.bus02marker;
			break;
		}
		case 4:{
			markerId = R.drawable.bus04marker;
			break;
		}
		case 5:{
			markerId = R.drawable.bus05marker;
			break;
		}
		case 10:{
			markerId = R.drawable.bus10marker;
			break;
		}
		case 12:{
			markerId = R.drawable.bus12marker;
			break;
		}
		case 14:{
			markerId = R.drawable.bus14marker;
			break;
		}
		case 15:{
			markerId = R.drawable.bus15marker;
			break;
		}
		case 16:{
			markerId = R.drawable.bus16marker;
			break;
		}
		case 18:{
			markerId = R.drawable.bus18marker;
			break;
		}
		case 20:{
			markerId = R.drawable.bus20marker;
			break;
		}
		case 21:{
			markerId = R.drawable.bus21marker;
			break;
		}
		case 22:{
			markerId = R.drawable.bus22marker;
			break;
		}
		case 24:{
			markerId = R.drawable.bus24marker;
			break;
		}
		case 25:{
			markerId = R.drawable.bus25marker;
			break;
		}
		case 26:{
			markerId = R.drawable.bus26marker;
			break;
		}
		default:{
			markerId = R.drawable.busmarker;
			break;
		}
		}	
		return markerId;
	}

	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuItem item = menu.add(Menu.NONE, MENU_EXIT, 0, "Salir");
		item.setIcon(android.R.drawable.ic_menu_close_clear_cancel);


		item = menu.add(Menu.NONE, MENU_REFRESH, 1, "Refrescar");
		item.setIcon(R.drawable.ic_menu_refresh);

		item = menu.add(Menu.NONE, MENU_ABOUT, 2, "Acerca de");
		item.setIcon(android.R.drawable.ic_menu_help);

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case MENU_EXIT: {
			finish();
			break;
		}
		case MENU_ABOUT: {
			Intent i = new Intent(this, AboutActivity.class);
			startActivity(i);
			break;
		}
		case MENU_REFRESH: {
			refreshPositions(true, ClientFactory.getClient().getPostions());
			break;
		}
		}

		return true;
	}

	/**
	 * Forgets the last shown alert so a new one can be shown.
	 */
	public void onCloseDialog() {
		dialogBuilder = null;
	}
}
