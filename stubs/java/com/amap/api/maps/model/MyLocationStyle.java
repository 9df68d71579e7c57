// Stand-in for AMap 3D map SDK MyLocationStyle: small replacement written from the app's callers.
package com.amap.api.maps.model;

/** How the map shows the device position; a plain holder read by AMap.setMyLocationEnabled. */
public final class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_FOLLOW = 2;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    private int type = LOCATION_TYPE_LOCATION_ROTATE;
    private BitmapDescriptor icon;
    private long interval = 1000;
    private boolean show = true;
    private int strokeColor, radiusFillColor;
    private float strokeWidth;

    public MyLocationStyle myLocationType(int t) { type = t; return this; }
    public MyLocationStyle myLocationIcon(BitmapDescriptor i) { icon = i; return this; }
    public MyLocationStyle interval(long ms) { interval = ms; return this; }
    public MyLocationStyle showMyLocation(boolean s) { show = s; return this; }
    public MyLocationStyle strokeColor(int c) { strokeColor = c; return this; }
    public MyLocationStyle radiusFillColor(int c) { radiusFillColor = c; return this; }
    public MyLocationStyle strokeWidth(float w) { strokeWidth = w; return this; }

    public int getMyLocationType() { return type; }
    public BitmapDescriptor getMyLocationIcon() { return icon; }
    public long getInterval() { return interval; }
    public boolean isMyLocationShowing() { return show; }
    public int getStrokeColor() { return strokeColor; }
    public int getRadiusFillColor() { return radiusFillColor; }
    public float getStrokeWidth() { return strokeWidth; }
}
