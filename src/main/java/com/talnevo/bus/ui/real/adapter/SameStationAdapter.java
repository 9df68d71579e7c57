/*
 * Lists the other lines that pass the selected station, showing each line's name and the station
 * followed by that line's terminus. The station name is shared by all rows and comes from
 * setStationName, not from the items.
 */
package com.talnevo.bus.ui.real.adapter;

import android.content.Context;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.ui.real.model.LineBean;

/**
 * 经过所选站点的其他线路
 */
public class SameStationAdapter extends CommonAdapter<LineBean> {
    /**
     * Call setStationName before rows are bound; until then this is null, and string concatenation
     * prints it as null.
     */
    private String stationName;

    public SameStationAdapter(Context context) {
        super(context);
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    @Override
    protected void convert(ViewHolder holder, LineBean item, int position) {
        holder.setText(R.id.line_name, item.lineName);
        // Every row repeats the same station text; only the terminus differs per line.
        holder.setText(R.id.line_end, stationName + " 开往 " + item.endStationName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.line_item;
    }
}
