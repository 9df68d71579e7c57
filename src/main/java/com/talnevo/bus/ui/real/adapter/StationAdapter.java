/*
 * Binds one route's stations to rows showing the sequence number, a vertically styled name and
 * whether a bus is at that station, and highlights the row at mSelectIndex. Bus presence comes
 * from the live vehicle list when the last setRealLineVehicleList call reported success, and from
 * each station's own hasVehicle flag otherwise. Row clicks go to the base adapter's
 * mOnItemClickListener with the row position. The setters do not notify the adapter, so callers
 * must refresh it before changes show.
 */
package com.talnevo.bus.ui.real.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.model.RealLineVehicle;
import com.talnevo.bus.ui.real.model.RealSiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:线路的站点
 */

public class StationAdapter extends CommonAdapter<RealSiteInfo> {
    /**
     * Position of the highlighted station; it starts at 0, the first row.
     */
    private int mSelectIndex = 0;

    public int getmSelectIndex() {
        return mSelectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.mSelectIndex = selectIndex;
    }

    private List<RealLineVehicle> realLineVehicleList = new ArrayList<>(); //线路上的车辆

    /**
     * Outcome of the last vehicle fetch. convert uses it to choose between the vehicle list and
     * each station's hasVehicle flag.
     */
    private boolean mSuccess;

    public void setRealLineVehicleList(List<RealLineVehicle> realLineVehicleList, boolean mSuccess) {
        this.mSuccess = mSuccess;
        // On failure the previous list is kept, but convert ignores it while mSuccess is false.
        if (mSuccess) {
            this.realLineVehicleList = realLineVehicleList;
        }
    }

    public StationAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(final ViewHolder holder, RealSiteInfo item, final int position) {
        holder.setText(R.id.sequence, item.stationSequence + "");

        String nameInfo = item.name;
        // Both full-width and ASCII brackets become vertical presentation brackets, e.g. "A(B)"
        // shows as "A︵B︶".
        if (item.name.contains("（")) {
            nameInfo = nameInfo.replace("（", "︵");
        }
        if (item.name.contains("(")) {
            nameInfo = nameInfo.replace("(", "︵");
        }
        if (item.name.contains("）")) {
            nameInfo = nameInfo.replace("）", "︶");
        }
        if (item.name.contains(")")) {
            nameInfo = nameInfo.replace(")", "︶");
        }
        holder.setText(R.id.site_name, nameInfo);
        // The first station has its bus_layout hidden.
        if (position == 0) {
            holder.setVisible(R.id.bus_layout, false);
        } else {
            holder.setVisible(R.id.bus_layout, true);
        }
        // The marker is reset first so a reused row does not keep the bus marker of its earlier
        // station.
        holder.getView(R.id.has_bus).setVisibility(View.INVISIBLE);
        holder.setChecked(R.id.bus_line, false);

        if (mSuccess) {
            TextView busNameView = holder.getView(R.id.bus_name);
            busNameView.setText("");
            if (realLineVehicleList != null && realLineVehicleList.size() > 0) {
                String vehicleNos = "";
                for (int i = 0; i < realLineVehicleList.size(); i++) {
                    // A vehicle counts only when its current station id equals this station's
                    // point id and it is operating. Matching numbers are joined with commas, and a
                    // number already contained in the joined text is skipped, e.g. vehicles A1,
                    // B2, A1 give "A1,B2".
                    if ((realLineVehicleList.get(i).getCurrentStationId() == item.getStationPointId()) && (realLineVehicleList.get(i).isIsOperate())) {
                        holder.getView(R.id.has_bus).setVisibility(View.VISIBLE);
                        holder.setChecked(R.id.bus_line, true);
                        if (vehicleNos.equals("")) {
                            vehicleNos = realLineVehicleList.get(i).getVehicleNo();
                        } else {
                            if (!vehicleNos.contains(realLineVehicleList.get(i).getVehicleNo()))
                                vehicleNos += "," + realLineVehicleList.get(i).getVehicleNo();
                        }
                    }
                }
                busNameView.setText(vehicleNos);
            }
        } else {
            if (item.hasVehicle) {
                holder.getView(R.id.has_bus).setVisibility(View.VISIBLE);
                holder.setChecked(R.id.bus_line, true);
            } else {
                holder.getView(R.id.has_bus).setVisibility(View.INVISIBLE);
                holder.setChecked(R.id.bus_line, false);
            }
        }

        // Sequence and name are checked only on the selected row, so a changed mSelectIndex shows
        // only after a rebind.
        if (position == mSelectIndex) {
            holder.setChecked(R.id.sequence, true);
            holder.setChecked(R.id.site_name, true);
        } else {
            holder.setChecked(R.id.sequence, false);
            holder.setChecked(R.id.site_name, false);
        }
        // position is captured at bind time, so the click reports the position from this row's
        // last bind.
        holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.real_site_item;
    }
}
