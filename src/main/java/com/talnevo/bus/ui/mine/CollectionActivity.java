/*
 * Lists saved bus lines through BaseListActivity and reloads them whenever a collect_list_refresh
 * event arrives on the event bus. A tapped row opens real-time info for that line from its saved
 * start station.
 */
package com.talnevo.bus.ui.mine;

import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseListActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.CollectionInfo;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;

import retrofit2.Call;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseListActivity<CollectionInfo> {

    @Override
    public void configView() {
        super.configView();
        setTitle("我的收藏");
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    //实时公交页收藏状态变化
    @Subscriber(tag = "collect_list_refresh")
    private void refresh(Boolean isBeFavorite) {
        // The Boolean payload is ignored; any change in favourite state reloads the whole list.
        requestData();
    }

    @Override
    protected Call<BaseModel<List<CollectionInfo>>> listCall() {
        return Api.getInstance().service.collectionList(1, 100);
    }

    @Override
    protected void convert(ViewHolder holder, CollectionInfo item) {
        holder.setText(R.id.line_name, item.lineName);
        holder.setText(R.id.line_end, item.startStationName + " → " + item.endStationName);
    }

    @Override
    protected void onItemClick(CollectionInfo item) {
        // The last argument sits where SearchBusListActivity passes the result's udType; this
        // screen always passes 1.
        LaunchUtils.launchRealBusInfo(mContext, item.lineId, item.startStationName, 1);
    }
}
