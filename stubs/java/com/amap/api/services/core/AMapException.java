// Stand-in for AMap search SDK AMapException: small replacement written from the app's callers.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    public static final String AMAP_CLIENT_INVALID_PARAMETER = "无效的参数 - IllegalArgumentException";

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public AMapException(String message) { this(message, CODE_AMAP_CLIENT_INVALID_PARAMETER); }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return getMessage(); }
}
