/*
 * Opens screens from anywhere in the app, with one static method per target screen. Each method
 * builds an explicit Intent, attaches the extras that the target reads under fixed string keys,
 * and starts it. Several entry points first check UserManager's login state and send the user to
 * LoginActivity instead when not logged in. Some methods choose between two same-named activities
 * (the tamap package or the transfer package) through an isAmapQuery flag or the overload's path
 * type. The extra keys here must match the keys that each target activity reads.
 */
package com.talnevo.bus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.services.route.BusPath;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.map.MapBusLineActivity;
import com.talnevo.bus.model.NotifyInfo;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.TicketInfo;
import com.talnevo.bus.model.TransferInfo;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.ui.FeedBackActivity;
import com.talnevo.bus.ui.LinePlanActivity;
import com.talnevo.bus.ui.LoginActivity;
import com.talnevo.bus.ui.MainActivity;
import com.talnevo.bus.ui.OneWarning;
import com.talnevo.bus.ui.RegisterOrResetPasswordActivity;
import com.talnevo.bus.ui.SettingActivity;
import com.talnevo.bus.ui.WebViewActivity;
import com.talnevo.bus.ui.custom.activity.ActiveLineDetailActivity;
import com.talnevo.bus.ui.mine.ChatMineListActivity;
import com.talnevo.bus.ui.mine.CollectionActivity;
import com.talnevo.bus.ui.mine.order.MineOrderActivity;
import com.talnevo.bus.ui.mine.order.OrderDetailActivity;
import com.talnevo.bus.ui.mine.setting.OfflineMapActivity;
import com.talnevo.bus.ui.mine.setting.PasswordChangeActivity;
import com.talnevo.bus.ui.mine.setting.PersonInfoActivity;
import com.talnevo.bus.ui.mine.ticket.TicketCodeActivity;
import com.talnevo.bus.ui.mine.ticket.TicketLisActivity;
import com.talnevo.bus.ui.real.NotifyActivity;
import com.talnevo.bus.ui.real.NotifyDetailActivity;
import com.talnevo.bus.ui.real.NotifyListActivity;
import com.talnevo.bus.ui.real.RealBusInfoActivity;
import com.talnevo.bus.ui.real.SearchBusListActivity;
import com.talnevo.bus.ui.real.SearchStationActivity;
import com.talnevo.bus.ui.real.chat.ChatListActivity;
import com.talnevo.bus.ui.remind.RemindChoiceStationActivity;
import com.talnevo.bus.ui.remind.RemindInputLineActivity;
import com.talnevo.bus.ui.remind.RemindListActivity;
import com.talnevo.bus.ui.remind.RemindSaveActivity;
import com.talnevo.bus.ui.remind.model.RemindInfo;
import com.talnevo.bus.ui.tamap.RouteBusActivity;
import com.talnevo.bus.ui.tamap.SearchAddressActivity;
import com.talnevo.bus.ui.transfer.RouteBusDetailActivity;


/**
 * activity启动统一方法
 */
public class LaunchUtils {

    /**
     * Needs an Activity because the result is sent to that Activity's onActivityResult under
     * requestCode. A true flag opens the tamap SearchAddressActivity, and a false flag opens the
     * transfer one.
     */
    public static void launchSearch(Activity context, int requestCode, boolean isAmapQuery) {
        Intent intent = new Intent(context, isAmapQuery ? SearchAddressActivity.class : com.talnevo.bus.ui.transfer.SearchAddressActivity.class);
        context.startActivityForResult(intent, requestCode);
    }


    public static void launchLine(Activity context, boolean isAmapQuery) {
        Intent intent = new Intent(context, LinePlanActivity.class);
        // LinePlanActivity reads this flag to choose its query mode, so the caller decides the
        // mode here.
        intent.putExtra("is_amap_query", isAmapQuery);
        context.startActivity(intent);
    }


    public static void launchStation(Activity context) {
        Intent intent = new Intent(context, SearchStationActivity.class);
        context.startActivity(intent);
    }


    /**
     * Chooses between the tamap and transfer RouteBusActivity in the same way as launchSearch. The
     * start and end regions travel as extras, so RegionInfo has to match a Parcelable or
     * Serializable putExtra overload.
     */
    public static void launchRount(Context context, RegionInfo start, RegionInfo end, boolean isAmapQuery) {
        Intent intent = new Intent(context, isAmapQuery ? RouteBusActivity.class : com.talnevo.bus.ui.transfer.RouteBusActivity.class);
        intent.putExtra("start_address", start);
        intent.putExtra("end_address", end);
        context.startActivity(intent);
    }


