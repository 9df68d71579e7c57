// Stand-in for AMap 3D map SDK AMap: small replacement written from the app's callers.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** The map's state: markers, lines, camera and my-location; listeners are called on the main looper. */
public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener { void onMapLoaded(); }

    public interface OnMyLocationChangeListener { void onMyLocationChange(Location location); }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(39.90923, 116.397428), 10);
    private OnCameraChangeListener cameraListener;
    private OnMyLocationChangeListener myLocationListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;

    AMap(MapView view) { this.view = view; }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, markers);
        markers.add(m);
        view.postInvalidate();
        return m;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
            b.include(o.getPosition());
        }
        if (moveToCenter && !options.isEmpty()) moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
        return added;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options, polylines);
        polylines.add(p);
        view.postInvalidate();
        return p;
    }

    /**
     * Returns every marker, on screen or not, while AMap returns only the markers inside the
     * visible area.
     */
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }

    public List<Polyline> getPolylines() { return new ArrayList<>(polylines); }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.postInvalidate();
    }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        int w = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        setCamera(update.change.apply(camera, w, h), true);
    }

    /**
     * No animation here: the camera jumps exactly as with moveCamera, unlike AMap, which animates
     * the move.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraListener = listener; }

    /**
     * Posts the callback at once instead of waiting for the map to finish loading, as AMap does.
     */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) { handler.post(listener::onMapLoaded); }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }

    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) { myLocationListener = listener; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public Location getMyLocation() { return myLocation; }

    /** On enabling, takes the device's last known position and, for the centring types, moves the camera there. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) return;
        // Takes one position at this call and does not follow the device afterwards, unlike AMap,
        // which keeps updating its location layer while it is enabled.
        LocationManager lm = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            myLocation = l != null ? l : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            myLocation = null;
        }
        if (myLocation == null) return;
        int type = myLocationStyle.getMyLocationType();
        if (type != MyLocationStyle.LOCATION_TYPE_SHOW && type != MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER) {
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(myLocation.getLatitude(), myLocation.getLongitude())));
        }
        Location l = myLocation;
        handler.post(() -> { if (myLocationListener != null) myLocationListener.onMyLocationChange(l); });
    }

    /** A drag of the view by (dx, dy) pixels moves the camera the other way; finished when the finger lifts. */
    void drag(float dx, float dy, boolean finished) {
        double perPixel = 1 / (256 * Math.pow(2, camera.zoom));
        double lng = camera.target.longitude - dx * 360 * perPixel;
        double y = CameraUpdateFactory.mercatorY(camera.target.latitude) + dy * 2 * Math.PI * perPixel;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(y)) - Math.PI / 2);
        setCamera(new CameraPosition(new LatLng(lat, lng), camera.zoom, camera.tilt, camera.bearing), finished);
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        clear();
    }

    private void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        view.postInvalidate();
        handler.post(() -> {
            if (cameraListener == null) return;
            cameraListener.onCameraChange(position);
            if (finished) cameraListener.onCameraChangeFinish(position);
        });
    }
}
