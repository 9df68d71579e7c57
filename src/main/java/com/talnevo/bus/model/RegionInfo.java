/*
 * Describes one place as public fields plus a station name behind a getter and setter. Identity
 * for equals and hashCode rests on title, station name and both coordinates only.
 */
package com.talnevo.bus.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * 一个地点: 定位结果、选中的地址或站点
 */
public class RegionInfo implements Serializable {
    public String areaId;//地区id
    public String areaName;//城市
    public String title;//地点名称
    public double latitude;
    public double longitude;
    private String stationName;//所属站点

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * Same place: same name, station and coordinates (the search history keeps each pair once).
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RegionInfo)) {
            return false;
        }
        // areaId and areaName are left out: two records with title "A", station "S" and the same
        // coordinates are equal even if only one carries the city.
        RegionInfo r = (RegionInfo) o;
        // Coordinates must match exactly with ==; a point off by 0.000001 degrees is a different
        // place.
        return Objects.equals(title, r.title) && Objects.equals(stationName, r.stationName)
                && latitude == r.latitude && longitude == r.longitude;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal places land in the same hash bucket.
        return Objects.hash(title, stationName, latitude, longitude);
    }

    @Override
    public String toString() {
        return "RegionInfo{" +
                "areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", title='" + title + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", stationName='" + stationName + '\'' +
                '}';
    }
}