    /**
     * This overload takes a TransferInfo and opens the transfer-package detail screen. The BusPath
     * overload below opens the tamap one, and both use the "bus_path" key.
     */
    public static void launchRountDetail(Context context, RegionInfo start, RegionInfo end, TransferInfo path) {
        Intent intent = new Intent(context, RouteBusDetailActivity.class);
        intent.putExtra("start_address", start);
        intent.putExtra("end_address", end);
        intent.putExtra("bus_path", path);
        context.startActivity(intent);
    }


    /**
     * The overload is chosen at compile time by the path's static type. The target activity must
     * read "bus_path" as the matching type.
     */
    public static void launchRountDetail(Context context, RegionInfo start, RegionInfo end, BusPath path) {
        Intent intent = new Intent(context, com.talnevo.bus.ui.tamap.RouteBusDetailActivity.class);
        intent.putExtra("start_address", start);
        intent.putExtra("end_address", end);
        intent.putExtra("bus_path", path);
        context.startActivity(intent);
    }


    /**
     * Logged-in users reach the ticket code screen with isFirst set to true. Everyone else is sent
     * to LoginActivity instead, and the ticket code screen is not opened.
     */
    public static void launchTicketCode(Context context) {
        if(UserManager.getInstance().isLogin()){
            Intent intent = new Intent(context, TicketCodeActivity.class);
            intent.putExtra("isFirst", true);
            context.startActivity(intent);
        }else{
            launchLoginGoMain(context);
        }

    }


    /**
     * This overload has no login check and does not set isFirst. It hands a specific ticket to
     * TicketCodeActivity under "ticket_info".
     */
    public static void launchTicketCode(Context context, TicketInfo ticketInfo) {
        Intent intent = new Intent(context, TicketCodeActivity.class);
        intent.putExtra("ticket_info", ticketInfo);
        context.startActivity(intent);
    }


    public static void launchTicketList(Context context) {
        Intent intent = new Intent(context, TicketLisActivity.class);
        context.startActivity(intent);
    }


    /**
     * Sends no "is_go_main" extra, so LoginActivity falls back to its own default. launchLogin, by
     * contrast, sets that extra to false explicitly. Every login-gated method here routes through
     * this one.
     */
    public static void launchLoginGoMain(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    public static void launchLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Setting this to false tells LoginActivity something other than its default. What that
        // changes is up to LoginActivity.
        intent.putExtra("is_go_main", false);
        context.startActivity(intent);
    }


    public static void launchRegister(Context context) {
        Intent intent = new Intent(context, RegisterOrResetPasswordActivity.class);
        // Register and reset share one activity. Register sets is_register to true, while
        // launchResetPassword leaves it unset.
        intent.putExtra("is_register", true);
        context.startActivity(intent);
    }


    public static void launchResetPassword(Context context) {
        Intent intent = new Intent(context, RegisterOrResetPasswordActivity.class);
        context.startActivity(intent);
    }


    public static void launchChangePassword(Context context) {
        Intent intent = new Intent(context, PasswordChangeActivity.class);
        context.startActivity(intent);
    }


    public static void launchSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    /**
     * The int id goes under "active_line_id", so the target must read it with getIntExtra.
     */
    public static void launchActiveLineDetail(Context context, int activeLineId) {
        Intent intent = new Intent(context, ActiveLineDetailActivity.class);
        intent.putExtra("active_line_id", activeLineId);
        context.startActivity(intent);
    }

