/*
 * Plain holder of three strings; nothing here checks that the addresses are set.
 */
package com.talnevo.bus.model;

/**
 * 首页广告
 */
public class AdvertDetail {
    public String title;
    public String advertImg;//图片地址
    public String advertUrl;//点击打开的网页
}
