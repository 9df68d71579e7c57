/*
 * Exercises the home tab inside MainActivity against the server and location that TestEnv
 * provides. It covers the nearby-lines list, direction switching, pull-to-refresh, the advert
 * carousel, location failures, the notice bell and the search bar. Most tests call start(), which
 * builds MainActivity and settles until the list has rows. until() retries settle because answers
 * arrive asynchronously. Screens the tab opens are followed through next(), which checks the
 * started intent's class and then builds that activity from the same intent, so the extras the tab
 * sets reach the real screen.
 */
package com.talnevo.bus.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.talnevo.bus.R;
import com.talnevo.bus.TestEnv;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.ui.MainActivity;
import com.talnevo.bus.ui.WebViewActivity;
import com.talnevo.bus.ui.real.NotifyActivity;
import com.talnevo.bus.ui.real.NotifyDetailActivity;
import com.talnevo.bus.ui.real.NotifyListActivity;
import com.talnevo.bus.ui.real.RealBusInfoActivity;
import com.talnevo.bus.ui.real.SearchBusListActivity;
import com.talnevo.bus.ui.real.adapter.RecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The home tab (RealBusFragment) from the app's start and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class RealBusFragmentTest {
    /**
     * Set by start() or directly by a test; list() and row() read it, so they only work after it
     * is built.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestEnv.phone();
    }

    /** the main screen as the app's start opens it, once its nearby lines have arrived */
    private void start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for rows instead of a fixed time. If no rows come, until() gives up quietly and
        // the test's own assertions fail instead.
        until(() -> list().getAdapter().getItemCount() > 0);
    }

    private RecyclerView list() {
        return main.findViewById(R.id.recycler_view);
    }

    /** settles until {@code done} holds (server answers may take a while on a busy machine) */
    private static void until(BooleanSupplier done) throws Exception {
        // Checks the condition before each round and runs at most 20 settles, so a condition that
        // already holds costs nothing. It never throws on timeout; callers assert afterwards.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) TestEnv.settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the row of the nearby list showing line {@code name} */
    private View row(String name) {
        RecyclerView list = list();
        // Searches only the laid-out children, so a line scrolled off screen counts as not listed
        // even if the adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.bus_name).equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not listed");
    }

    private <T extends Activity> T next(Class<T> cls) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails at once if the tap opened a different screen, before the test tries to build it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Settles so the new screen's own requests have answered before the test reads it.
        TestEnv.settle();
        return activity;
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void listsNearbyLinesWithDirectionAndStops() throws Exception {
        start();
        RecyclerView list = list();
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("1路", text(first, R.id.bus_name));
        assertEquals("开往柯坦路口", text(first, R.id.to_name));
        assertEquals("附近站点:庐江中学", text(first, R.id.from_name));
        // The arrival text depends on where the server's buses are, so any of the three forms
        // passes: a count of stops, the arriving text or the no-vehicle text.
        assertTrue(text(first, R.id.open_time).matches("\\d+站后到达|即将到站|暂无车辆"));
        assertTrue(text(main.getWindow().getDecorView(), R.id.tv_date).startsWith("星期"));
        // the weather of the region's city, from the server
        assertEquals("12℃", text(main.getWindow().getDecorView(), R.id.tv_now));
        assertEquals("多云转晴", text(main.getWindow().getDecorView(), R.id.tv_day_status));
        TestEnv.shot(main, "home");
        main.findViewById(R.id.lin_bottom).performClick();
        // Runs main-looper work due within two seconds, so whatever the tap started has finished
        // before the visibility is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, main.findViewById(R.id.lin_bottom_main).getVisibility());
    }

    @Test
    public void swipeButtonSwitchesDirectionAndKeepsItOnRefresh() throws Exception {
        TestEnv.setLocation(31.2248, 117.3172); // 城北小区, where 8路 runs one way only
        start();
        row("8路").findViewById(R.id.bus_change).performClick();
        // At this location 8路 has no stops in the down direction, so its switch only shows a
        // toast. The swipe button on 6路 flips the row to the other terminus.
        assertEquals("当前位置该线路无下行站点！", ShadowToast.getTextOfLatestToast());
        assertEquals("开往高铁站", text(row("6路"), R.id.to_name));
        row("6路").findViewById(R.id.tv_item_bgaswipe_change).performClick();
        TestEnv.settle();
        assertEquals("开往万山路", text(row("6路"), R.id.to_name));

        View refresh = main.findViewById(R.id.refresh_layout);
        // Builds a synthetic drag that shares one downTime t: down at y=100, moves to 300 and 500,
        // then up at 500, 50 ms apart. The refresh layout sees a 400 px pull.
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 300, 500, 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) list().getAdapter();
        // Refreshing replaces the item objects, so a change of identity at item 0 shows new data
        // arrived. 6路 still showing the switched terminus afterwards shows the chosen direction
        // survives the reload.
        Object before = adapter.getItem(0);
        until(() -> adapter.getItem(0) != before);
        assertNotSame(before, adapter.getItem(0));
        assertEquals("开往万山路", text(row("6路"), R.id.to_name));
    }

    @Test
    public void leavingWhileLinesLoadThenComingBackLoadsThemAgain() throws Exception {
        // the nearby-lines request is on its way when the main screen goes
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // Takes the first fragment as the home tab and reads its private getSitesCall by
        // reflection, so renaming that field breaks the test.
        Object home = first.get().getSupportFragmentManager().getFragments().get(0);
        while (ReflectionHelpers.getField(home, "getSitesCall") == null) ShadowLooper.idleMainLooper();
        first.pause().stop().destroy();
        // it goes with the screen's views, so its answer touches none of them
        assertTrue(((retrofit2.Call<?>) ReflectionHelpers.getField(home, "getSitesCall")).isCanceled());
        // Lets any late callback run; the test would fail if it touched the destroyed views.
        TestEnv.settle();
        // a new main screen locates again and lists the lines
        start();
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void failedLocationFixShowsItsMessage() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With no last known GPS location, the fix fails and the tab shows its failure toast.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        assertTrue(ShadowToast.showedToast("定位失败！请确认您的信号！"));
    }

    @Test
    public void carouselShowsServerAdvertsAndTapOpensThePage() throws Exception {
        start();
        RollPagerView carousel = main.findViewById(R.id.viewpager);
        ViewPager pager = carousel.getViewPager();
        // getRealCount counts only the server's adverts, not the extra pages the looping adapter
        // adds.
        assertEquals(3, ((LoopPagerAdapter) pager.getAdapter()).getRealCount());
        // The page on screen is the child whose left edge equals the pager's scroll offset. Only
        // that child is tapped, and the assertions expect advert 1.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
        WebViewActivity web = next(WebViewActivity.class);
        // The carousel passes the advert's URL and title as key_url and key_title, and the page
        // loads exactly key_url.
        assertTrue(web.getIntent().getStringExtra("key_url").endsWith("/advert/1"));
        assertEquals("县城公交线路调整公告", web.getIntent().getStringExtra("key_title"));
        assertEquals(web.getIntent().getStringExtra("key_url"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void refusedLocationPermissionShowsItsMessage() throws Exception {
        // Denies both location permissions and registers a location permission group, so the
        // permission library has a group to build its reason dialog for.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = "android.permission-group.LOCATION";
        group.labelRes = android.R.string.unknownName;
        group.icon = android.R.drawable.ic_menu_mylocation;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(group);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        // Clicks the library's negative button on every shown dialog that has one and skips the
        // others.
        for (Dialog d : ShadowDialog.getShownDialogs()) { // the reason dialog, "拒绝"
            if (d.findViewById(com.permissionx.guolindev.R.id.negativeBtn) != null) d.findViewById(com.permissionx.guolindev.R.id.negativeBtn).performClick();
        }
        TestEnv.settle();
        assertEquals("未授权位置权限，定位失败~", ShadowToast.getTextOfLatestToast());
        // Without location the nearby request is never made, so the list stays empty.
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void bellOpensNoticesListAndDetailAfterLogin() throws Exception {
        start();
        // Logs in through the API and saves the user without using the login screen. The event
        // tagged login_refresh then tells the home tab to reload its badge.
        UserManager.getInstance().saveUser(Api.getInstance().service.login("13800000001", "123456").execute().body().responseData);
        EventBus.getDefault().post("", "login_refresh");
        // The private field notifyBadge and its field mNumber are read by reflection, so the test
        // depends on those names.
        Object badge = ReflectionHelpers.getField(main.getSupportFragmentManager().getFragments().get(0), "notifyBadge");
        until(() -> (int) ReflectionHelpers.getField(badge, "mNumber") > 0);
        // The badge counts 4 unread items, while the notices screen below reports 3 unread
        // notices.
        assertEquals(4, (int) ReflectionHelpers.getField(badge, "mNumber"));
        TestEnv.shot(main, "home_badge");

        main.findViewById(R.id.head_right_text).performClick();
        NotifyActivity notify = next(NotifyActivity.class);
        assertEquals("公告通知（3条未读）", text(notify.findViewById(android.R.id.content), R.id.notice_count));
        TestEnv.shot(notify, "notify");
        notify.findViewById(R.id.notice_count).performClick();
        NotifyListActivity list = next(NotifyListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        until(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("实时公交查询上线", text(rows.getChildAt(0), R.id.notify_title));
        // After the notice list is opened, the notices entry loses its unread suffix and the badge
        // drops to 0, so opening the list marks the notices read.
        assertEquals("公告通知", text(notify.findViewById(android.R.id.content), R.id.notice_count));
        assertEquals(0, (int) ReflectionHelpers.getField(badge, "mNumber"));
        TestEnv.shot(list, "notify_list");
        rows.getChildAt(0).performClick();
        NotifyDetailActivity detail = next(NotifyDetailActivity.class);
        assertEquals("在首页即可查看附近线路和车辆实时位置。", text(detail.findViewById(android.R.id.content), R.id.notify_content));
        TestEnv.shot(detail, "notify_detail");
    }

    @Test
    public void interactionsWithoutLoginShowTheEmptyView() throws Exception {
        start();
        main.findViewById(R.id.head_right_text).performClick();
        NotifyActivity notify = next(NotifyActivity.class);
        assertEquals("互动消息", text(notify.findViewById(android.R.id.content), R.id.interact_count));
        notify.findViewById(R.id.interact_count).performClick();
        NotifyListActivity list = next(NotifyListActivity.class);
        // Logged out, the interaction list shows head_empty and hides the recycler instead of
        // listing rows.
        until(() -> list.findViewById(R.id.head_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void searchBarFindsLineOneAndOpensIt() throws Exception {
        start();
        main.findViewById(R.id.lin_search).performClick();
        SearchBusListActivity search = next(SearchBusListActivity.class);
        ((EditText) search.findViewById(R.id.search_bus)).setText("9");
        // Waits for any toast, then checks its text: searching for 9 finds no line.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未查询到该线路", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_bus)).setText("1");
        RecyclerView rows = search.findViewById(R.id.recycler_view);
        until(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("1路", text(rows.getChildAt(0), R.id.line_name));
        TestEnv.shot(search, "search_bus");
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RealBusInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The extras are read with a default of 0, so a missing line_id or ud_type fails instead
        // of passing.
        assertEquals(1, intent.getIntExtra("line_id", 0));
        assertEquals(1, intent.getIntExtra("ud_type", 0));
    }
}
