/*
 * Lists tickets through BaseListActivity and opens the code screen for a tapped ticket, passing
 * the whole TicketInfo object on.
 */
package com.talnevo.bus.ui.mine.ticket;

import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseListActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.TicketInfo;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 我的车票
 */
public class TicketLisActivity extends BaseListActivity<TicketInfo> {

    @Override
    public void configView() {
        super.configView();
        setTitle("我的车票");
    }

    @Override
    protected Call<BaseModel<List<TicketInfo>>> listCall() {
        return Api.getInstance().service.getTicketList(1, 100);
    }

    @Override
    protected void convert(ViewHolder holder, TicketInfo item) {
        holder.setText(R.id.line_name, item.lineName + "  " + item.stateDesc);
        // The second line joins the ride date with the boarding and alighting stations around an
        // arrow.
        holder.setText(R.id.line_end, item.rideDate + "  " + item.upStation + " → " + item.downStation);
    }

    @Override
    protected void onItemClick(TicketInfo item) {
        // The whole item is handed over, so the code screen needs no request of its own.
        LaunchUtils.launchTicketCode(mContext, item);
    }
}
