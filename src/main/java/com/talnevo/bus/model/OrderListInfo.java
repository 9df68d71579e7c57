package com.talnevo.bus.model;

/**
 * 订单列表项, state: 1 待支付 2 已支付 3 已取消 4 已完成
 */
public class OrderListInfo {
    public String orderNumber;
    public String lineName;
    public String time;//下单时间
    public String price;
    public int state;
    public String stateDesc;
}
