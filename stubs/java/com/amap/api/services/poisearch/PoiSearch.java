// Stand-in for AMap search SDK PoiSearch: small replacement written from the app's callers.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.NetworkData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;

/** Places whose name contains the keyword (any, if empty), in the city and within the bound, one page of them. */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query, category, city;
        private int pageSize = 20, pageNum = 1;
        private boolean cityLimit;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() { return query; }
        public String getCategory() { return category; }
        public String getCity() { return city; }
        public void setPageSize(int size) { pageSize = size; }
        public int getPageSize() { return pageSize; }
        /** Pages count from 1; 0 is taken as the first page too. */
        public void setPageNum(int num) { pageNum = num; }
        public int getPageNum() { return pageNum; }
        public void setCityLimit(boolean limit) { cityLimit = limit; }
        public boolean getCityLimit() { return cityLimit; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return radius; }
        public boolean isDistanceSort() { return distanceSort; }
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * Unlike the public SDK, which throws here when the privacy calls in ServiceSettings have not
     * been made, this stub rejects only a null context.
     */
    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        this.query = query;
    }

    public void setQuery(Query query) { this.query = query; }
    public void setBound(SearchBound bound) { this.bound = bound; }
    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public PoiResult searchPOI() throws AMapException {
        if (query == null) throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        // The query's category is never read, so every place type matches, whereas the public SDK
        // filters by it.
        String key = query.getQueryString() == null ? "" : query.getQueryString().trim(), city = query.getCity();
        boolean limit = query.getCityLimit() && city != null && !city.isEmpty();
        NetworkData data = NetworkData.get();
        ArrayList<PoiItem> all = new ArrayList<>();
        for (NetworkData.Place p : data.places) {
            if (!p.name.contains(key) || limit && !city.equals(p.city) && !city.equals(p.district)) continue;
            PoiItem item = new PoiItem("P" + data.places.indexOf(p), new LatLonPoint(p.lat, p.lng), p.name, p.address);
            item.setCityName(p.city);
            item.setAdName(p.district);
            if (bound != null) {
                double d = NetworkData.distance(bound.getCenter(), item.getLatLonPoint());
                if (d > bound.getRange()) continue;
                item.setDistance((int) Math.round(d));
            }
            all.add(item);
        }
        if (bound != null && bound.isDistanceSort()) all.sort(Comparator.comparingInt(PoiItem::getDistance));
        int size = Math.max(1, query.getPageSize()), from = Math.max(0, query.getPageNum() - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        return new PoiResult(query, page, (all.size() + size - 1) / size);
    }

    public void searchPOIAsyn() {
        NetworkData.post(() -> {
            if (listener == null) return;
            try {
                listener.onPoiSearched(searchPOI(), AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onPoiSearched(null, e.getErrorCode());
            }
        });
    }
}
