/*
 * Lists address suggestion tips from the AMap search service in a RecyclerView, with each tip's
 * name shown in an address_item row. Rows appear only after refreshView hands over a list.
 */
package com.talnevo.bus.ui.tamap.adapter;

import android.content.Context;

import com.amap.api.services.help.Tip;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;

import java.util.List;

public class AddressAdapter extends CommonAdapter<Tip> {

    public AddressAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void convert(final ViewHolder holder, Tip item, int position) {
        holder.setText(R.id.address, item.getName());
    }

    @Override
    public void refreshView(boolean isRefresh, List mDatas) {
        // Keeps the caller's own list reference, so later changes to that list show on the next
        // redraw.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_item;
    }
}
