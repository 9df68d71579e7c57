package com.talnevo.bus.model;

/**
 * getLineByDegree 的返回, 只看返回码
 */
public class CheckLineBean {
}
