/*
 * One order's details: state is the numeric status and stateDesc its display text; price and time
 * stay as strings.
 */
package com.talnevo.bus.model;

/**
 * 订单详情
 */
public class OrderDetailInfo {
    public String orderNumber;
    public String lineName;
    public String upStation;//上车站
    public String downStation;//下车站
    public String time;
    public String price;
    public int count;//人数
    public int state;
    public String stateDesc;
}
