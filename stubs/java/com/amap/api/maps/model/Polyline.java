// Stand-in for AMap 3D map SDK Polyline: small replacement written from the app's callers.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> owner;

    /** Made by AMap.addPolyline; owner is the map's line list. */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.options = options;
        this.owner = owner;
    }

    public List<LatLng> getPoints() { return new ArrayList<>(options.getPoints()); }
    public void setPoints(List<LatLng> ps) { options.getPoints().clear(); options.addAll(ps); }
    public float getWidth() { return options.getWidth(); }
    public int getColor() { return options.getColor(); }
    public void remove() { owner.remove(this); }
}
