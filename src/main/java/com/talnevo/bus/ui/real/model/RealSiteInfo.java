/*
 * A Serializable record of one station on a line, with its name, id, order along the line, whether
 * a vehicle is there, and its coordinates. Adapters show it as stationSequence followed by a dot
 * and the name, for example 3. followed by the station name. All fields except previonStation are
 * public; getters cover most fields, but hasVehicle is read only as a field.
 */
package com.talnevo.bus.ui.real.model;

import java.io.Serializable;

/**
 * 线路上的一个站点, stationSequence 从 1 数
 */
public class RealSiteInfo implements Serializable {
    public String name;
    public int stationPointId;
    public int stationSequence;
    /**
     * Has no getter, so callers read the public field.
     */
    public boolean hasVehicle;//站上有车
    public double latitude;
    public double longitude;
    /**
     * The only private field, reachable through its getter and setter and printed by toString.
     */
    private String previonStation;//前一站, 设下车提醒时填

    public String getName() {
        return name;
    }

    public int getStationPointId() {
        return stationPointId;
    }

    public int getStationSequence() {
        return stationSequence;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPrevionStation() {
        return previonStation;
    }

    public void setPrevionStation(String previonStation) {
        this.previonStation = previonStation;
    }

    /**
     * Prints all seven fields, including previonStation, for logging.
     */
    @Override
    public String toString() {
        return "RealSiteInfo{" +
                "name='" + name + '\'' +
                ", stationPointId=" + stationPointId +
                ", stationSequence=" + stationSequence +
                ", hasVehicle=" + hasVehicle +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", previonStation='" + previonStation + '\'' +
                '}';
    }
}
