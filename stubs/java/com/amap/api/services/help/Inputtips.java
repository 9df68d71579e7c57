// Stand-in for AMap search SDK Inputtips: small replacement written from the app's callers.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.NetworkData;

import java.util.ArrayList;
import java.util.List;

/** Tips are the places, then the stations not already among them, whose name contains the keyword. */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setQuery(InputtipsQuery query) { this.query = query; }

    public void setInputtipsListener(InputtipsListener listener) { this.listener = listener; }

    /**
     * Tips here are built from the app's own NetworkData places and stations and delivered through
     * NetworkData.post, unlike the AMap SDK, which fetches them from its online service.
     */
    public void requestInputtipsAsyn() {
        InputtipsQuery q = query;
        NetworkData.post(() -> {
            if (listener == null) return;
            if (q == null || q.getKeyword() == null || q.getKeyword().trim().isEmpty()) {
                listener.onGetInputtips(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            } else {
                listener.onGetInputtips(tips(q), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static List<Tip> tips(InputtipsQuery q) {
        String key = q.getKeyword().trim(), city = q.getCity();
        boolean limit = q.getCityLimit() && city != null && !city.isEmpty();
        NetworkData data = NetworkData.get();
        List<Tip> tips = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (NetworkData.Place p : data.places) {
            names.add(p.name);
            if (!p.name.contains(key) || limit && !city.equals(p.city) && !city.equals(p.district)) continue;
            tips.add(new Tip("P" + data.places.indexOf(p), p.name, p.address, p.city + p.district, new LatLonPoint(p.lat, p.lng)));
        }
        for (NetworkData.Station s : data.stations) {
            if (!s.name.contains(key) || names.contains(s.name)) continue;
            NetworkData.Place near = data.nearestPlace(s.lat, s.lng);
            if (limit && !city.equals(near.city) && !city.equals(near.district)) continue;
            tips.add(new Tip("S" + s.id, s.name, "公交站", near.city + near.district, new LatLonPoint(s.lat, s.lng)));
        }
        return tips;
    }
}
