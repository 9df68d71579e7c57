/*
 * A plain data holder for one user post with its author, text, timestamp and counters.
 */
package com.talnevo.bus.ui.real.chat;

/**
 * 站点动态
 */
public class ChatInfo {
    public String id;
    public int userId;
    public String nickName;
    public String content;
    public String time;
    public int praiseCount;//点赞数
    public int commentCount;//评论数
}
