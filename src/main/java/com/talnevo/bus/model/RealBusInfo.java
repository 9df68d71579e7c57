/*
 * Gathers one bus line's details for display: its id and name, first and last run times, start and
 * end stations, station count and favourite flag. It also holds lists of stops, vehicles and
 * real-time line points. Fields are public and also have accessors, so callers may read and write
 * them either way.
 */
package com.talnevo.bus.model;

import com.talnevo.bus.ui.real.model.DeviceInfo;
import com.talnevo.bus.ui.real.model.RealSiteInfo;

import java.io.Serializable;
import java.util.List;

public class RealBusInfo implements Serializable {
    public int lineId;//路线id
    public String busLineName;//公交路线名称
    public String firstTime;//	首班时间
    public String lastTime;//末班时间
    public String startStationName;//起点站名称
    public String endStationName;//终点站名称
    /**
     * Stored separately from sites, and nothing here keeps it equal to sites.size(). A caller that
     * needs both to match must set both.
     */
    public int siteCount;//总站数
    /**
     * Read through isBeFavorite and written through setBeFavorite; it is a plain boolean that
     * defaults to false.
     */
    public boolean isBeFavorite;//是否收藏
    /**
     * The three lists start as null. Their setters store the given list itself, not a copy, so
     * later changes the caller makes to that list show through this object.
     */
    public List<RealSiteInfo> sites;//站点信息
    public List<DeviceInfo> devices;//车辆信息
    public List<RealTimeLinePointBean> realtimeLinePointses;

    /**
     * Prints each list through its own toString, so the output grows with the number of stops,
     * vehicles and points. A null list shows as null.
     */
    @Override
    public String toString() {
        return "RealBusInfo{" +
                "lineId=" + lineId +
                ", busLineName='" + busLineName + '\'' +
                ", firstTime='" + firstTime + '\'' +
                ", lastTime='" + lastTime + '\'' +
                ", startStationName='" + startStationName + '\'' +
                ", endStationName='" + endStationName + '\'' +
                ", siteCount=" + siteCount +
                ", isBeFavorite=" + isBeFavorite +
                ", sites=" + sites +
                ", devices=" + devices +
                ", realtimeLinePointses=" + realtimeLinePointses +
                '}';
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public int getSiteCount() {
        return siteCount;
    }

    public void setSiteCount(int siteCount) {
        this.siteCount = siteCount;
    }

    public boolean isBeFavorite() {
        return isBeFavorite;
    }

    public void setBeFavorite(boolean beFavorite) {
        isBeFavorite = beFavorite;
    }

    public List<RealSiteInfo> getSites() {
        return sites;
    }

    public void setSites(List<RealSiteInfo> sites) {
        this.sites = sites;
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    public List<RealTimeLinePointBean> getRealtimeLinePointses() {
        return realtimeLinePointses;
    }

    public void setRealtimeLinePointses(List<RealTimeLinePointBean> realtimeLinePointses) {
        this.realtimeLinePointses = realtimeLinePointses;
    }
}
