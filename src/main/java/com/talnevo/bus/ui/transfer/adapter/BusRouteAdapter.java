/*
 * Lists TransferInfo route options. Each row shows the line name, the walking distance and the
 * total number of stations, which is the sum of the begin and end station counts. The data arrives
 * only through refreshView, which replaces the whole list.
 */
package com.talnevo.bus.ui.transfer.adapter;

import android.content.Context;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.model.TransferInfo;

import java.util.List;

public class BusRouteAdapter extends CommonAdapter<TransferInfo> {

    public BusRouteAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void convert(ViewHolder holder, TransferInfo item, int position) {
        StringBuilder stringBuilder = new StringBuilder();
        // An empty end line name leaves only the begin line in the title; otherwise the title
        // reads "begin --> end".
        if (item.getEndLineName().isEmpty()) {
            stringBuilder.append(item.getBeginLineName());
        } else {
            stringBuilder.append(item.getBeginLineName()).append(" --> ").append(item.getEndLineName());
        }
        int totalCount = item.getBeginStationPoint() + item.getEndStationPoint();

        holder.setText(R.id.bus_line, stringBuilder.toString());
        // Distance is in kilometres. Above 1 it splits into whole kilometres and rounded metres,
        // e.g. 2.35 gives "2公里350米". At or below 1 it shows metres only, so 1.0 gives "1000米" and
        // 0.4 gives "400米".
        String distance = (item.getDistance() > 1 ?
                (int) item.getDistance() + "公里" +
                        Math.round(item.getDistance() % 1 * 1000) + "米" : Math.round(item.getDistance() * 1000) + "米");
        holder.setText(R.id.distance_walk, "步行路程:" + distance);
        holder.setText(R.id.distance_total, "总站数：" + totalCount + "站");

    }

    /**
     * 刷新数据
     *
     * @param data  数据
     */
    @Override
    public void refreshView(boolean reset, List data) {
        // reset is ignored; the given list replaces the current one outright.
        mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.route_transfer_info_item;
    }


}
