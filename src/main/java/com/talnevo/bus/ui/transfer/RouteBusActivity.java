/*
 * Shows bus transfer plans between two places passed in the intent. It reads the start and end
 * regions, asks the app's own server for plans between their names, lists the returned
 * TransferInfo entries, and opens a detail screen when one is tapped. configView builds the list
 * and the progress dialog that search later uses. requestData, the empty-view retry and the three
 * option buttons all lead to the same search. The class also implements AMap's route-search
 * listener, whose bus callback can fill the list with AMap paths instead.
 */
package com.talnevo.bus.ui.transfer;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.cr.framework.widget.statelayout.StateLayout;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.TransferInfo;
import com.talnevo.bus.ui.transfer.adapter.BusRouteAdapter;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouteBusActivity extends HeadActivity implements RouteSearch.OnRouteSearchListener {

    private static final String TAG = RouteBusActivity.class.getSimpleName();
    @BindView(R.id.start_address)
    TextView startAddress;
    @BindView(R.id.end_address)
    TextView endAddress;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Holds the last successful AMap bus result from onBusRouteSearched.
     */
    private BusRouteResult result;
    private RouteSearch routeSearch;
    private RegionInfo startRegion, endRegion;
    private ProgressDialog progressDialog;
    private BusRouteAdapter mAdapter;
    /**
     * Holds the server plans last shown. Item clicks index into this list, so it must stay the
     * same list given to the adapter for positions to match.
     */
    private List<TransferInfo> mSearchLists;

    @Override
    public int getLayoutId() {
        return R.layout.route_bus_activity;
    }

    /**
     * Needs initData to have run first, because it reads the startRegion and endRegion titles
     * straight away.
     */
    @Override
    public void configView() {
        setTitle("公交换乘");
        //根据传过来的地址参数
        startAddress.setText(startRegion.title);
        endAddress.setText(endRegion.title);

        configRecyclerView();

        // The dialog is created here, and search shows it, so search must not run before
        // configView.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中请稍侯...");

        stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();//重新搜索
            }
        });
    }

    @Override
    public void initData() {
        // Both regions arrive as serializable extras; a missing extra leaves its field null, and
        // configView then fails when it reads the title.
        startRegion = (RegionInfo) getIntent().getSerializableExtra("start_address");
        endRegion = (RegionInfo) getIntent().getSerializableExtra("end_address");
    }

    private void initBusRoute(int backType) {
        Log.d(TAG, "initBusRoute");
        search();
    }

    private void configRecyclerView() {
        Log.d(TAG, "configRecyclerView");

        mAdapter = new BusRouteAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // Opens the detail screen with both regions and the plan at the clicked position.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //公交出行详情
                LaunchUtils.launchRountDetail(mContext, startRegion,endRegion, mSearchLists.get(position));
            }
        });
    }

    @Override
    public void requestData() {
        initBusRoute(0);
    }

    private void search() {
        progressDialog.show();

        // When a region has a station name, that name replaces the region title as the search
        // term; otherwise the title is used.
        String startName = startRegion.title ;
        String endName = endRegion.title;
        if (startRegion.getStationName() != null) {
            startName = startRegion.getStationName();
        }
        if (endRegion.getStationName() != null) {
            endName = endRegion.getStationName();
        }

        Log.d(TAG,"startName："+startName+ "   endName:" +endName );

        Call call = Api.getInstance().service.GetLineStationSearches(startName,endName);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<TransferInfo>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<TransferInfo>>> call, Response<BaseModel<List<TransferInfo>>> response) {
                Log.d(TAG, "onResponse 数据查询成功");
                // The dialog is closed first on every response, so it never stays up whatever the
                // outcome.
                progressDialog.dismiss();

                BaseModel<List<TransferInfo>> body = response.body();
                // An HTTP error or an empty body shows the HTTP status message as a toast and
                // leaves the list as it was.
                if (!response.isSuccessful() || body == null) {
                    ToastUtils.showToast(mContext, response.message());
                } else {
                    // Response code "200" means no plans were found. The list is hidden and the
                    // empty view is shown, and its action runs the search again.
                    if (TextUtils.equals(body.responseCode, "200")) {
                        mRecyclerView.setVisibility(View.GONE);
                        stateLayout.showEmptyView("未查询到换乘公交");
                    } else if (TextUtils.equals(body.responseCode, "00")) {
                        Log.d(TAG, "search onResponse:" + response.body());
                        // Code "00" carries plans. The list is made visible again because an
                        // earlier "200" may have hidden it.
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mSearchLists = body.responseData;
                        mAdapter.refreshView(body.responseData);

                        // A list with zero entries still shows the empty view.
                        if (mSearchLists.size() == 0) {
                            stateLayout.showEmptyView("未查询到换乘公交");
                        }
                    } else {
                        // Any other code shows the server's own message.
                        ToastUtils.showToast(mContext, body.responseMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<TransferInfo>>> call, Throwable error) {
                // Network or parse failures dismiss the dialog and show a fixed connection-failure
                // toast, leaving any earlier results on screen.
                progressDialog.dismiss();

                Log.d(TAG, "search onFailure 数据查询失败");
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        });
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // On AMap success the adapter gets the path list with isRefresh set to true, and the
        // result is kept; any other error code shows the empty view.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            mAdapter.refreshView(true, result.getPaths());

            this.result = result;
        } else {
            stateLayout.showEmptyView("未查询到换乘公交");
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    @OnClick({R.id.bus_change, R.id.bus_default,R.id.bus_walk})
    public void onViewClicked(View view) {

        // Each of the three option buttons starts a new search through initBusRoute.
        switch (view.getId()) {
            case R.id.bus_default:
                initBusRoute(0);
                break;
            case R.id.bus_walk:
                initBusRoute(3);
                break;
            case R.id.bus_change:
                initBusRoute(2);
                break;
        }

    }
}
