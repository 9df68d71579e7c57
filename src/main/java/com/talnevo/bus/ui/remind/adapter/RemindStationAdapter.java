/*
 * Lists a line's stations for choosing where to board, numbered by stationSequence. Unlike
 * ChoiceDownAdapter, it keeps no selection and enables every row.
 */
package com.talnevo.bus.ui.remind.adapter;

import android.content.Context;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.ui.real.model.RealSiteInfo;

/**
 * 选择上车站点
 */
public class RemindStationAdapter extends CommonAdapter<RealSiteInfo> {

    public RemindStationAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(ViewHolder holder, RealSiteInfo item, int position) {
        // Shows the sequence number and name, for example 3. followed by the name.
        holder.setText(R.id.name, item.stationSequence + ". " + item.name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.name_item;
    }
}
