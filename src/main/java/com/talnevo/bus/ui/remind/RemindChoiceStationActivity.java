/*
 * Lets the user pick a station of one bus line when adding a reminder. The line number comes from
 * the intent extra remind_line_number. requestData fetches that line for the current direction
 * udType and fills the header and station list, and the change button flips udType between 1 and 2
 * and fetches again. Tapping a station passes the loaded line, the tapped position and the
 * direction to LaunchUtils.launchRemindSave. An empty line number closes the page before any
 * request.
 */
package com.talnevo.bus.ui.remind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.ui.remind.adapter.RemindStationAdapter;
import com.talnevo.bus.utils.LaunchUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:添加提醒选择公交站点页面
 */

public class RemindChoiceStationActivity extends HeadActivity {
    @BindView(R.id.line_name)
    TextView lineName;
    @BindView(R.id.station_info)
    TextView stationInfo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String lineNumber;
    private int udType;
    private RemindStationAdapter mAdapter;
    /**
     * The last line loaded with data. setView and the item click both read it, so click positions
     * refer to its sites.
     */
    private RealBusInfo mBusInfo;

    @Override
    public int getLayoutId() {
        return R.layout.remind_station_activity;
    }

    @Override
    public void configView() {
        setTitle("选择站点");
        initRecyclerView();
    }


    private void initRecyclerView() {
        mAdapter = new RemindStationAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mBusInfo.sites, the list handed to the adapter in setView.
                LaunchUtils.launchRemindSave(mContext, mBusInfo, position, udType);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and attaches onChange to the remind_change view.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        lineNumber = getIntent().getStringExtra("remind_line_number");
        // Every open starts on direction 1, which the search adapter maps to the up direction.
        udType = 1;
    }


    @Override
    public void requestData() {
        // With no line number there is nothing to query, so the page finishes without showing the
        // progress view.
        if (TextUtils.isEmpty(lineNumber)) {
            finish();
            return;
        }
        showProgressView();
        Call<BaseModel<RealBusInfo>> call = Api.getInstance().service.searchByLineNumber(lineNumber, udType);


        // The call is registered with the base class through putCall before it is enqueued.
        putCall(call);
        call.enqueue(new Callback<BaseModel<RealBusInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<RealBusInfo>> call, Response<BaseModel<RealBusInfo>> response) {
                BaseModel<RealBusInfo> result = response.body();
                if (response.isSuccessful() && result != null) {
                    // Code "00" with data shows the line; "00" without data, or code "200", shows
                    // the empty view; any other code shows the error view.
                    if (TextUtils.equals(result.responseCode, "00")) {
                        mBusInfo = result.responseData;
                        if (mBusInfo != null) {
                            setView();
                            showContentView();
                        } else {
                            showEmptyView();
                        }
                    } else if (TextUtils.equals(result.responseCode, "200")) {
                        showEmptyView();
                    } else {
                        showErrorView();
                    }
                } else {
                    // An HTTP error or an empty body ends the loading with the error view.
                    showErrorView();
                }
            }

            @Override
            public void onFailure(Call<BaseModel<RealBusInfo>> call, Throwable t) {
                // Transport failures show the error view with their own message.
                showErrorView("线路请求失败");
            }
        });
    }

    /**
     * Shows the line name and "start → end", then replaces the adapter's rows with the line's
     * sites.
     */
    private void setView() {
        lineName.setText(mBusInfo.busLineName);
        stationInfo.setText(mBusInfo.startStationName + " → " + mBusInfo.endStationName);
        mAdapter.refreshView(mBusInfo.sites);
    }

    @OnClick(R.id.remind_change)
    public void onChange() {
        // Switches 1 to 2 and 2 to 1, then reloads the same line in the new direction.
        udType = udType == 1 ? 2 : 1;
        requestData();
    }
}
