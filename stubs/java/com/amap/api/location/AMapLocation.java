// Stand-in for AMap location SDK AMapLocation: small replacement written from the app's callers.
package com.amap.api.location;

import android.location.Location;

/** A fix (error code 0) with its place names, or an error code with its info. */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String city = "", district = "", address = "";

    public AMapLocation(Location fix) { super(fix); }

    public AMapLocation(String provider) { super(provider); }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int code) { errorCode = code; }
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String info) { errorInfo = info; }
    public String getCity() { return city; }
    public void setCity(String c) { city = c; }
    public String getDistrict() { return district; }
    public void setDistrict(String d) { district = d; }
    public String getAddress() { return address; }
    public void setAddress(String a) { address = a; }
}
