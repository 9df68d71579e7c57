/*
 * Lists orders through BaseListActivity, showing name, state, time and price for each, and opens
 * the detail screen for a tapped order using its order number.
 */
package com.talnevo.bus.ui.mine.order;

import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseListActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.OrderListInfo;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 我的订单
 */
public class MineOrderActivity extends BaseListActivity<OrderListInfo> {

    @Override
    public void configView() {
        super.configView();
        setTitle("我的订单");
    }

    //State 0: 全部订单
    @Override
    protected Call<BaseModel<List<OrderListInfo>>> listCall() {
        // Only the first argument differs from the other list screens' calls, which use the same
        // constants 1 and 100.
        return Api.getInstance().service.getOrderList(0, 1, 100);
    }

    @Override
    protected void convert(ViewHolder holder, OrderListInfo item) {
        holder.setText(R.id.line_name, item.lineName + "  " + item.stateDesc);
        // The timestamp's 'T' becomes a space, and the price is appended after ¥ as it is, with no
        // formatting.
        holder.setText(R.id.line_end, item.time.replace("T", " ") + "  ¥" + item.price);
    }

    @Override
    protected void onItemClick(OrderListInfo item) {
        // Only the order number is passed on, and the detail screen loads everything else itself.
        LaunchUtils.launchOrderDetail(mContext, item.orderNumber);
    }
}
