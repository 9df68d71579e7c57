/*
 * Robolectric tests for the 站点路径 flow, where LinePlanActivity takes a start and an end and then
 * starts RouteBusActivity, whose rows open RouteBusDetailActivity. Each end comes from
 * SearchAddressActivity, either by typing or through MapChoicePointActivity. Every screen change
 * is replayed by hand: next() takes and checks the Intent just queued, open() builds and settles
 * it, and back() passes a finishing screen's result to its starter with the same request Intent. A
 * one-slot Intent array lets search() give its request back to the caller for that later back().
 * Tests cover the route list and detail, swapping ends, history order and clearing, and the empty
 * view.
 */
package com.talnevo.bus.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.talnevo.bus.R;
import com.talnevo.bus.TestEnv;
import com.talnevo.bus.map.MapChoicePointActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.LinePlanActivity;
import com.talnevo.bus.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 换乘 tab -> 站点路径 -> start and end -> routes -> a route's legs and next bus. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.phone();
    }

    /**
     * Fails on the wrong target; with nothing queued, getComponent throws NullPointerException.
     */
    private static Intent next(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Passing a null Intent builds the activity as a plain launch; MainActivity and the second
     * LinePlanActivity are built that way.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestEnv.settle();
        return a;
    }

    /** 站点路径 as the transfer tab's tv_query_trip opens it */
    private static LinePlanActivity plan() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_change).performClick();
        TestEnv.settle();
        main.findViewById(R.id.tv_query_trip).performClick();
        return open(LinePlanActivity.class, next(LinePlanActivity.class));
    }

    /** hands a finished screen's result to the screen that started it */
    private static void back(Activity from, Activity to, Intent request) throws Exception {
        // The screen must have called finish before its result is delivered, so one that sets a
        // result but stays open fails here.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        TestEnv.settle();
    }

    /**
     * request works as an out parameter: slot 0 receives the queued search Intent so the caller
     * can pass it to back().
     */
    private static SearchAddressActivity search(LinePlanActivity plan, int field, Intent[] request) throws Exception {
        plan.findViewById(field).performClick();
        request[0] = next(SearchAddressActivity.class);
        return open(SearchAddressActivity.class, request[0]);
    }

    /** picks the first station offered for the typed name */
    private static void typed(LinePlanActivity plan, int field, String name) throws Exception {
        Intent[] request = new Intent[1];
        SearchAddressActivity s = search(plan, field, request);
        ((EditText) s.findViewById(R.id.search_address)).setText(name);
        TestEnv.settle();
        row(s, R.id.recycler_view, 0).performClick();
        back(s, plan, request[0]);
    }

    private static View row(Activity a, int listId, int position) {
        return ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** start typed, end picked on the map: the routes between their stations */
    private static RouteBusActivity routes() throws Exception {
        LinePlanActivity plan = plan();
        typed(plan, R.id.start_address, "文昌");
        // Typing 文昌 offers 文昌路口 first, and that pick is written into the plan's start field.
        assertEquals("文昌路口", text(plan.getWindow().getDecorView(), R.id.start_address));

        Intent[] request = new Intent[1];
        SearchAddressActivity s = search(plan, R.id.end_address, request);
        // lin_map leaves the search screen for the map picker; the map's result must reach s
        // before s finishes and answers plan, so the two back calls run in that order.
        s.findViewById(R.id.lin_map).performClick();
        Intent mapRequest = next(MapChoicePointActivity.class);
        MapChoicePointActivity map = open(MapChoicePointActivity.class, mapRequest);
        ((MapView) map.findViewById(R.id.map_view)).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.2499, 117.3046)));
        TestEnv.settle();
        assertEquals("火车站", text(map.getWindow().getDecorView(), R.id.poi_title));
        map.findViewById(R.id.confirm).performClick();
        back(map, s, mapRequest);
        back(s, plan, request[0]);

        // With both ends set, plan has queued RouteBusActivity.
        return open(RouteBusActivity.class, next(RouteBusActivity.class));
    }

    @Test
    public void typedStartAndMapEndListTheRoutes() throws Exception {
        RouteBusActivity r = routes();
        assertEquals("文昌路口", text(r.getWindow().getDecorView(), R.id.start_address));
        assertEquals("火车站", text(r.getWindow().getDecorView(), R.id.end_address));
        assertEquals(1, ((RecyclerView) r.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        View route = row(r, R.id.recycler_view, 0);
        assertEquals("1路 --> 2路", text(route, R.id.bus_line));
        // In this flow distance_total holds a stop count, 总站数：6站, while the map-mode flow fills
        // the same view with a 总路程 distance.
        assertEquals("总站数：6站", text(route, R.id.distance_total));
        TestEnv.shot(r, "transfer_routes");
    }

    @Test
    public void aRouteShowsLegsStopsAndNextBus() throws Exception {
        RouteBusActivity r = routes();
        row(r, R.id.recycler_view, 0).performClick();
        RouteBusDetailActivity d = open(RouteBusDetailActivity.class, next(RouteBusDetailActivity.class));
        TestEnv.settle();
        // 换乘1次,共6站 counts one transfer between the two legs and six stops overall.
        assertEquals("换乘1次,共6站", text(d.getWindow().getDecorView(), R.id.bus_detail));
        ViewGroup legs = d.findViewById(R.id.route_detail);
        assertEquals(2, legs.getChildCount());
        View first = legs.getChildAt(0), second = legs.getChildAt(1);
        assertEquals("1路", text(first, R.id.bus_name));
        assertEquals("文昌路口", text(first, R.id.start_station_name));
        assertEquals("周瑜广场", text(first, R.id.end_station_name));
        // The first leg runs 文昌路口 to 周瑜广场 and passes one stop, whose name 县人民医院 sits in
        // expandable_text.
        assertEquals("途径1站", text(first, R.id.way_station));
        assertEquals("县人民医院", text(first, R.id.expandable_text));
        // The second leg starts at the stop where the first one ended.
        assertEquals("周瑜广场", text(second, R.id.start_station_name));
        assertEquals("火车站", text(second, R.id.end_station_name));
        for (View leg : new View[]{first, second}) {
            assertEquals(View.VISIBLE, leg.findViewById(R.id.first_station).getVisibility());
            // Each leg's next-bus line is visible, reads like 最近一辆: 3站后到达! or 第一辆: 即将到站, and its
            // left compound drawable is an AnimationDrawable that is running.
            assertTrue(text(leg, R.id.first_station).matches("(最近一辆|第一辆): (\\d+站后到达!|即将到站)"));
            assertTrue(((AnimationDrawable) ((TextView) leg.findViewById(R.id.first_station)).getCompoundDrawables()[0]).isRunning());
        }
        assertEquals("(火车站方向)", text(second, R.id.bus_destination));
        TestEnv.shot(d, "transfer_route_detail");
    }

    @Test
    public void swapRunsTheRouteTheOtherWay() throws Exception {
        LinePlanActivity plan = plan();
        Intent[] request = new Intent[1];
        SearchAddressActivity s = search(plan, R.id.start_address, request);
        // lin_location sets the start to 我的位置; once the end is typed, plan starts routes at once,
        // and that first Intent is only checked and dropped.
        s.findViewById(R.id.lin_location).performClick();
        TestEnv.settle();
        back(s, plan, request[0]);
        typed(plan, R.id.end_address, "高铁");
        next(RouteBusActivity.class);

        // change swaps the ends and queues a new RouteBusActivity; the new end keeps the title
        // 我的位置 and the station 庐江中学 from the location pick, and its field shows the title.
        plan.findViewById(R.id.change).performClick();
        Intent swapped = next(RouteBusActivity.class);
        RegionInfo start = (RegionInfo) swapped.getSerializableExtra("start_address");
        RegionInfo end = (RegionInfo) swapped.getSerializableExtra("end_address");
        assertEquals("高铁站", start.title);
        assertEquals("我的位置", end.title);
        assertEquals("庐江中学", end.getStationName());
        assertEquals("我的位置", text(plan.getWindow().getDecorView(), R.id.end_address));
        RouteBusActivity r = open(RouteBusActivity.class, swapped);
        // Run the other way, the first route is 6路.
        assertEquals("6路", text(row(r, R.id.recycler_view, 0), R.id.bus_line));
    }

    @Test
    public void historyMovesARepeatedPairToTheFront() throws Exception {
        LinePlanActivity plan = plan();
        typed(plan, R.id.start_address, "文昌");
        // Three end picks give the pairs 文昌→火车站, 文昌→高铁站, 文昌→火车站; the repeat moves to the front
        // instead of being added again, leaving two entries with 火车站 first.
        typed(plan, R.id.end_address, "火车站");
        typed(plan, R.id.end_address, "高铁");
        typed(plan, R.id.end_address, "火车站");
        RecyclerView history = plan.findViewById(R.id.recycler_view);
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("终:火车站", text(row(plan, R.id.recycler_view, 0), R.id.end_station_name));
        assertEquals("终:高铁站", text(row(plan, R.id.recycler_view, 1), R.id.end_station_name));

        // A second LinePlanActivity shows the same first entry, so history is kept beyond the
        // screen that made it.
        LinePlanActivity again = open(LinePlanActivity.class, null);
        assertEquals("始:文昌路口", text(row(again, R.id.recycler_view, 0), R.id.start_station_name));
        // Clearing on the first screen empties its list at once, with no settle.
        plan.findViewById(R.id.clear_history).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void noRouteShowsTheEmptyView() throws Exception {
        LinePlanActivity plan = plan();
        typed(plan, R.id.start_address, "火车站");
        // 火车站 to 郭河路 has no route, so the list is GONE and the empty message is VISIBLE.
        typed(plan, R.id.end_address, "郭河路");
        RouteBusActivity r = open(RouteBusActivity.class, next(RouteBusActivity.class));
        assertEquals(View.GONE, r.findViewById(R.id.recycler_view).getVisibility());
        ViewGroup state = r.findViewById(R.id.state_layout);
        TextView empty = (TextView) state.getChildAt(state.getChildCount() - 1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(empty.getText().toString().startsWith("未查询到换乘公交"));
    }
}
