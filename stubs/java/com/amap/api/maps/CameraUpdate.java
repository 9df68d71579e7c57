// Stand-in for AMap 3D map SDK CameraUpdate: small replacement written from the app's callers.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera change made by CameraUpdateFactory, applied by AMap to its current camera and view size. */
public final class CameraUpdate {
    interface Change { CameraPosition apply(CameraPosition current, int width, int height); }

    final Change change;

    CameraUpdate(Change change) { this.change = change; }
}
