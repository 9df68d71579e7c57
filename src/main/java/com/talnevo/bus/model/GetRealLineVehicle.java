/*
 * Read-only: Gson fills Value, and getValue returns null when that key was missing.
 */
package com.talnevo.bus.model;

import java.util.List;

/**
 * 实时服务器返回的一组车辆
 */
public class GetRealLineVehicle {
    private List<RealLineVehicle> Value;

    public List<RealLineVehicle> getValue() {
        return Value;
    }
}
