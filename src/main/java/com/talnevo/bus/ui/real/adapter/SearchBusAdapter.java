/*
 * Binds BusSearchModel entries, whether search results or history, to the line_item layout,
 * showing the line name and its terminus. The two constructors differ only in whether a starting
 * list is passed.
 */
package com.talnevo.bus.ui.real.adapter;

import android.content.Context;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.model.BusSearchModel;

import java.util.List;

/**
 * 线路搜索结果 / 搜索历史
 */
public class SearchBusAdapter extends CommonAdapter<BusSearchModel> {

    public SearchBusAdapter(Context context) {
        super(context);
    }

    public SearchBusAdapter(Context context, List<BusSearchModel> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BusSearchModel item, int position) {
        holder.setText(R.id.line_name, item.busLineName);
        // Unlike SameStationAdapter, which uses the same layout, no station name is prefixed here.
        holder.setText(R.id.line_end, "开往 " + item.endStationName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.line_item;
    }
}
