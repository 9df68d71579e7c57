// Stand-in for AMap 3D map SDK Marker: small replacement written from the app's callers.
package com.amap.api.maps.model;

import java.util.List;

/** A marker on the map; its state lives in the options it was added with. */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private Object object;

    /** Made by AMap.addMarker; owner is the map's marker list. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() { return options.getPosition(); }
    public void setPosition(LatLng p) { options.position(p); }
    public String getTitle() { return options.getTitle(); }
    public void setTitle(String t) { options.title(t); }
    public String getSnippet() { return options.getSnippet(); }
    public void setSnippet(String s) { options.snippet(s); }
    public BitmapDescriptor getIcon() { return options.getIcon(); }
    public void setIcon(BitmapDescriptor i) { options.icon(i); }
    public boolean isVisible() { return options.isVisible(); }
    public void setVisible(boolean v) { options.visible(v); }
    public Object getObject() { return object; }
    public void setObject(Object o) { object = o; }
    public MarkerOptions getOptions() { return options; }
    public void remove() { owner.remove(this); }
}
