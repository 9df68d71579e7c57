// Stand-in for AMap 3D map SDK OfflineMapCity: small replacement written from the app's callers.
package com.amap.api.maps.offlinemap;

/** One city's offline map: its name, state (OfflineMapStatus) and download progress in percent. */
public class OfflineMapCity {
    private final String city;
    int state = OfflineMapStatus.CHECKUPDATES;
    int completeCode;

    OfflineMapCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public int getState() {
        return state;
    }

    public int getcompleteCode() {
        return completeCode;
    }
}
