// Part of the AMap search SDK stand-in (not an AMap class): the bus network and places the
// search replacements answer from, read once from the class-path resource /network.json.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class NetworkData {
    public static final class Station { public int id; public String name; public double lat, lng; }

    public static final class Line { public int id; public String name, startTime, endTime, price; public int[] up, down; }

    public static final class Place { public String name, address, city, district; public double lat, lng; }

    public List<Station> stations;
    public List<Line> lines;
    public List<Place> places;

    private static NetworkData instance;

    public static synchronized NetworkData get() {
        if (instance == null) {
            try (Reader r = new InputStreamReader(NetworkData.class.getResourceAsStream("/network.json"), StandardCharsets.UTF_8)) {
                instance = new Gson().fromJson(r, NetworkData.class);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read /network.json", e);
            }
        }
        return instance;
    }

    public Station station(int id) {
        for (Station s : stations) if (s.id == id) return s;
        return null;
    }

    /** The place nearest to (lat, lng). */
    public Place nearestPlace(double lat, double lng) {
        Place best = null;
        for (Place p : places) if (best == null || distance(lat, lng, p.lat, p.lng) < distance(lat, lng, best.lat, best.lng)) best = p;
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static double distance(LatLonPoint a, LatLonPoint b) {
        return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    /** Answers arrive later on the main looper, as the real SDK's network callbacks do. */
    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
