/*
 * Carries a located vehicle position for a line. It is split into one record for the up direction,
 * one for the down direction, and a flag that says which applies. The two nested records have the
 * same fields and accessors but share no supertype. Code reading them must therefore branch on the
 * flag and call the matching getter, getUp or getDown. Every type here is Serializable, so for a
 * whole instance to be written out, any value stored in Number must be serializable as well.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

public class LocateRealBean implements Serializable {
    /**
     * A boxed flag that starts as false rather than null, and is set only through setUp(Boolean).
     * isUp returns it boxed, so a caller that unboxes it after setUp((Boolean) null) gets a
     * NullPointerException.
     */
    private Boolean isUp = false;
    /**
     * Up and Down both start as null and stay null until their setters run. No check links the
     * flag to which record is filled, so either may be null whatever the flag says.
     */
    private UpBean Up;
    private DownBean Down;


    public Boolean isUp() {
        return isUp;
    }

    /**
     * setUp is overloaded: this version takes a Boolean and sets the flag, while the one below
     * takes an UpBean and sets the record. Java picks between them by the argument's static type,
     * so a bare null argument matches both and does not compile without a cast.
     */
    public void setUp(Boolean up) {
        isUp = up;
    }

    public UpBean getUp() {
        return Up;
    }

    public void setUp(UpBean up) {
        Up = up;
    }

    /**
     * Returns the down-direction record, or null if setDown was never called.
     */
    public DownBean getDown() {
        return Down;
    }

    public void setDown(DownBean down) {
        Down = down;
    }

    /**
     * Record for the up direction. DownBean repeats it field for field, so a field added here has
     * to be added there too to keep the two in step.
     */
    public static class UpBean implements Serializable {
        /**
         * Field names begin with capitals, but the accessors use the usual camel case, for example
         * getStationPointId.
         */
        private int StationPointId;
        private String StationName;
        private double StationLongitude;
        private double StationLatitude;
        private int LineId;
        private String LineName;
        /**
         * Typed Object, so any value can be stored here. getNumber returns it untyped and the
         * caller must cast it. toString prints it through its own toString, or as null.
         */
        private Object Number;
        private String TerminalStation;
        /**
         * Speed, SiteDistance and Distance are plain doubles with no unit or range checks here.
         * Each defaults to 0.0 when never set.
         */
        private double Speed;
        private double SiteDistance;
        private double Distance;
        /**
         * SiteCount, UdType and CongestionDegree are ints with no range checks, and each defaults
         * to 0. An unset record therefore cannot be told apart from one explicitly set to 0.
         */
        private int SiteCount;
        private int UdType;
        private int CongestionDegree;
        /**
         * Kept as a raw String; nothing here parses or validates it.
         */
        private String Time;

        public int getStationPointId() {
            return StationPointId;
        }

        public void setStationPointId(int StationPointId) {
            this.StationPointId = StationPointId;
        }

        public String getStationName() {
            return StationName;
        }

        public void setStationName(String StationName) {
            this.StationName = StationName;
        }

        public double getStationLongitude() {
            return StationLongitude;
        }

        public void setStationLongitude(double StationLongitude) {
            this.StationLongitude = StationLongitude;
        }

        public double getStationLatitude() {
            return StationLatitude;
        }

        public void setStationLatitude(double StationLatitude) {
            this.StationLatitude = StationLatitude;
        }

        public int getLineId() {
            return LineId;
        }

        public void setLineId(int LineId) {
            this.LineId = LineId;
        }

        public String getLineName() {
            return LineName;
        }

        public void setLineName(String LineName) {
            this.LineName = LineName;
        }

        public Object getNumber() {
            return Number;
        }

        public void setNumber(Object Number) {
            this.Number = Number;
        }

        public String getTerminalStation() {
            return TerminalStation;
        }

        public void setTerminalStation(String TerminalStation) {
            this.TerminalStation = TerminalStation;
        }

        public double getSpeed() {
            return Speed;
        }

        public void setSpeed(double Speed) {
            this.Speed = Speed;
        }

        public double getSiteDistance() {
            return SiteDistance;
        }

        public void setSiteDistance(double SiteDistance) {
            this.SiteDistance = SiteDistance;
        }

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double Distance) {
            this.Distance = Distance;
        }

        public int getSiteCount() {
            return SiteCount;
        }

        public void setSiteCount(int SiteCount) {
            this.SiteCount = SiteCount;
        }

        public int getUdType() {
            return UdType;
        }

        public void setUdType(int UdType) {
            this.UdType = UdType;
        }

        public int getCongestionDegree() {
            return CongestionDegree;
        }

        public void setCongestionDegree(int CongestionDegree) {
            this.CongestionDegree = CongestionDegree;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        /**
         * Lists every field in declaration order and wraps each String field in single quotes. A
         * null String therefore shows as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "UpBean{" +
                    "StationPointId=" + StationPointId +
                    ", StationName='" + StationName + '\'' +
                    ", StationLongitude=" + StationLongitude +
                    ", StationLatitude=" + StationLatitude +
                    ", LineId=" + LineId +
                    ", LineName='" + LineName + '\'' +
                    ", Number=" + Number +
                    ", TerminalStation='" + TerminalStation + '\'' +
                    ", Speed=" + Speed +
                    ", SiteDistance=" + SiteDistance +
                    ", Distance=" + Distance +
                    ", SiteCount=" + SiteCount +
                    ", UdType=" + UdType +
                    ", CongestionDegree=" + CongestionDegree +
                    ", Time='" + Time + '\'' +
                    '}';
        }
    }

    /**
     * Record for the down direction, with the same layout as UpBean. Because it is a separate
     * type, values cannot be passed between the two without copying them field by field.
     */
    public static class DownBean implements Serializable {
        private int StationPointId;
        private String StationName;
        private double StationLongitude;
        private double StationLatitude;
        private int LineId;
        private String LineName;
        /**
         * As in UpBean, this is untyped and the caller must cast what getNumber returns.
         */
        private Object Number;
        private String TerminalStation;
        private double Speed;
        private double SiteDistance;
        private double Distance;
        private int SiteCount;
        private int UdType;
        private int CongestionDegree;
        private String Time;

        public int getStationPointId() {
            return StationPointId;
        }

        public void setStationPointId(int StationPointId) {
            this.StationPointId = StationPointId;
        }

        public String getStationName() {
            return StationName;
        }

        public void setStationName(String StationName) {
            this.StationName = StationName;
        }

        public double getStationLongitude() {
            return StationLongitude;
        }

        public void setStationLongitude(double StationLongitude) {
            this.StationLongitude = StationLongitude;
        }

        public double getStationLatitude() {
            return StationLatitude;
        }

        public void setStationLatitude(double StationLatitude) {
            this.StationLatitude = StationLatitude;
        }

        public int getLineId() {
            return LineId;
        }

        public void setLineId(int LineId) {
            this.LineId = LineId;
        }

        public String getLineName() {
            return LineName;
        }

        public void setLineName(String LineName) {
            this.LineName = LineName;
        }

        public Object getNumber() {
            return Number;
        }

        public void setNumber(Object Number) {
            this.Number = Number;
        }

        public String getTerminalStation() {
            return TerminalStation;
        }

        public void setTerminalStation(String TerminalStation) {
            this.TerminalStation = TerminalStation;
        }

        public double getSpeed() {
            return Speed;
        }

        public void setSpeed(double Speed) {
            this.Speed = Speed;
        }

        public double getSiteDistance() {
            return SiteDistance;
        }

        public void setSiteDistance(double SiteDistance) {
            this.SiteDistance = SiteDistance;
        }

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double Distance) {
            this.Distance = Distance;
        }

        public int getSiteCount() {
            return SiteCount;
        }

        public void setSiteCount(int SiteCount) {
            this.SiteCount = SiteCount;
        }

        public int getUdType() {
            return UdType;
        }

        public void setUdType(int UdType) {
            this.UdType = UdType;
        }

        public int getCongestionDegree() {
            return CongestionDegree;
        }

        public void setCongestionDegree(int CongestionDegree) {
            this.CongestionDegree = CongestionDegree;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        /**
         * Uses the same format as UpBean.toString but is headed DownBean, so logged output shows
         * which direction a record came from.
         */
        @Override
        public String toString() {
            return "DownBean{" +
                    "StationPointId=" + StationPointId +
                    ", StationName='" + StationName + '\'' +
                    ", StationLongitude=" + StationLongitude +
                    ", StationLatitude=" + StationLatitude +
                    ", LineId=" + LineId +
                    ", LineName='" + LineName + '\'' +
                    ", Number=" + Number +
                    ", TerminalStation='" + TerminalStation + '\'' +
                    ", Speed=" + Speed +
                    ", SiteDistance=" + SiteDistance +
                    ", Distance=" + Distance +
                    ", SiteCount=" + SiteCount +
                    ", UdType=" + UdType +
                    ", CongestionDegree=" + CongestionDegree +
                    ", Time='" + Time + '\'' +
                    '}';
        }
    }
}
