package com.talnevo.bus.model;

/**
 * 上车提醒: 车到 remindSiteName (第 remindStationSequence 个站, 从 0 数) 时提醒,
 * 离上车站 siteName 还有 siteDiff 站. startTime / endTime 为按 "HH:mm" 解析的毫秒数.
 */
public class UpCarRemindBean {
    private String remindTypeDesc;//每天 / 工作日 / 星期一,星期三 ...
    private long startTime;
    private long endTime;
    private int remindStationSequence;
    private String remindSiteName;
    private String siteName;
    private String lineName;
    private int siteDiff;

    public String getRemindTypeDesc() {
        return remindTypeDesc;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getRemindStationSequence() {
        return remindStationSequence;
    }

    public String getRemindSiteName() {
        return remindSiteName;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getLineName() {
        return lineName;
    }

    public int getSiteDiff() {
        return siteDiff;
    }
}
