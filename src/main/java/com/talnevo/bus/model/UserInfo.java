package com.talnevo.bus.model;

/**
 * 登录用户
 */
public class UserInfo {
    public String token;
    public String phone;
    public String nickName;
    public String headImage;//头像地址
    public int gender;//0 未设置 1 男 2 女
}
