/*
 * A saved line: its id plus the names shown for its two terminals.
 */
package com.talnevo.bus.model;

/**
 * 收藏的线路
 */
public class CollectionInfo {
    public int lineId;
    public String lineName;
    public String startStationName;
    public String endStationName;
}
