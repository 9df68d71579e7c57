// Stand-in for AMap 3D map SDK BitmapDescriptorFactory: small replacement written from the app's callers.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(resId, null); }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) { return new BitmapDescriptor(0, bitmap); }

    public static BitmapDescriptor defaultMarker() { return new BitmapDescriptor(0, null); }
}
