package com.talnevo.bus.model;

/**
 * 班次列表项
 */
public class ScheduleListItem {
}
