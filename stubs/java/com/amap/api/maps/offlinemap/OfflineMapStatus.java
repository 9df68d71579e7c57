// Stand-in for AMap 3D map SDK OfflineMapStatus: small replacement written from the app's callers.
package com.amap.api.maps.offlinemap;

/** The states of an offline city map, with the SDK's values. */
public final class OfflineMapStatus {
    public static final int LOADING = 0;
    public static final int SUCCESS = 4;
    public static final int CHECKUPDATES = 6;
}
