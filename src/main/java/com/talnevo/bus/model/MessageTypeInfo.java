package com.talnevo.bus.model;

/**
 * 消息分类
 */
public class MessageTypeInfo {
}
