/*
 * A notice with public fields; type tells the two kinds apart and time is kept as text.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

/**
 * 通知: type 1 公告, 2 互动
 */
public class NotifyInfo implements Serializable {
    public int id;
    public int type;
    public String title;
    public String content;
    public String time;
}
