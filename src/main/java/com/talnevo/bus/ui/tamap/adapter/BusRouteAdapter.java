/*
 * Renders each AMap BusPath as one transfer-plan row. convert joins the first bus line name of
 * every step into an arrow-separated string, formats the riding and walking distances, and shows
 * the trip time in minutes. refreshView swaps in the whole list at once and redraws every row.
 */
package com.talnevo.bus.ui.tamap.adapter;

import android.content.Context;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.RouteBusLineItem;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;

import java.util.List;

public class BusRouteAdapter extends CommonAdapter<BusPath> {

    public BusRouteAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void convert(ViewHolder holder, BusPath item, int position) {

        StringBuilder builder = new StringBuilder();
        //拼出 多个 路线 "-->"
        for (int i = 0; i < item.getSteps().size(); i++) {

            List<RouteBusLineItem> routeBusLineItems = item.getSteps().get(i).getBusLines();
            // Steps with a null or empty bus-line list are skipped, so no empty segment or stray
            // arrow appears in the row.
            if (routeBusLineItems == null || routeBusLineItems.size() <= 0)
                continue;

            // Only the first line offered for a step is shown, cut before its last "(" if it has one.
            String busName = routeBusLineItems.get(0).getBusLineName();
            // For example, "12路(North--South)" becomes "12路".
            String BusLineName = busName.contains("(") ? busName.substring(0, busName.lastIndexOf("(")) : busName;
            // The arrow goes only between names, so one ride gives "A" and two rides give "A -->
            // B".
            if (builder.length() > 0) {
                builder.append(" --> ");
                builder.append(BusLineName);
            } else {
                builder.append(BusLineName);
            }
        }
        holder.setText(R.id.bus_line, builder.toString());

        //计算总距离
        String totalDistance;
        // Above 1000 the value is cut to whole metres and split into kilometres and metres, so
        // 2350 gives "2公里350米". A value of 1000 or less is printed in metres as it is.
        if (item.getBusDistance() > 1000) {
            totalDistance = (int) item.getBusDistance() / 1000 + "公里" + (int) item.getBusDistance() % 1000 + "米";
        } else {
            totalDistance = item.getBusDistance() + "米";
        }

        String walkDistance;
        if (item.getWalkDistance() > 1000) {
            walkDistance = (int) item.getWalkDistance() / 1000 + "公里" + (int) item.getWalkDistance() % 1000 + "米";
        } else {
            walkDistance = item.getWalkDistance() + "米";
        }

        holder.setText(R.id.distance_walk, "步行路程:" + walkDistance);
        holder.setText(R.id.distance_total, "总路程：" + totalDistance);

        holder.setVisible(R.id.time, true);
        // The duration is divided by 60 to give minutes, so 1830 shows "30分钟".
        holder.setText(R.id.time, item.getDuration() / 60 + "分钟");
    }

    @Override
    public void refreshView(boolean isRefresh, List mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.route_transfer_info_item;
    }

}
