package com.talnevo.bus.model;

import java.io.Serializable;

/**
 * 车票, state: 1 未使用 2 已使用 3 已过期
 */
public class TicketInfo implements Serializable {
    public String id;
    public String lineName;
    public String upStation;
    public String downStation;
    public String rideDate;//乘车日期
    public String ticketCode;//验票码
    public int state;
    public String stateDesc;
}
