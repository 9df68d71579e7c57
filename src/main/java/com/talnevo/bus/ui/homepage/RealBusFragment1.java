/*
 * Shows the home page of a bus app: nearby bus lines with how many stops away the next vehicle is,
 * a looping advert banner, a weather panel, a scrolling notice strip and an unread-notification
 * badge. configView wires the views and calls getData. getData asks the generated permissions
 * dispatcher to run requestSchedules for the line list and also fetches adverts for the saved
 * region's area id. A pull-to-refresh goes through requestData and requestLocation, which locates
 * the device once and afterwards goes straight to getData. The saved region in GDLocationUtil is
 * the shared state every request reads. EventBus subscribers update the badge, react to a new
 * location and reload the unread counts.
 */
package com.talnevo.bus.ui.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cr.framework.permission.PermissionUtils;
import com.cr.framework.utils.CalendarUtils;
import com.cr.framework.utils.LogUtils;
import com.cr.framework.utils.MD5;
import com.cr.framework.utils.ToastUtils;
import com.cr.framework.utils.glide.GlideUtils;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshListener;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.base.BaseFragment;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.AdvertDetail;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.CheckLineBean;
import com.talnevo.bus.model.LocateRealBean;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.StationInfo;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.model.WeatherModel;
import com.talnevo.bus.ui.real.adapter.RecyclerViewAdapter;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.Utils;
import com.talnevo.bus.utils.map.GDLocationUtil;
import com.talnevo.bus.widget.realrecycle.Divider;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.squareup.picasso.Picasso;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 到站查询
 */
