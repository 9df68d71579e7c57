/*
 * Capitalised field names let Gson match the real-time server's keys directly.
 */
package com.talnevo.bus.model;

/**
 * 实时服务器的返回 (GetRealLineVehicleJson, GetRealLineJson), 字段首字母大写.
 */
public class BaseDataModel<T> {

    public String ResponseCode;
    public String ResponseMessage;
    public T Data;
}
