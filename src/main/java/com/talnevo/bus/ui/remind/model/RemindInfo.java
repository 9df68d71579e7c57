package com.talnevo.bus.ui.remind.model;

import java.io.Serializable;

/**
 * 上车提醒: 车离上车站 siteName 还有 siteDiff 站时提醒
 */
public class RemindInfo implements Serializable {
    public String id;
    public int lineId;
    public String lineName;
    public int udType;
    public String siteName;//上车站
    public int siteDiff;
    public String remindTypeDesc;//每天 / 工作日 / 星期一,星期三 ...
    public String startTime;//HH:mm
    public String endTime;
    public boolean enable;
}
