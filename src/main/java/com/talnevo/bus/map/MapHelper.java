/*
 * Wraps the AMap of a given MapView. Construction centres the camera on GDLocationUtil's region at
 * zoom 15. The init methods turn stations, vehicles and devices into marker options for addMarks,
 * and drawLine adds a route polyline. drawCenterMarker keeps a single marker for point picking;
 * clear wipes the map and forgets that marker, so the next drawCenterMarker adds a new one.
 */
package com.talnevo.bus.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.talnevo.bus.R;
import com.talnevo.bus.model.RealLineVehicle;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.real.model.DeviceInfo;
import com.talnevo.bus.ui.real.model.RealSiteInfo;
import com.talnevo.bus.utils.map.GDLocationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图操作：定位、站点和车辆标记、线路绘制、选点中心标记
 */
public class MapHelper {
    /**
     * Zoom level used by getLocate; higher numbers show more detail.
     */
    private static final float ZOOM = 15;
    private final Context mContext;
    private final AMap aMap;
    private Marker centerMarker;

    public MapHelper(Context context, MapView mapView, int index) {
        this.mContext = context;
        this.aMap = mapView.getMap();
        getLocate();
    }

    public MapHelper(Context context, MapView mapView, String type) {
        this(context, mapView, 0);
    }

    /**
     * 移到当前所在区域
     */
    public void getLocate() {
        RegionInfo region = GDLocationUtil.getRegionInfo();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(region.latitude, region.longitude), ZOOM));
    }

    public void showLocationPoint() {
        aMap.setMyLocationEnabled(true);
    }

    public void clear() {
        aMap.clear();
        centerMarker = null;
    }

    /**
     * Station markers take their icon from the caller, so different station kinds can share this
     * method; vehicle and device markers always use icon_bus.
     */
    public MarkerOptions initMarkerStationOption(RealSiteInfo site, int drawableRes) {
        return new MarkerOptions().position(new LatLng(site.getLatitude(), site.getLongitude()))
                .title(site.getName()).icon(BitmapDescriptorFactory.fromResource(drawableRes));
    }

    public MarkerOptions initMarkerVehicleOption(RealLineVehicle vehicle) {
        return new MarkerOptions().position(new LatLng(vehicle.getLatitude(), vehicle.getLongitude()))
                .title(vehicle.getVehicleNo()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_bus));
    }

    public MarkerOptions initMarkerBusOption(DeviceInfo device) {
        return new MarkerOptions().position(new LatLng(device.getLatitude(), device.getLongitude()))
                .title(device.getDeviceName()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_bus));
    }

    public void addMarks(ArrayList<MarkerOptions> options) {
        // The true flag has AMap move the camera so the new markers are in view.
        aMap.addMarkers(options, true);
    }

    public void drawLine(List<LatLng> points) {
        // Width 10 in pixels and the app's primary color; points are joined in list order, so the
        // list must already follow the route.
        aMap.addPolyline(new PolylineOptions().addAll(points).width(10).color(mContext.getResources().getColor(R.color.colorPrimary)));
    }

    /**
     * 选点时地图中心的标记
     */
    public void drawCenterMarker(LatLng target) {
        // Repeated calls move the same marker rather than adding another, so at most one center
        // marker exists until clear.
        if (centerMarker == null) {
            centerMarker = aMap.addMarker(new MarkerOptions().position(target).icon(BitmapDescriptorFactory.defaultMarker()));
        } else {
            centerMarker.setPosition(target);
        }
    }
}
