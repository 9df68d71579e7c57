/*
 * Holds shared compile-time constants: an alarm action, log tag, notification id and lookup keys.
 */
package com.talnevo.bus.api;

public class Constants {
	// 定时器回调action
	public static final String ALARM_CALLBACK_ACTION = "alarm_callback";
	public static final String DEBUG_TAG = "fhbus";
	public final static int NOTIFICATION_ID = 19172439;
	public static final String NOTICE = "notice";
	public static final String CITY_KEY = "市";
	public static final String CURRENT_CITY = "current_city";
    public static final String IFLYTEK_KEY = "YOUR_IFLYTEK_APPID";
}
