/*
 * Describes one line at a station: the line id and name are read-only, while udType can be set
 * after parsing to record which direction applies.
 */
package com.talnevo.bus.model;

/**
 * 经过某站点的线路, up / down 为经过该站的方向 (没有则为 null)
 */
public class StationLineBean {
    private int lineId;
    private String lineName;
    public int udType;//1 上行 2 下行
    private Direction up;
    private Direction down;

    public int getLineId() {
        return lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public int getUdType() {
        return udType;
    }

    public void setUdType(int udType) {
        this.udType = udType;
    }

    public Direction getUp() {
        return up;
    }

    public Direction getDown() {
        return down;
    }

    /**
     * Terminals and operating time of one direction, all read-only strings.
     */
    public static class Direction {
        private String startStation;
        private String endStation;
        private String startTime;//运营时间

        public String getStartStation() {
            return startStation;
        }

        public String getEndStation() {
            return endStation;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
