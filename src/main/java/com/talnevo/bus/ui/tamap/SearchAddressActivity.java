/*
 * Lets the user pick a place in one of three ways and returns it as a RegionInfo under
 * search_address with RESULT_OK. The user can tap a typed-in suggestion, choose the current
 * location, or use the result the map picker sends back. Typing runs an Inputtips query, and the
 * tips are kept in mSearchLists and shown in the adapter in the same order. When the current
 * location is known, a reverse geocode runs at startup and writes the address into mRegionInfo.
 */
package com.talnevo.bus.ui.tamap;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.map.MapChoicePointActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.tamap.adapter.AddressAdapter;
import com.talnevo.bus.utils.StringUtil;
import com.talnevo.bus.utils.map.GDLocationUtil;

import java.util.List;

/**
 * 地图模式选点：输入提示、我的位置或地图选点，结果以 RegionInfo 放在 "search_address" 返回
 */
public class SearchAddressActivity extends BaseActivity implements Inputtips.InputtipsListener,
        GeocodeSearch.OnGeocodeSearchListener {

    private EditText searchAddress;
    private RecyclerView mRecyclerView;
    private AddressAdapter mAdapter;
    private InputtipsQuery inputtipsQuery;
    private Inputtips inputTips;
    private GeocodeSearch geocoderSearch;
    /**
     * onRegeocodeSearched writes into this same object, so the address only shows up if the lookup
     * finishes before the user picks My Location.
     */
    private RegionInfo mRegionInfo;
    /**
     * The same list handed to the adapter, so tap positions index into it; it is replaced on each
     * successful tip response.
     */
    private List<Tip> mSearchLists;

    @Override
    public int getLayoutId() {
        return R.layout.search_address_activity;
    }

    @Override
    public void requestData() {
    }

    @Override
    public void configView() {
        searchAddress = findViewById(R.id.search_address);
        mRecyclerView = findViewById(R.id.recycler_view);
        // 高德地图隐私合规设置
        ServiceSettings.updatePrivacyShow(this, true, true);
        // Both privacy calls are made before the GeocodeSearch constructor, because the AMap
        // search services need privacy consent to be set before use.
        ServiceSettings.updatePrivacyAgree(this, true);
        try {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
        }

        mRegionInfo = GDLocationUtil.getmCurrentRegionInfo();
        if (mRegionInfo != null && geocoderSearch != null) {
            LatLonPoint latLonPoint = new LatLonPoint(mRegionInfo.latitude, mRegionInfo.longitude);
            // Looks up the address within a 200-meter radius of the current point, with
            // coordinates in AMap's own system.
            geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP));
        }

        findViewById(R.id.lin_map).setOnClickListener(v ->
                startActivityForResult(new Intent(mContext, MapChoicePointActivity.class), 0));
        findViewById(R.id.lin_location).setOnClickListener(v -> {
            // A latitude or longitude of exactly 0 counts as having no location fix.
            if (mRegionInfo == null || mRegionInfo.longitude == 0d || mRegionInfo.latitude == 0d) {
                ToastUtils.showToast(mContext, "定位失败！");
                return;
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("search_address", mRegionInfo));
            finish();
        });
        findViewById(R.id.back).setOnClickListener(v -> finish());

        searchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears and hides the list instead of running a query.
                if (!TextUtils.isEmpty(s.toString())) {
                    search(s.toString());
                } else {
                    mAdapter.clear();
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        configRecyclerView();
    }

    private void search(String address) {
        // Suggestions are limited to the city named by GDLocationUtil's region areaName.
        inputtipsQuery = new InputtipsQuery(address, GDLocationUtil.getRegionInfo().areaName);
        inputTips = new Inputtips(mContext, inputtipsQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 地图选点的结果直接返回
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void configRecyclerView() {
        mAdapter = new AddressAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Tip tip = mSearchLists.get(position);
                RegionInfo regionInfo = new RegionInfo();
                // Both areaName and title get the tip's name; the coordinates come from the tip's
                // point.
                regionInfo.areaName = tip.getName();
                regionInfo.title = tip.getName();
                regionInfo.latitude = tip.getPoint().getLatitude();
                regionInfo.longitude = tip.getPoint().getLongitude();
                setResult(Activity.RESULT_OK, new Intent().putExtra("search_address", regionInfo));
                finish();
            }
        });
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // On failure the previous list stays visible and a toast shows the error code.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            mSearchLists = list;
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.refreshView(true, list);
        } else {
            ToastUtils.showToast(mContext, "搜索失败：" + rCode);
        }
    }

    /**
     * Forward geocoding is never requested, so this stays empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            String formatAddress = result.getRegeocodeAddress().getFormatAddress();
            // Only a non-empty address replaces areaName, and the title then becomes the fixed
            // label 我的位置.
            if (StringUtil.INSTANCE.isNotEmpty(formatAddress)) {
                mRegionInfo.areaName = formatAddress;
                mRegionInfo.title = "我的位置";
            }
        }
    }
}
