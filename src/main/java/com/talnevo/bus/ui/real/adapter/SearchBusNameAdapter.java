/*
 * Shows station-name suggestions, one StationNameBean per row, with only the name filled in on the
 * name_item layout.
 */
package com.talnevo.bus.ui.real.adapter;

import android.content.Context;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.model.StationNameBean;

/**
 * 站点名称联想
 */
public class SearchBusNameAdapter extends CommonAdapter<StationNameBean> {

    public SearchBusNameAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(ViewHolder holder, StationNameBean item, int position) {
        // Only the name is bound; any other fields of the bean are not displayed.
        holder.setText(R.id.name, item.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.name_item;
    }
}
