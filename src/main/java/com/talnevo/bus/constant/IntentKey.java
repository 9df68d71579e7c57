/*
 * String constants used as the names of Intent or Bundle extras, so the screen that puts a value
 * and the screen that reads it refer to the same key. Every value is different; a new key must not
 * reuse an existing string, or two extras would overwrite each other in one Bundle.
 */
package com.talnevo.bus.constant;

public class IntentKey {
    /**
     * 地图页面搜索数据传递所使用的key
     */
    public static final String SEARCH_ADDRESS = "search_address";
    /**
     * 地图页面地图点击的数据的key
     */
    public static final String MAP_LINE_INDEX = "map_line_index";
    public static final String REAL_BUS_INFO = "real_bus_info";
    public static final String BUS_PATH = "bus_path";
    /**
     * The value carries a key_ prefix that the field name lacks, so code matching by raw string
     * must use key_url; TITLE below works the same way.
     */
    public static final String URL = "key_url";
    public static final String STATION_ID = "station_id";
    public static final String STATION_NAME = "station_name";
    public static final String LINE_ID = "line_id";
    public static final String ACTIVE_LINE_ID = "active_line_id";
    /**
     * Start and end coordinates travel under separate keys, one per point.
     */
    public static final String LATLNG_START = "latlng_start";
    public static final String LATLNG_END = "latlng_end";
    public static final String TITLE = "key_title";
    /**
     * 推送消息内容的key
     */
    public static final String NOTIFY_INFO = "notify_info";
    /**
     * 消息类型的key
     */
    public static final String NOTIFY_TYPE = "notify_type";
    /**
     * MESSAGE_TYPE is a separate key from NOTIFY_TYPE, so a value put under one is not found under
     * the other.
     */
    public static final String MESSAGE_TYPE = "message_type";
    public static final String MESSAGE_ID = "message_id";
    public static final String MESSAGE_DETAIL = "message_detail";
    public static final String BIG_IMAGE = "big_image";
    public static final String BIG_IMAGE_CURRENT_INDEX = "big_image_current_index";
    /**
     * 是否是高德地图查询的key
     */
    public static final String IS_AMAP_QUERY = "is_amap_query";
    /**
     * 离开页面是否是跳转到主页面的key
     */
    public static final String IS_GO_MAIN = "is_go_main";
    /**
     * 路线互动当前条目的key
     */
    public static final String ACTIVE_LINE_DETAIL = "active_line_detail";
    public static final String SCHEDULE_ID = "schedule_id";
    public static final String SCHEDULE_DETAIL = "schedule_detail";
    public static final String TICKET_TYPE = "ticket_type";
    public static final String TICKET_INFO = "ticket_info";
    public static final String IS_REGISTER = "is_register";

    public static final String TICKET_ID = "ticket_id";

    public static final String ORDER_ID = "order_id";
    /**
     * 添加提醒界面，添加上下车提醒的前一页面传递的数据的key
     */
    public static final String REMIND_INFO = "remind_info";
    /**
     * START_ADDRESS and END_ADDRESS are distinct from LATLNG_START and LATLNG_END; each pair has
     * its own values.
     */
    public static final String START_ADDRESS = "start_address";
    public static final String END_ADDRESS = "end_address";
    /**
     * 编辑上下车提醒的页面点击的某一个提醒路线数据的key
     */
    public static final String REMIND_LINE_NUMBER = "remind_line_number";
    public static final String REMIND_IS_EDIT = "remind_is_edit";
    public static final String REMIND_STATION_CHOICE_INDEX = "remind_station_choice_index";
    public static final String UD_TYPE = "ud_type";
    public static final String UNREAD_INFO = "unread_info";
}
