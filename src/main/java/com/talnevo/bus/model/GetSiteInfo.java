/*
 * Read-only station hit: Gson fills the private fields and only getters are offered, so callers
 * cannot change a result.
 */
package com.talnevo.bus.model;

/**
 * 按名称查到的站点
 */
public class GetSiteInfo {
    private String name;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
