// Stand-in for AMap 3D map SDK MapView: small replacement written from the app's callers.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

/** A plain view holding an AMap (no tiles are drawn, only its lines and markers); a finger drag moves the map's camera. */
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

    /**
     * These lifecycle calls do nothing in this stub; the SDK's MapView needs them to create, pause
     * and release its map.
     */
    public void onCreate(Bundle savedInstanceState) { }

    public void onResume() { }

    public void onPause() { }

    public void onLowMemory() { }

    public void onSaveInstanceState(Bundle outState) { }

    public void onDestroy() {
        if (map != null) map.destroy();
    }

    /**
     * Unlike the SDK's map, this stub draws no tiles and ignores camera tilt and bearing; only
     * lines and markers appear.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (map != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            for (Polyline line : map.getPolylines()) {
                paint.setColor(line.getColor());
                paint.setStrokeWidth(line.getWidth());
                float[] a = null;
                for (LatLng p : line.getPoints()) {
                    float[] b = pixel(p);
                    if (a != null) canvas.drawLine(a[0], a[1], b[0], b[1], paint);
                    a = b;
                }
            }
            for (Marker m : map.getMapScreenMarkers()) {
                if (!m.isVisible()) continue;
                // This stub draws only resource icons and shows a stock star for the rest,
                // including bitmap icons, which the SDK would draw.
                int res = m.getIcon().getResId();
                Drawable d = getContext().getDrawable(res != 0 ? res : android.R.drawable.star_on);
                float[] p = pixel(m.getPosition());
                int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
                int left = (int) (p[0] - w * m.getOptions().getAnchorU()), top = (int) (p[1] - h * m.getOptions().getAnchorV());
                d.setBounds(left, top, left + w, top + h);
                d.draw(canvas);
            }
        }
        super.dispatchDraw(canvas);
    }

    /** where the camera puts a point on this view (Web Mercator, 256 px tiles) */
    private float[] pixel(LatLng p) {
        CameraPosition c = map.getCameraPosition();
        double world = 256 * Math.pow(2, c.zoom);
        return new float[]{(float) (getWidth() / 2.0 + (p.longitude - c.target.longitude) / 360 * world),
                (float) (getHeight() / 2.0 - (CameraUpdateFactory.mercatorY(p.latitude) - CameraUpdateFactory.mercatorY(c.target.latitude)) / (2 * Math.PI) * world)};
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
