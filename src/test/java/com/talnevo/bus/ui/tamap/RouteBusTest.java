/*
 * Robolectric tests for map-mode route planning. setUp opens LinePlanActivity through the transfer
 * tab's tv_query_navi. pick() fills the start or end field through SearchAddressActivity, and
 * route() fills both and builds the RouteBusActivity that LinePlanActivity then queues. Results
 * are passed back by hand: receiveResult on the plan's shadow gives it the search screen's result
 * code and Intent, since nothing here delivers them otherwise. Later tests read route rows, open a
 * route's detail, and feed the route adapter a hand-built BusPath.
 */
package com.talnevo.bus.ui.tamap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.talnevo.bus.R;
import com.talnevo.bus.TestEnv;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.LinePlanActivity;
import com.talnevo.bus.ui.MainActivity;
import com.talnevo.bus.ui.tamap.adapter.BusRouteAdapter;
import com.talnevo.bus.ui.tamap.view.BusView;
import com.talnevo.bus.utils.LaunchUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Map-mode route planning: 换乘 tab -> 路径规划 -> two places typed -> bus routes -> one route's legs. */
@RunWith(RobolectricTestRunner.class)
public class RouteBusTest {
    /**
     * The planning screen shared by pick and route within one test, rebuilt in setUp.
     */
    private LinePlanActivity plan;

    @Before
    public void setUp() throws Exception {
        TestEnv.phone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        main.findViewById(R.id.rb_change).performClick();
        main.findViewById(R.id.tv_query_navi).performClick();
        // LinePlanActivity is built from the Intent that tv_query_navi queued, so any extras that
        // click set reach it.
        plan = Robolectric.buildActivity(LinePlanActivity.class, next()).setup().get();
    }

    private static Intent next() {
        // Unlike the other test classes' helpers, this does not check which activity the Intent
        // targets.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measures and lays out the list at a fixed 1080 by 1920 so view holders get bound;
        // without this pass findViewHolderForAdapterPosition would return null for rows not yet
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the start or end field, types the place and picks the first tip. */
    private SearchAddressActivity pick(int field, String place) throws Exception {
        plan.findViewById(field).performClick();
        // The same request Intent is later handed to receiveResult, so plan can match the reply to
        // the field it asked about.
        Intent request = next();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, request).setup().get();
        ((EditText) search.findViewById(R.id.search_address)).setText(place);
        TestEnv.settle();
        TestEnv.shot(search, "tamap_search");
        row(search, 0).performClick();
        // The search's result code and Intent are read from its shadow after the tip click and
        // delivered to plan as the answer to request.
        shadowOf(plan).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        return search;
    }

    private RouteBusActivity route(String from, String to) throws Exception {
        pick(R.id.start_address, from);
        // The end is picked after the start; once both are set, plan is expected to have queued
        // RouteBusActivity, which next() then takes.
        pick(R.id.end_address, to);
        RouteBusActivity routes = Robolectric.buildActivity(RouteBusActivity.class, next()).setup().get();
        TestEnv.settle();
        return routes;
    }

    @Test
    public void searchReturnsChosenTip() throws Exception {
        SearchAddressActivity search = pick(R.id.start_address, "图书馆");
        // The result holds a serializable RegionInfo under search_address; its title and latitude,
        // compared to within 1e-6, come from the first tip, and the plan's start field shows the
        // same title.
        RegionInfo region = (RegionInfo) shadowOf(search).getResultIntent().getSerializableExtra("search_address");
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("庐江县图书馆", region.title);
        assertEquals(31.236773, region.latitude, 1e-6);
        assertEquals("庐江县图书馆", ((TextView) plan.findViewById(R.id.start_address)).getText().toString());
    }

    @Test
    public void twoPlacesListBusRoutes() throws Exception {
        RouteBusActivity routes = route("庐江汽车站", "火车站");
        TestEnv.shot(routes, "tamap_routes");
        RecyclerView list = routes.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 0);
        View first = row(routes, 0);
        // Line names are joined by " --> "; the distance must match 总路程：, digits and 公里, then
        // anything up to 米, as in 总路程：3公里200米.
        assertEquals("1路 --> 2路", ((TextView) first.findViewById(R.id.bus_line)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.distance_total)).getText().toString().matches("总路程：\\d+公里.*米"));
    }

    @Test
    public void pathShowsItsLegs() throws Exception {
        RouteBusActivity routes = route("图书馆", "火车站");
        // The row's line text is captured before the click so the detail's bus_info can be
        // compared with it exactly.
        String lines = ((TextView) row(routes, 0).findViewById(R.id.bus_line)).getText().toString();
        row(routes, 0).performClick();
        RouteBusDetailActivity detail = Robolectric.buildActivity(RouteBusDetailActivity.class, next()).setup().get();
        TestEnv.shot(detail, "tamap_detail");
        assertEquals(lines, ((TextView) detail.findViewById(R.id.bus_info)).getText().toString());
        LinearLayout legs = detail.findViewById(R.id.route_detail);
        // The first leg view contains walk_info, so the route opens on foot, and the second leg is
        // a BusView.
        assertTrue(legs.getChildAt(0).findViewById(R.id.walk_info) != null);
        assertTrue(legs.getChildAt(1) instanceof BusView);
        assertEquals("庐江县图书馆", ((TextView) detail.findViewById(R.id.start_station_name)).getText().toString());
    }

    @Test
    public void lineNameWithoutBracketsIsShownWhole() throws Exception {
        RouteBusActivity routes = route("庐江汽车站", "火车站");
        // A line item named 环线 with no brackets is built by hand and wrapped in a one-step
        // BusPath, then handed to refreshView as the only path.
        RouteBusLineItem loop = new RouteBusLineItem("环线", "9", new BusStationItem("101", "庐江汽车站", new LatLonPoint(31.235573, 117.283527)),
                new BusStationItem("105", "周瑜广场", new LatLonPoint(31.2412, 117.2981)), new ArrayList<>(), 1800, 600);
        BusPath path = new BusPath(List.of(new BusStep(null, List.of(loop))), 0, 1800, 600, 1);
        ((BusRouteAdapter) ((RecyclerView) routes.findViewById(R.id.recycler_view)).getAdapter()).refreshView(true, List.of(path));
        assertEquals("环线", ((TextView) row(routes, 0).findViewById(R.id.bus_line)).getText().toString());
        // The detail is started through LaunchUtils with the routes screen's own start_address and
        // end_address extras and the hand-built path.
        LaunchUtils.launchRountDetail(routes, (RegionInfo) routes.getIntent().getSerializableExtra("start_address"),
                (RegionInfo) routes.getIntent().getSerializableExtra("end_address"), path);
        RouteBusDetailActivity detail = Robolectric.buildActivity(RouteBusDetailActivity.class, next()).setup().get();
        assertEquals("环线", ((TextView) detail.findViewById(R.id.bus_info)).getText().toString());
    }

    @Test
    public void noRouteShowsEmptyView() throws Exception {
        RouteBusActivity routes = route("庐江汽车站", "冶父山");
        TestEnv.shot(routes, "tamap_empty");
        assertEquals(View.GONE, routes.findViewById(R.id.recycler_view).getVisibility());
        ViewGroup state = routes.findViewById(R.id.state_layout);
        // The empty message is read as the last child of state_layout, so the check depends on
        // that child order.
        TextView empty = (TextView) state.getChildAt(state.getChildCount() - 1);
        assertTrue(empty.getText().toString().startsWith("未查询到换乘公交"));
    }
}