@RuntimePermissions
public class RealBusFragment1 extends BaseFragment implements BGAOnRVItemClickListener, BGAOnRVItemLongClickListener,
        BGAOnItemChildClickListener, BGAOnItemChildLongClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;

    @BindView(R.id.head_left_text)
    TextView headLeftText;
    @BindView(R.id.head_right_text)
    ImageView headRight;

    @BindView(R.id.head_title)
    TextView headTitle;

    @BindView(R.id.lin_search)
    LinearLayout linSearch;
    @BindView(R.id.viewpager)
    RollPagerView viewpager;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_day_temp)
    TextView tvDayTemp;
    @BindView(R.id.tv_day_intrudoce)
    TextView tvDayIntrudoce;
    @BindView(R.id.tv_day_status)
    TextView tvDayStatus;
    @BindView(R.id.img_day)
    ImageView imgDay;
    @BindView(R.id.lin_main_temp)
    LinearLayout lin_main_temp;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;

    @BindView(R.id.lin_bottom_main)
    LinearLayout lin_bottom_main;

    /**
     * Slide animations for the bottom panel, loaded in configView and reused on every toggle.
     */
    private Animation transtoLeftAnim;
    private Animation transtoRightAnim;

    /**
     * Advert list from the last successful advert response; AdvertLoopAdapter reads it directly,
     * so it must be set before notifyDataSetChanged is called.
     */
    private List<AdvertDetail> adverts;
    private AdvertLoopAdapter mAdapter;

    /**
     * Latest unread counts from the server; null until getUnreadCount succeeds, and the two
     * read-count subscribers do nothing while it is null.
     */
    private UnreadNotifyInfo mUnReadNotifyInfo;

    private Badge notifyBadge;
    Unbinder unbinder;
    private static final String TAG = "RealBusFragment1";
    /**
     * True once a location fix has succeeded, so later refreshes skip locating and call getData
     * directly.
     */
    private boolean isLocation = false;
    private RecyclerViewAdapter recyclerViewAdapter;
    private SiteListAdapter mSiteAdapter;
    /**
     * Most recent schedule request, kept so getData can pass it to putCall together with the
     * advert request.
     */
    private Call<BaseModel<String>> getSitesCall;
    private Call<BaseModel<List<AdvertDetail>>> advertCall;


    private MaterialDialog materialDialog;

    private String sign = "SIGN_KEY_PLACEHOLDER";

    /**
     * Guards the getData call in the location callback so only the first successful fix triggers a
     * load.
     */
    private boolean isFirst = true;
    private boolean isChangeCity = true;
    /**
     * True while the bottom panel is hidden; the click handler on lin_bottom flips it on every
     * tap.
     */
    private boolean isShow = false;


    /**
     * Total and notice counts are both reduced when notices are read, e.g. count 5 with
     * noticeCount 2 becomes count 3 with noticeCount 0, and the badge is hidden in either case.
     */
    @Subscriber(tag = "notify_notice_readed_count")
    public void onChangeNoticeCount(int message) {
        if (mUnReadNotifyInfo != null) {
            int noticeCount = mUnReadNotifyInfo.noticeCount;
            mUnReadNotifyInfo.count -= noticeCount;
            notifyBadge.hide(true);
            mUnReadNotifyInfo.noticeCount = 0;
        }
    }

    /**
     * Same as the notice handler but for interaction messages: interactCount is taken off the
     * total, zeroed, and the badge is hidden.
     */
    @Subscriber(tag = "notify_interact_readed_count")
    public void onChangeInteractCount(int message) {
        if (mUnReadNotifyInfo != null) {
            int interactCount = mUnReadNotifyInfo.interactCount;
            mUnReadNotifyInfo.count -= interactCount;
            notifyBadge.hide(true);
            mUnReadNotifyInfo.interactCount = 0;
        }
    }

    @Override
    public void configView() {
        // The progress dialog is shown at once; the background thread below dismisses it after 8
        // seconds even if no request has finished.
        showProgressDialog();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(8 * 1000);
                    dimissProgressDialog();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();


        // The banner adapter is attached before any adverts exist; getRealCount returns 0 until
        // getData fills the list.
        mAdapter = new AdvertLoopAdapter(viewpager);
        viewpager.setAdapter(mAdapter);

        if (GDLocationUtil.getRegionInfo() != null) {
            setLeftText("庐江县");
        }

        UserManager.getInstance().isLogin();

        // The badge is bound to the right header icon; its number is set later by getUnreadCount.
        notifyBadge = new QBadgeView(mContext).bindTarget(headRight).setBadgeBackgroundColor(Color.RED).setBadgeTextColor(Color.WHITE);

        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever unread info is stored at click time, which is null if the unread
                // request has not yet succeeded.
                LaunchUtils.launchNotify(mContext,mUnReadNotifyInfo);
            }
        });
        headLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        linSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LaunchUtils.launchSearchBusList(mContext);
            }
        });

        // Must run before getData, since requestSchedules writes into the adapters created there.
        configRecyclerView();

        transtoLeftAnim = AnimationUtils.loadAnimation(getContext(), R.anim.transtoleft);
        transtoRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.transtoright);

        lin_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Panel hidden: make it visible and slide it in, then mark it shown.
                if (isShow == true) {
                    lin_bottom_main.setVisibility(View.VISIBLE);
                    lin_bottom_main.startAnimation(transtoRightAnim);
                    transtoLeftAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    isShow = false;

                } else {
                    // Panel shown: slide it out and hide it only when the animation ends, so the
                    // slide stays visible.
                    lin_bottom_main.startAnimation(transtoLeftAnim);
                    transtoLeftAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            lin_bottom_main.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });


                    isShow = true;

                }
            }
        });
        //添加数据源
        List<String> data = new ArrayList<>();
        data.add("11111111111111");
        data.add("22222222222222");
        data.add("33333333333333");
        data.add("44444444444444");
        data.add("55555555555555");
        data.add("66666666666666");

