// Stand-in for AMap 3D map SDK CameraUpdateFactory: small replacement written from the app's callers.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    static float clamp(float zoom) { return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)); }

    public static CameraUpdate newCameraPosition(CameraPosition p) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(p.target, clamp(p.zoom), p.tilt, p.bearing));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, clamp(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, clamp(zoom), c.tilt, c.bearing));
    }

    /** Centres the bounds and takes the largest zoom (256-pixel Mercator tiles) at which they fit the view less padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds b, int padding) {
        return new CameraUpdate((c, w, h) -> {
            double yS = mercatorY(b.southwest.latitude), yN = mercatorY(b.northeast.latitude);
            LatLng centre = new LatLng(Math.toDegrees(2 * Math.atan(Math.exp((yS + yN) / 2)) - Math.PI / 2),
                    (b.southwest.longitude + b.northeast.longitude) / 2);
            double zx = log2(Math.max(1, w - 2 * padding) * 360.0 / (256 * (b.northeast.longitude - b.southwest.longitude)));
            double zy = log2(Math.max(1, h - 2 * padding) * 2 * Math.PI / (256 * (yN - yS)));
            return new CameraPosition(centre, clamp((float) Math.min(zx, zy)), c.tilt, c.bearing);
        });
    }

    static double mercatorY(double lat) { return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)); }

    private static double log2(double v) { return Math.log(v) / Math.log(2); }
}
