/*
 * Lists offline-map cities from the AMap OfflineMapManager and lets each row start a download. The
 * activity is the manager's download listener, so each progress callback re-reads the city list
 * and refreshes the adapter, which then redraws every row's status and percent.
 */
package com.talnevo.bus.ui.mine.setting;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;

/**
 * 离线地图：城市列表、状态和下载
 */
public class OfflineMapActivity extends HeadActivity implements OfflineMapManager.OfflineMapDownloadListener {
    private OfflineMapManager manager;
    private CommonAdapter<OfflineMapCity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.offline_map_activity;
    }

    @Override
    public void configView() {
        setTitle("离线地图");
        // requestData reads its city list from this manager, so configView must run before any
        // data request.
        manager = new OfflineMapManager(mContext, this);
        adapter = new CommonAdapter<OfflineMapCity>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.offline_map_item;
            }

            @Override
            protected void convert(ViewHolder holder, OfflineMapCity city, int position) {
                holder.setText(R.id.city_name, city.getCity());
                // Three labels are shown: SUCCESS reads as downloaded, LOADING shows
                // getcompleteCode as a percent (42 gives 下载中 42%), and any other status reads as
                // not downloaded.
                holder.setText(R.id.city_state, city.getState() == OfflineMapStatus.SUCCESS ? "已下载"
                        : city.getState() == OfflineMapStatus.LOADING ? "下载中 " + city.getcompleteCode() + "%" : "未下载");
                // The button is hidden only for finished cities, so it stays visible while a
                // download is running.
                holder.setVisible(R.id.download, city.getState() != OfflineMapStatus.SUCCESS);
                holder.setOnClickListener(R.id.download, v -> manager.downloadByCityName(city.getCity()));
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        adapter.refreshView(manager.getOfflineMapCityList());
    }

    @Override
    public void onDownload(int status, int completeCode, String downName) {
        // The arguments are ignored; the list is rebuilt from the manager, which holds each city's
        // current state and percent.
        requestData();
    }
}
