/*
 * Callback for a POI search: the items found, or a failure with no details.
 */
package com.talnevo.bus.utils.map;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * 周边搜索结果
 */
public interface OnSearchListener {

    void onSearch(ArrayList<PoiItem> list);

    void onSeachFailed();
}
