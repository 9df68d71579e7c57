/*
 * Lets the user pick a point by panning the map under a centre marker. Each camera move redraws
 * the marker. When a move ends, a POI search runs around the centre, shows the first hit and
 * remembers it. Confirm returns that POI to the caller as a RegionInfo under "search_address" with
 * RESULT_OK.
 */
package com.talnevo.bus.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.PoiItem;
import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.utils.map.GDLocationUtil;
import com.talnevo.bus.utils.map.OnSearchListener;

import java.util.ArrayList;

/**
 * 地图选点页面
 */
public class MapChoicePointActivity extends HeadActivity implements AMap.OnCameraChangeListener {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.poi_title)
    TextView poiTitle;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.poi_layout)
    LinearLayout poiLayout;
    @BindView(R.id.image_locate)
    ImageView imageLocate;

    /**
     * Set only by a successful search in onCameraChangeFinish; the confirm button reads it.
     */
    private PoiItem searchPoi;
    private MapHelper mapHelper;

    @Override
    public void configView() {
        setTitle("地图选点");

        // Created with the "location" mode argument, and the current location point is shown
        // straight away.
        mapHelper = new MapHelper(mContext, mapView ,"location");
        mapHelper.showLocationPoint();

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs searchPoi, so confirm works only after a search has returned a result.
                // areaName gets the POI title, the same as title.
                RegionInfo regionInfo = new RegionInfo();
                regionInfo.title = searchPoi.getTitle();
                regionInfo.areaName = searchPoi.getTitle();
                regionInfo.longitude = searchPoi.getLatLonPoint().getLongitude();
                regionInfo.latitude = searchPoi.getLatLonPoint().getLatitude();
                setResult(RESULT_OK, new Intent().putExtra("search_address",regionInfo));
                finish();
            }
        });
        mapView.getMap().setOnCameraChangeListener(this);

        imageLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapHelper.getLocate();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.map_choice_point_activity;
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the privacy flags are set after super.onCreate but still before the MapView's own
        // onCreate.
        MapsInitializer.updatePrivacyShow(this,true,true);
        MapsInitializer.updatePrivacyAgree(this, true);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the marker at the screen centre while the map is dragging.
        mapHelper.drawCenterMarker(cameraPosition.target);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mapHelper.drawCenterMarker(cameraPosition.target);
        // The search runs only once the camera stops, not on every frame of a drag.
        GDLocationUtil.doSearchQuery(cameraPosition.target, new OnSearchListener() {
            @Override
            public void onSearch(ArrayList<PoiItem> list) {
                poiLayout.setVisibility(View.VISIBLE);
                // Takes the first result, so the listener is expected to pass a non-empty list.
                searchPoi = list.get(0);
                poiTitle.setText(searchPoi.getTitle());
            }

            @Override
            public void onSeachFailed() {
                // Hides the panel; searchPoi keeps the value from the last successful search.
                poiLayout.setVisibility(View.GONE);
            }
        });
    }
}
