/*
 * Holds one bus line found by a search, with its line id, direction flag, line name and terminal
 * name. Two results count as the same line when their line ids match.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

public class BusSearchModel implements Serializable {

    public int lineId;//路线id
    public int udType;//上下行
    public String busLineName;//公交路线
    public String endStationName;//终点站

    /**
     * Returns true for any other BusSearchModel with the same lineId, whatever its udType and
     * names. For example, two results with lineId 5 and udType 0 and 1 are equal, so a HashSet
     * keeps only one of them. Any other case falls back to Object.equals, which is identity.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BusSearchModel)) {
            return false;
        }
        if (((BusSearchModel) o).lineId == this.lineId) {
            return true;
        }
        return super.equals(o);
    }

    /**
     * Uses lineId alone, so objects that equals treats as the same also hash alike.
     */
    @Override
    public int hashCode() {
        return lineId;
    }

    @Override
    public String toString() {
        return "BusSearchModel{" +
                "lineId=" + lineId +
                ", udType=" + udType +
                ", busLineName='" + busLineName + '\'' +
                ", endStationName='" + endStationName + '\'' +
                '}';
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public int getUdType() {
        return udType;
    }

    public void setUdType(int udType) {
        this.udType = udType;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }
}
