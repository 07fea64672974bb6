/*
 * Shows bus positions from a web-service client as markers on a map, one overlay per bus, and
 * refreshes them every minute while the activity is in the foreground. onCreate sets up the map,
 * draws a first set of positions, then centres on a fixed point at zoom 14. onResume starts a
 * timer that fetches positions off the UI thread and hands them to drawPositions on the UI thread,
 * and onPause cancels it. drawPositions and the lifecycle methods share the map's overlay list,
 * which each redraw clears and rebuilds.
 */
package net.cyvivo.busgijon.activities;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.cyvivo.busgijon.R;
import net.cyvivo.busgijon.helpers.GeoHelper;
import net.cyvivo.busgijon.model.Position;
import net.cyvivo.busgijon.overlays.ItemsOverlay;
import net.cyvivo.busgijon.ws.ClientFactory;

public class Main extends MapActivity {
	private static final String TAG = "MainActivity";
	private static final float DEFAULT_LAT = 43.539146F;
	private static final float DEFAULT_LONG = -5.667175F;
	private static final int DEFAULT_ZOOM = 14;
	private MapView mapView;
	private List<Overlay> mapOverlays;
	private Timer autoUpdate;
	/**
	 * Being final with constant initializers, these ids are compile-time constants, which lets
	 * MENU_ABOUT serve as a switch label below; with Menu.FIRST equal to 1, MENU_EXIT is 0.
	 */
	private final int MENU_ABOUT = Menu.FIRST;
	private final int MENU_EXIT = Menu.FIRST - 1;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "entrying in onCreate");
        this.setContentView(R.layout.main);
		this.mapView = (MapView) findViewById(R.id.mapview);
		this.mapView.setBuiltInZoomControls(true);
		this.mapView.setClickable(true);
		// The map's own overlay list is kept here, so drawPositions changes what the map shows by
		// editing it.
		this.mapOverlays = this.mapView.getOverlays();
		this.drawPositions(ClientFactory.getClient().getPostions());
		MapController mc = this.mapView.getController();
        // GeoPoint takes integer microdegrees, so the default centre is converted from degrees
        // first.
        GeoPoint p = new GeoPoint(GeoHelper.coordinate2microdegrees(Main.DEFAULT_LAT), GeoHelper.coordinate2microdegrees(Main.DEFAULT_LONG));
        mc.animateTo(p);
		mc.setZoom(Main.DEFAULT_ZOOM);
        Log.d(TAG, "ending onCreate");
	}
	
	private void drawPositions(List<Position> positions){
		// The callers fetch before this clears, so an exception from the client leaves the
		// previous markers on the map.
		mapOverlays.clear();
		Log.d(TAG, "Drawing on the map the position of " + positions.size() + " buses");
		MapController mc = this.mapView.getController();
		// Each bus gets its own ItemsOverlay so it can carry the marker for its line.
		for(Position pos: positions){
			// Positions arrive in UTM; index 0 is used as latitude and index 1 as longitude.
			float[] latlon = GeoHelper.utm2degrees(pos.getUtmx(), pos.getUtmy());
			GeoPoint p = new GeoPoint(GeoHelper.coordinate2microdegrees(latlon[0]), GeoHelper.coordinate2microdegrees(latlon[1]));
			Drawable drawable = this.getResources().getDrawable(this.getBusMarker(pos.getLine()));
			ItemsOverlay itemizedOverlay = new ItemsOverlay(drawable, this);
			OverlayItem overlayitem = new OverlayItem(p, "Linea " + pos.getLine(), pos.toString());
			itemizedOverlay.addOverlay(overlayitem);
			mapOverlays.add(itemizedOverlay);
			// Each call retargets the map, so a timer refresh leaves the view moving toward the
			// last bus in the list.
			mc.animateTo(p);
		}
	}
	
	private int getBusMarker(int line){
    	int result = 0;
    	switch(line){
	    	case 1: result = R.drawable.bus01marker;
		    		break;
	    	case 2: result = R.drawable.bus02marker;
		    		break;
	    	case 4: result = R.drawable.bus04marker;
		    		break;
	    	case 5: result = R.drawable.bus05marker;
		    		break;
	    	case 10: result = R.drawable.bus10marker;
		    		break;
	    	case 12: result = R.drawable.bus12marker;
		    		break;
	    	case 14: result = R.drawable.bus14marker;
		    		break;
	    	case 15: result = R.drawable.bus15marker;
		    		break;
	    	case 16: result = R.drawable.bus16marker;
		    		break;
	    	case 18: result = R.drawable.bus18marker;
		    		break;
	    	case 20: result = R.drawable.bus20marker;
		    		break;
	    	case 21: result = R.drawable.bus21marker;
		    		break;
	    	case 22: result = R.drawable.bus22marker;
		    		break;
	    	case 24: result = R.drawable.bus24marker;
		    		break;
	    	case 25: result = R.drawable.bus25marker;
		    		break;
	    	case 26: result = R.drawable.bus26marker;
		    		break;
	    	default: result = R.drawable.busmarker;
    	}
		return result;
	}

	@Override
	protected boolean isRouteDisplayed() {
		// Tells MapActivity that no route is drawn.
		return false;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, this.MENU_ABOUT, Menu.FIRST, "About");
		// Order FIRST - 1 sorts Exit ahead of About.
		menu.add(Menu.NONE, this.MENU_EXIT, Menu.FIRST - 1, "Exit");
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch(item.getItemId()){
			case MENU_ABOUT:
				new AlertDialog.Builder(this)
					.setTitle("About")
					.setMessage("Information not available yet")
					.setNeutralButton("Accept", null)
					.show();
				break;
			// Any item other than About, including Exit, closes the activity.
			default:
				this.finish();
		}
		return true;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// A cancelled Timer cannot be rescheduled, so each resume creates a new one.
		this.autoUpdate = new Timer();
		this.autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer thread, which calls the service. Map overlays must
                // be changed on the UI thread.
                final List<Position> positions = ClientFactory.getClient().getPostions();
                Main.this.runOnUiThread(new Runnable() {
                    public void run() {			
	                	drawPositions(positions);
                    }
                });
            }
        }, 0, 60000);
	}

	@Override
	public void onPause(){
		// stop the periodic refresh started in onResume
		this.autoUpdate.cancel();
		super.onPause();
	}
}
