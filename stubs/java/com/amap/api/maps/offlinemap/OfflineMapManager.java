// Stand-in for AMap 3D map SDK OfflineMapManager: small replacement written from the app's callers.
package com.amap.api.maps.offlinemap;

import android.content.Context;

import com.amap.api.services.core.NetworkData;

import java.util.ArrayList;

/**
 * The offline maps are those of the cities in the search stand-in's places (network.json). A
 * download is answered later on the main looper, as the SDK's download thread would: first
 * LOADING, then SUCCESS at 100 %. The states last while the process runs.
 */
public final class OfflineMapManager {
    private static ArrayList<OfflineMapCity> cities;
    private final OfflineMapDownloadListener listener;

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String downName);
    }

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
        synchronized (OfflineMapManager.class) {
            if (cities == null) {
                cities = new ArrayList<>();
                for (NetworkData.Place p : NetworkData.get().places) {
                    if (find(p.city) == null) cities.add(new OfflineMapCity(p.city));
                }
            }
        }
    }

    public ArrayList<OfflineMapCity> getOfflineMapCityList() {
        return new ArrayList<>(cities);
    }

    private static OfflineMapCity find(String name) {
        for (OfflineMapCity c : cities) if (c.getCity().equals(name)) return c;
        return null;
    }

    public void downloadByCityName(String name) {
        OfflineMapCity c = find(name);
        if (c == null || c.state == OfflineMapStatus.SUCCESS) return;
        NetworkData.post(() -> {
            c.state = OfflineMapStatus.LOADING;
            listener.onDownload(c.state, c.completeCode, name);
            NetworkData.post(() -> {
                c.state = OfflineMapStatus.SUCCESS;
                c.completeCode = 100;
                listener.onDownload(c.state, c.completeCode, name);
            });
        });
    }
}
