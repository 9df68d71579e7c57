// Stand-in for AMap 3D map SDK BitmapDescriptor: small replacement written from the app's callers.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** An icon: a drawable resource id (0 for the default marker) or a bitmap. */
public final class BitmapDescriptor {
    private final int resId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    public int getResId() { return resId; }

    public Bitmap getBitmap() { return bitmap; }
}
