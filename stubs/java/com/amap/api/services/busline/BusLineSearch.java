// Stand-in for AMap search SDK BusLineSearch: small replacement written from the app's callers
// (only its listener interface is used; no line search is ever started).
package com.amap.api.services.busline;

public class BusLineSearch {
    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int rCode);
    }
}
