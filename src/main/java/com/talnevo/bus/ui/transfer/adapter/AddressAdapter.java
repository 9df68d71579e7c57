/*
 * Shows a list of GetSiteInfo entries, one row per site with its name in the address_item layout;
 * the constructor passes null as the initial data, and refreshView later supplies the list.
 */
package com.talnevo.bus.ui.transfer.adapter;

import android.content.Context;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.model.GetSiteInfo;

import java.util.List;

public class AddressAdapter extends CommonAdapter<GetSiteInfo> {


    public AddressAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void convert(ViewHolder holder, GetSiteInfo item, int position) {

        holder.setText(R.id.address, item.getName());


    }

    /**
     * 刷新数据
     *
     * @param data  数据
     */
    @Override
    public void refreshView(boolean reset, List data) {
        // The reset flag is ignored: the passed list replaces the current one, and
        // notifyDataSetChanged redraws every row.
        mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_item;
    }


}