    /**
     * Login-gated like launchTicketCode. When logged out, only the login screen opens.
     */
    public static void launchPersonInfo(Context context) {
        if(UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, PersonInfoActivity.class);
            context.startActivity(intent);
        }else{
            launchLoginGoMain(context);
        }
    }


    public static void launchNotifyList(Context context, int notifyType) {
        Intent intent = new Intent(context, NotifyListActivity.class);
        intent.putExtra("notify_type", notifyType);
        context.startActivity(intent);
    }

    /**
     * Passes the whole UnreadNotifyInfo object to NotifyActivity under "unread_info".
     */
    public static void launchNotify(Context context, UnreadNotifyInfo unreadNotifyInfo) {
        Intent intent = new Intent(context, NotifyActivity.class);
        intent.putExtra("unread_info", unreadNotifyInfo);
        context.startActivity(intent);
    }

    /**
     * Login-gated, with the same fallback to launchLoginGoMain.
     */
    public static void launchMineOrder(Context context) {
        if(UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, MineOrderActivity.class);
            context.startActivity(intent);
        }else{
            launchLoginGoMain(context);
        }
    }

    /**
     * The order id is sent as a String under "order_id".
     */
    public static void launchOrderDetail(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Login-gated, whereas launchChat below opens ChatListActivity without any login check.
     */
    public static void launchMineChat(Context context) {
        if(UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, ChatMineListActivity.class);
            context.startActivity(intent);
        }else{
            launchLoginGoMain(context);
        }
    }

    public static void launchChat(Context context) {
        Intent intent = new Intent(context, ChatListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends no "station_id"; the overload taking stationId is the same plus that extra.
     */
    public static void launchRealBusInfo(Context context, int lineId, String stationName, int udType) {
        Intent intent = new Intent(context, RealBusInfoActivity.class);
        intent.putExtra("line_id", lineId);
        intent.putExtra("ud_type", udType);
        intent.putExtra("station_name", stationName);
        context.startActivity(intent);
    }

    /**
     * The ordering of lineId, stationName, stationId and udType differs from the shorter overload.
     * Both ints sit next to each other, so swapping them compiles silently.
     */
    public static void launchRealBusInfo(Context context, int lineId, String stationName, int stationId, int udType) {
        Intent intent = new Intent(context, RealBusInfoActivity.class);
        intent.putExtra("line_id", lineId);
        intent.putExtra("ud_type", udType);
        intent.putExtra("station_name", stationName);
        intent.putExtra("station_id", stationId);
        context.startActivity(intent);
    }

    /**
     * 车辆列表
     */
    public static void launchSearchBusList(Context context) {
        Intent intent = new Intent(context, SearchBusListActivity.class);
        context.startActivity(intent);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if a MainActivity already sits in the task, every activity
     * above it is finished and it comes back to the front instead of being stacked again.
     */
    public static void launchMain(Context context) {
        Intent main = new Intent(context, MainActivity.class);
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(main);
    }

    /**
     * Login-gated, with the same fallback to launchLoginGoMain.
     */
    public static void launchCollection(Context context) {
        if(UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, CollectionActivity.class);
            context.startActivity(intent);
        }else{
            launchLoginGoMain(context);
        }
    }

    /**
     * The title and url go under "key_title" and "key_url". Note that the argument order here
     * (title, url) differs from the order they are put in.
     */
    public static void launchWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        context.startActivity(intent);
    }

    public static void launchNotifyDetail(Context context, NotifyInfo item) {
        Intent intent = new Intent(context, NotifyDetailActivity.class);
        intent.putExtra("notify_info", item);
        context.startActivity(intent);
    }

    /**
     * Gives the map screen the full RealBusInfo plus the direction value ud_type.
     */
    public static void launchRealMap(Context context, RealBusInfo busInfo, int udType) {
        Intent intent = new Intent(context, MapBusLineActivity.class);
        intent.putExtra("real_bus_info", busInfo);
        intent.putExtra("ud_type", udType);
        context.startActivity(intent);
    }

    /**
     * Create mode gets the bus info, the chosen station index and the direction. The edit overload
     * below sends instead an existing RemindInfo with remind_is_edit set to true.
     */
    public static void launchRemindSave(Context context, RealBusInfo busInfo, int index, int udType) {
        Intent intent = new Intent(context, RemindSaveActivity.class);
        intent.putExtra("real_bus_info", busInfo);
        intent.putExtra("remind_station_choice_index", index);
        intent.putExtra("ud_type", udType);
        context.startActivity(intent);
    }

    /**
     * Edit mode sends only the saved reminder and the edit flag, with no real_bus_info or index.
     */
    public static void launchRemindSave(Context context, RemindInfo remindInfo) {
        Intent intent = new Intent(context, RemindSaveActivity.class);
        intent.putExtra("remind_info", remindInfo);
        intent.putExtra("remind_is_edit", true);
        context.startActivity(intent);
    }

    public static void launchRemindInputLineNumber(Context context) {
        Intent intent = new Intent(context, RemindInputLineActivity.class);
        context.startActivity(intent);
    }

    public static void launchRemindStation(Context context, String lineName) {
        Intent intent = new Intent(context, RemindChoiceStationActivity.class);
        intent.putExtra("remind_line_number", lineName);
        context.startActivity(intent);
    }

    /**
     * Login-gated. CLEAR_TOP means that returning here after saving a reminder drops the screens
     * stacked above an existing RemindListActivity.
     */
    public static void launchRemindList(Context context) {
        if(UserManager.getInstance().isLogin()){
            Intent intent = new Intent(context, RemindListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }else{
            launchLoginGoMain(context);
        }
    }

    public static void launchCallPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, for
        // example "tel:12345".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets this start from a non-Activity Context, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Login-gated, with the same fallback to launchLoginGoMain.
     */
    public static void launchFeedBack(Context context) {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, FeedBackActivity.class);
            context.startActivity(intent);
        }else{
            launchLoginGoMain(context);
        }
    }

    public static void launchOneWraning(Context context) {
        Intent intent = new Intent(context, OneWarning.class);
        context.startActivity(intent);
    }

    public static void launchOfflineMap(Context context) {
        Intent intent = new Intent(context, OfflineMapActivity.class);
        context.startActivity(intent);
    }
}