//设置数据源
        marqueeView.startWithList(data);

        // 自定义进入和离开动画
        marqueeView.startWithList(data, R.anim.anim_bottom_in, R.anim.anim_top_out);

        // Day and date labels are set once, from Utils, when the view is configured.
        tvDay.setText(Utils.getDay());
        tvDate.setText(Utils.getDate());
        getData();
    }

    /**
     * Weather is requested by the saved region's area name, so a region must already be saved or
     * getRegionInfo() is dereferenced as null.
     */
    private void getWeatherData() {
        Log.d(TAG, "getWeatherData=---");
        Call<WeatherModel> call = Api.getInstance().service.getWeather(GDLocationUtil.getRegionInfo().areaName);
        call.enqueue(new Callback<WeatherModel>() {


            @Override
            public void onResponse(Call<WeatherModel> call, Response<WeatherModel> response) {

                Log.d(TAG, "getWeatherData成功=---" + response.toString());
                WeatherModel model = response.body();
                // Only a body with response code "00" and non-null data is displayed; anything
                // else shows an error toast.
                if (model != null && model.getResponseCode() != null && model.getResponseCode().equals("00") && model.getResponseData() != null) {
                    weatherMenu(model);
                } else {
                    ToastUtils.showToast(mContext, "天气请求数据有误");
                }
            }

            @Override
            public void onFailure(Call<WeatherModel> call, Throwable t) {
                Log.d(TAG, "getWeatherData报错--" + t.toString());
                ToastUtils.showToast(mContext, "天气服务器请求失败");
            }
        });
        // Hands the call to the base fragment's putCall, in the same way as the other requests
        // here.
        putCall(call);
    }

    private void weatherMenu(WeatherModel weatherModel) {

        // Each missing field is shown as an empty string rather than left with its old text.
        tvNow.setText(weatherModel.getResponseData().getNowTemp() != null ? weatherModel.getResponseData().getNowTemp() : "");
        tvDayTemp.setText(weatherModel.getResponseData().getTemp() != null ? weatherModel.getResponseData().getTemp() : "");
        String windStr = weatherModel.getResponseData().getWind() != null ? weatherModel.getResponseData().getWind() : "";
        if (weatherModel.getResponseData().getPm() != null) {
            // Wind and PM are joined with two spaces: wind "W3" with pm "45" gives "W3  pm45";
            // with no wind it gives just "pm45".
            windStr = windStr.equals("") ? "pm" + weatherModel.getResponseData().getPm() : windStr + "  pm" + weatherModel.getResponseData().getPm();
        }
        tvDayIntrudoce.setText(windStr);
        tvDayStatus.setText(weatherModel.getResponseData().getWeatherStatus() != null ? weatherModel.getResponseData().getWeatherStatus() : "");
        if (weatherModel.getResponseData().getWeatherImage() != null) {
            Picasso.with(getContext()).load(weatherModel.getResponseData().getWeatherImage()).into(imgDay);
        }

        // The background is picked from the status text in the order sunny, rain, snow, so a
        // status containing both rain and snow gets the rain image; a status matching none leaves
        // the background unchanged.
        if (tvDayStatus.getText().toString().contains("晴")) {
            lin_main_temp.setBackgroundResource(R.mipmap.temp_sun);
        } else if (tvDayStatus.getText().toString().contains("雨")) {
            lin_main_temp.setBackgroundResource(R.mipmap.temp_water);
        } else if (tvDayStatus.getText().toString().contains("雪")) {
            lin_main_temp.setBackgroundResource(R.mipmap.temp_snow);
        }
    }

    @Override
    public void onStart() {
        // The notice strip scrolls only while the fragment is started and stops in onStop.
        super.onStart();   //开始轮播
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();   //结束轮播
        marqueeView.stopFlipping();
    }

    @Override
    public int getLayoutId() {
        return R.layout.real1_time_bus_fragment;
    }

    @Override
    public boolean isUseEventBus() {
        // Returning true is what the @Subscriber methods in this fragment rely on to receive
        // events through the base class.
        return true;
    }

    private void configRecyclerView() {
        // This adapter is attached first, but the setAdapter call further down replaces it, so
        // rows on screen come from recyclerViewAdapter.
        mSiteAdapter = new SiteListAdapter(mContext);
        mRecyclerView.setAdapter(mSiteAdapter);

        mRecyclerView.addItemDecoration(new Divider(mContext));
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        // Nested scrolling is turned off so the list scrolls together with its enclosing layout.
        mRecyclerView.setNestedScrollingEnabled(false);

        recyclerViewAdapter = new RecyclerViewAdapter(mRecyclerView);
        recyclerViewAdapter.setOnRVItemClickListener(this);
        recyclerViewAdapter.setOnRVItemLongClickListener(this);
        recyclerViewAdapter.setOnItemChildClickListener(this);
        recyclerViewAdapter.setOnItemChildLongClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting a drag closes any row whose swipe actions are open.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    recyclerViewAdapter.closeOpenedSwipeItemLayoutWithAnim();
                }
            }
        });
        mRecyclerView.setAdapter(recyclerViewAdapter);

        mRefreshLayout.setShowProgressBg(true);
        mRefreshLayout.setWaveShow(true);
        // Only pull-to-refresh is enabled; there is no paging, and each refresh reloads the whole
        // list through requestData.
        mRefreshLayout.setLoadMore(false);
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout view) {
                requestData();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout; ButterKnife then binds the @BindView fields to that
        // root view, and they stay unusable until this runs.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound when the view is destroyed, and any open permission dialog is closed
        // so it does not outlive the view.
        unbinder.unbind();

        closeMaterialDialog();

    }


    /**
     * Requests one line's data from the saved coordinates and, on code "00", redraws row pos;
     * every other outcome closes the open swipe row, and every outcome except a failure shows a
     * toast.
     */
    public void checkData(int lineId, int type, final int pos) {
        Log.d(TAG, "check :" + lineId + "===" + type);
        showProgressDialog();
        // The last argument flips the value: type 1 is sent as 2, and any other type is sent as
        // 1.
        Call<BaseModel<CheckLineBean>> call = Api.getInstance().service.getLineByDegree(GDLocationUtil.getRegionInfo().latitude, GDLocationUtil.getRegionInfo().longitude, lineId, type == 1 ? 2 : 1);
        call.enqueue(new Callback<BaseModel<CheckLineBean>>() {
            @Override
            public void onResponse(Call<BaseModel<CheckLineBean>> call, Response<BaseModel<CheckLineBean>> response) {
                Log.d(TAG, "checkData成功=---" + response.body());
                dimissProgressDialog();
                BaseModel<CheckLineBean> data = response.body();
                if (response.isSuccessful() && data != null) {
                    if (TextUtils.equals(data.responseCode, "00")) {
                        recyclerViewAdapter.closeOpenedSwipeItemLayoutWithAnim();
                        recyclerViewAdapter.notifyItemChanged(pos);
                    } else if (TextUtils.equals(data.responseCode, "200")) {
                        ToastUtils.showToast(mContext, "未查询到数据");
                        recyclerViewAdapter.closeOpenedSwipeItemLayoutWithAnim();//查询不到数据关闭之前选中

                    } else {
                        ToastUtils.showToast(mContext, data.responseMessage);
                        recyclerViewAdapter.closeOpenedSwipeItemLayoutWithAnim();
                    }
                } else {
                    ToastUtils.showToast(mContext, "数据返回异常");
                    recyclerViewAdapter.closeOpenedSwipeItemLayoutWithAnim();
                }

            }

            @Override
            public void onFailure(Call<BaseModel<CheckLineBean>> call, Throwable t) {
                Log.d(TAG, "checkData报错--" + t.toString());
                recyclerViewAdapter.closeOpenedSwipeItemLayoutWithAnim();
                dimissProgressDialog();


            }
        });
        putCall(call);
    }


    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

        // Only the two direction-switch views are handled; other child clicks are ignored.
        int id = childView.getId();
        if (id == R.id.bus_change || id == R.id.tv_item_bgaswipe_change) {
            boolean isUp = recyclerViewAdapter.getItem(position).isUp();
            // The direction flips only if the line also runs the other way here, e.g. a row
            // showing up with no down data gets a toast and stays up.
            if (isUp && recyclerViewAdapter.getItem(position).getDown() == null) {
                ToastUtils.showToast(mContext, "当前位置该线路无下行站点！");
            } else if (!isUp && recyclerViewAdapter.getItem(position).getUp() == null) {
                ToastUtils.showToast(mContext, "当前位置该线路无上行站点！");
            } else {
                // Flips the stored direction, then closes the swipe row and redraws only this
                // position.
                recyclerViewAdapter.getItem(position).setUp(!isUp);
                recyclerViewAdapter.closeOpenedSwipeItemLayoutWithAnim();
                recyclerViewAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {


        int id = childView.getId();
        // Long presses on the switch views are reported as handled; others are passed on by
        // returning false.
        if (id == R.id.bus_change || id == R.id.tv_item_bgaswipe_change) {
            return true;
        }
        return false;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
    }

    @Override
    public boolean onRVItemLongClick(ViewGroup parent, View itemView, final int position) {
        // Every row long press is consumed without any action.
        return true;
    }

    @Override
    public void requestData() {
        // Goes through the generated dispatcher, which runs requestLocation if coarse location is
        // granted and otherwise shows the rationale, denied or never-ask handlers below.
        RealBusFragment1PermissionsDispatcher.requestLocationWithCheck(RealBusFragment1.this);
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    public void requestLocation() {
        // Locate only until a fix succeeds; after that each refresh reloads data for the region
        // already saved.
        if (!isLocation) {
            GDLocationUtil.getCurrentLocation(false, new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(RegionInfo currentRegion) {
                    Log.d(TAG, "requestLocation :result ");

                    isLocation = true;
                    // If the first fix fails and a later one succeeds, isFirst is still true, so
                    // that later fix triggers the first load.
                    if (isFirst) {
                        isFirst = false;
                        getData();
                    }

                }

                @Override
                public void failed() {
                    Log.d(TAG, "requestLocation :failed ");
                    // Leaving isLocation false makes the next refresh try to locate again; the
                    // refresh spinner is stopped here because no request follows.
                    isLocation = false;
                    mRefreshLayout.onComplete();
                    ToastUtils.showToast(mContext, "定位失败！请确认您的信号！");
                }
            });

        } else
            getData();
    }

    /**
     * Reloads both the line list and the banner for the saved region; reached from configView,
     * location results, region changes and refreshes.
     */
    public void getData() {
        Log.d(TAG, "getData :" + GDLocationUtil.getRegionInfo().toString());
        // The schedule request also needs coarse location, so it goes through the dispatcher
        // rather than being called directly.
        RealBusFragment1PermissionsDispatcher.requestSchedulesWithCheck(RealBusFragment1.this);//站点信息
        advertCall = Api.getInstance().service.getAdverts(GDLocationUtil.getRegionInfo().areaId, 1);
        advertCall.enqueue(new Callback<BaseModel<List<AdvertDetail>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<AdvertDetail>>> call, Response<BaseModel<List<AdvertDetail>>> response) {
                if (response.isSuccessful()) {
                    // A successful response is assumed to carry a body; the banner is shown only
                    // when the advert list is non-empty and hidden otherwise.
                    adverts = response.body().responseData;
                    if (adverts != null && adverts.size() > 0) {
                        viewpager.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    } else
                        viewpager.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<AdvertDetail>>> call, Throwable t) {

            }
        });
        putCall(advertCall, getSitesCall);
    }


    /**
     * Row adapter for single station entries, showing line name, destination, stops remaining and
     * the nearby station.
     */
    public class SiteListAdapter extends CommonAdapter<StationInfo> {

        public SiteListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.site_real_item;
        }

        @Override
        protected void convert(ViewHolder holder, final StationInfo station, int position) {
            // Adds the route suffix only when it is missing: "12" becomes "12路", "12路" stays as
            // is, and a null name shows as empty.
            holder.setText(R.id.bus_name, station.lineName != null ? station.lineName.contains("路") ? station.lineName : station.lineName + "路" : "");
            holder.setText(R.id.to_name, "开往" + station.terminalStation);
            // siteCount -1 means no vehicle is running, so the count view is hidden; 0 means the
            // vehicle is about to arrive; any other value is shown as a stop count, e.g. 3
            // followed by the stops-away label.
            if (station.siteCount == -1) {
                holder.setVisible(R.id.site_count, false);
                holder.setText(R.id.label, "暂无车辆");
            } else if (station.siteCount == 0) {
                holder.setVisible(R.id.site_count, true);
                holder.setText(R.id.site_count, "即将到站");
                holder.setText(R.id.label, "");
            } else {
                holder.setText(R.id.site_count, "" + station.siteCount);
                holder.setText(R.id.label, "站后到达");
                holder.setVisible(R.id.site_count, true);
            }
            holder.setText(R.id.station_name, "附近站点:" + station.stationName);


            holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the live bus page for this line, station and direction type.
                    LaunchUtils.launchRealBusInfo(mContext, station.lineId,station.stationName,station.udType);
                }
            });
        }


    }

    /**
     * Null or empty text leaves the current header label in place.
     */
    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            headLeftText.setText(text);
        }

    }

    @Subscriber(tag = "location_refresh")
    public void refreshLoaction(RegionInfo info) {
        Log.d(TAG, "RegionInfo refreshLoaction:" + info.toString());
        checkArea(info);
    }

    /**
     * Straight-line distance in metres from the given point to the default region's coordinates,
     * as returned by AMapUtils.calculateLineDistance.
     */
    public float getDistance(LatLng latLng) {
        LatLng defaultLatLng = new LatLng(GDLocationUtil.getDefaultRegion().latitude, GDLocationUtil.getDefaultRegion().longitude);
        float distance = AMapUtils.calculateLineDistance(latLng, defaultLatLng);
        LogUtils.d("checkArea====distance===", distance + " ");
        return distance;
    }

    public void checkArea(RegionInfo currentRegion) {
        LogUtils.e("currentRegion===当前位置====", currentRegion.toString());
        // A region with no area name is only logged and not saved, but the reload at the end still
        // runs.
        if (currentRegion == null || currentRegion.areaName == null || currentRegion.areaName.equals("")) {
            LogUtils.d("currentRegion===有误====", currentRegion.toString());
        } else {
            LatLng latLng = new LatLng(currentRegion.latitude, currentRegion.longitude);
            float distance = getDistance(latLng);
            // 距离默认区域超过10公里时不保存当前区域
            if (!(distance > 10000)) {
                GDLocationUtil.saveRegion(currentRegion);
            }
        }
        // Runs whether or not the region was saved, so the screen always refreshes for whichever
        // region is now saved.
        getData();
    }

    @Subscriber(tag = "login_refresh")
    private void getUnreadCount(String message) {
        // A logged-out user sends an empty token.
        String token = "";
        if (UserManager.getInstance().isLogin()) {
            token = UserManager.getInstance().getUser().token;
        }
        final Call<BaseModel<UnreadNotifyInfo>> call = Api.getInstance().service.getUnreadNotify(token);
        putCall(call);
        call.enqueue(new Callback<BaseModel<UnreadNotifyInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<UnreadNotifyInfo>> call, Response<BaseModel<UnreadNotifyInfo>> response) {
                BaseModel<UnreadNotifyInfo> mUnreadNotifyInfoBaseModel = response.body();


                // The stored unread info and the badge are replaced only when the body and its data
                // are present.
                if (response.isSuccessful() && mUnreadNotifyInfoBaseModel != null && mUnreadNotifyInfoBaseModel.responseData != null) {
                    mUnReadNotifyInfo = mUnreadNotifyInfoBaseModel.responseData;
                    notifyBadge.setBadgeNumber(mUnReadNotifyInfo.count);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UnreadNotifyInfo>> call, Throwable t) {

            }
        });
    }


    private class AdvertLoopAdapter extends LoopPagerAdapter {

        public AdvertLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            // Builds a fresh full-size ImageView for each page, loads the advert image with a
            // default placeholder, and opens the advert's web page on tap.
            ImageView view = new ImageView(container.getContext());
            String url = adverts.get(position).advertImg.replace("807", "800");
            Log.d(TAG, "Img:" + url);

            GlideUtils.displayImage(mContext, view, url, R.mipmap.advert_default);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LaunchUtils.launchWebView(mContext, adverts.get(position).title, adverts.get(position).advertUrl);
                }
            });
            return view;
        }

        @Override
        public int getRealCount() {
            // Reports zero pages while adverts is null, so the banner draws nothing before the
            // first response.
            return adverts == null ? 0 : adverts.size();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1000 is handled; it carries the chosen region in the
        // "region" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            isChangeCity = false;
            RegionInfo currentRegion = (RegionInfo) data.getSerializableExtra("region");
            GDLocationUtil.saveRegion(currentRegion);
            // Saves the chosen region, tells other subscribers the city changed, then reloads this
            // screen for it.
            EventBus.getDefault().post(true, "change_city");
            getData();
        }
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showWhy(final PermissionRequest request) {
        closeMaterialDialog();
        materialDialog = new MaterialDialog.Builder(mContext)
                .title("权限申请")
                .content("请开启位置权限，以正常使用首页附近站点，线路详情，路线换乘等功能")
                .positiveText("知道了")
                .onPositive((dialog, which) -> {
                    mRefreshLayout.onComplete();
                    request.proceed();
                })
                .show();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNotAsk() {
        closeMaterialDialog();
        materialDialog = new MaterialDialog.Builder(mContext)
                .title("需要打开系统定位开关")
                .content("用于提供精确的定位和导航类服务")
                .negativeText("取消")
                .negativeColor(Color.GRAY)
                .positiveText("去设置")
                .onNegative((dialog, which) -> {
                    mRefreshLayout.onComplete();
                })
                .onPositive((dialog, which) -> {
                    mRefreshLayout.onComplete();
                    PermissionUtils.startAppSettings(mContext);
                })
                .show();
    }

    private void closeMaterialDialog(){
        // Dismisses and forgets the dialog only while it is showing; a dialog that is no longer
        // showing keeps its reference until the next call.
        if(materialDialog!=null&&materialDialog.isShowing()){
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION})
    public void showDenied() {
        // Stops the refresh spinner, since no request will follow a denial, and tells the user why
        // location failed.
        mRefreshLayout.onComplete();
        ToastUtils.showToast(mContext, "未授权位置权限，定位失败~");
    }


    /**
     * 权限处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to the generated dispatcher is what runs the @NeedsPermission
        // method or the denied handlers after the user answers.
        RealBusFragment1PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    public void requestSchedules() {
        Log.d(TAG, "requestSchedules :" + GDLocationUtil.getRegionInfo().toString());

        // A latitude of 0 is treated as "no coordinates saved". If the located region has a
        // different area name, both lists are cleared and loading stops; otherwise the located
        // region is saved and used.
        if (GDLocationUtil.getRegionInfo().latitude == 0) {
            Log.d(TAG, "getmCurrentRegionInfo :" + GDLocationUtil.getmCurrentRegionInfo().toString());
            if (!GDLocationUtil.getRegionInfo().areaName.equals(GDLocationUtil.getmCurrentRegionInfo().areaName)) {
                mSiteAdapter.clear();
                recyclerViewAdapter.clear();
                mRefreshLayout.onComplete();
                dimissProgressDialog();
                return;
            }
            GDLocationUtil.saveRegion(GDLocationUtil.getmCurrentRegionInfo());
        }

        Log.e(TAG, "GDLocationUtil.getRegionInfo() :" + GDLocationUtil.getRegionInfo().toString());

        // The request signature is the lower-case MD5 of today's date as yyyyMMdd followed by
        // sign, so it changes daily.
        String time = CalendarUtils.getInstance().calendarDateToStringFormatyyyyMMdd(new Date().getTime());
        getSitesCall = Api.getInstance().service.getSchedulesByDegreeIncludDown(GDLocationUtil.getRegionInfo().latitude, GDLocationUtil.getRegionInfo().longitude, MD5.getMD5(time + sign).toLowerCase());
        putCall(getSitesCall);
        getSitesCall.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                // Spinner and progress dialog are stopped before any check, so every response ends
                // the loading state.
                mRefreshLayout.onComplete();
                dimissProgressDialog();
                BaseModel<String> data = response.body();
                if (data == null || data.responseData == null) {
                    ToastUtils.showToast(mContext, "未查询到数据");
                    return;
                }
                if (response.isSuccessful()) {
                    if (TextUtils.equals(data.responseCode, "00")) {
                        if (recyclerViewAdapter.getData() != null) {
                            List<LocateRealBean> dataList = recyclerViewAdapter.getData();
                            // The list is parsed from the body's string form using the
                            // "responseData" key into LocateRealBean rows.
                            List<LocateRealBean> modelList = Utils.getResponeModel(response.body().toString(), "responseData", LocateRealBean.class);
                            // 保留已有线路的上下行选择
                            for (int i = 0; i < modelList.size(); i++) {
                                // With no previous rows, every new row that has an up direction
                                // starts on up.
                                if (dataList == null || dataList.size() == 0) {
                                    if (modelList.get(i).getUp() != null) {
                                        modelList.get(i).setUp(true);
                                    }
                                } else {
                                    for (int j = 0; j < dataList.size(); j++) {
                                        if (modelList.get(i).getUp() != null && dataList.get(j).getUp() != null && modelList.get(i).getUp().getLineId() == dataList.get(j).getUp().getLineId()) {
                                            boolean isUp = dataList.get(j).isUp();
                                            modelList.get(i).setUp(isUp);
                                        }
                                    }
                                }

                            }
                            recyclerViewAdapter.setData(modelList);
                        } else {
                            recyclerViewAdapter.setData(Utils.getResponeModel(response.body().toString(), "responseData", LocateRealBean.class));
                        }


                    } else if (TextUtils.equals(data.responseCode, "200")) {
                        ToastUtils.showToast(mContext, "未查询到数据");
                    } else {
                        ToastUtils.showToast(mContext, "首页：" + data.responseMessage);
                    }
                } else {
                    ToastUtils.showToast(mContext, "数据返回异常");
                }

            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                // A call cancelled with the view (or the fragment) has no screen left to update.
                if (call.isCanceled()) return;
                ToastUtils.showToast(mContext, "服务器请求错误");
                ((BaseActivity) getActivity()).dimissProgressDialog();

                mRefreshLayout.onComplete();
                dimissProgressDialog();
            }
        });
    }
}
