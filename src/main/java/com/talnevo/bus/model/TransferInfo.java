/*
 * Describes one transfer plan between two lines. It covers the line, direction and station where
 * the trip begins, the station where it changes line, and the line, direction and station where it
 * ends, plus the station count, distance and stop orders. Its Gson @SerializedName annotations
 * bind four fields to JSON keys that differ from the field names. Every other field is bound under
 * its own name. All fields are private and reached through plain accessors.
 */
package com.talnevo.bus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: 换乘方案
 */
public class TransferInfo implements Serializable {

    private int id;//换乘方案id
    /**
     * Gson reads and writes this field under the key beingLine, not beginLineId. The annotation
     * value must match the key in the data exactly, while the Java field name can be changed
     * without affecting the binding.
     */
    @SerializedName("beingLine")
    private int beginLineId;//起点站路线id
    /**
     * Bound to the JSON key endLine, so renaming the Java field leaves the binding intact.
     */
    @SerializedName("endLine")
    private int endLineId;//终点站路线id
    private String beginLineName;//起点站路线名称
    private String endLineName;//终点站路线名称
    private String stationName;//换乘站名
    private String beginStationNames;//起点站站点名称
    private String endStationNames;//终点站站点名称
    private int beginStationPoint;//起点站和换乘站点的数量
    private int endStationPoint;//换乘站和终点站站点的数量
    private int beginLineUdType; //起点路线的上下行标志
    private int endLineUdType;//终点路线上下行标志
    /**
     * Bound to the key beginFristStationId, which has to stay spelled exactly as the data spells
     * it, independent of the Java name.
     */
    @SerializedName("beginFristStationId")
    private int beginFirstStationId;//起点上下行的第一个站点id
    /**
     * Bound to the key endFristStationId, under the same rule as the field above.
     */
    @SerializedName("endFristStationId")
    private int endFirstStationId;//终点站上下行得第一个站点id
    /**
     * beginStationId and endStationId carry no annotation, so Gson binds them to keys with exactly
     * these names. A key missing from the data leaves the int at 0.
     */
    private int beginStationId;
    private int endStationId;
    private int stationCount;//站数
    /**
     * A float, unlike the double distances in the other models here, so any value stored in it
     * keeps only float precision.
     */
    private float distance;//距离
    /**
     * beginOrder and endOrder are stored apart from the station ids and counts; nothing here
     * checks that they agree with stationCount or the two point counts.
     */
    private int beginOrder;//起点站顺序
    private int endOrder;//终点站顺序

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBeginLineId() {
        return beginLineId;
    }

    public void setBeginLineId(int beginLineId) {
        this.beginLineId = beginLineId;
    }

    public int getEndLineId() {
        return endLineId;
    }

    public void setEndLineId(int endLineId) {
        this.endLineId = endLineId;
    }

    public String getBeginLineName() {
        return beginLineName;
    }

    public void setBeginLineName(String beginLineName) {
        this.beginLineName = beginLineName;
    }

    public String getEndLineName() {
        return endLineName;
    }

    public void setEndLineName(String endLineName) {
        this.endLineName = endLineName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getBeginStationNames() {
        return beginStationNames;
    }

    public void setBeginStationNames(String beginStationNames) {
        this.beginStationNames = beginStationNames;
    }

    public String getEndStationNames() {
        return endStationNames;
    }

    public void setEndStationNames(String endStationNames) {
        this.endStationNames = endStationNames;
    }

    public int getBeginStationPoint() {
        return beginStationPoint;
    }

    public void setBeginStationPoint(int beginStationPoint) {
        this.beginStationPoint = beginStationPoint;
    }

    public int getEndStationPoint() {
        return endStationPoint;
    }

    public void setEndStationPoint(int endStationPoint) {
        this.endStationPoint = endStationPoint;
    }

    public int getBeginLineUdType() {
        return beginLineUdType;
    }

    public void setBeginLineUdType(int beginLineUdType) {
        this.beginLineUdType = beginLineUdType;
    }

    public int getEndLineUdType() {
        return endLineUdType;
    }

    public void setEndLineUdType(int endLineUdType) {
        this.endLineUdType = endLineUdType;
    }

    public int getBeginFirstStationId() {
        return beginFirstStationId;
    }

    public void setBeginFirstStationId(int beginFirstStationId) {
        this.beginFirstStationId = beginFirstStationId;
    }

    public int getEndFirstStationId() {
        return endFirstStationId;
    }

    public void setEndFirstStationId(int endFirstStationId) {
        this.endFirstStationId = endFirstStationId;
    }

    public int getBeginStationId() {
        return beginStationId;
    }

    public void setBeginStationId(int beginStationId) {
        this.beginStationId = beginStationId;
    }

    public int getEndStationId() {
        return endStationId;
    }

    public void setEndStationId(int endStationId) {
        this.endStationId = endStationId;
    }

    public int getStationCount() {
        return stationCount;
    }

    public void setStationCount(int stationCount) {
        this.stationCount = stationCount;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getBeginOrder() {
        return beginOrder;
    }

    public void setBeginOrder(int beginOrder) {
        this.beginOrder = beginOrder;
    }

    public int getEndOrder() {
        return endOrder;
    }

    public void setEndOrder(int endOrder) {
        this.endOrder = endOrder;
    }
}
