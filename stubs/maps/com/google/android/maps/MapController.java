// Stand-in for Google's Maps add-on (no registry serves it): moves and zooms the MapView.
package com.google.android.maps;

public class MapController {
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;

	public void animateTo(GeoPoint point) {
		center = point;
	}

	public int setZoom(int zoomLevel) {
		return zoom = zoomLevel;
	}

	public boolean zoomInFixing(int x, int y) {
		zoom++;
		return true;
	}
}
