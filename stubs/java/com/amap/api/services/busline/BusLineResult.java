// Stand-in for AMap search SDK BusLineResult: small replacement written from the app's callers.
package com.amap.api.services.busline;

import java.util.List;

public class BusLineResult {
    private final List<BusLineItem> lines;

    public BusLineResult(List<BusLineItem> lines) { this.lines = lines; }

    public List<BusLineItem> getBusLines() { return lines; }
}
