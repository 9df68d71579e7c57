// Stand-in for AMap location SDK AMapLocationClient: small replacement written from the app's callers.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

/**
 * Reports the position Android's LocationManager holds (last known GPS, then network fix), with
 * the city and district of the nearest place from the search stand-in; delivered on the main
 * looper, once or every interval until stopped; a destroyed client reports nothing.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable locate = this::locate;
    private boolean destroyed;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) throw new Exception("context is null");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Empty in this stub, which keeps no privacy state, whereas the AMap SDK needs these privacy
     * calls before a client is built and throws from the constructor without them.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) { }

    public static void updatePrivacyAgree(Context context, boolean isAgree) { }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void startLocation() {
        if (destroyed) return;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() { handler.removeCallbacks(locate); }

    public void onDestroy() {
        stopLocation();
        listener = null;
        destroyed = true;
    }

    private void locate() {
        if (!option.isOnceLocation()) handler.postDelayed(locate, option.getInterval());
        AMapLocation result;
        try {
            // Reads only the last known position the device holds, unlike the AMap SDK, which runs
            // its own positioning to get a fresh fix.
            Location fix = lastKnown();
            if (fix == null) {
                result = error(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位失败，没有可用的位置信息");
            } else {
                result = new AMapLocation(fix);
                RegeocodeAddress a = new GeocodeSearch(context).getFromLocation(
                        new RegeocodeQuery(new LatLonPoint(fix.getLatitude(), fix.getLongitude()), 1000, GeocodeSearch.AMAP));
                result.setCity(a.getCity());
                result.setDistrict(a.getDistrict());
                result.setAddress(a.getFormatAddress());
            }
        } catch (SecurityException e) {
            result = error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        } catch (Exception e) {
            result = error(AMapLocation.ERROR_CODE_FAILURE_LOCATION, e.getMessage());
        }
        if (listener != null) listener.onLocationChanged(result);
    }

    private Location lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        Location fix = mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving ? null
                : lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null && mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return fix;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation l = new AMapLocation("lbs");
        l.setErrorCode(code);
        l.setErrorInfo(info);
        return l;
    }
}
