// Stand-in for AMap 3D map SDK MapsInitializer: small replacement written from the app's callers.
package com.amap.api.maps;

import android.content.Context;

/** The privacy consent calls; the stand-in map has nothing to hold back, so they only return. */
public final class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) { }

    public static void updatePrivacyAgree(Context context, boolean isAgree) { }
}
