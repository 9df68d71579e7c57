/*
 * Drives a home screen of nearby real-time bus lines with weather, an advert carousel and an
 * unread-notification badge. configView wires the views once; getData (from requestData or
 * pull-to-refresh) fetches weather and adverts, asks for fine-location permission, then
 * requestLocation and requestSchedules load nearby lines into a swipeable list. Region and
 * coordinates are read from static GDLocationUtil state, which checkArea and onActivityResult
 * overwrite before schedules are reloaded. EventBus subscribers adjust the badge, re-check the
 * region on location pushes and reload unread counts on login. Each network call is handed to
 * putCall after or before it is enqueued.
 */
package com.talnevo.bus.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cr.framework.utils.CalendarUtils;
import com.cr.framework.utils.LogUtils;
import com.cr.framework.utils.MD5;
import com.cr.framework.utils.ToastUtils;
import com.cr.framework.utils.glide.GlideUtils;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshListener;
import com.talnevo.bus.BusApplication;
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
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.model.WeatherModel;
import com.talnevo.bus.ui.custom.fragment.CustomDialogFragment;
import com.talnevo.bus.ui.real.adapter.RecyclerViewAdapter;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.Utils;
import com.talnevo.bus.utils.map.GDLocationUtil;
import com.talnevo.bus.widget.realrecycle.Divider;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.squareup.picasso.Picasso;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The four BGA listener interfaces route the list adapter's row and child clicks back here; only
 * the child click does work, the row click is empty and row long clicks are consumed.
 */
public class RealBusFragment extends BaseFragment implements BGAOnRVItemClickListener, BGAOnRVItemLongClickListener, BGAOnItemChildClickListener, BGAOnItemChildLongClickListener {
    private static final String TAG = "RealBusFragment";
    @BindView(R.id.viewpager)
    RollPagerView viewpager;
    @BindView(R.id.head_left_text)
    TextView headLeftText;
    @BindView(R.id.head_right_text)
    ImageView headRight;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    @BindView(R.id.lin_search)
    LinearLayout linSearch;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;
    @BindView(R.id.lin_bottom_main)
    LinearLayout lin_bottom_main;
    @BindView(R.id.lin_main_temp)
    LinearLayout lin_main_temp;
    @BindView(R.id.img_day)
    ImageView imgDay;

