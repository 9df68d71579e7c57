// Stand-in for AMap 3D map SDK UiSettings: small replacement written from the app's callers.
package com.amap.api.maps;

/** Plain holder of the map's control and gesture switches; MapView reads the scroll one. */
public final class UiSettings {
    private boolean zoomControls = true, myLocationButton, scaleControls, compass, scroll = true, zoom = true, rotate = true, tilt = true;

    public void setZoomControlsEnabled(boolean b) { zoomControls = b; }
    public void setMyLocationButtonEnabled(boolean b) { myLocationButton = b; }
    public void setScaleControlsEnabled(boolean b) { scaleControls = b; }
    public void setCompassEnabled(boolean b) { compass = b; }
    public void setScrollGesturesEnabled(boolean b) { scroll = b; }
    public void setZoomGesturesEnabled(boolean b) { zoom = b; }
    public void setRotateGesturesEnabled(boolean b) { rotate = b; }
    public void setTiltGesturesEnabled(boolean b) { tilt = b; }
    public void setAllGesturesEnabled(boolean b) { scroll = zoom = rotate = tilt = b; }

    public boolean isZoomControlsEnabled() { return zoomControls; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public boolean isScaleControlsEnabled() { return scaleControls; }
    public boolean isCompassEnabled() { return compass; }
    public boolean isScrollGesturesEnabled() { return scroll; }
    public boolean isZoomGesturesEnabled() { return zoom; }
    public boolean isRotateGesturesEnabled() { return rotate; }
    public boolean isTiltGesturesEnabled() { return tilt; }
}
