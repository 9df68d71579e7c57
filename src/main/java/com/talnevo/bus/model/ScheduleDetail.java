package com.talnevo.bus.model;

import java.io.Serializable;

/**
 * 班次详情
 */
public class ScheduleDetail implements Serializable {
}
