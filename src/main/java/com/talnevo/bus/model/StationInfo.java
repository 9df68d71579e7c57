/*
 * Holds one stop of a line, along with the distance, stop count, speed and crowding of an
 * approaching vehicle. It also carries a change flag that starts as true. Fields are public and
 * mirrored by accessors. The class defines no equals or hashCode, so two instances with the same
 * values still compare as different.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

/**
 * @Description: 站点信息
 */
public class StationInfo implements Serializable {

    public String stationName;//站点名称
    public double stationLongitude;//站点经度
    public double stationLatitude;//站点纬度
    public int lineId;//路线id
    public String lineName;//路线名称
    public String terminalStation;//到达终点站名称
    public double speed;//速度
    /**
     * distance and siteCount are set independently; nothing here derives one from the other or
     * checks that they agree.
     */
    public double distance;//距离本站距离
    public int siteCount;//距离本站几站
    public int congestionDegree;//拥挤程度
    /**
     * Kept as a raw String with no parsing or checks here.
     */
    public String time;
    public int udType;//上下行路线
    /**
     * Private, unlike the other fields, so it is reached only through isChange and setChange. It
     * starts as true, so a new instance reports a change until setChange(false) is called.
     */
    private boolean isChange =true;

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    /**
     * Includes the change flag, so logged output shows whether the record is still marked as
     * changed. A null String field prints as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "StationInfo{" +
                "stationName='" + stationName + '\'' +
                ", stationLongitude=" + stationLongitude +
                ", stationLatitude=" + stationLatitude +
                ", lineId=" + lineId +
                ", lineName='" + lineName + '\'' +
                ", terminalStation='" + terminalStation + '\'' +
                ", speed=" + speed +
                ", distance=" + distance +
                ", siteCount=" + siteCount +
                ", congestionDegree=" + congestionDegree +
                ", time='" + time + '\'' +
                ", udType=" + udType +
                ", isChange=" + isChange +
                '}';
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public double getStationLongitude() {
        return stationLongitude;
    }

    public void setStationLongitude(double stationLongitude) {
        this.stationLongitude = stationLongitude;
    }

    public double getStationLatitude() {
        return stationLatitude;
    }

    public void setStationLatitude(double stationLatitude) {
        this.stationLatitude = stationLatitude;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getTerminalStation() {
        return terminalStation;
    }

    public void setTerminalStation(String terminalStation) {
        this.terminalStation = terminalStation;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getSiteCount() {
        return siteCount;
    }

    public void setSiteCount(int siteCount) {
        this.siteCount = siteCount;
    }

    public int getCongestionDegree() {
        return congestionDegree;
    }

    public void setCongestionDegree(int congestionDegree) {
        this.congestionDegree = congestionDegree;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUdType() {
        return udType;
    }

    public void setUdType(int udType) {
        this.udType = udType;
    }
}
