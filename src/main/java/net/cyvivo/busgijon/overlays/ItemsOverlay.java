/*
 * Holds bus markers that all share one marker drawable, and turns a tap on one into an alert
 * showing its title and snippet. Each addOverlay appends to the list and calls populate. populate
 * rebuilds the superclass's item list through size and createItem, so a tap's index points into
 * overlays.
 */
package net.cyvivo.busgijon.overlays;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

import net.cyvivo.busgijon.helpers.UIHelper;

/**
 * Overlay of bus markers; a tap on one shows its title and snippet in a dialog
 *
 */
public class ItemsOverlay extends ItemizedOverlay<OverlayItem> {

	private List<OverlayItem> overlays = new ArrayList<OverlayItem>();
	private Context context;

	public ItemsOverlay(Drawable defaultMarker, Context context) {
		// boundCenterBottom sets the drawable's bounds so that its bottom centre sits on the
		// item's point.
		super(boundCenterBottom(defaultMarker));
		this.context = context;
	}

	public void addOverlay(OverlayItem overlay) {
		overlays.add(overlay);
		// populate has to follow every add, because getItem and the tap lookup read the rebuilt
		// item list and would miss the new item.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return overlays.get(i);
	}

	@Override
	public int size() {
		return overlays.size();
	}

	@Override
	protected boolean onTap(int index) {
		OverlayItem item = overlays.get(index);
		UIHelper.showAlertDialog(context, item.getTitle(), item.getSnippet());
		// Returning true marks the tap as handled.
		return true;
	}
}
