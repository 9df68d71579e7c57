// Stand-in for AMap location SDK AMapLocationListener: small replacement written from the app's callers.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
