/*
 * Three plain integer counts, each 0 until set, Serializable for passing between screens.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

/**
 * 未读通知数
 */
public class UnreadNotifyInfo implements Serializable {
    public int count;//总数
    public int noticeCount;//公告
    public int interactCount;//互动
}
