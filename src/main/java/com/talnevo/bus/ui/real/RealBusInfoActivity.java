/*
 * Shows real-time bus data for one line and one direction (udType 1 or 2) and raises boarding and
 * drop-off alarms. requestData starts a chain of calls: getInfo loads the line's sites,
 * getRealData loads live vehicle positions, getSiteCount asks how many stops away the nearest
 * vehicle is, and setView redraws the screen and ends with requestOtherLine, which loads the other
 * lines at the selected site. getInfo posts refreshRunnable ten seconds later, so the chain
 * repeats until onPause removes it. setView checks vehicle positions against the saved boarding
 * reminders and the armed drop-off alarmBean, and sends UP_ALARM or DOWN_ALARM broadcasts that
 * AlarmReceiver turns into a dialog, vibration and sound. The network callbacks write shared
 * fields such as mBusInfo, success, siteCount and realLineVehicleList, and setView reads them.
 */
package com.talnevo.bus.ui.real;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cr.framework.utils.LogUtils;
import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.AlarmBean;
import com.talnevo.bus.model.BaseDataModel;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.GetRealLineVehicle;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.model.RealLineVehicle;
import com.talnevo.bus.model.UpCarRemindBean;
import com.talnevo.bus.ui.real.adapter.ChoiceDownAdapter;
import com.talnevo.bus.ui.real.adapter.SameStationAdapter;
import com.talnevo.bus.ui.real.adapter.StationAdapter;
import com.talnevo.bus.ui.real.chat.ChatListActivity;
import com.talnevo.bus.ui.real.model.DeviceInfo;
import com.talnevo.bus.ui.real.model.LineBean;
import com.talnevo.bus.ui.real.model.RealSiteInfo;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealBusInfoActivity extends HeadActivity {

    private String TAG = "RealBusInfoActivity";
    /**
     * Value of Message.what that alarmHandler treats as "copy the submitted stop into alarmBean";
     * it is the only case handleMessage acts on.
     */
    private static final int HANDLER_ALARM_CALLBACK = 0x01;
    /**
     * Delay in milliseconds before the next polling round: 10000 ms, or ten seconds between the
     * end of one getInfo reply and the next requestData.
     */
    private static final int DEFAULT_REFRESH_TIME = 10000;
    @BindView(R.id.station_count)
    TextView stationCount;
    @BindView(R.id.collect)
    CheckedTextView collect;

    /**
     * 0 means no line is known; requestData and getRealData return early, and getOrderData sends
     * nothing.
     */
    private int lineId;
    /**
     * Direction of travel, 1 or 2 (the default is 1). It selects which of mStationUpId and
     * mStationDownId is the base station, and onChange flips it.
     */
    private int udType;
    /**
     * The base station id for each direction is kept in its own slot. A slot is 0 until it is set
     * from the station_id extra or resolved by name in getInfo, so switching direction back and
     * forth reuses an id that was already found.
     */
    private int mStationDownId;
    private int mStationUpId;
    //站点Id
    private int mStationId;
    //当前选中站点的Id
    private int mStationCurrentId = 0;
    /**
     * Site name from the launching intent; getInfo matches it against site names when the base
     * station id for the current direction is still 0.
     */
    private String mStationName;

    private StationAdapter mStationAdapter;

    @BindView(R.id.recycler_station)
    RecyclerView recyclerStation;
    @BindView(R.id.recycler_same_station)
    RecyclerView recyclerSameStation;

    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.start_station_name)
    TextView startStationName;
    @BindView(R.id.end_station_name)
    TextView endStationName;

    private SameStationAdapter mSameAdapter;
    private LinearLayoutManager stationLayoutManager;
    /**
     * Line data from the last successful getInfo or getGPS reply. setView, requestOtherLine,
     * remind and collection read it directly, so they expect one such reply to have arrived.
     */
    private RealBusInfo mBusInfo;

    /**
     * Drives polling. Each place that posts refreshRunnable first removes any pending copy, so at
     * most one round is waiting at a time.
     */
    private Handler refreshHandler = new Handler();
    /**
     * True until the first requestData. It shows the loading dialog once and keeps onResume from
     * starting a second load while the first is still running.
     */
    private boolean isFirst = true;

    /**
     * The armed drop-off alarm. It stays null until a submitRemindDown succeeds, and alarmHandler
     * replaces it on every later success.
     */
    private AlarmBean alarmBean;

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while isFirst is still true. On later resumes, reminders are reloaded and the
        // polling that onPause stopped is started again.
        if(!isFirst){
            getOrderData();
            refreshHandler.removeCallbacks(refreshRunnable);
            refreshHandler.postDelayed(refreshRunnable, DEFAULT_REFRESH_TIME);
        }

        // A new filter is built and the receiver is registered on every resume; the unregister in
        // onPause keeps the two calls paired.
        intentFilter = new IntentFilter();
        intentFilter.addAction(Api.UP_ALARM);
        intentFilter.addAction(Api.DOWN_ALARM);

        registerReceiver(receiver,intentFilter);

    }

    @Override
    public void onPause() {
        // Stops polling and the alarm receiver while the screen is hidden; onResume starts both again.
        refreshHandler.removeCallbacks(refreshRunnable);
        unregisterReceiver(receiver);
        super.onPause();

    }

    /**
     * Turns the two alarm broadcasts sent by setView into a visible and audible alert. It only
     * hears them while registered, between onResume and onPause.
     */
    public class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // The action is never null here, because the receiver is registered only for UP_ALARM
            // and DOWN_ALARM.
            if (action.equals(Api.UP_ALARM)){
                // A new Vibrator and MediaPlayer are set up for every broadcast; the player is
                // released when it completes, fails, or when the dialog is dismissed.
                initUpAlarm(mContext);
                // siteDiff defaults to 0 when the extra is missing, which selects the shorter
                // "arrived" message in showArriveDialog.
                showArriveDialog(mContext, intent.getStringExtra("lineName"),intent.getStringExtra("siteName"),
                        intent.getIntExtra("siteDiff", 0));
                vibrateUp();
                playUpAlarmSound();
            }
            if (action.equals(Api.DOWN_ALARM)){
                // Drop-off alarms use a separate vibrator and player, so an up and a down alert
                // can run at the same time without one releasing the other's player.
                initDownAlarm(mContext);
                showArriveDialog(mContext, intent.getStringExtra("stopName"));
                vibrateDown();
                playDownAlarmSound();
            }
        }
    }

    private IntentFilter intentFilter;
    AlarmReceiver receiver;

    /**
     * Each firing starts a full refresh round through requestData. The round reposts this runnable
     * only from getInfo's success path.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            requestData();
        }
    };

    @Override
    public void initData() {

        // Reads the launch extras. station_id is stored in the slot for ud_type. For example,
        // ud_type 2 with station_id 57 gives mStationDownId 57 and mStationCurrentId 57. With
        // station_id 0, both slots stay 0 until getInfo resolves one by station_name.
        lineId = getIntent().getIntExtra("line_id", 0);
        udType = getIntent().getIntExtra("ud_type", 1);
        mStationName = getIntent().getStringExtra("station_name");
        mStationId = getIntent().getIntExtra("station_id", 0);
        if (udType == 1 && mStationId != 0) {
            mStationUpId = mStationId;
        } else if (udType == 2 && mStationId != 0) {
            mStationDownId = mStationId;
        }
        mStationCurrentId = udType == 1 ? mStationUpId : mStationDownId;
    }

    @Override
    public int getLayoutId() {

        return R.layout.real_bus_info_activity;
    }

    /**
     * Loads the user's boarding reminders for this line and direction. It needs a nonzero line and
     * a logged-in user with a token; otherwise nothing is requested and remindInfoList keeps its
     * old content.
     */
    private void getOrderData() {
        if( lineId != 0 && UserManager.getInstance().getUser() != null &&
                UserManager.getInstance().getUser().token != null) {
            Call<BaseModel<List<UpCarRemindBean>>> call = Api.getInstance().service.getSingle(lineId,
                    udType, UserManager.getInstance().getUser().token);
            putCall(call);
            call.enqueue(new Callback<BaseModel<List<UpCarRemindBean>>>() {
                @Override
                public void onResponse(Call<BaseModel<List<UpCarRemindBean>>> call,
                                       Response<BaseModel<List<UpCarRemindBean>>> response) {

                    BaseModel<List<UpCarRemindBean>> body = response.body();

                    if (response.isSuccessful() && body != null) {

                        if (TextUtils.equals(body.responseCode, "00")) {
                            // Clearing upCarList lets boarding alarms fire again for each site
                            // after a fresh reminder load. On "200", on any other code, or on
                            // failure, the previous reminders and the sent-site list stay as they
                            // were.
                            remindInfoList.clear();
                            upCarList.clear();
                            remindInfoList = body.responseData;
                            LogUtils.d(TAG, "-getOrderData-接口请求成功-"+remindInfoList.size());
                        } else if (TextUtils.equals(body.responseCode, "200")) {

                            LogUtils.d(TAG, "-getOrderData-无数据-");

                        }
                        else {
                            LogUtils.d(TAG, "-getOrderData-有误-");

                        }
                    }

                }

                @Override
                public void onFailure(Call<BaseModel<List<UpCarRemindBean>>> call, Throwable t) {
                    LogUtils.d(TAG,"-getOrderData-接口请求失败-");
                }
            });
        }
    }

    @Override
    public void configView() {
        // Created once here. onResume registers it and onPause unregisters it.
        receiver = new AlarmReceiver();

        setRightImage(R.mipmap.icon_map);
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map with whatever line data and direction are current when the button
                // is tapped.
                LaunchUtils.launchRealMap(mContext,mBusInfo,udType);
            }
        });


        initLineRecyclerView();
        // Built once and reused: showRemindDialog fills and rewires the same custom view each time
        // it opens.
        remindDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.real_choice_down_layout, false)//布局
                .build();

    }


    /**
     * Sets up the vertical list of other lines at the selected site and the horizontal list of the
     * line's sites.
     */
    private void initLineRecyclerView() {
        mSameAdapter = new SameStationAdapter(mContext);
        recyclerSameStation.setAdapter(mSameAdapter);
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        LinearLayoutManager sameStationLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerSameStation.setItemAnimator(new DefaultItemAnimator());
        recyclerSameStation.setLayoutManager(sameStationLayoutManager);
        recyclerSameStation.setNestedScrollingEnabled(false);

        mStationAdapter = new StationAdapter(mContext);
        //线路列表
        stationLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerStation.setLayoutManager(stationLayoutManager);
        recyclerStation.setAdapter(mStationAdapter);

        mStationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Both branches end with mStationCurrentId equal to the tapped site's id. The
                // selection lasts only until the next polling round, because requestData and
                // getRealData fall back to the base station.
                if(mBusInfo.sites.get(position).getStationPointId() == (udType == 1 ? mStationUpId : mStationDownId)){
                    mStationCurrentId = udType == 1 ? mStationUpId : mStationDownId;
                }else {
                    mStationCurrentId = mBusInfo.sites.get(position).getStationPointId();
                }

                // getSiteCount resets siteCount to -1 before it sends its request, so the
                // immediate setView shows the "no vehicle" text until the reply arrives and
                // redraws again.
                getSiteCount(mStationCurrentId);
                setView();

                refreshHandler.removeCallbacks(refreshRunnable);
                // Restarts the ten-second timer, so a tap also postpones the next automatic
                // refresh.
                refreshHandler.postDelayed(refreshRunnable, DEFAULT_REFRESH_TIME);
            }
        });


    }

    /**
     * Redraws the header and the site list from mBusInfo, fires any due alarms, and sets the stop
     * count text for the selected site. It runs several times per polling round, from getRealData,
     * getSiteCount, getGPS and station taps, and each run also calls requestOtherLine.
     */
    private void setView() {
        String title;
        // Appends the route suffix only when it is missing. For example, "12" becomes "12路", while
        // "12路" is kept as is and a null name gives an empty title.
        if (mBusInfo.busLineName == null) {
            title = "";
        } else if (mBusInfo.busLineName.contains("路")) {
            title = mBusInfo.busLineName;
        } else {
            title = mBusInfo.busLineName + "路";
        }
        setTitle(title);
        startStationName.setText(mBusInfo.startStationName);
        endStationName.setText(mBusInfo.endStationName);
        startTime.setText("首班:" + mBusInfo.firstTime);
        endTime.setText("末班:" + mBusInfo.lastTime);
        // Runs on every redraw, so the EventBus event in showFavorite is posted each time too, not
        // only when the favorite state changes.
        showFavorite(mBusInfo.isBeFavorite);
        if(mBusInfo.sites!=null && mBusInfo.sites.size()>0)
        {
            for (int i = 0; i < mBusInfo.sites.size(); i++) {

                RealSiteInfo realSiteInfo = mBusInfo.sites.get(i);
                // success means the last getRealData got a reply. Live vehicle positions then
                // drive the alarms; otherwise the hasVehicle flags and device data inside mBusInfo
                // are used.
                if(success){
                    //下车提醒
                    if(alarmBean != null && alarmBean.deviceId !=null){
                        // The drop-off alarm fires once per submitted reminder. firstDownCar is
                        // cleared by the first vehicle reported at the chosen station and set
                        // again only after a new submitRemindDown succeeds.
                        if(firstDownCar && alarmBean.stationSequence == realSiteInfo.stationSequence){
                            // A vehicle counts only if its current station name equals the name
                            // stored in alarmBean when the reminder was submitted.
                            if(realLineVehicleList!=null && realLineVehicleList.size()>0){
                                for (int j = 0; j < realLineVehicleList.size(); j++) {

                                    if(realLineVehicleList.get(j).getCurrentStationName().equals(alarmBean.station)){
                                        firstDownCar = false;
                                        // The broadcast goes to AlarmReceiver, which shows the
                                        // drop-off dialog with stopName.
                                        Intent intent = new Intent(Api.DOWN_ALARM);
                                        intent.putExtra("stopName", alarmBean.station);
                                        sendBroadcast(intent);
                                        break;
                                    }

                                }
                            }
                        }
                    }
                    //上车提醒
                    if(remindInfoList!=null && remindInfoList.size() > 0){
                        for (int j = 0; j < remindInfoList.size(); j++) {

                            if(Utils.isUse(remindInfoList.get(j).getRemindTypeDesc(),remindInfoList.get(j).getStartTime(),remindInfoList.get(j).getEndTime()) &&
                                    remindInfoList.get(j).getRemindStationSequence()+1 == realSiteInfo.stationSequence){
                                if(realLineVehicleList!=null && realLineVehicleList.size()>0){
                                    for (int k = 0; k < realLineVehicleList.size(); k++) {

                                        if(realLineVehicleList.get(k).getCurrentStationName().equals(mBusInfo.sites.get(remindInfoList.get(j).getRemindStationSequence()).getName())){
                                            // upCarList is keyed by site name, so each site raises
                                            // at most one boarding alarm per reminder load, even
                                            // though this check runs on every redraw.
                                            if(!upCarList.contains(remindInfoList.get(j).getSiteName())){
                                                upCarList.add(remindInfoList.get(j).getSiteName());
                                                Intent intent = new Intent(Api.UP_ALARM);
                                                intent.putExtra("lineName",remindInfoList.get(j).getLineName());
                                                intent.putExtra("siteName",remindInfoList.get(j).getSiteName());
                                                intent.putExtra("siteDiff",remindInfoList.get(j).getSiteDiff());
                                                sendBroadcast(intent);
                                            }
                                        }

                                    }
                                }
                            }

                        }
                    }
                    // Only the selected site updates the highlight and the count text. siteCount
                    // comes from the last getSiteCount reply: 3 shows the "arrives in 3 stops"
                    // text, 0 shows "arriving soon", and -1 (no reply yet, or no vehicle) shows
                    // "no vehicle".
                    if (mStationCurrentId == realSiteInfo.getStationPointId()) {
                        mStationAdapter.setSelectIndex(i);

                        if(siteCount > 0){
                            stationCount.setText("最近一辆车:"+siteCount+"站后到达!");
                        }else if(siteCount == 0){
                            stationCount.setText("即将到站");
                        }else {
                            stationCount.setText("暂无车辆！");
                        }
                    }
                }else{
                    // Without live data, only sites flagged hasVehicle in the line data are
                    // checked against the alarms.
                    if (realSiteInfo.hasVehicle) {

                        //下车提醒
                        if(alarmBean != null && alarmBean.deviceId !=null) {
                            // Here the armed vehicle is found by device name. It counts as
                            // arriving when its upStation equals previonStation, the site before
                            // the chosen stop, which was recorded in showRemindDialog.
                            if (firstDownCar && alarmBean.stationSequence == realSiteInfo.stationSequence) {
                                if(mBusInfo.devices!=null && mBusInfo.devices.size() > 0) {
                                    for (int j = 0; j < mBusInfo.devices.size(); j++) {
                                            if (mBusInfo.devices.get(j).getUpStation()!=null && mBusInfo.devices.get(j).deviceName.equals(alarmBean.deviceName) &&
                                                    mBusInfo.devices.get(j).getUpStation().equals(alarmBean.previonStation)) {
                                                firstDownCar = false;
                                                Intent intent = new Intent(Api.DOWN_ALARM);
                                                intent.putExtra("stopName", alarmBean.station);
                                                sendBroadcast(intent);
                                            }

                                    }
                                }
                            }
                        }
                        //上车提醒
                        if(remindInfoList!=null && remindInfoList.size() > 0){
                            for (int j = 0; j < remindInfoList.size(); j++) {

                                // Same reminder rule as in the live branch, but a device matches
                                // when its upStation equals the reminder's remind site name
                                // instead of a live vehicle position.
                                if(Utils.isUse(remindInfoList.get(j).getRemindTypeDesc(),remindInfoList.get(j).getStartTime(),remindInfoList.get(j).getEndTime()) &&
                                        remindInfoList.get(j).getRemindStationSequence()+1 == realSiteInfo.stationSequence){
                                    if(mBusInfo.devices!=null && mBusInfo.devices.size() > 0) {
                                        for (int k = 0; k < mBusInfo.devices.size(); k++) {
                                            if(mBusInfo.devices.get(k).getUpStation()!=null && mBusInfo.devices.get(k).getUpStation().equals(remindInfoList.get(j).getRemindSiteName())) {
                                                if(!upCarList.contains(remindInfoList.get(j).getSiteName())){
                                                    upCarList.add(remindInfoList.get(j).getSiteName());
                                                    Intent intent = new Intent(Api.UP_ALARM);
                                                    intent.putExtra("lineName",remindInfoList.get(j).getLineName());
                                                    intent.putExtra("siteName",remindInfoList.get(j).getSiteName());
                                                    intent.putExtra("siteDiff",remindInfoList.get(j).getSiteDiff());
                                                    sendBroadcast(intent);
                                                }

                                            }

                                        }
                                    }
                                }

                            }
                        }

                        Log.d("实时--------hasVecle--",realSiteInfo.toString());
                    }

                    // Same selection and count text as in the live branch.
                    if (mStationCurrentId == realSiteInfo.getStationPointId()) {
                        mStationAdapter.setSelectIndex(i);
                        if(siteCount > 0){
                            stationCount.setText("最近一辆车:"+siteCount+"站后到达!");
                        }else if(siteCount == 0){
                            stationCount.setText("即将到站");
                        }else {
                            stationCount.setText("暂无车辆！");
                        }
                    }
                }

            }
        }
        // After the data is refreshed, the list scrolls so that the selected site sits three
        // positions from the start. For example, index 7 scrolls to position 4, while index 2 or 3
        // scrolls to position 0.
        mStationAdapter.refreshView(mBusInfo.sites);
        if(mStationAdapter.getmSelectIndex()-3 > 0){
            stationLayoutManager.scrollToPositionWithOffset(mStationAdapter.getmSelectIndex() - 3, 0);
        }else {
            stationLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        mStationAdapter.notifyDataSetChanged();
        // Placed last so that the other-lines request uses the selection index set in the loop
        // above.
        requestOtherLine();
    }

    @Override
    @OnClick(R.id.btnRetry)
    public void requestData() {
        if (lineId == 0) {
            return;
        }
        if(isFirst){
            showProgressDialog("加载页面站点车辆中...");
            isFirst = false;
        }
        // Every round falls back to the base station, which drops a site the user tapped earlier.
        mStationCurrentId = udType == 1 ? mStationUpId : mStationDownId;
        getInfo();

    }

    /**
     * Set false when getRealData starts or fails, and true as soon as any reply arrives, including
     * error codes. setView, remind and showRemindDialog read it to choose between live data and
     * line data.
     */
    private boolean success = false;

    /**
     * Boarding reminders from getOrderData; setView reads them on every redraw.
     */
    List<UpCarRemindBean> remindInfoList = new ArrayList<>();
    /**
     * Live vehicles gathered from all groups in the last getRealData reply. It is cleared only
     * when a reply carries a body, so after a failure the previous vehicles stay.
     */
    List<RealLineVehicle> realLineVehicleList = new ArrayList<>();

    /**
     * Fetches live vehicle positions for the line and direction. On a "00" reply with at least one
     * group, it continues to getSiteCount, which redraws. Every other outcome redraws directly,
     * with siteCount still -1.
     */
    private void getRealData() {

        success = false;
        if (lineId == 0) {
            return;
        }
        // Reset so that a redraw before getSiteCount answers shows "no vehicle" rather than an old
        // count.
        siteCount = -1;
        Call<BaseDataModel<List<GetRealLineVehicle>>> call = Api.getInstance2().service.getRealLineVehicle(lineId, udType);
        putCall(call);
        call.enqueue(new Callback<BaseDataModel<List<GetRealLineVehicle>>>() {
            @Override
            public void onResponse(Call<BaseDataModel<List<GetRealLineVehicle>>> call,
                                   Response<BaseDataModel<List<GetRealLineVehicle>>> response) {

                success = true;
                try {

                    if(response != null && response.body() != null && !response.body().equals("")){
                        BaseDataModel<List<GetRealLineVehicle>> body = response.body();

                        realLineVehicleList.clear();

                        if (!response.isSuccessful() || body == null) {
                            setView();
                            showContentView();
                            ToastUtils.showToast(mContext,"详情："+body.ResponseMessage);
                        } else if (TextUtils.equals(body.ResponseCode, "00")) {

                            // The reply holds groups of vehicles. They are merged into one list,
                            // and empty or null groups are skipped.
                            List<GetRealLineVehicle> vehicleGroups = body.Data;
                            if(vehicleGroups.size() > 0){

                                // Rebuilt only in this branch; when a reply has no groups, the
                                // previous id list is kept for later getSiteCount calls.
                                vehicleStationIds = "";
                                for (int i = 0; i < vehicleGroups.size(); i++) {

                                    if (vehicleGroups.get(i).getValue() != null && vehicleGroups.get(i).getValue().size()>0){
                                        realLineVehicleList.addAll( vehicleGroups.get(i).getValue());
                                    }

                                }

                                for (int i = 0; i < realLineVehicleList.size(); i++) {

                                    // Builds a comma-separated list of the current station ids of
                                    // operating vehicles, skipping ids already in the list. For
                                    // example, vehicles at stations 12, 2 and 12 give "12,2".
                                    if(!(","+vehicleStationIds+",").contains(","+realLineVehicleList.get(i).getCurrentStationId()+",") && realLineVehicleList.get(i).isIsOperate()){
                                        LogUtils.d(TAG,"getSiteCount:"+realLineVehicleList.get(i).toString());
                                        if(vehicleStationIds.equals("")){
                                            vehicleStationIds = ""+realLineVehicleList.get(i).getCurrentStationId();
                                        }else {
                                            vehicleStationIds = vehicleStationIds+","+realLineVehicleList.get(i).getCurrentStationId();
                                        }

                                    }

                                }
                                // Always measured to the base station of the current direction,
                                // not to a site the user tapped.
                                getSiteCount(udType == 1 ? mStationUpId : mStationDownId);
                            }else{
                                // No groups: redraw at once with siteCount -1, so the selected
                                // site shows "no vehicle".
                                setView();
                                showContentView();
                            }

                        } else {
                            setView();
                            showContentView();
                            ToastUtils.showToast(mContext, "详情：" + body.ResponseMessage);
                        }
                    }else{
                        setView();
                        showContentView();
                        Log.e("详情接口出错","错了");
                    }

                    // The adapter gets the vehicle list before the getSiteCount reply arrives; the
                    // redraw that follows that reply then uses it.
                    mStationAdapter.setRealLineVehicleList(realLineVehicleList,success);
                } catch (Exception e) {
                    e.printStackTrace();
                    setView();
                    showContentView();
                }

            }

            @Override
            public void onFailure(Call<BaseDataModel<List<GetRealLineVehicle>>> call, Throwable t) {

                // With success false, the next redraw uses the line data in mBusInfo for alarms
                // and vehicle markers.
                success = false;
                mStationAdapter.setRealLineVehicleList(realLineVehicleList,success);
                setView();
                showContentView();
                LogUtils.d(TAG,"-getRealData-接口请求失败-");
            }
        });

    }

    /**
     * Comma-separated station ids of operating vehicles, built in getRealData and sent to
     * getSiteCount. It starts empty.
     */
    private String vehicleStationIds = "";

    /**
     * Stops from the nearest vehicle to the selected site: -1 means not known or no vehicle, 0
     * means arriving, and a positive value is the stop count.
     */
    private int siteCount = -1;

    /**
     * Requests the stop count from the vehicle stations in vehicleStationIds to station stationId.
     * siteCount is -1 until the reply is parsed.
     */
    public void getSiteCount(int stationId) {

        siteCount = -1;
        // The request carries the vehicle station list, the target station, the line and the
        // direction.
        Call<BaseModel<Object>> call = Api.getInstance().service.getSiteCount(vehicleStationIds,stationId,lineId,udType);
        putCall(call);
        LogUtils.d(TAG,"getSiteCount:"+vehicleStationIds+"---stationId:"+stationId+"---lineId:"+lineId+"---udType:"+udType);
        call.enqueue(new Callback<BaseModel<Object>>() {
            @Override
            public void onResponse(Call<BaseModel<Object>> call, Response<BaseModel<Object>> response) {
                try {

                    BaseModel<Object> body = response.body();
                    if (response.isSuccessful() && body != null) {

                        LogUtils.d(TAG,"getSiteCount:"+body.responseData.toString());

                        // The untyped reply may hold the number as an Integer or as a Double. A
                        // Double such as 3.0 is truncated to 3. Any other type leaves siteCount at
                        // -1.
                        if(body.responseData instanceof Integer){
                            siteCount = (Integer) body.responseData;
                        }
                        if(body.responseData instanceof Double){
                            siteCount = ((Double)body.responseData).intValue();
                        }

                    }
                    LogUtils.d(TAG,"getSiteCount:"+"---siteCount:"+siteCount);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Redraws even after an exception, so the count text always moves past the loading
                // state.
                setView();
                showContentView();

            }

            @Override
            public void onFailure(Call<BaseModel<Object>> call, Throwable t) {

                // On failure the redraw shows "no vehicle", because siteCount is still -1.
                ToastUtils.showToast(mContext, t.getMessage());
                setView();
                showContentView();
            }
        });
    }



    /**
     * Loads the line's points for the launch station. When that reply is "00" with data, it
     * redraws and schedules the next poll. On a null result, "200", any other code, or a failure
     * it falls back to getInfo. A reply that is not successful or has no body ends without any
     * follow-up.
     */
    private void getGPS() {
        Call<BaseModel<RealBusInfo>> call = Api.getInstance().service.getRealLinePoints(lineId,
                udType, mStationId);
        putCall(call);
        call.enqueue(new Callback<BaseModel<RealBusInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<RealBusInfo>> call, Response<BaseModel<RealBusInfo>> response) {
                BaseModel<RealBusInfo> body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (TextUtils.equals(body.responseCode, "00")) {
                        mBusInfo = body.responseData;
                        if (mBusInfo != null) {

                            setView();
                            showContentView();

                            refreshHandler.removeCallbacks(refreshRunnable);
                            refreshHandler.postDelayed(refreshRunnable, DEFAULT_REFRESH_TIME);

                        } else {
                            getInfo();
                        }
                    } else if (TextUtils.equals(body.responseCode, "200")) {
                        getInfo();

                    } else {
                        getInfo();

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<RealBusInfo>> call, Throwable t) {
                getInfo();
            }
        });
    }


    /**
     * Loads the line and its sites and, on success, continues the round with getRealData and
     * schedules the next poll.
     */
    private void getInfo() {
        Call<BaseModel<RealBusInfo>> call = Api.getInstance().service.getRealInfo(lineId, udType);
        putCall(call);
        call.enqueue(new Callback<BaseModel<RealBusInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<RealBusInfo>> call, Response<BaseModel<RealBusInfo>> response) {
                // Dismisses the loading dialog shown by the first requestData, whatever the
                // outcome.
                dimissProgressDialog();
                BaseModel<RealBusInfo> body = response.body();
                if (response.isSuccessful() && body != null) {

                    if (TextUtils.equals(body.responseCode, "00")) {
                        mBusInfo = body.responseData;
                        if (mBusInfo != null) {

                            // When the base station id for the current direction is still 0, it is
                            // looked up by the launch site name. The last site with that name
                            // wins. For example, direction 1 with "A" at ids 10 and 40 gives
                            // mStationUpId 40. If no name matches, it stays 0.
                            if((mStationUpId == 0 && udType == 1) || mStationDownId == 0 && udType == 2) {

                                for (int i = 0; i < mBusInfo.sites.size(); i++) {
                                    if (mStationUpId == 0 && udType == 1) {
                                        if (mBusInfo.sites.get(i).getName().equals(mStationName)) {
                                            mStationUpId = mBusInfo.sites.get(i).getStationPointId();
                                        }
                                    } else if (mStationDownId == 0 && udType == 2) {
                                        if (mBusInfo.sites.get(i).getName().equals(mStationName)) {
                                            mStationDownId = mBusInfo.sites.get(i).getStationPointId();
                                        }
                                    }
                                }
                                mStationCurrentId = udType == 1 ? mStationUpId : mStationDownId;
                            }

                            // The redraw happens later, inside getRealData's chain. Only the
                            // content view is shown here.
                            getRealData();


                            showContentView();

                            refreshHandler.removeCallbacks(refreshRunnable);
                            refreshHandler.postDelayed(refreshRunnable, DEFAULT_REFRESH_TIME);
                        } else {
                            // With no line data, "200", or any other code, the empty or error view
                            // is shown and polling stops until onResume, a station tap, or retry
                            // starts it again.
                            showEmptyView();
                            refreshHandler.removeCallbacks(refreshRunnable);
                        }
                    } else if (TextUtils.equals(body.responseCode, "200")) {
                        showEmptyView();
                        refreshHandler.removeCallbacks(refreshRunnable);
                    } else {
                        showErrorView();
                        refreshHandler.removeCallbacks(refreshRunnable);
                    }
                }
            }

            // No new round is posted on failure, so polling ends here until onResume, a station
            // tap, or the retry button starts another.
            @Override
            public void onFailure(Call<BaseModel<RealBusInfo>> call, Throwable t) {
                showErrorView("站点数据请求失败!请检查网络");
                dimissProgressDialog();
            }
        });

    }

    /**
     * Loads the other lines that serve the selected site. It falls back to the first site when the
     * selection index is past the end of the list; this requires mBusInfo to have at least one
     * site.
     */
    public void requestOtherLine() {
        int stationId;
        if (mBusInfo.sites.size() <= mStationAdapter.getmSelectIndex()) {
            stationId = mBusInfo.sites.get(0).stationPointId;
        } else {
            stationId = mBusInfo.sites.get(mStationAdapter.getmSelectIndex()).stationPointId;
        }
        // Resets an out-of-range selection to 0 before the reply reads the selected item's name.
        if (mStationAdapter.getDatas().size() <= mStationAdapter.getmSelectIndex()) {
            mStationAdapter.setSelectIndex(0);
        }

        Call<BaseModel<List<LineBean>>> call = Api.getInstance().service.getOterLine(lineId, stationId, udType);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<LineBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<LineBean>>> call, Response<BaseModel<List<LineBean>>> response) {
                BaseModel<List<LineBean>> body = response.body();
                if (response.isSuccessful() && body != null) {

                    if (TextUtils.equals(body.responseCode, "00")) {


                        if (body.responseData != null) {

                            // The adapter shows the selected site's name from the station
                            // adapter's own data, which refreshView set from mBusInfo.sites in
                            // setView.
                            mSameAdapter.setStationName(mStationAdapter.getDatas().get(mStationAdapter.getmSelectIndex()).name);
                            mSameAdapter.refreshView(body.responseData);


                        }


                    } else if (TextUtils.equals(body.responseCode, "200")) {

                        // "200" means no other lines, so the old list is emptied.
                        mSameAdapter.clear();

                    } else {

                        ToastUtils.showToast(mContext, body.responseMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<LineBean>>> call, Throwable t) {

                ToastUtils.showToast(mContext, t.getMessage());

            }
        });

    }

    /**
     * Updates the favorite label and posts the state on the default EventBus with the tag
     * "collect_list_refresh", so other screens listening on that tag can refresh their favorite
     * lists.
     */
    private void showFavorite(boolean isBeFavorite) {
        if (isBeFavorite) {
            collect.setText("已收藏");
        } else {
            collect.setText("未收藏");
        }
        // Set from mBusInfo.isBeFavorite; every caller passes that same value.
        collect.setChecked(mBusInfo.isBeFavorite);

        EventBus.getDefault().post(isBeFavorite, "collect_list_refresh");

    }

    @OnClick(R.id.btnChat)
    public void chat(){
        startActivity(new Intent(this, ChatListActivity.class));
    }

    /**
     * Sends a favorite request for the line with the fixed second argument 1. On "00" the local
     * flag is flipped and redrawn. "300" opens login instead of showing a toast. Every other
     * reply, "00" included, shows the server message.
     */
    @OnClick(R.id.btnCollect)
    public void collection() {

        Call<BaseModel<String>> call = Api.getInstance().service.collection(mBusInfo.lineId, 1);
        putCall(call);
        call.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                BaseModel<String> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.responseCode.equals("00")) {
                    mBusInfo.isBeFavorite = !mBusInfo.isBeFavorite;
                    showFavorite(mBusInfo.isBeFavorite);
                }
                else if (body.responseCode.equals("300")) {
                    LaunchUtils.launchLoginGoMain(mContext);
                    return;
                }
                ToastUtils.showToast(mContext, body.responseMessage);
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });
    }

    /**
     * Both direction buttons toggle between 1 and 2. Reminders are reloaded for the new direction,
     * and a new round starts at the station id kept for that direction.
     */
    @OnClick({R.id.btnUp, R.id.btnDown})
    public void onChange() {
        udType = udType == 1 ? 2 : 1;
        getOrderData();
        requestData();
    }

    private MaterialDialog remindDialog;
    @BindView(R.id.bus_near_layout)
    RelativeLayout busNearLayout;
    @BindView(R.id.bus_info_bottom)
    LinearLayout busInfoBottom;

    /**
     * Starts the drop-off reminder flow for the selected site. It looks for the vehicle that will
     * reach it next and opens the reminder dialog with that vehicle.
     */
    @OnClick(R.id.btnRemind)
    public void remind() {

        // Nothing happens when the selection is past the end of the site list.
        if(mStationAdapter.getmSelectIndex() >= mBusInfo.sites.size()){
            return;
        }

        Call<BaseModel<DeviceInfo>> call = Api.getInstance().service.arriveByOff(mBusInfo.lineId, udType, mBusInfo.sites.get(mStationAdapter.getmSelectIndex()).stationPointId);
        putCall(call);
        call.enqueue(new Callback<BaseModel<DeviceInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<DeviceInfo>> call, Response<BaseModel<DeviceInfo>> response) {
                BaseModel<DeviceInfo> body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (TextUtils.equals(body.responseCode, "00")) {

                        // With live data, the vehicle is the first one whose current station name
                        // equals the site after the selected one in the list. Finding one opens
                        // the dialog and returns; finding none shows "no bus arriving soon".
                        if(success){
                            boolean flag = false;
                            for (int i = 0; i < realLineVehicleList.size(); i++) {

                                if(mStationAdapter.getmSelectIndex()+1 < mBusInfo.sites.size() && realLineVehicleList.get(i).getCurrentStationName().equals(mBusInfo.sites.get(mStationAdapter.getmSelectIndex()+1).getName())){
                                    flag = true;
                                    // chooseInfo is kept for alarmHandler, which copies it into
                                    // alarmBean after a successful submit.
                                    chooseInfo = new DeviceInfo();
                                    chooseInfo.setDeviceId(realLineVehicleList.get(i).getDeviceId());
                                    chooseInfo.setDeviceName(realLineVehicleList.get(i).getVehicleNo());
                                    chooseInfo.setLatitude(realLineVehicleList.get(i).getLatitude());
                                    chooseInfo.setLongitude(realLineVehicleList.get(i).getLongitude());
                                    showRemindDialog(realLineVehicleList.get(i).getDeviceId(),realLineVehicleList.get(i).getVehicleNo());
                                    return;
                                }

                            }
                            if(!flag){
                                ToastUtils.showToast(mContext, "没有即将到站的公交！");
                            }
                        }else {

                            // Without live data, the server's device is used, both for the dialog
                            // and later for alarmBean.
                            chooseInfo = body.responseData;
                            showRemindDialog(body.responseData.deviceId,body.responseData.deviceName);

                        }

                    } else if (TextUtils.equals(body.responseCode, "200")) {
                        // "200" gives no server device, but with live data a vehicle at the next
                        // site is still searched for in the same way.
                        if(success){
                            boolean flag = false;
                            for (int i = 0; i < realLineVehicleList.size(); i++) {

                                if(mStationAdapter.getmSelectIndex()+1 < mBusInfo.sites.size() && realLineVehicleList.get(i).getCurrentStationName().equals(mBusInfo.sites.get(mStationAdapter.getmSelectIndex()+1).getName())){
                                    flag = true;
                                    chooseInfo = new DeviceInfo();
                                    chooseInfo.setDeviceId(realLineVehicleList.get(i).getDeviceId());
                                    chooseInfo.setDeviceName(realLineVehicleList.get(i).getVehicleNo());
                                    chooseInfo.setLatitude(realLineVehicleList.get(i).getLatitude());
                                    chooseInfo.setLongitude(realLineVehicleList.get(i).getLongitude());
                                    showRemindDialog(realLineVehicleList.get(i).getDeviceId(),realLineVehicleList.get(i).getVehicleNo());
                                    return;
                                }

                            }
                            if(!flag){
                                ToastUtils.showToast(mContext, "没有即将到站的公交！");
                            }
                        }else {

                            ToastUtils.showToast(mContext, "没有即将到站的公交！");
                        }

                    }
                    else if (body.responseCode.equals("300")) {
                        LaunchUtils.launchLoginGoMain(mContext);
                    } else {
                        ToastUtils.showToast(mContext, body.responseMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<DeviceInfo>> call, Throwable t) {
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });

    }

    private DeviceInfo chooseInfo;
    private List<String> upCarList = new ArrayList<>();
    /**
     * Fills the reused reminder dialog: the vehicle number, a vehicle picker, and the list of
     * drop-off sites. All listeners are set again on each call, so each one captures the current
     * id, name and choice list.
     */
    private void showRemindDialog(String id,String name) {

        View view = remindDialog.getCustomView();
        TextView device_name = view.findViewById(R.id.device_name);

        View close = view.findViewById(R.id.close_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindDialog.dismiss();
            }
        });
        device_name.setText(name);

        // Candidates are the live vehicles whose current station name equals the site after the
        // selected one, the same rule remind uses.
        List<String> choices = new ArrayList<>();

        for (int i = 0; i < realLineVehicleList.size(); i++) {

            if(mStationAdapter.getmSelectIndex()+1 < mBusInfo.sites.size() && realLineVehicleList.get(i).getCurrentStationName().equals(mBusInfo.sites.get(mStationAdapter.getmSelectIndex()+1).getName())){
                choices.add(realLineVehicleList.get(i).getVehicleNo());
            }
        }
        device_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching vehicles is offered only with live data and at least two candidates.
                // shownIndex is -1 when the shown number is not among them.
                if(success && choices != null && choices.size() > 1){
                    int shownIndex = getIndex(choices,device_name.getText().toString());
                    if(shownIndex == -1){
                        ToastUtils.showToast(mContext, "当前站点只有一班车");
                        return;
                    }
                    new MaterialDialog.Builder(mContext)
                            .title("选择车号")
                            .items(choices)
                            .itemsCallbackSingleChoice(shownIndex, new MaterialDialog.ListCallbackSingleChoice() {
                                        @Override
                                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                            if(shownIndex != which){
                                                device_name.setText(choices.get(which));
                                            }
                                            dialog.dismiss();
                                            return true;
                                        }
                                    }
                            )
                            .show();
                }else {
                    ToastUtils.showToast(mContext, "当前站点只有一班车");
                }

            }
        });

        // The drop-off site list gets the selected index and the line's sites; the adapter's
        // getSelectPosition is -1 until the user picks a site.
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        ChoiceDownAdapter adapter = new ChoiceDownAdapter(mContext, mStationAdapter.getmSelectIndex(),mBusInfo.sites);
        mRecyclerView.setAdapter(adapter);

        View up_btn = view.findViewById(R.id.up_btn);
        up_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means no site is picked. Position 0 is rejected because the first site has no
                // site before it to record as the previous station.
                if(adapter.getSelectPosition() != -1 ){

                    if(adapter.getSelectPosition() > 0 ){

                        // Stores the previous site's name on the chosen site. alarmHandler copies
                        // it into alarmBean as previonStation, and setView's non-live branch
                        // compares it with a device's upStation.
                        mBusInfo.sites.get(adapter.getSelectPosition()).setPrevionStation(mBusInfo.sites.get(adapter.getSelectPosition()-1).getName());

                        // If the user picked another vehicle, the value from getId (that vehicle's
                        // device id) is submitted and kept for the alarm. An empty result falls back
                        // to the preselected id.
                        if(!device_name.getText().toString().equals(name)){
                            if(success){
                                String selectedId = getId(realLineVehicleList,device_name.getText().toString());
                                if(selectedId.equals("")){
                                    submitRemindDown(id,mBusInfo.sites.get(adapter.getSelectPosition()));
                                }else {
                                    chooseInfo.setDeviceId(selectedId);
                                    chooseInfo.setDeviceName(device_name.getText().toString());
                                    submitRemindDown(selectedId,mBusInfo.sites.get(adapter.getSelectPosition()));
                                }
                            }else {
                                submitRemindDown(id,mBusInfo.sites.get(adapter.getSelectPosition()));
                            }
                        }else{
                            submitRemindDown(id,mBusInfo.sites.get(adapter.getSelectPosition()));
                        }
                    }else {

                        ToastUtils.showToast(mContext, "请选择正确的下车站点");
                    }

                }else {

                    ToastUtils.showToast(mContext, "请选择下车站点");
                }

            }
        });

        // The site list scrolls with the same rule as setView: three positions before the
        // selection, or to the start.
        LinearLayoutManager downStationLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(downStationLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        if(mStationAdapter.getmSelectIndex()-3 > 0){
            downStationLayoutManager.scrollToPositionWithOffset(mStationAdapter.getmSelectIndex() - 3, 0);
        }else {
            downStationLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        remindDialog.show();

    }

    /**
     * Returns the index of the first entry equal to name, or -1 when there is none. The picker
     * uses the index to preselect the shown vehicle.
     */
    private int getIndex(List<String> names,String name) {

        for (int i = 0; i < names.size(); i++) {

            if(names.get(i).equals(name)){
                return i;
            }
        }
        return -1;

    }

    /**
     * Returns the device id of the first vehicle whose number equals name, or "" if none matches.
     */
    private String getId(List<RealLineVehicle> vehicles,String name) {

        for (int i = 0; i < vehicles.size(); i++) {

            if(vehicles.get(i).getVehicleNo().equals(name)){
                return vehicles.get(i).getDeviceId();
            }
        }
        return "";

    }

    /**
     * Submits a drop-off reminder for this vehicle and stop. On "00" the alarm is armed through
     * alarmHandler.
     */
    private void submitRemindDown(String deviceId,RealSiteInfo realSiteInfo) {


        // The progress dialog is dismissed in both callbacks before the reply is handled.
        showProgressDialog("提交中。。。");

        Call<BaseModel<String>> call = Api.getInstance().service.SubmitRemindDown(deviceId,realSiteInfo.getStationPointId(),udType);
        putCall(call);
        call.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                dimissProgressDialog();
                BaseModel<String> body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (TextUtils.equals(body.responseCode, "00")) {
                        // On "00" the reminder is armed. The dialog closes and alarmHandler builds
                        // alarmBean from chooseInfo and this site.
                        ToastUtils.showToast(mContext, "提交成功");

                        remindDialog.dismiss();
                        // The message is posted from a worker thread to alarmHandler. alarmHandler
                        // was built with the looper of the thread that created the activity, so
                        // alarmBean is filled on that thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                Message message = Message.obtain();
                                message.what = HANDLER_ALARM_CALLBACK;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean",realSiteInfo);
                                message.setData(bundle);
                                alarmHandler.sendMessage(message);
                            }
                        }).start();

                    }
                    else if (TextUtils.equals(body.responseCode, "300")) {
                        // "300" shows the server message and opens login.
                        ToastUtils.showToast(mContext, body.responseMessage);
                        LaunchUtils.launchLogin(mContext);

                    } else {
                        ToastUtils.showToast(mContext, body.responseMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                dimissProgressDialog();
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });


    }

    /**
     * True at start and again each time a reminder is armed; setView sets it false once it sends
     * DOWN_ALARM.
     */
    private boolean firstDownCar = true;
    /**
     * Receives the message from submitRemindDown. It re-enables the drop-off alarm and replaces
     * alarmBean with the chosen vehicle and the submitted site, including that site's sequence and
     * previous site name, which setView then matches against.
     */
    Handler alarmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_ALARM_CALLBACK:
                    firstDownCar = true;
                    Bundle data = msg.getData();
                    RealSiteInfo realSiteInfo = (RealSiteInfo) data.getSerializable("bean");
                    alarmBean = new AlarmBean();
                    // chooseInfo was set in remind, and its id and name may have been replaced in
                    // showRemindDialog when the user picked another vehicle.
                    alarmBean.setDeviceId(chooseInfo.getDeviceId());
                    alarmBean.setDeviceName(chooseInfo.getDeviceName());
                    alarmBean.setLatitude(chooseInfo.getLatitude());
                    alarmBean.setLongitude(chooseInfo.getLongitude());
                    alarmBean.setStation(realSiteInfo.getName());
                    alarmBean.setPrevionStation(realSiteInfo.getPrevionStation());
                    alarmBean.setStationPointId(realSiteInfo.getStationPointId());
                    alarmBean.setStationSequence(realSiteInfo.getStationSequence());

                    break;
                default: break;
            }

        }
    };

    Vibrator upVibrator;
    MediaPlayer upMediaPlayer;
    PowerManager.WakeLock upWakeLock;

    /**
     * Creates the vibrator and a player for the arriving sound. AlarmReceiver calls it before each
     * use, because the previous player is released after it plays.
     */
    private void initUpAlarm(Context mContext) {
        upVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        upMediaPlayer = MediaPlayer.create(mContext, R.raw.arriving);
    }

    private void vibrateUp() {
        // The first value is a 200 ms wait, then 500 ms on and 200 ms off alternate. That gives
        // four 500 ms pulses over 2.8 s, and the -1 index means the pattern plays once without
        // repeating.
        long[] pattern = {200, 500, 200, 500, 200, 500, 200, 500};
        upVibrator.vibrate(pattern, -1);
    }

    /**
     * The player releases itself when playback completes or fails, so every alert needs a new
     * player from initUpAlarm.
     */
    private void playUpAlarmSound() {
        upMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        upMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });

        upMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();

                return false;
            }
        });

        upMediaPlayer.start();
    }



    Vibrator downVibrator;
    MediaPlayer downMediaPlayer;
    PowerManager.WakeLock downWakeLock;

    /**
     * Same as initUpAlarm, but with the arrived sound for drop-off alerts.
     */
    private void initDownAlarm(Context mContext) {
        downVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        downMediaPlayer = MediaPlayer.create(mContext, R.raw.arrived);
    }

    /**
     * Same one-shot pattern as vibrateUp: four 500 ms pulses with 200 ms gaps.
     */
    private void vibrateDown() {
        long[] pattern = {200, 500, 200, 500, 200, 500, 200, 500};

        downVibrator.vibrate(pattern, -1);
    }

    /**
     * Like the up player, this one releases itself on completion or error and is created again for
     * each alert.
     */
    private void playDownAlarmSound() {
        downMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        downMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });

        downMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();

                return false;
            }
        });

        downMediaPlayer.start();
    }

    /**
     * Shows the boarding alert. siteDiff 0 uses the message with line and site only; any other
     * value uses the second message with the difference as text, for example 2 becomes "2". The
     * dialog can't be cancelled, so it stays until its button is pressed.
     */
    private void showArriveDialog(Context mContext, String lineName, String siteName, int siteDiff) {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            String arrivedMsg = null;
            if (siteDiff == 0) {
                arrivedMsg = mContext.getString(R.string.order_arrived_message, lineName, siteName);
            }
            else {
                arrivedMsg = mContext.getString(R.string.order_arrived_message1, lineName, siteDiff + "", siteName);
            }
            if (arrivedMsg != null) {
                builder.setTitle(mContext.getString(R.string.stop_arrived_title))
                        .setMessage(arrivedMsg)
                        .setCancelable(false)
                        .setPositiveButton("知道了",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        // The button stops the vibration, releases the player, and
                                        // releases the wake lock if it is held; any error from the
                                        // wake lock is ignored.
                                        upVibrator.cancel();
                                        upMediaPlayer.release();
                                        try {
                                            if (upWakeLock != null
                                                    && upWakeLock.isHeld()) {
                                                upWakeLock.release();
                                            }
                                        } catch (Throwable th) {

                                        }

                                    }
                                });
                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows the drop-off alert for stopName in a dialog that can't be cancelled. Any exception
     * while building it is only printed.
     */
    private void showArriveDialog(Context mContext, String stopName) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getString(R.string.stop_arrived_title))
                    .setMessage(
                            mContext.getString(R.string.stop_arrived_message,
                                    stopName))
                    .setCancelable(false)
                    .setPositiveButton("知道了",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    // Stops the down vibration and player, and releases the down
                                    // wake lock when it is held.
                                    downVibrator.cancel();
                                    downMediaPlayer.release();
                                    try {
                                        if (downWakeLock != null
                                                && downWakeLock.isHeld()) {
                                            downWakeLock.release();
                                        }
                                    } catch (Throwable th) {

                                    }
                                }
                            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
