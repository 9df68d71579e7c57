/*
 * Shows one bus line on an AMap map: a station marker for each stop, a route polyline and markers
 * for the buses, with a toggle between the two directions and a manual refresh. initData checks
 * the RealBusInfo passed in the intent, then starts getInfo and getRealData. getInfo fetches the
 * line from the server and, on success, chains into getRealData, which fetches live vehicles and
 * always ends in setData to redraw the map. The callbacks share mBusInfo, udType,
 * realLineVehicleList and the success flag, and setData reads all of them when choosing what to
 * draw.
 */
package com.talnevo.bus.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.cr.framework.utils.LogUtils;
import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseDataModel;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.GetRealLineVehicle;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.model.RealLineVehicle;
import com.talnevo.bus.ui.real.model.DeviceInfo;
import com.talnevo.bus.ui.real.model.RealSiteInfo;
import com.talnevo.bus.utils.map.GDLocationUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实时公交地图页面
 */
public class MapBusLineActivity extends HeadActivity implements BusLineSearch.OnBusLineSearchListener {

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.start_station_name)
    TextView startStationName;
    @BindView(R.id.end_station_name)
    TextView endStationName;

    @BindView(R.id.image_locate)
    ImageView imageLocate;

    /**
     * Created in initData; setData and the locate button both use it, so it must exist before any
     * response is drawn.
     */
    private MapHelper mMapHelp;
    /**
     * Replaced wholesale by each successful getInfo or getGPS response; supplies sites, devices,
     * lineId, times and route points.
     */
    private RealBusInfo mBusInfo;

    private BusLineResult mBuslineResult;

    private List<RealSiteInfo> sites;

    private int index;

    /**
     * Sent with every request and flipped between 1 and 2 by onChange.
     */
    private int udType;//1上行 2下行


    private String TAG = "MapBusLineActivity";
    /**
     * Flattened list of live vehicles, refilled by getRealData on a "00" response.
     */
    List<RealLineVehicle> realLineVehicleList = new ArrayList<>();
    /**
     * Set false when getRealData starts and on failure, and true as soon as any response arrives;
     * setData uses it to pick live vehicles or mBusInfo.devices.
     */
    private boolean success = false;

    @Override
    public void configView() {
        setRightImage(R.mipmap.icon_refresh);
        // The header refresh icon runs the same path as the refresh button.
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        imageLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMapHelp.getLocate();
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.map_bus_line_activity;
    }

    @Override
    public void requestData() {

    }


    /**
     * Rebuilds every overlay from the current mBusInfo and needs mMapHelp set and at least one
     * site, because get(0) and get(size - 1) run without a check. Clearing first stops repeated
     * refreshes from stacking markers and lines.
     */
    public void setData() {
        mMapHelp.clear();
        // Adds the 路 suffix only when it is missing: "12" becomes "12路", "12路" stays as is, and a
        // null name gives an empty title.
        setTitle(mBusInfo.busLineName != null ? (mBusInfo.busLineName.contains("路") ? mBusInfo.busLineName : mBusInfo.busLineName + "路") : "");
        sites = mBusInfo.sites;

        startTime.setText("(" + mBusInfo.firstTime + ")");
        endTime.setText("(" + mBusInfo.lastTime + ")");

        Log.d("MapBusLine", "mBusInfo size = " + mBusInfo.sites.size());
        List<LatLng> latlngs = new ArrayList<>();
        startStationName.setText(mBusInfo.sites.get(0).getName());
        endStationName.setText(mBusInfo.sites.get(mBusInfo.sites.size() - 1).getName());
        // The polyline comes from real-time route points of type 2 when any are present. Otherwise
        // it joins the station coordinates in stop order, so a line with no route points is drawn
        // as straight segments between stops.
        if (mBusInfo.realtimeLinePointses != null && mBusInfo.realtimeLinePointses.size() > 0) {
            for (int i = 0; i < mBusInfo.realtimeLinePointses.size(); i++) {
                if (mBusInfo.realtimeLinePointses.get(i).getType() == 2)
                    latlngs.add(new LatLng(mBusInfo.realtimeLinePointses.get(i).getLatitude(), mBusInfo.realtimeLinePointses.get(i).getLongitude()));
            }
        } else {
            for (int i = 0; i < mBusInfo.sites.size(); i++) {
                latlngs.add(new LatLng(mBusInfo.sites.get(i).getLatitude(), mBusInfo.sites.get(i).getLongitude()));
            }
        }
        ArrayList<MarkerOptions> markerOptions = new ArrayList<>();


        for (int i = 0; i < mBusInfo.sites.size(); i++) {//站点信息
            markerOptions.add(mMapHelp.initMarkerStationOption(mBusInfo.sites.get(i), R.mipmap.purplestop));
        }
        // Each bus marker goes on once, after the station markers.
        if (success) {
            // With a live response, only vehicles whose isIsOperate() is true get a marker. If
            // that response held no vehicles, for example because of a non-"00" code, no bus
            // markers appear and devices are not used.
            if (realLineVehicleList != null && realLineVehicleList.size() > 0) {
                for (RealLineVehicle realLineVehicle : realLineVehicleList) {
                    if (realLineVehicle.isIsOperate()) {
                        markerOptions.add(mMapHelp.initMarkerVehicleOption(realLineVehicle));
                    }
                }
            }

        } else {
            // Fallback used when the live vehicle request failed.
            for (DeviceInfo deviceInfo : mBusInfo.devices) {
                markerOptions.add(mMapHelp.initMarkerBusOption(deviceInfo));
            }
        }
        // Markers are added before the route line is drawn.
        mMapHelp.addMarks(markerOptions);
        mMapHelp.drawLine(latlngs);

    }

    @Override
    public void initData() {
        showProgressView();
        // Missing data, no sites or a blank line name closes the page at once, before any request
        // is made.
        mBusInfo = (RealBusInfo) getIntent().getSerializableExtra("real_bus_info");
        if (mBusInfo == null || mBusInfo.sites == null || mBusInfo.sites.isEmpty() || TextUtils.isEmpty(mBusInfo.busLineName)) {
            ToastUtils.showToast(mContext, "公交信息错误！");
            finish();
            return;
        }
        // Defaults are direction 1 and index 0 when the extras are absent.
        udType = getIntent().getIntExtra("ud_type", 1);
        index = getIntent().getIntExtra("map_line_index", 0);
        // enqueue returns immediately and Retrofit delivers the callback on the main thread after
        // this method returns, so mMapHelp below is already set when the response is drawn.
        getInfo();
        mMapHelp = new MapHelper(mContext, mMapView, 0);

        LogUtils.d("MapBusLine", mBusInfo.busLineName);
        // The query name gets the county prefix and the 路 suffix, so "12" becomes "庐江县12路". The
        // city comes from GDLocationUtil's current region.
        BusLineQuery busLineQuery = new BusLineQuery(mBusInfo.busLineName.contains("路") ? "庐江县" + mBusInfo.busLineName : "庐江县" + mBusInfo.busLineName + "路", BusLineQuery.SearchType.BY_LINE_NAME, GDLocationUtil.getRegionInfo().areaName);//第一个参数表示公交线路名，第二个参数表示公交线路查询，第三个参数表示所在城市名或者城市区号
        LogUtils.d("MapBusLine", "庐江县" + (mBusInfo.busLineName.contains("路") ? mBusInfo.busLineName : mBusInfo.busLineName + "路------GDLocationUtil.getRegionInfo().areaName:" + GDLocationUtil.getRegionInfo().areaName));
        showContentView();
        // Runs alongside getInfo, which calls getRealData again when it succeeds, so setData can
        // run twice during startup.
        getRealData();


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The AMap privacy show and agree flags are set before super.onCreate, so they are in
        // place before the MapView is first used.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        super.onCreate(savedInstanceState);
        // mMapView is read after super.onCreate, which is where the view binding is set up. The
        // MapView needs every lifecycle call forwarded, as in the methods below.
        mMapView.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) mMapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.refresh)
    public void onRefresh() {
        // A lineId of 0 means there is no server line to reload, so the page closes. Otherwise it
        // reloads through getInfo, which chains on to getRealData and setData.
        if (mBusInfo.lineId == 0) {
            finish();
        } else {
            getInfo();
        }
    }


    /**
     * Fetches the real-time route points. A "00" response with data is drawn directly, and every
     * other code, a null payload or a network failure falls back to getInfo.
     */
    private void getGPS() {

        Call<BaseModel<RealBusInfo>> call = Api.getInstance().service.getRealLinePoints(mBusInfo.lineId, udType);
        putCall(call);
        call.enqueue(new Callback<BaseModel<RealBusInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<RealBusInfo>> call, Response<BaseModel<RealBusInfo>> response) {
                BaseModel<RealBusInfo> baseModel = response.body();
                // An unsuccessful HTTP status or an empty body is ignored, and the view is left
                // unchanged.
                if (!response.isSuccessful() || baseModel == null) return;
                if (TextUtils.equals(baseModel.responseCode, "00")) {
                    LogUtils.e("", "getGPS :" + baseModel.responseData);
                    mBusInfo = baseModel.responseData;
                    if (mBusInfo != null) {
                        setData();
                    } else {
                        getInfo();
                    }
                } else if (TextUtils.equals(baseModel.responseCode, "200")) {
                    getInfo();

                } else {
                    getInfo();

                }
            }

            @Override
            public void onFailure(Call<BaseModel<RealBusInfo>> call, Throwable t) {
                getInfo();
            }
        });
    }

    /**
     * Outcomes: "00" with data goes on to getRealData, "00" with a null payload or "200" shows the
     * empty view, any other code shows the error view, and a network failure shows the error view
     * with a message.
     */
    private void getInfo() {

        Call<BaseModel<RealBusInfo>> call = Api.getInstance().service.getRealInfo(mBusInfo.lineId, udType);
        putCall(call);
        call.enqueue(new Callback<BaseModel<RealBusInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<RealBusInfo>> call, Response<BaseModel<RealBusInfo>> response) {
                BaseModel<RealBusInfo> baseModel = response.body();
                if (!response.isSuccessful() || baseModel == null) return;
                if (TextUtils.equals(baseModel.responseCode, "00")) {
                    LogUtils.e("", "getInfo :" + baseModel.responseData);
                    mBusInfo = baseModel.responseData;
                    if (mBusInfo != null) {
                        getRealData();

                    } else {
                        showEmptyView();
                    }
                } else if (TextUtils.equals(baseModel.responseCode, "200")) {
                    showEmptyView();

                } else {
                    showErrorView();

                }
            }

            @Override
            public void onFailure(Call<BaseModel<RealBusInfo>> call, Throwable t) {
                showErrorView("数据请求失败!请检查网络");
            }
        });
    }

    private void getRealData() {
        // Reset first so a stale true from an earlier refresh cannot make setData use an old
        // vehicle list.
        success = false;
        if (mBusInfo.lineId == 0) {
            // Without a line id, no request is made and setData is not called from here.
            return;
        }
        Call<BaseDataModel<List<GetRealLineVehicle>>> call = Api.getInstance2().service.getRealLineVehicle(mBusInfo.lineId, udType);
        putCall(call);
        call.enqueue(new Callback<BaseDataModel<List<GetRealLineVehicle>>>() {
            @Override
            public void onResponse(Call<BaseDataModel<List<GetRealLineVehicle>>> call, Response<BaseDataModel<List<GetRealLineVehicle>>> response) {
                // Set on any response, even an error code, so setData then skips the devices
                // fallback.
                success = true;
                try {
                    if (response != null && response.body() != null && !response.body().equals("")) {
                        BaseDataModel<List<GetRealLineVehicle>> baseModel = response.body();
                        if (!response.isSuccessful() || baseModel == null) {
                            ToastUtils.showToast(mContext, baseModel.ResponseMessage);
                        } else if (TextUtils.equals(baseModel.ResponseCode, "00")) {
                            // Cleared before refilling so repeated refreshes do not duplicate
                            // markers. Each group's value list is appended: groups holding 3 and 0
                            // vehicles give 3 entries.
                            realLineVehicleList.clear();
                            List<GetRealLineVehicle> getRealLineVehicleList = baseModel.Data;
                            if (getRealLineVehicleList.size() > 0) {
                                LogUtils.d(TAG, "-getRealData-接口请求成功-" + getRealLineVehicleList.size());
                                for (int i = 0; i < getRealLineVehicleList.size(); i++) {
                                    if (getRealLineVehicleList.get(i).getValue() != null && getRealLineVehicleList.get(i).getValue().size() > 0) {
                                        realLineVehicleList.addAll(getRealLineVehicleList.get(i).getValue());
                                    }
                                }
                                LogUtils.d(TAG, "-getRealData-接口请求成功realLineVehicleList-" + realLineVehicleList.size());

                            }
                        } else {
                            ToastUtils.showToast(mContext, baseModel.ResponseMessage);
                        }
                    }
                    // setData runs whatever the response code, so stations and the route are
                    // redrawn even when no vehicles came back.
                    setData();

                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse exception still redraws, using whatever realLineVehicleList holds at
                    // that point.
                    setData();

                }
            }

            @Override
            public void onFailure(Call<BaseDataModel<List<GetRealLineVehicle>>> call, Throwable t) {
                // Clearing the flag makes setData fall back to mBusInfo.devices.
                success = false;
                LogUtils.d(TAG, "-getRealData-接口请求失败-");
                setData();
            }
        });

    }


    @OnClick(R.id.change)
    public void onChange() {
        // Swaps 1 and 2, then reloads the line for the new direction through onRefresh.
        udType = udType == 1 ? 2 : 1;
        onRefresh();
    }


    @Override
    public void onBusLineSearched(BusLineResult busLineResult, int i) {
        // A null or empty search result shows a toast and closes the page.
        if (busLineResult == null || busLineResult.getBusLines() == null || busLineResult.getBusLines().isEmpty()) {
            ToastUtils.showToast(mContext, "未查询到该公交信息");
            finish();
            return;
        }
        mBuslineResult = busLineResult;
        Log.d("MapBusLine", "onBusLineSearched:" + mBuslineResult.getBusLines().size());
        // Every matched line is logged, but only the stored result is kept.
        for (int j = 0; j < mBuslineResult.getBusLines().size(); j++) {
            Log.d("MapBusLine", "onBusLineSearched" + "--" + "lineName:" + mBuslineResult.getBusLines().get(j).getBusLineName() + "---" + "lineId:" + mBuslineResult.getBusLines().get(j).getBusLineId());
        }
        showContentView();
        getRealData();
    }
}
