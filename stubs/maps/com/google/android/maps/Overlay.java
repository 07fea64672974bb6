// Stand-in for Google's Maps add-on (no registry serves it): something laid over the map.
package com.google.android.maps;

public abstract class Overlay {

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
