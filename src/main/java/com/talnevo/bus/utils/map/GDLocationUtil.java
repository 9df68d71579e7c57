/*
 * Wraps the AMap location and POI-search clients in static state shared across the app. init
 * stores the context and builds a high-accuracy client, and getCurrentLocation installs a callback
 * and starts it. Each successful fix is compared with the region saved in preferences as Gson JSON
 * under location. The same city is saved and handed to the listener, while a different city is
 * posted on EventBus under location_refresh instead. doSearchQuery runs a separate nearby POI
 * search around a given point.
 */
package com.talnevo.bus.utils.map;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cr.framework.utils.LogUtils;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.utils.SPUtils;
import com.google.gson.Gson;

import org.simple.eventbus.EventBus;

public class GDLocationUtil {
    private static final String TAG = "GDLocationUtil";
    /**
     * Shared client. It is null before init, after a failed construction, and after destroy.
     */
    private static AMapLocationClient mlocationClient;
    private static AMapLocationClientOption mLocationOption;
    /**
     * Set only by init, and used both to rebuild the client and for POI search.
     */
    private static Context mContext;
    /**
     * Created on the first callback and updated in place afterwards, so getmCurrentRegionInfo
     * returns null before any callback arrives.
     */
    private static RegionInfo mCurrentRegionInfo;

    public static RegionInfo getmCurrentRegionInfo() {
        return mCurrentRegionInfo;
    }

    public static void init(Context context) {
        mContext = context;
        // Privacy consent is recorded before the client is built.
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        // 初始化定位控制类
        try {
            // High accuracy with a 15,000 ms interval, so the client keeps reporting every 15
            // seconds until stopLocation or destroy.
            mlocationClient = new AMapLocationClient(mContext);
            // 初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            mLocationOption.setInterval(15 * 1000);
            // 对声明的AMapLocationClient对象配置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        } catch (Exception e) {
            // A failure here is only logged, and mlocationClient keeps its previous value,
            // possibly null.
            e.printStackTrace();
        }
    }

    /**
     * Summary:开启定位.
     */
    private static void startLocation() {
        // The null check makes starting a no-op when init failed or destroy ran.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    public static void getCurrentLocation(MyLocationListener listener) {
        // Defaults to a one-shot request that stops the client after its first callback.
        getCurrentLocation(true, listener);
    }

