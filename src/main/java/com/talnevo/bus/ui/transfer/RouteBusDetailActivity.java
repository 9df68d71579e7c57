/*
 * Shows one transfer plan in detail. A header gives the line names, the transfer count and the
 * stop count, and below it comes one BusView per ride, with a WalkView between them when the plan
 * has walking distance. After setup it polls the real-time bus server every 15 seconds while the
 * app is in the foreground. The first vehicle returned for each line is passed to that line's
 * BusView. A plan with an empty end-line name is treated as a direct ride and gets a single bus
 * view.
 */
package com.talnevo.bus.ui.transfer;

import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talnevo.bus.BusApplication;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseDataModel;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.TransferInfo;
import com.talnevo.bus.ui.transfer.view.BusView;
import com.talnevo.bus.ui.transfer.view.WalkView;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouteBusDetailActivity extends HeadActivity {

    @BindView(R.id.start_station_name)
    TextView startStationName;
    @BindView(R.id.end_station_name)
    TextView endStationName;
    @BindView(R.id.bus_info)
    TextView busInfo;
    @BindView(R.id.bus_detail)
    TextView busDetail;
    @BindView(R.id.route_detail)
    LinearLayout routeDetail;
    private TransferInfo transferInfo;

    /**
     * Starts at 1 and is lowered to 0 only for direct rides, so it is always 0 or 1.
     */
    private int transferCount = 1;
    BusView busView1, busView2;
    private RegionInfo endRegion, startRegion;

    /**
     * A single background thread runs the poll, so poll ticks never overlap; the executor is shut
     * down in onDestroy.
     */
    private final ScheduledExecutorService pollExecutorService = Executors.newSingleThreadScheduledExecutor();

    @Override
    public int getLayoutId() {
        return R.layout.route_bus_detail_activity;
    }

    @Override
    public void initData() {
        transferInfo = (TransferInfo) getIntent().getSerializableExtra("bus_path");
        startRegion = (RegionInfo) getIntent().getSerializableExtra("start_address");
        endRegion = (RegionInfo) getIntent().getSerializableExtra("end_address");
    }

    /**
     * Reads the fields set in initData, so initData must run first.
     */
    @Override
    public void configView() {
        setTitle("线路详情");

        startStationName.setText(startRegion.title);
        endStationName.setText(endRegion.title);

        StringBuilder builder = new StringBuilder();
        // An empty end-line name means a direct ride, so the header reads "A"; otherwise it reads
        // "A --> B".
        if (transferInfo.getEndLineName().isEmpty()) {
            builder.append(transferInfo.getBeginLineName());
        } else {
            builder.append(transferInfo.getBeginLineName());
            builder.append(" --> ");
            builder.append(transferInfo.getEndLineName());
        }
        busInfo.setText(builder.toString());

        busView1 = new BusView(mContext, transferInfo, startRegion, endRegion, 0);
        routeDetail.addView(busView1);

        if (transferInfo.getEndLineName().isEmpty()) {
            transferCount = 0;
            // Direct rides count stops with getBeginStationPoint, and transfers count them with
            // getStationCount.
            busDetail.setText("换乘" + transferCount + "次,共" + transferInfo.getBeginStationPoint() + "站");
        } else {
            busDetail.setText("换乘" + transferCount + "次,共" + transferInfo.getStationCount() + "站");

            // The walk view goes between the two bus views, and only when the distance is above
            // zero.
            if(transferInfo.getDistance()>0) {
                //添加步行的
                WalkView walkView = new WalkView(mContext, transferInfo);
                routeDetail.addView(walkView);
            }

            busView2 = new BusView(mContext, transferInfo, startRegion, endRegion, 1);
            routeDetail.addView(busView2);
        }

        // The first run is immediate and later runs come every 15 seconds; while the app is in the
        // background a tick is skipped, not queued.
        pollExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Log.d("isInBackground", String.valueOf(BusApplication.isBackground()));
                if (BusApplication.isBackground()) {
                    return;
                }
                updateRealLine();
            }
        }, 0, 15, TimeUnit.SECONDS);
    }

    @Override
    public void requestData() {

    }

    /**
     * Any HTTP failure, non-"00" code, empty data or null first entry hides the site count on
     * busView. Only code "00" with a non-null first entry updates it.
     */
    private void getRealLineJson(final BusView busView,int beginLineId,int udType, final int newPointId) {

        // A null view, such as busView2 on a direct ride, makes this return without sending a
        // request.
        if(busView == null)
            return;

        Call call = Api.getInstance2().service.getRealLineJson(beginLineId,udType,newPointId);
        putCall(call);
        call.enqueue(new Callback<BaseDataModel<List<RealBusInfo>>>() {
            @Override
            public void onResponse(Call<BaseDataModel<List<RealBusInfo>>> call, Response<BaseDataModel<List<RealBusInfo>>> response) {
                BaseDataModel<List<RealBusInfo>> body = response.body();
                if (body == null || !response.isSuccessful()) {
                    busView.hideSiteCount();
                } else {
                    if (TextUtils.equals(body.ResponseCode, "00")) {
                        List<RealBusInfo> realLine = body.Data;
                        // Only the first vehicle in the list is shown.
                        if(realLine != null && !realLine.isEmpty() && realLine.get(0) != null){
                            busView.updateRealBusInfo(realLine.get(0));
                        }else{
                            busView.hideSiteCount();
                        }
                    } else {
                        busView.hideSiteCount();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseDataModel<List<RealBusInfo>>> call, Throwable error) {
                busView.hideSiteCount();
            }
        });
    }

    /**
     * The first line is always polled, and the second only when the plan has an end line, which
     * matches when busView2 was created.
     */
    public void updateRealLine() {
        //第一个起点公交是必须有的
        getRealLineJson(busView1, transferInfo.getBeginLineId(),transferInfo.getBeginLineUdType(),transferInfo.getBeginFirstStationId());
        //第二个公交是可选的
        if (!transferInfo.getEndLineName().isEmpty()) {
            getRealLineJson(busView2, transferInfo.getEndLineId(),transferInfo.getEndLineUdType(),transferInfo.getEndFirstStationId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Site counts are hidden and the executor is stopped so no poll tick fires after destroy;
        // shutdownNow also interrupts a tick that is running.
        if (busView1 != null)
            busView1.hideSiteCount();
        if (busView2 != null)
            busView2.hideSiteCount();
        pollExecutorService.shutdownNow();
    }

}
