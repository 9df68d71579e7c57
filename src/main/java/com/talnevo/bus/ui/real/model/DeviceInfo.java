/*
 * A Serializable snapshot of one vehicle on a line: its id, plate, coordinates, the station it is
 * at or near, and whether it is in service. Fields are public, and getters and setters exist only
 * for the id, name and coordinates, plus a getter for upStation.
 */
package com.talnevo.bus.ui.real.model;

import java.io.Serializable;

/**
 * 线路上的一辆车, seqNum 为所在站的 stationSequence
 */
public class DeviceInfo implements Serializable {
    public String deviceId;
    public String deviceName;//车牌
    /**
     * Plain doubles that default to 0 when no value is supplied.
     */
    public double latitude;
    public double longitude;
    public String upStation;//刚到或刚离开的站
    /**
     * Has no accessor; it is read and written only as a public field.
     */
    public String currentStation;
    public int seqNum;
    /**
     * Also field-only, with no getter or setter.
     */
    public boolean isOperation;//运营中

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getUpStation() {
        return upStation;
    }
}
