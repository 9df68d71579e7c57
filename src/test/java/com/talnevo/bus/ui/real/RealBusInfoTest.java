/*
 * Tests the real-time line screen, opened through LaunchUtils so it gets the same extras the app
 * sends, against the stub server. setUp freezes the stub's clock, so buses stay put until poll()
 * moves it on by 120 s per stop and runs the screen's 10 s refresh. tearDown restores the system
 * clock. buses() asks the server directly for vehicle positions and maps each bus's current
 * station id to a position in the screen's stop list. This lets tests pick stops relative to a
 * real bus instead of fixed positions.
 */
package com.talnevo.bus.ui.real;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.talnevo.bus.R;
import com.talnevo.bus.TestEnv;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.map.MapBusLineActivity;
import com.talnevo.bus.model.RealLineVehicle;
import com.talnevo.bus.ui.LoginActivity;
import com.talnevo.bus.ui.real.adapter.StationAdapter;
import com.talnevo.bus.ui.real.chat.ChatInfo;
import com.talnevo.bus.ui.real.chat.ChatListActivity;
import com.talnevo.bus.ui.real.model.RealSiteInfo;
import com.talnevo.bus.ui.remind.model.RemindInfo;
import com.talnevo.bus.utils.LaunchUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer;

/** The real-time line screen, opened the way the app opens it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class RealBusInfoTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.phone();
        // the server's buses stand still until a test moves them on
        StubServer.clock = Clock.fixed(Instant.now(), ZoneId.systemDefault());
        // Every media source reports a 500 ms duration and no preparation delay, so the alarm
        // sound can be prepared without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() {
        // StubServer.clock is static and shared by the whole run, so leaving it frozen would stop
        // buses for every later test.
        StubServer.clock = Clock.systemDefaultZone();
    }

    private static ActivityController<RealBusInfoActivity> launch(int lineId, String station, int udType) throws Exception {
        // A started plain Activity is the caller; the intent it queues is built into the real-time
        // screen.
        Activity from = Robolectric.setupActivity(Activity.class);
        LaunchUtils.launchRealBusInfo(from, lineId, station, udType);
        // Returns the controller, not the activity, so lifecycle tests can pause and resume it.
        ActivityController<RealBusInfoActivity> a = Robolectric.buildActivity(RealBusInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        TestEnv.settle();
        return a;
    }

    private static RealBusInfoActivity open(int lineId, String station, int udType) throws Exception {
        return launch(lineId, station, udType).get();
    }

    private static void login(String phone, String password) throws Exception {
        // Calls the login API synchronously and saves the user without using the login screen.
        UserManager.getInstance().saveUser(Api.getInstance().service.login(phone, password).execute().body().responseData);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<RealSiteInfo> sites(RealBusInfoActivity a) {
        // Reads the adapter's data list, so indexes match adapter positions even for rows not laid
        // out.
        return ((StationAdapter) ((RecyclerView) a.findViewById(R.id.recycler_station)).getAdapter()).getDatas();
    }

    /** the positions of the stops the server's buses are arriving at */
    private static List<Integer> buses(List<RealSiteInfo> sites, int udType) throws Exception {
        List<Integer> at = new ArrayList<>();
        for (RealLineVehicle v : Api.getInstance2().service.getRealLineVehicle(1, udType).execute().body().Data.get(0).getValue()) {
            for (int i = 0; i < sites.size(); i++) {
                if (sites.get(i).stationPointId == v.getCurrentStationId()) at.add(i);
            }
        }
        return at;
    }

    /** a bus arriving at a stop with a stop before it and two after it */
    private static int busInMiddle(List<RealSiteInfo> sites) throws Exception {
        // 1 to size-3 leaves one stop before and two after, which the reminder tests need for
        // bus-1, bus+1 and bus+2. With 10 stops, positions 1 to 7 qualify. get() throws if no bus
        // qualifies.
        return buses(sites, 1).stream().filter(i -> i >= 1 && i <= sites.size() - 3).findFirst().get();
    }

    /** the buses move on {@code stops} stops (120 s each), then the screen polls (10 s) */
    private static void poll(int stops) throws Exception {
        // Offsets the current clock, so successive polls add up; poll(0) moves nothing and only
        // runs a refresh.
        StubServer.clock = Clock.offset(StubServer.clock, Duration.ofSeconds(120L * stops));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestEnv.settle();
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out.
        list.scrollToPosition(position);
        TestEnv.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void line1ShowsStopsBusesAndCountToTheStop() throws Exception {
        RealBusInfoActivity a = open(1, "周瑜广场", 1);
        TestEnv.shot(a, "real_line1");
        assertEquals("1路", text(a, R.id.head_title));
        assertEquals(10, sites(a).size());
        RecyclerView strip = a.findViewById(R.id.recycler_station);
        // count starts at 10, above any possible distance. Each bus at or before position 4 gives
        // 4-bus stops: buses at 1 and 3 give min(3, 1) = 1, and a bus at 4 gives 0, which selects
        // the arriving text.
        int count = 10;
        for (int bus : buses(sites(a), 1)) {
            assertEquals(View.VISIBLE, row(strip, bus).findViewById(R.id.has_bus).getVisibility());
            if (bus <= 4) count = Math.min(count, 4 - bus);
        }
        // the nearest bus before 周瑜广场 (position 4)
        assertEquals(count == 0 ? "即将到站" : "最近一辆车:" + count + "站后到达!", text(a, R.id.station_count));
        // 2路 passes 周瑜广场 both ways
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler_same_station)).getAdapter().getItemCount());
    }

    @Test
    public void directionSwitchReloadsTheOtherWay() throws Exception {
        RealBusInfoActivity a = open(1, "周瑜广场", 1);
        // btnDown loads the other direction, which starts at stop id 110.
        a.findViewById(R.id.btnDown).performClick();
        TestEnv.settle();
        assertEquals("柯坦路口", text(a, R.id.start_station_name));
        assertEquals(110, sites(a).get(0).stationPointId);
        // the chosen stop is found again by name: 周瑜广场 is the 6th stop the other way
        assertEquals(5, ((StationAdapter) ((RecyclerView) a.findViewById(R.id.recycler_station)).getAdapter()).getmSelectIndex());
    }

    @Test
    public void favouriteTogglesWhenLoggedIn() throws Exception {
        login("13800000002", "123456");
        RealBusInfoActivity a = open(1, "周瑜广场", 1);
        String before = text(a, R.id.collect);
        a.findViewById(R.id.btnCollect).performClick();
        TestEnv.settle();
        // The starting state depends on the user's stored favourites, so the test checks a flip
        // and then a flip back instead of fixed labels.
        assertEquals(before.equals("已收藏") ? "未收藏" : "已收藏", text(a, R.id.collect));
        a.findViewById(R.id.btnCollect).performClick();
        TestEnv.settle();
        assertEquals(before, text(a, R.id.collect));
    }

    @Test
    public void favouriteLoggedOutOpensLogin() throws Exception {
        RealBusInfoActivity a = open(1, "周瑜广场", 1);
        a.findViewById(R.id.btnCollect).performClick();
        TestEnv.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logged out, the tap opens login and leaves the label at not-favourited.
        assertEquals("未收藏", text(a, R.id.collect));
    }

    @Test
    public void dropOffReminderFiresWhenTheBusReachesTheStopBefore() throws Exception {
        login("13800000002", "123456");
        RealBusInfoActivity a = open(1, "庐江汽车站", 1);
        List<RealSiteInfo> sites = sites(a);
        int bus = busInMiddle(sites);
        // on the bus arriving at stop `bus`, boarded at the stop before: tap that stop, 下车提醒
        row(a.findViewById(R.id.recycler_station), bus - 1).findViewById(R.id.layout).performClick();
        TestEnv.settle();
        a.findViewById(R.id.btnRemind).performClick();
        TestEnv.settle();
        // The reminder dialog is a MaterialDialog, and its device_name shows the plate of the bus
        // arriving at the chosen boarding stop.
        View dialog = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertTrue(((TextView) dialog.findViewById(R.id.device_name)).getText().toString().startsWith("皖A"));
        // get off at the stop after the one it is arriving at
        row(dialog.findViewById(R.id.recycler_view), bus + 1).performClick();
        dialog.findViewById(R.id.up_btn).performClick();
        TestEnv.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        poll(0);
        // poll(0) refreshes without moving buses, so no alarm may show yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        poll(1);
        AlertDialog alarm = ShadowAlertDialog.getLatestAlertDialog();
        // After one stop's worth of time, the alarm names stop bus+1 and the vibrator is on.
        assertEquals(a.getString(R.string.stop_arrived_message, sites.get(bus + 1).name), shadowOf(alarm).getMessage().toString());
        assertTrue(shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void dropOffReminderWithoutAnArrivingBusIsRefused() throws Exception {
        login("13800000002", "123456");
        RealBusInfoActivity a = open(1, "庐江汽车站", 1);
        List<Integer> buses = buses(sites(a), 1);
        int stop = 0;
        while (buses.contains(stop + 1)) stop++;
        row(a.findViewById(R.id.recycler_station), stop).findViewById(R.id.layout).performClick();
        TestEnv.settle();
        a.findViewById(R.id.btnRemind).performClick();
        TestEnv.settle();
        assertEquals("没有即将到站的公交！", ShadowToast.getTextOfLatestToast());
        // the last stop has no stop after it for a bus to be arriving at
        ShadowToast.reset();
        row(a.findViewById(R.id.recycler_station), sites(a).size() - 1).findViewById(R.id.layout).performClick();
        TestEnv.settle();
        a.findViewById(R.id.btnRemind).performClick();
        TestEnv.settle();
        assertEquals("没有即将到站的公交！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmReceiverListensOnlyWhileTheScreenIsShown() throws Exception {
        ActivityController<RealBusInfoActivity> a = launch(1, "周瑜广场", 1);
        // Two pause and resume cycles must leave exactly one receiver, and the final pause none,
        // so each resume registers it and each pause removes it.
        a.pause().resume().pause().resume();
        assertEquals(1, alarmReceivers());
        a.pause();
        assertEquals(0, alarmReceivers());
    }

    private static long alarmReceivers() {
        // Counts only the screen's AlarmReceiver among all of the application's registered
        // receivers.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof RealBusInfoActivity.AlarmReceiver).count();
    }

    @Test
    public void boardingReminderAlarmsWhenTheBusReachesTheWarningStop() throws Exception {
        login("13800000003", "654321");
        // Stops are fetched from the API before the screen opens, because the reminder has to be
        // saved first.
        List<RealSiteInfo> sites = Api.getInstance().service.getRealInfo(1, 1).execute().body().responseData.sites;
        int bus = busInMiddle(sites);
        // board at the stop two after the one the bus is arriving at, warned one stop before
        Map<String, String> remind = new HashMap<>(Map.of("LineId", "1", "UdType", "1", "SiteName", sites.get(bus + 2).name,
                "SiteDiff", "1", "RemindType", "每天", "StartTime", "00:00", "EndTime", "23:59"));
        // The test expects "00" as submitRemind's success code before it opens the screen.
        assertEquals("00", Api.getInstance().service.submitRemind(remind).execute().body().responseCode);
        try {
            RealBusInfoActivity a = open(1, "庐江汽车站", 1);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            poll(1);
            AlertDialog alarm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(a.getString(R.string.order_arrived_message1, "1路", "1", sites.get(bus + 2).name), shadowOf(alarm).getMessage().toString());
            assertTrue(shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        } finally {
            // Deletes every reminder on the first page of 10, so this reminder cannot fire in
            // other tests that share the server.
            for (RemindInfo r : Api.getInstance().service.remindList(1, 10).execute().body().responseData) {
                Api.getInstance().service.remindDel(r.id).execute();
            }
        }
    }

    @Test
    public void mapDrawsTheLineWithStopAndBusMarkers() throws Exception {
        RealBusInfoActivity a = open(1, "周瑜广场", 1);
        a.findViewById(R.id.head_right_image).performClick();
        MapBusLineActivity m = Robolectric.buildActivity(MapBusLineActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestEnv.settle();
        TestEnv.shot(m, "real_map");
        AMap map = ((MapView) m.findViewById(R.id.map_view)).getMap();
        assertEquals(10, map.getPolylines().get(0).getPoints().size());
        Set<String> titles = new HashSet<>();
        for (Marker marker : map.getMapScreenMarkers()) titles.add(marker.getTitle());
        for (RealSiteInfo site : sites(a)) assertTrue(titles.contains(site.name));
        assertTrue(titles.stream().anyMatch(t -> t.startsWith("皖A")));
        // one marker a stop and one a bus
        assertEquals(sites(a).size() + buses(sites(a), 1).size(), map.getMapScreenMarkers().size());
        // The camera must end below zoom 15, so the map was fitted to the line.
        assertTrue(map.getCameraPosition().zoom < 15); // fitted to the line, not left on the county centre at zoom 15
        m.findViewById(R.id.change).performClick();
        TestEnv.settle();
        assertEquals("柯坦路口", text(m, R.id.start_station_name));
        // Switching direction replaces the polyline instead of adding a second one.
        assertEquals(1, map.getPolylines().size());
    }

    @Test
    public void chatListsThePosts() throws Exception {
        RealBusInfoActivity a = open(1, "周瑜广场", 1);
        a.findViewById(R.id.btnChat).performClick();
        ChatListActivity c = Robolectric.buildActivity(ChatListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestEnv.settle();
        TestEnv.shot(c, "real_chat");
        List<ChatInfo> posts = Api.getInstance().service.getChatList(1, 20).execute().body().responseData;
        RecyclerView list = c.findViewById(R.id.recycler_view);
        // Compared with the API's first page of 20 posts, so the list must match that page in size
        // and order.
        assertEquals(posts.size(), list.getAdapter().getItemCount());
        assertEquals(posts.get(0).content, ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void lineWithoutThatDirectionShowsTheEmptyView() throws Exception {
        RealBusInfoActivity a = open(8, "工业园", 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.head_empty).getVisibility());
    }
}
