/*
 * A plain record of another line through the same station, with its id, name, direction type and
 * terminus.
 */
package com.talnevo.bus.ui.real.model;

/**
 * 经过同一站点的其他线路
 */
public class LineBean {
    public int lineId;
    public String lineName;
    public int udType;
    public String endStationName;//开往
}
