/*
 * Describes one vehicle on a line: its number, device id, position, current stop, operating flag
 * and congestion value, with a toString for logging. Unlike the other models in this package, it
 * does not implement Serializable.
 */
package com.talnevo.bus.model;

public class RealLineVehicle {

    /**
     * Typed Object, so getLineName returns an untyped value that the caller must cast.
     */
    private Object LineName;
    /**
     * Two accessor pairs share this field. isOperate/setOperate and isIsOperate/setIsOperate read
     * and write the same value, so a write through either pair is seen by both getters.
     */
    private boolean IsOperate;
    private String VehicleNo;
    private String DeviceId;
    private double Longitude;
    private double Latitude;
    /**
     * A boxed Integer, so it stays null when never set. The int fields, by contrast, default to 0.
     */
    private Integer CongestedState;
    private int LineId;
    private String CurrentStationName;
    /**
     * CurrentStationId and LineId are plain ints. An unset id reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int CurrentStationId;

    /**
     * Lists the fields in a different order than they are declared. A null CongestedState or
     * LineName prints as null.
     */
    @Override
    public String toString() {
        return "RealLineVehicle{" +
                "CurrentStationId=" + CurrentStationId +
                ", CurrentStationName='" + CurrentStationName + '\'' +
                ", DeviceId='" + DeviceId + '\'' +
                ", IsOperate=" + IsOperate +
                ", Latitude=" + Latitude +
                ", LineId=" + LineId +
                ", LineName=" + LineName +
                ", Longitude=" + Longitude +
                ", VehicleNo='" + VehicleNo + '\'' +
                ", CongestedState=" + CongestedState +
                '}';
    }

    public boolean isOperate() {
        return IsOperate;
    }

    public void setOperate(boolean operate) {
        IsOperate = operate;
    }

    public int getCurrentStationId() {
        return CurrentStationId;
    }

    public void setCurrentStationId(int currentStationId) {
        CurrentStationId = currentStationId;
    }

    public String getCurrentStationName() {
        return CurrentStationName;
    }

    public void setCurrentStationName(String currentStationName) {
        CurrentStationName = currentStationName;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public boolean isIsOperate() {
        return IsOperate;
    }

    public void setIsOperate(boolean IsOperate) {
        this.IsOperate = IsOperate;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public int getLineId() {
        return LineId;
    }

    public void setLineId(int LineId) {
        this.LineId = LineId;
    }

    public Object getLineName() {
        return LineName;
    }

    public void setLineName(Object LineName) {
        this.LineName = LineName;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String VehicleNo) {
        this.VehicleNo = VehicleNo;
    }

    public Integer getCongestedState() {
        return CongestedState;
    }

    public void setCongestedState(Integer CongestedState) {
        this.CongestedState = CongestedState;
    }
}
