/*
 * One list row, with the detail's fields except seats, stations and remark.
 */
package com.talnevo.bus.model;

/**
 * 定制公交线路列表项
 */
public class ActiveLineListItem {
    public int id;
    public String lineName;
    public String startStation;//起点站
    public String endStation;//终点站
    public String departTime;//发车时间
    public String price;
}
