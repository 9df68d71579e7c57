// Stand-in for AMap search SDK BusLineItem: small replacement written from the app's callers.
package com.amap.api.services.busline;

public class BusLineItem {
    protected String busLineName, busLineId;

    public BusLineItem(String busLineName, String busLineId) {
        this.busLineName = busLineName;
        this.busLineId = busLineId;
    }

    public String getBusLineName() { return busLineName; }
    public String getBusLineId() { return busLineId; }
}