    public static void getCurrentLocation(boolean isOnceSearch, MyLocationListener listener) {
        try {
            // Rebuilds the client after destroy, using the context kept by the last init.
            if (mlocationClient == null) {
                init(mContext);
            }
            // 设置定位回调监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        if (mCurrentRegionInfo == null) {
                            mCurrentRegionInfo = new RegionInfo();
                        }
                        // One-shot requests stop after the first callback, whether it succeeded or
                        // not. With isOnceSearch false the client keeps reporting, and the
                        // listener may be called repeatedly.
                        if (isOnceSearch) {
                            stopLocation();
                        }
                        // A failed fix (no permission, no signal) keeps the last region and tells the listener.
                        if (amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                            if (listener != null) {
                                listener.failed();
                            }
                            return;
                        }
                        //定位监听
                        Log.d(TAG, "city:" + amapLocation.getCity() + ",latitude：" + amapLocation.getLatitude() + ",longitude:" + amapLocation.getLongitude());
                        // areaId always comes from the saved or default region, since the fix
                        // carries no id.
                        mCurrentRegionInfo.areaId = getRegionInfo().areaId;
                        mCurrentRegionInfo.areaName = amapLocation.getCity();
                        mCurrentRegionInfo.title = amapLocation.getCity();
                        mCurrentRegionInfo.latitude = amapLocation.getLatitude();
                        mCurrentRegionInfo.longitude = amapLocation.getLongitude();
                        // The fix's city is compared with the saved region's, or the default
                        // region's if nothing is saved. A change posts the region on
                        // location_refresh without saving it or calling result; the same city
                        // saves the new coordinates and reports them.
                        if (!getRegionInfo().areaName.equals(amapLocation.getCity())) {
                            EventBus.getDefault().post(mCurrentRegionInfo, "location_refresh");
                        } else {
                            saveRegion(mCurrentRegionInfo);
                            if (listener != null) {
                                listener.result(mCurrentRegionInfo);
                            }
                        }
                    }
                }
            });
            // 启动定位
            startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * result receives the shared mCurrentRegionInfo, which later fixes overwrite in place. failed
     * is called for any non-success error code.
     */
    public interface MyLocationListener {
        void result(RegionInfo info);

        void failed();
    }

    /**
     * Gson对象
     **/
    public static Gson gson = new Gson();

    public static void saveRegion(RegionInfo regionInfo) {
        // Stored as JSON under location, which getRegionInfo reads back and clearRegion removes.
        SPUtils.put("location", gson.toJson(regionInfo));
    }

    public static void clearRegion() {
        SPUtils.remove("location");
    }

    public static RegionInfo getRegionInfo() {
        if (SPUtils.contains("location")) {
            String json = SPUtils.getString("location");
            // Returns a new object on each call, so changes to it do not reach the stored copy
            // until saveRegion runs.
            return gson.fromJson(json, RegionInfo.class);
        } else {
            return getDefaultRegion();
        }
    }

    public static RegionInfo getDefaultRegion() {
        // Fallback used whenever nothing is saved under location, built fresh on each call.
        RegionInfo region = new RegionInfo();
        region.areaId = "1";
        region.areaName = "合肥市";
        region.title = "庐江县";
        region.latitude = 31.2355726453993;
        region.longitude = 117.30458713107639;
        return region;
    }


    /**
     * 销毁定位客户端
     */
    public static void destroy() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            // A destroyed client reports nothing, so the next getCurrentLocation builds a new one.
            mlocationClient = null;
        }
    }


    /**
     * Summary:停止定位.
     */
    public static void stopLocation() {
        // Keeps the client, unlike destroy, so getCurrentLocation can start it again without
        // rebuilding.
        if (mlocationClient != null) {
            // 停止定位
            mlocationClient.stopLocation();
        }
    }

    /**
     * 根据经纬度查询附近的POI
     *
     * @param center
     */
    public static void doSearchQuery(LatLng center, final OnSearchListener listener) {
        doSearchQuery(center, "", listener);
    }

    public static void doSearchQuery(LatLng center, String typeRe, final OnSearchListener listener) {
        //查询关键词	keyWord
        //查询类型 typeRe.
        //城市	cityCode
        PoiSearch.Query poiQuery = new PoiSearch.Query("", "", typeRe);
        poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(0);//设置查询页码
        poiQuery.setCityLimit(true);
        // The search service has its own consent calls, made before the PoiSearch is built.
        ServiceSettings.updatePrivacyShow(mContext,true,true);
        ServiceSettings.updatePrivacyAgree(mContext,true);

        //构造 PoiSearch 对象，并设置监听
        PoiSearch poiSearch = null;
        try {
            // If building the search throws AMapException, the empty catch below drops it and
            // neither listener method runs.
            poiSearch = new PoiSearch(mContext, poiQuery);
            //设置查询中心点经纬度
            LatLonPoint lp = new LatLonPoint(center.latitude, center.longitude);
            // Circle of 500 metres around center, with true asking for results sorted by distance.
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 500, true));


            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int resultCode) {
                    //返回1000且有结果时回调结果列表
                    if (resultCode == AMapException.CODE_AMAP_SUCCESS && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                        listener.onSearch(poiResult.getPois());
                    } else {
                        listener.onSeachFailed();
                        LogUtils.d("PoiSearch", "onPoiSearched: 无搜索结果：" + resultCode);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                }
            });
            //发送查询请求
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
        }
    }
}
