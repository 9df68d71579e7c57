// Stand-in for AMap search SDK GeocodeSearch: small replacement written from the app's callers.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.NetworkData;

/** Reverse geocoding: the address of the place nearest to the point. */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    /**
     * Unlike the public SDK, which throws here when the privacy calls in ServiceSettings have not
     * been made, this stub rejects only a null context.
     */
    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    /**
     * The query's radius and coordinate type are never read, unlike the public SDK: the nearest
     * listed place is returned however far off.
     */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        LatLonPoint p = query.getPoint();
        NetworkData.Place near = NetworkData.get().nearestPlace(p.getLatitude(), p.getLongitude());
        String address = near.address.startsWith(near.district) ? near.address : near.district + near.address;
        return new RegeocodeAddress(near.city + address, near.city, near.district);
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        NetworkData.post(() -> {
            if (listener == null) return;
            try {
                listener.onRegeocodeSearched(new RegeocodeResult(query, getFromLocation(query)), AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onRegeocodeSearched(null, e.getErrorCode());
            }
        });
    }
}
