// Stand-in for AMap 3D map SDK MapView: small replacement written from the app's callers.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** A plain view holding an AMap (no tiles are drawn); a finger drag moves the map's camera. */
public class MapView extends FrameLayout {
    private AMap map;
    private float lastX, lastY;

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MapView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    public void onCreate(Bundle savedInstanceState) { }

    public void onResume() { }

    public void onPause() { }

    public void onLowMemory() { }

    public void onSaveInstanceState(Bundle outState) { }

    public void onDestroy() {
        if (map != null) map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!getMap().getUiSettings().isScrollGesturesEnabled()) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                map.drag(e.getX() - lastX, e.getY() - lastY, false);
                // fall through: remember the new finger position
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
                map.drag(0, 0, true);
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }
}
