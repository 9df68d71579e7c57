/*
 * Lets the rider pick a place and hands it back to the calling screen as a RegionInfo under the
 * "search_address" extra. Three paths finish the screen with RESULT_OK. Typing runs a server site
 * search whose rows can be tapped. Tapping the location row looks up the station for the device's
 * current position. The map row opens a point picker whose result is resolved to a station in the
 * same way. A reverse geocode started in configView meanwhile adds an address and title to the
 * current position. mRegionInfo is shared between that geocode callback and the station lookup,
 * and mSearchLists must stay aligned with the adapter rows.
 */
package com.talnevo.bus.ui.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.map.MapChoicePointActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.GetSiteInfo;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.SiteInfo;
import com.talnevo.bus.ui.transfer.adapter.AddressAdapter;
import com.talnevo.bus.utils.StringUtil;
import com.talnevo.bus.utils.map.GDLocationUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAddressActivity extends BaseActivity implements Inputtips.InputtipsListener,
        GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.search_address)
    EditText searchAddress;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.current_location)
    TextView currentLocation;
    @BindView(R.id.map_choice_point)
    TextView mapChoicePoint;
    @BindView(R.id.lin_location)
    LinearLayout linLocation;
    @BindView(R.id.lin_map)
    LinearLayout linMap;

    private AddressAdapter mAdapter;
    private InputtipsQuery inputtipsQuery;
    private Inputtips inputTips;
    /**
     * Stays null if its constructor throws, so its one use below checks for null first.
     */
    private GeocodeSearch geocoderSearch;

    private static final int TYPE_MY_POSITION = 0;// 我的定位
    private static final int TYPE_MANUAl_POSITION = 1;// 手动定位

    private RegionInfo mCurrentLocation;
    /**
     * Current position taken from GDLocationUtil in configView. It may be null, in which case the
     * location row only shows a toast. On the my-position path this same object is returned to the
     * caller.
     */
    private RegionInfo mRegionInfo;
    /**
     * Rows from the latest accepted server search. Item clicks index into it, so it is replaced at
     * the same moment the adapter is refreshed.
     */
    private List<GetSiteInfo> mSearchLists;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SearchAddressActivity_ViewBinding, which looks up
        // each view by id in the window.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_address_activity;
    }


    @Override
    public void requestData() {

    }

    @Override
    public void configView() {
        // 高德地图隐私合规设置
        ServiceSettings.updatePrivacyShow(this, true, true);
        // Privacy consent is recorded before the GeocodeSearch below is built, because the AMap
        // search services check it.
        ServiceSettings.updatePrivacyAgree(this, true);
        try {
            // GeocodeSearch's constructor declares AMapException. On failure geocoderSearch stays
            // null, the reverse geocode is skipped, and mRegionInfo keeps no formatted address.
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);

        } catch (AMapException e) {
        }

        mRegionInfo = GDLocationUtil.getmCurrentRegionInfo();
        if (mRegionInfo != null) {
            LatLonPoint latLonPoint = new LatLonPoint(mRegionInfo.latitude, mRegionInfo.longitude);
            // Reverse geocodes the current point with a radius of 200 in AMap coordinates. The
            // answer arrives asynchronously in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            if (geocoderSearch != null) {
                geocoderSearch.getFromLocationAsyn(query);
            }
        }

        // The picker's answer comes back through onActivityResult, which then resolves it to a
        // station.
        linMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开地图选点
                startActivityForResult(new Intent(mContext, MapChoicePointActivity.class), 0);
            }
        });
        // This only guards against a null position. getStation separately rejects a fix whose
        // latitude or longitude is 0.
        linLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 位置不存在
                if (mRegionInfo == null) {
                    ToastUtils.showToast(mContext, "定位失败！");
                    return;
                }
                // 查询我的位置所属站点并返回
                getStation(TYPE_MY_POSITION, null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        searchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even one character, sends a server search on every edit, and
                // search drops replies that no longer match the text. Empty text clears the rows
                // and hides the list.
                if (!TextUtils.isEmpty(s.toString())) {
                    search(s.toString());
                } else {
                    mAdapter.clear();
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        // Creates the adapter that the text watcher above clears and refreshes.
        configRecyclerView();


    }

    private void search(String address) {
        Call<BaseModel<List<GetSiteInfo>>> sates = Api.getInstance().service.getSates(address, 1);
        putCall(sates);
        sates.enqueue(new Callback<BaseModel<List<GetSiteInfo>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<GetSiteInfo>>> call, Response<BaseModel<List<GetSiteInfo>>> response) {
                BaseModel<List<GetSiteInfo>> body = response.body();
                // A reply for text that has since been changed or cleared is dropped.
                if (!TextUtils.equals(address, searchAddress.getText().toString())) return;
                if (response.isSuccessful() && body != null) {
                    // Code "200" only hides the list and leaves the old rows in the adapter. "00"
                    // shows the list and replaces its rows. Any other code shows the server's
                    // message.
                    if (TextUtils.equals(body.responseCode, "200")) {
                        mRecyclerView.setVisibility(View.GONE);

                    } else if (TextUtils.equals(body.responseCode, "00")) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // mSearchLists and the adapter get the same list, so a clicked position
                        // maps to the matching GetSiteInfo.
                        mSearchLists = body.responseData;
                        Log.d("SearchAddress", "查询数据：" + mSearchLists.size());
                        mAdapter.refreshView(body.responseData);
                    } else {
                        ToastUtils.showToast(mContext, body.responseMessage);
                    }
                } else {
                    ToastUtils.showToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<GetSiteInfo>>> call, Throwable t) {
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is handled as a map pick and resolved to a station, whatever the request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            getStation(TYPE_MANUAl_POSITION, data);
        }
    }


    /**
     * 根据经纬度获取所属站点信息
     *
     * @param type 定位类型，TYPE_MY_POSITION：我的位置。TYPE_MANUAl_POSITION：手动定位
     * @param data 从地图界面跳转过来的信息
     */
    private void getStation(int type, Intent data) {
        // type selects the source point. TYPE_MY_POSITION reads mRegionInfo, and any other value
        // reads the "search_address" extra from data.
        Call<BaseModel<SiteInfo>> site = null;
        RegionInfo regionInfo = null;
        if (type == TYPE_MY_POSITION) {
            // A latitude or longitude of exactly 0 counts as no fix. For example, (31.2, 0.0) is
            // rejected with a toast before any request is sent.
            if (mRegionInfo.longitude == 0d || mRegionInfo.latitude == 0d) {
                ToastUtils.showToast(mContext, "尚未定位成功");
                return;
            }
            // 获取当前位置所属站点
            site = Api.getInstance().service.getSite(mRegionInfo.latitude, mRegionInfo.longitude);

        } else {
            // 获取手动选点信息
            regionInfo = (RegionInfo) data.getSerializableExtra("search_address");
            // The picked point gets the same zero check, and a missing extra is rejected too.
            if (regionInfo == null || regionInfo.longitude == 0d || regionInfo.latitude == 0d) {
                ToastUtils.showToast(mContext, "经纬度有误，重新选点");
                return;
            }
            site = Api.getInstance().service.getSite(regionInfo.latitude, regionInfo.longitude);
        }
        putCall(site);
        // Copied into a variable the anonymous callback can capture. It is null on the my-position
        // path, which uses mRegionInfo instead.
        RegionInfo finalRegionInfo = regionInfo;
        site.enqueue(new Callback<BaseModel<SiteInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<SiteInfo>> call, Response<BaseModel<SiteInfo>> response) {
                BaseModel<SiteInfo> body = response.body();
                if (response.isSuccessful() && body != null) {
                    // "200" is reported as an empty station result. "00" with a non-null name
                    // stamps that name onto the chosen RegionInfo, returns it and closes the
                    // screen. Any other code shows the server's message.
                    if (TextUtils.equals(body.responseCode, "200")) {
                        ToastUtils.showToast(mContext, "定位站点查询为空，请手动输入附近站点名称");
                    } else if (TextUtils.equals(body.responseCode, "00")) {
                        if (body.responseData.name != null) {
                            // 获取站点信息
                            if (type == TYPE_MY_POSITION) {
                                // The name is written onto mRegionInfo itself. The returned object
                                // therefore also carries the address and title, if
                                // onRegeocodeSearched ran before this reply.
                                mRegionInfo.setStationName(body.responseData.name);
                                Log.d("getStation", "我的位置站点名称：" + mRegionInfo.getStationName());
                                setResult(Activity.RESULT_OK, new Intent().putExtra("search_address", mRegionInfo));
                            } else {
                                finalRegionInfo.setStationName(body.responseData.name);
                                Log.d("getStation", "手动定位：" + finalRegionInfo.getStationName());
                                setResult(Activity.RESULT_OK, new Intent().putExtra("search_address", finalRegionInfo));
                            }
                            finish();
                        } else {
                            ToastUtils.showToast(mContext, "定位站点查询为空啦，请手动输入附近站点名称");

                        }
                    } else {
                        ToastUtils.showToast(mContext, body.responseMessage);
                    }
                } else {
                    ToastUtils.showToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<SiteInfo>> call, Throwable t) {
                ToastUtils.showToast(mContext, "定位站点查询失败，请手动输入附近站点名称");

            }
        });
    }


    /**
     * 搜索列表
     */
    private void configRecyclerView() {
        mAdapter = new AddressAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // A tapped row returns only its name and coordinates. Unlike the getStation paths, no
        // station name is set on the RegionInfo.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // 点击后选择定位
                GetSiteInfo item = mSearchLists.get(position);
                ToastUtils.showToast(mContext, "站点：" + item.getName());
                RegionInfo regionInfo = new RegionInfo();
                regionInfo.areaName = item.getName();
                regionInfo.title = item.getName();
                regionInfo.latitude = item.getLatitude();
                regionInfo.longitude = item.getLongitude();
                setResult(Activity.RESULT_OK, new Intent().putExtra("search_address", regionInfo));
                finish();

            }
        });
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        mAdapter.refreshView(true, list);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // areaName and title are overwritten only on success with a non-empty formatted address.
        // Otherwise mRegionInfo keeps what GDLocationUtil supplied. It cannot be null here,
        // because the query is only sent when it was non-null.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            String formatAddress = result.getRegeocodeAddress().getFormatAddress();
            if (StringUtil.INSTANCE.isNotEmpty(formatAddress)) {
                mRegionInfo.areaName = formatAddress;
                mRegionInfo.title = "我的位置";
            }
        }

    }

}
