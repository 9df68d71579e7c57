/*
 * Plans bus trips between two RegionInfo points from the intent using the AMap RouteSearch
 * service. The three strategy buttons rerun the query and store the strategy in mode, so
 * requestData and the empty-state retry repeat the last choice. onBusRouteSearched fills the
 * adapter and keeps the result. That lets a row click pass the matching BusPath, together with
 * both end points, to the detail screen.
 */
package com.talnevo.bus.ui.tamap;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.cr.framework.widget.statelayout.StateLayout;
import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.tamap.adapter.BusRouteAdapter;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.map.GDLocationUtil;

/**
 * 地图模式公交换乘：两地之间的公交方案（高德公交路径规划）
 */
public class RouteBusActivity extends HeadActivity implements RouteSearch.OnRouteSearchListener {

    private RecyclerView mRecyclerView;
    private StateLayout stateLayout;
    /**
     * Replaced only on a successful, non-empty search; row positions index into its path list
     * because the adapter is filled from that same list.
     */
    private BusRouteResult result;
    private RouteSearch routeSearch;
    private RegionInfo startRegion, endRegion;
    private BusRouteAdapter mAdapter;
    /**
     * The last chosen strategy, BusDefault until a button is pressed.
     */
    private int mode = RouteSearch.BusDefault;

    @Override
    public int getLayoutId() {
        return R.layout.route_bus_activity;
    }

    @Override
    public void initData() {
        startRegion = (RegionInfo) getIntent().getSerializableExtra("start_address");
        endRegion = (RegionInfo) getIntent().getSerializableExtra("end_address");
    }

    @Override
    public void configView() {
        setTitle("公交换乘");
        ((TextView) findViewById(R.id.start_address)).setText(startRegion.title);
        ((TextView) findViewById(R.id.end_address)).setText(endRegion.title);
        mRecyclerView = findViewById(R.id.recycler_view);
        stateLayout = findViewById(R.id.state_layout);
        // Retrying from the empty view reruns the search with the current mode.
        stateLayout.setEmptyAction(v -> requestData());//重新搜索
        findViewById(R.id.bus_default).setOnClickListener(v -> initBusRoute(RouteSearch.BusDefault));
        findViewById(R.id.bus_walk).setOnClickListener(v -> initBusRoute(RouteSearch.BusLeaseWalk));
        findViewById(R.id.bus_change).setOnClickListener(v -> initBusRoute(RouteSearch.BusLeaseChange));

        mAdapter = new BusRouteAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // The position indexes result.getPaths(), the same list handed to the adapter.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //公交出行详情
                LaunchUtils.launchRountDetail(mContext, startRegion, endRegion, result.getPaths().get(position));
            }
        });
        // The RouteSearch constructor declares AMapException; the listener is attached to the same
        // instance that initBusRoute uses.
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
        }
    }

    @Override
    public void requestData() {
        initBusRoute(mode);
    }

    private void initBusRoute(int mode) {
        // Stored first so that later retries repeat this strategy.
        this.mode = mode;
        showProgressDialog("正在加载中请稍侯...");
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(startRegion.latitude, startRegion.longitude),
                new LatLonPoint(endRegion.latitude, endRegion.longitude));
        // Searches within the city named by GDLocationUtil's region areaName, from the start point
        // to the end point, using the chosen strategy.
        routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, mode, GDLocationUtil.getRegionInfo().areaName, 0));
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        dimissProgressDialog();
        // An empty path list is treated like an error and shows the empty view; the previous
        // result is kept.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS && !result.getPaths().isEmpty()) {
            this.result = result;
            stateLayout.showContentView();
            mAdapter.refreshView(true, result.getPaths());
        } else {
            stateLayout.showEmptyView("未查询到换乘公交");
        }
    }

    /**
     * Only bus routes are searched, so the other callbacks the interface requires are left empty.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }
}
