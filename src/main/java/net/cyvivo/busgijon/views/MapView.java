/*
 * Map view that zooms in on a double tap. Two ACTION_DOWN events less than 250 ms apart zoom in,
 * keeping the second tap's point fixed, and each event still goes on to the normal intercept
 * handling.
 */
package net.cyvivo.busgijon.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * MapView para los eventos de zoom
 *
 */
public class MapView extends com.google.android.maps.MapView {

    private long lastTouchTime = -1;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            long thisTime = System.currentTimeMillis();
            if (thisTime - lastTouchTime < 250) {
                // Double tap
                this.getController().zoomInFixing((int) ev.getX(), (int) ev.getY());
                // Resetting here makes a third quick tap start a new pair instead of zooming
                // again.
                lastTouchTime = -1;
            } else {
                // Too slow
                lastTouchTime = thisTime;
            }
        } 
        return super.onInterceptTouchEvent(ev);
    }
}
