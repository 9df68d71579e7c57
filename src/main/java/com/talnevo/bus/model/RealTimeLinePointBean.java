/*
 * One point of a line's track, readable only through getters; type separates route-direction
 * points from the others. Serializable, so point lists can travel in a Bundle.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

/**
 * 线路轨迹点, type 2 为线路走向
 */
public class RealTimeLinePointBean implements Serializable {
    private int type;
    private double latitude;
    private double longitude;

    public int getType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
