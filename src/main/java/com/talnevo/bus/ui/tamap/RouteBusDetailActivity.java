/*
 * Lays out one BusPath received as a Parcelable, step by step. Each step adds a walking row when
 * its walk distance is positive, then a BusView for the step's first bus line. While looping it
 * builds a chain of line names and a station total, and after the loop writes a summary line with
 * transfers, stations and minutes.
 */
package com.talnevo.bus.ui.tamap;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.tamap.view.BusView;

/**
 * 地图模式线路详情：每段步行和乘车依次列出
 */
public class RouteBusDetailActivity extends HeadActivity {

    private BusPath busPath;
    private RegionInfo startRegion, endRegion;

    @Override
    public int getLayoutId() {
        return R.layout.route_bus_detail_activity;
    }

    @Override
    public void initData() {
        busPath = getIntent().getParcelableExtra("bus_path");
        startRegion = (RegionInfo) getIntent().getSerializableExtra("start_address");
        endRegion = (RegionInfo) getIntent().getSerializableExtra("end_address");
    }

    @Override
    public void configView() {
        setTitle("线路详情");
        ((TextView) findViewById(R.id.start_station_name)).setText(startRegion.title);
        ((TextView) findViewById(R.id.end_station_name)).setText(endRegion.title);
        LinearLayout routeDetail = findViewById(R.id.route_detail);

        StringBuilder builder = new StringBuilder();
        // Used after the loop: transfers are busCount - 1, and minutes are getDuration() / 60 with
        // integer division, so 2 rides and 1950 seconds give 换乘1次 and 约32分钟.
        int busCount = 0, stationCount = 0;
        for (BusStep step : busPath.getSteps()) {
            // Steps with no walk, or with zero walking distance, get no walking row.
            if (step.getWalk() != null && step.getWalk().getDistance() > 0) {
                //添加步行的
                View walkView = getLayoutInflater().inflate(R.layout.route_walk_item, routeDetail, false);
                ((TextView) walkView.findViewById(R.id.walk_info)).setText((int) step.getWalk().getDistance() + "米");
                routeDetail.addView(walkView);
            }
            // A step without bus lines adds only its walking row and is not counted as a ride.
            if (step.getBusLines().isEmpty()) {
                continue;
            }
            // Only the first bus line of a step is drawn, named and counted.
            RouteBusLineItem item = step.getBusLines().get(0);
            routeDetail.addView(new BusView(mContext, item));
            String busName = item.getBusLineName();
            // Cuts the name at its last opening bracket, so X路(A--B) becomes X路; names after the
            // first are joined with -->.
            builder.append(busCount == 0 ? "" : " --> ").append(busName.contains("(") ? busName.substring(0, busName.lastIndexOf("(")) : busName);
            busCount++;
            // Each ride adds one more than getPassStationNum(), so rides passing 5 and 3 stations
            // add up to 10.
            stationCount += item.getPassStationNum() + 1;
        }
        ((TextView) findViewById(R.id.bus_info)).setText(builder.toString());
        ((TextView) findViewById(R.id.bus_detail)).setText("换乘" + (busCount - 1) + "次,共" + stationCount + "站,约" + busPath.getDuration() / 60 + "分钟");
    }

    @Override
    public void requestData() {
    }
}
