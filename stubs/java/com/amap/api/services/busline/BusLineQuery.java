// Stand-in for AMap search SDK BusLineQuery: small replacement written from the app's callers.
package com.amap.api.services.busline;

public class BusLineQuery {
    public enum SearchType { BY_LINE_ID, BY_LINE_NAME }

    private final String query, city;
    private final SearchType type;

    public BusLineQuery(String query, SearchType type, String city) {
        this.query = query;
        this.type = type;
        this.city = city;
    }

    public String getQueryString() { return query; }
    public SearchType getCategory() { return type; }
    public String getCity() { return city; }
}
