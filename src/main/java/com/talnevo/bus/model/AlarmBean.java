/*
 * Bundles the vehicle followed by a get-off reminder with the stop to leave at and the stop before
 * it. Every field is public and each has a setter that only assigns, so both ways of filling it
 * give the same result. Nothing is validated, and unset numbers stay 0.
 */
package com.talnevo.bus.model;

/**
 * 下车提醒: 所乘车辆和下车站点
 */
public class AlarmBean {
    public String deviceId;
    public String deviceName;
    public double latitude;
    public double longitude;
    public String station;//下车站点
    public String previonStation;//下车站点的前一站
    public int stationPointId;
    public int stationSequence;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setPrevionStation(String previonStation) {
        this.previonStation = previonStation;
    }

    public void setStationPointId(int stationPointId) {
        this.stationPointId = stationPointId;
    }

    public void setStationSequence(int stationSequence) {
        this.stationSequence = stationSequence;
    }
}