    @BindView(R.id.tv_day_status)
    TextView tvDayStatus;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_day_temp)
    TextView tvDayTemp;
    @BindView(R.id.tv_day_intrudoce)
    TextView tvDayIntrudoce;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    /**
     * Subtracts the notice part from the total unread count and zeroes it, so a repeated event
     * subtracts nothing more; the int argument is ignored. Example: count 5 and noticeCount 2
     * become count 3 and noticeCount 0. The badge is hidden even when other unread items remain.
     */
    @Subscriber(tag = "notify_notice_readed_count")
    public void onChangeNoticeCount(int mUnReadCount) {
        if (mUnReadNotifyInfo != null) {
            //公告未读
            mUnReadNotifyInfo.count -= mUnReadNotifyInfo.noticeCount;
            notifyBadge.hide(true);
            mUnReadNotifyInfo.noticeCount = 0;
        }
    }

    /**
     * Same as the notice handler but for the interact part: count 5 with interactCount 3 becomes
     * count 2 and interactCount 0, and the badge is hidden either way.
     */
    @Subscriber(tag = "notify_interact_readed_count")
    public void onChangeInteractCount(int mUnReadCount) {
        if (mUnReadNotifyInfo != null) {
            //互动未读
            mUnReadNotifyInfo.count -= mUnReadNotifyInfo.interactCount;
            notifyBadge.hide(true);
            mUnReadNotifyInfo.interactCount = 0;
        }
    }

    /**
     * True after a successful location fix or any location_refresh event; while true,
     * requestLocation skips locating and goes straight to requestSchedules.
     */
    private boolean isLocation = false;
    /**
     * 展播列表
     */
    private List<AdvertDetail> adverts;
    /**
     * Reads the adverts field directly, so replacing that list and calling notifyDataSetChanged is
     * how the carousel refreshes.
     */
    private AdvertLoopAdapter mAdapter;
    private Badge notifyBadge;

    private RecyclerViewAdapter recyclerViewAdapter;

    private UnreadNotifyInfo mUnReadNotifyInfo;

    /**
     * Latest advert request; getSitesCall is the latest schedules request and is reassigned by
     * each requestSchedules run.
     */
    private Call<BaseModel<List<AdvertDetail>>> call;
    private Call<BaseModel<String>> getSitesCall;
    /**
     * Constant suffix appended to the day's date string before MD5 hashing in requestSchedules.
     */
    private String sign = "YOUR_SIGN_KEY";
    private boolean isChangeCity = true;

    private Unbinder unbinder;
    private Animation transtoLeftAnim;
    private Animation transtoRightAnim;
    /**
     * True while the bottom panel is slid out and hidden; each click on lin_bottom flips it.
     */
    private boolean isShow = false;

    @Override
    public int getLayoutId() {
        return R.layout.real_time_bus_fragment;
    }

    @Override
    public void configView() {
        // The dialog is closed by a background thread after 8 seconds whether or not data has
        // arrived; requestSchedules and checkData may close it earlier.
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

        // Bound before any adverts exist; getRealCount returns 0 while adverts is null, so the
        // carousel starts empty.
        mAdapter = new AdvertLoopAdapter(viewpager);
        viewpager.setAdapter(mAdapter);

        // When any region is stored the header shows a fixed county name, not the stored region's
        // areaName.
        if (GDLocationUtil.getRegionInfo() != null)
            setLeftText("庐江县");

        UserManager.getInstance().isLogin();
        //显示消息通知
        notifyBadge = new QBadgeView(mContext).bindTarget(headRight);
        notifyBadge.setBadgeBackgroundColor(Color.RED).setBadgeTextColor(Color.WHITE);
        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current unread info, which is null until the first unread-count
                // response arrives.
                LaunchUtils.launchNotify(mContext, mUnReadNotifyInfo);
            }
        });
        headLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        linSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchSearchBusList(mContext);

            }
        });
        configRecyclerView();

        // Both slide animations are loaded once and reused on every panel click.
        transtoLeftAnim = AnimationUtils.loadAnimation(getContext(), R.anim.transtoleft);
        transtoRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.transtoright);

        lin_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panel is hidden, so make it visible first and slide it back in. The listener set
                // here goes on transtoLeftAnim, replacing the one that sets the panel GONE.
                if (isShow) {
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
                    // The panel stays laid out while sliding left; only the end callback sets it
                    // GONE so the animation is visible.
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
        // The marquee gets a fixed list; the second startWithList call restarts it with the
        // bottom-in and top-out animations.
        List<String> infos = new ArrayList<>();
        infos.add("11111111111111");
        infos.add("22222222222222");
        infos.add("33333333333333");
        infos.add("44444444444444");
        infos.add("55555555555555");
        infos.add("66666666666666");
        marqueeView.startWithList(infos);
        marqueeView.startWithList(infos, R.anim.anim_bottom_in, R.anim.anim_top_out);
        // Day and date labels are set once here and are not refreshed later.
        tvDay.setText(Utils.getDay());
        tvDate.setText(Utils.getDate());
    }

    /**
     * Requests weather for the stored region's areaName; success needs a non-null body, response
     * code "00" and non-null data, otherwise a toast is shown.
     */
    private void getWeatherData() {
        Log.d(TAG, "getWeatherData=---");
        Call<WeatherModel> weather = Api.getInstance().service.getWeather(GDLocationUtil.getRegionInfo().areaName);
        weather.enqueue(new Callback<WeatherModel>() {
            @Override
            public void onResponse(Call<WeatherModel> call, Response<WeatherModel> response) {
                Log.d(TAG, "getWeatherData成功=---" + response.toString());
                WeatherModel body = response.body();
                if (body != null && body.getResponseCode() != null && body.getResponseCode().equals("00") && body.getResponseData() != null) {
                    weatherMenu(body);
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
        putCall(weather);
    }

    /**
     * Fills the weather views, putting empty strings in place of null fields, then picks a
     * background from the status text.
     */
    private void weatherMenu(WeatherModel body) {
        tvNow.setText(body.getResponseData().getNowTemp() != null ? body.getResponseData().getNowTemp() : "");
        tvDayTemp.setText(body.getResponseData().getTemp() != null ? body.getResponseData().getTemp() : "");
        String msg = "";
        msg += body.getResponseData().getWind() != null ? body.getResponseData().getWind() : "";
        // The pm value is prefixed with two spaces only when wind text precedes it. Example: wind
        // "W3" and pm "45" give "W3  pm45"; null wind gives "pm45"; null pm leaves just "W3".
        msg += body.getResponseData().getPm() != null ? (msg.equals("") ? ("pm" + body.getResponseData().getPm()) : ("  pm" + body.getResponseData().getPm())) : "";
        tvDayIntrudoce.setText(msg);
        tvDayStatus.setText(body.getResponseData().getWeatherStatus() != null ? body.getResponseData().getWeatherStatus() : "");

        // The icon loads only when a URL is present; otherwise the previous image stays.
        if (body.getResponseData().getWeatherImage() != null) Picasso.with(getContext()).load(body.getResponseData().getWeatherImage()).into(imgDay);
        // Checks for the sunny, rain and snow characters in that order and the first match wins,
        // so a status with both sunny and rain gets the sun background; no match leaves the
        // background unchanged.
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
        super.onStart();
        // The marquee flips only between onStart and onStop.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    /**
     * Sets up a vertical list with dividers and nested scrolling off, registers this fragment for
     * all four click kinds, and makes pull-to-refresh rerun getData with load-more disabled.
     */
    private void configRecyclerView() {
        mRecyclerView.addItemDecoration(new Divider(mContext));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        recyclerViewAdapter = new RecyclerViewAdapter(mRecyclerView);
        recyclerViewAdapter.setOnRVItemClickListener(this);
        recyclerViewAdapter.setOnRVItemLongClickListener(this);
        recyclerViewAdapter.setOnItemChildClickListener(this);
        recyclerViewAdapter.setOnItemChildLongClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 列表开始拖动时关闭已打开的侧滑菜单
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    // Dragging the list closes any row whose swipe menu is open.
                    recyclerViewAdapter.closeOpenedSwipeItemLayoutWithAnim();
                }
            }
        });
        mRecyclerView.setAdapter(recyclerViewAdapter);

        mRefreshLayout.setShowProgressBg(true);
        mRefreshLayout.setWaveShow(true);
        mRefreshLayout.setLoadMore(false);

        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh reruns the whole chain: weather, adverts, permission, location and
                // schedules.
                getData();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Asks the server about a line near the stored coordinates; type 1 is sent as 2 and any other
     * type as 1. Code "00" redraws the row at position, "200" means no data, other codes show the
     * server message; every path closes the open swipe menu.
     */
    public void checkData(int lineId, int type, int position) {
        Log.d(TAG, "check :" + lineId + "===" + type);
        showProgressDialog();
        Call<BaseModel<CheckLineBean>> call = Api.getInstance().service.getLineByDegree(GDLocationUtil.getRegionInfo().latitude, GDLocationUtil.getRegionInfo().longitude, lineId,
                type == 1 ? 2 : 1);
        call.enqueue(new Callback<BaseModel<CheckLineBean>>() {
            @Override
            public void onResponse(Call<BaseModel<CheckLineBean>> call, Response<BaseModel<CheckLineBean>> response) {
                Log.d(TAG, "checkData成功=---" + response.body());
                dimissProgressDialog();
                BaseModel<CheckLineBean> res = response.body();
                if (response.isSuccessful() && res != null) {
                    if (TextUtils.equals(res.responseCode, "00")) {
                        recyclerViewAdapter.closeOpenedSwipeItemLayoutWithAnim();
                        recyclerViewAdapter.notifyItemChanged(position);
                    } else if (TextUtils.equals(res.responseCode, "200")) {
                        ToastUtils.showToast(mContext, "未查询到数据");
                        recyclerViewAdapter.closeOpenedSwipeItemLayoutWithAnim();
                    } else {
                        ToastUtils.showToast(mContext, res.responseMessage);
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
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
    }

    @Override
    public boolean onRVItemLongClick(ViewGroup parent, View itemView, int position) {
        return true;
    }

    /**
     * Switches a row's direction only if the other direction exists. Example: a row showing its up
     * direction with a null down shows a toast and stays; with both present isUp flips and the row
     * is redrawn.
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        if (childView.getId() == R.id.bus_change || childView.getId() == R.id.tv_item_bgaswipe_change) {
            boolean isUp = recyclerViewAdapter.getItem(position).isUp();
            if (isUp && recyclerViewAdapter.getItem(position).getDown() == null) {//当前上行
                ToastUtils.showToast(mContext, "当前位置该线路无下行站点！");
            } else if (!isUp && recyclerViewAdapter.getItem(position).getUp() == null) {
                ToastUtils.showToast(mContext, "当前位置该线路无上行站点！");
            } else {
                recyclerViewAdapter.getItem(position).setUp(!isUp);
                recyclerViewAdapter.closeOpenedSwipeItemLayoutWithAnim();
                recyclerViewAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
        // Long presses on the direction controls are consumed; any other child returns false so
        // default handling continues.
        if (childView.getId() == R.id.bus_change || childView.getId() == R.id.tv_item_bgaswipe_change) {
            return true;
        }
        return false;
    }

    @Override
    public void requestData() {
        // Same entry point as pull-to-refresh.
        getData();
    }

    /**
     * Locates only until one fix succeeds; a failure leaves isLocation false so the next refresh
     * tries again, and stops the refresh spinner.
     */
    public void requestLocation() {
        if (isLocation == false) {
            GDLocationUtil.getCurrentLocation(false, new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(RegionInfo regionInfo) {
                    Log.d(TAG, "requestLocation :result ");
                    isLocation = true;
                    requestSchedules();
                }

                @Override
                public void failed() {
                    Log.d(TAG, "requestLocation :failed ");
                    isLocation = false;
                    mRefreshLayout.onComplete();
                    ToastUtils.showToast(mContext, "定位失败！请确认您的信号！");
                }
            });
        } else {
            requestSchedules();
        }
    }

    public void getData() {
        // Every step below reads the stored region from GDLocationUtil, which must already exist.
        Log.d(TAG, "getData :" + GDLocationUtil.getRegionInfo().toString());
        getWeatherData();
        call = Api.getInstance().service.getAdverts(GDLocationUtil.getRegionInfo().areaId, 1);
        call.enqueue(new Callback<BaseModel<List<AdvertDetail>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<AdvertDetail>>> call, Response<BaseModel<List<AdvertDetail>>> response) {
                if (response.isSuccessful()) {
                    // Adverts are replaced only on HTTP success; a null or empty list hides the
                    // carousel, and a failed request leaves the previous carousel as it was.
                    adverts = response.body().responseData;
                    if (adverts != null && adverts.size() > 0) {
                        viewpager.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        viewpager.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<AdvertDetail>>> call, Throwable t) {
            }
        });
        // getSitesCall here is the schedules call from the previous run, or null before the first
        // one.
        putCall(call, getSitesCall);

        // Shows an explanation dialog before asking and a settings dialog for permissions denied
        // for good; only when all are granted does location continue, otherwise the spinner stops
        // and a toast is shown.
        PermissionX.init((this))
                .permissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "请允许以下权限，以正常使用首页附近站点，线路详情，换乘查询等功能。", "允许", "拒绝");
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(new CustomDialogFragment("请在设置中允许以下权限", deniedList));
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            requestLocation();
                        } else {
                            mRefreshLayout.onComplete();
                            Toast.makeText(mContext, "未授权位置权限，定位失败~", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    public void requestSchedules() {
        // Returns early while the app is in the background or the fragment is not visible to the
        // user.
        if (BusApplication.isBackground() || visibleToUser == false)
            return;
        Log.d(TAG, "requestSchedules :" + GDLocationUtil.getRegionInfo().toString());
        // Latitude 0 is treated as no stored coordinates: if the stored area name differs from the
        // currently located area the list is cleared and loading stops; if they match, the located
        // region is saved and its coordinates are used.
        if (GDLocationUtil.getRegionInfo().latitude == 0) {
            Log.d(TAG, "getmCurrentRegionInfo :" + GDLocationUtil.getmCurrentRegionInfo().toString());
            if (!GDLocationUtil.getRegionInfo().areaName.equals(GDLocationUtil.getmCurrentRegionInfo().areaName)) {
                recyclerViewAdapter.clear();
                mRefreshLayout.onComplete();
                dimissProgressDialog();
                return;
            } else GDLocationUtil.saveRegion(GDLocationUtil.getmCurrentRegionInfo());
        }

        Log.e(TAG, "GDLocationUtil.getRegionInfo() :" + GDLocationUtil.getRegionInfo().toString());
        Date date = new Date();
        // The request signature is the lowercase MD5 of the yyyyMMdd date string followed by the
        // sign suffix, so it changes each day.
        String time = CalendarUtils.getInstance().calendarDateToStringFormatyyyyMMdd(date.getTime());
        String sing = MD5.getMD5(time + sign);
        sing = sing.toLowerCase();
        getSitesCall = Api.getInstance().service.getSchedulesByDegreeIncludDown(GDLocationUtil.getRegionInfo().latitude, GDLocationUtil.getRegionInfo().longitude, sing);
        putCall(getSitesCall);
        getSitesCall.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                mRefreshLayout.onComplete();
                dimissProgressDialog();
                BaseModel<String> res = response.body();
                // A null body or null data ends here with a "no data" toast, before the HTTP
                // status is checked.
                if (res == null || res.responseData == null) {
                    ToastUtils.showToast(mContext, "未查询到数据");
                    return;
                }
                if (response.isSuccessful()) {
                    if (TextUtils.equals(res.responseCode, "00")) {
                        //请求数据 没有相同值  外层回传数据设置true
                        if (recyclerViewAdapter.getData() != null) {
                            List<LocateRealBean> oldItems = recyclerViewAdapter.getData();
                            // The list is parsed from the body's string form under the key
                            // "responseData".
                            List<LocateRealBean> item_nearly = Utils.getResponeModel(response.body().toString(), "responseData", LocateRealBean.class);
                            for (int i = 0; i < item_nearly.size(); i++) {
                                if (oldItems != null && oldItems.size() != 0) {
                                    for (int j = 0; j < oldItems.size(); j++) {
                                        if (item_nearly.get(i).getUp() != null && oldItems.get(j).getUp() != null && (item_nearly.get(i).getUp().getLineId() == oldItems.get(j).getUp().getLineId())) {
                                            item_nearly.get(i).setUp(oldItems.get(j).isUp());
                                        }
                                    }
                                } else {
                                    if (item_nearly.get(i).getUp() != null) {
                                        item_nearly.get(i).setUp(true);
                                    }
                                }
                            }
                            recyclerViewAdapter.setData(item_nearly);
                        } else {
                            List<LocateRealBean> item_nearly = Utils.getResponeModel(response.body().toString(), "responseData", LocateRealBean.class);
                            recyclerViewAdapter.setData(item_nearly);
                        }
                    } else if (TextUtils.equals(res.responseCode, "200")) {
                        ToastUtils.showToast(mContext, "未查询到数据");
                    } else {
                        ToastUtils.showToast(mContext, "首页：" + res.responseMessage);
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

    /**
     * Null or empty city names are ignored and the current header text is kept.
     */
    public void setLeftText(String city) {
        if (!TextUtils.isEmpty(city)) {
            headLeftText.setText(city);
        }
    }

    @Subscriber(tag = "location_refresh")
    public void refreshLoaction(RegionInfo regionInfo) {
        Log.d(TAG, "RegionInfo refreshLoaction:" + regionInfo.toString());
        checkArea(regionInfo);
    }

    /**
     * Straight-line distance in metres between the given point and the default region's centre,
     * computed by AMapUtils.
     */
    public float getDistance(LatLng mMarker) {
        LatLng mRegionMarker = new LatLng(GDLocationUtil.getDefaultRegion().latitude, GDLocationUtil.getDefaultRegion().longitude);
        float mDistance = AMapUtils.calculateLineDistance(mMarker, mRegionMarker);
        LogUtils.d("checkArea====distance===", mDistance + " ");
        return mDistance;
    }

    /**
     * Marks location as obtained, saves the pushed region only when it has an area name and lies
     * near the default region, then reloads schedules in every case.
     */
    public void checkArea(RegionInfo regionInfo) {
        LogUtils.e("currentRegion===当前位置====", regionInfo.toString());
        isLocation = true;
        if (regionInfo != null) {
            if (regionInfo.areaName != null && !regionInfo.areaName.equals("")) {
                LatLng mMarker = new LatLng(regionInfo.latitude, regionInfo.longitude);
                float distance = getDistance(mMarker);
                // 距默认区域 10 公里以内才保存定位区域
                if (!(distance > 10 * 1000)) {
                    GDLocationUtil.saveRegion(regionInfo);
                }
            } else {
                // An empty area name is only logged; the previously stored region stays in use.
                LogUtils.d("currentRegion===有误====", regionInfo.toString());
            }
        }
        requestSchedules();
    }

    @Subscriber(tag = "login_refresh")
    private void getUnreadCount(String mRefresh) {
        String token = "";
        if (UserManager.getInstance().isLogin()) {
            token = UserManager.getInstance().getUser().token;
        }
        Call<BaseModel<UnreadNotifyInfo>> unReadCall = Api.getInstance().service.getUnreadNotify(token);
        putCall(unReadCall);
        unReadCall.enqueue(new Callback<BaseModel<UnreadNotifyInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<UnreadNotifyInfo>> call, Response<BaseModel<UnreadNotifyInfo>> response) {
                BaseModel<UnreadNotifyInfo> resp = response.body();
                if (response.isSuccessful() && resp != null && resp.responseData != null) {
                    // A successful response replaces the unread info and badge number; failures
                    // are ignored and the old badge stays.
                    mUnReadNotifyInfo = resp.responseData;
                    notifyBadge.setBadgeNumber(mUnReadNotifyInfo.count);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UnreadNotifyInfo>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 with RESULT_OK carries the chosen city under "region"; it is stored,
        // "change_city" is posted with true, and everything reloads.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            isChangeCity = false;
            RegionInfo re = (RegionInfo) data.getSerializableExtra("region");
            GDLocationUtil.saveRegion(re);
            EventBus.getDefault().post(true, "change_city");
            getData();
        }
    }

    /**
     * Builds a new ImageView for each page from the current adverts list.
     */
    private class AdvertLoopAdapter extends LoopPagerAdapter {

        public AdvertLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            String url = adverts.get(position).advertImg;
            // Replaces every "807" substring in the image URL with "800" before loading.
            url = url.replace("807", "800");
            Log.d(TAG, "Img:" + url);

            // Shows advert_default while the image loads or when it cannot be loaded.
            GlideUtils.displayImage(mContext, view, url, R.mipmap.advert_default);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the advert at the captured position from the current adverts
                    // list, opening its advertUrl with its title.
                    LaunchUtils.launchWebView(mContext, adverts.get(position).title, adverts.get(position).advertUrl);
                }
            });
            return view;

        }

        @Override
        public int getRealCount() {
            // Zero while adverts is null, which keeps the carousel empty until the first
            // successful advert response.
            return adverts == null ? 0 : adverts.size();
        }

    }

}
