// Stand-in for AMap search SDK RouteSearch: small replacement written from the app's callers.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.NetworkData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Bus routes over the network data: walk to a station within MAX_WALK metres of the origin, ride
 * one line (or two, changing at a station they share), walk to the destination. One path per
 * line (or pair of lines, tried only when neither goes direct), the best by the query's mode.
 */
public class RouteSearch {
    public static final int BusDefault = 0;
    public static final int BusSaveMoney = 1;
    public static final int BusLeaseChange = 2;
    public static final int BusLeaseWalk = 3;

    static final double MAX_WALK = 1500, WALK_SPEED = 1.2, BUS_SPEED = 6;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode, nightFlag;
        private final String city;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
        public int getMode() { return mode; }
        public String getCity() { return city; }
        public int getNightFlag() { return nightFlag; }
    }

    private OnRouteSearchListener listener;

    /**
     * Unlike the public SDK, which throws here when the privacy calls in ServiceSettings have not
     * been made, this stub rejects only a null context.
     */
    public RouteSearch(Context context) throws AMapException {
        if (context == null) throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) { this.listener = listener; }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        NetworkData.post(() -> {
            if (listener == null) return;
            try {
                listener.onBusRouteSearched(calculateBusRoute(query), AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onBusRouteSearched(null, e.getErrorCode());
            }
        });
    }

    /** A line in one direction: its stations in riding order. */
    private static final class Dir {
        final NetworkData.Line line;
        final int[] ids;

        Dir(NetworkData.Line line, int[] ids) {
            this.line = line;
            this.ids = ids;
        }
    }

    /**
     * The query's city and night flag are never read here, whereas the public SDK uses the city
     * for the search and the flag to decide on night lines.
     */
    public BusRouteResult calculateBusRoute(BusRouteQuery query) throws AMapException {
        if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null || query.getFromAndTo().getTo() == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        LatLonPoint from = query.getFromAndTo().getFrom(), to = query.getFromAndTo().getTo();
        NetworkData data = NetworkData.get();
        Comparator<BusPath> order = order(query.getMode());
        List<Dir> dirs = new ArrayList<>();
        for (NetworkData.Line l : data.lines) {
            if (l.up != null && l.up.length > 1) dirs.add(new Dir(l, l.up));
            if (l.down != null && l.down.length > 1) dirs.add(new Dir(l, l.down));
        }
        List<BusPath> paths = new ArrayList<>();
        Set<Integer> direct = new HashSet<>();
        for (Dir a : dirs) {
            BusPath best = null;
            for (int i = 0; i < a.ids.length; i++) {
                if (walk(data, from, a.ids[i]) > MAX_WALK) continue;
                for (int j = i + 1; j < a.ids.length; j++) {
                    if (walk(data, to, a.ids[j]) <= MAX_WALK) best = better(order, best, path(data, from, to, ride(data, a, i, j)));
                }
            }
            if (best != null) {
                paths.add(best);
                direct.add(a.line.id);
            }
        }
        for (Dir a : dirs) {
            for (Dir b : dirs) {
                if (a.line == b.line || direct.contains(a.line.id) || direct.contains(b.line.id)) continue;
                BusPath best = null;
                for (int i = 0; i < a.ids.length; i++) {
                    if (walk(data, from, a.ids[i]) > MAX_WALK) continue;
                    for (int k = i + 1; k < a.ids.length; k++) {
                        int m = indexOf(b.ids, a.ids[k]);
                        for (int n = m + 1; m >= 0 && n < b.ids.length; n++) {
                            if (walk(data, to, b.ids[n]) <= MAX_WALK) {
                                best = better(order, best, path(data, from, to, ride(data, a, i, k), ride(data, b, m, n)));
                            }
                        }
                    }
                }
                if (best != null) paths.add(best);
            }
        }
        paths.sort(order);
        return new BusRouteResult(query, paths);
    }

    private static Comparator<BusPath> order(int mode) {
        Comparator<BusPath> byTime = Comparator.comparingLong(BusPath::getDuration);
        switch (mode) {
            case BusSaveMoney: return Comparator.comparingDouble(BusPath::getCost).thenComparing(byTime);
            case BusLeaseChange: return Comparator.<BusPath>comparingLong(p -> p.getSteps().stream().filter(s -> !s.getBusLines().isEmpty()).count()).thenComparing(byTime);
            case BusLeaseWalk: return Comparator.comparingDouble(BusPath::getWalkDistance).thenComparing(byTime);
            default: return byTime;
        }
    }

    private static BusPath better(Comparator<BusPath> order, BusPath a, BusPath b) {
        return a == null || order.compare(b, a) < 0 ? b : a;
    }

    private static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) if (ids[i] == id) return i;
        return -1;
    }

    private static double walk(NetworkData data, LatLonPoint p, int stationId) {
        NetworkData.Station s = data.station(stationId);
        return NetworkData.distance(p.getLatitude(), p.getLongitude(), s.lat, s.lng);
    }

    private static BusStationItem stationItem(NetworkData data, int id) {
        NetworkData.Station s = data.station(id);
        return new BusStationItem(String.valueOf(s.id), s.name, new LatLonPoint(s.lat, s.lng));
    }

    /** The ride on d from its i-th to its j-th station, named like "1路(first--last)". */
    private static RouteBusLineItem ride(NetworkData data, Dir d, int i, int j) {
        List<BusStationItem> pass = new ArrayList<>();
        double distance = 0;
        for (int k = i + 1; k <= j; k++) {
            NetworkData.Station s = data.station(d.ids[k - 1]), t = data.station(d.ids[k]);
            distance += NetworkData.distance(s.lat, s.lng, t.lat, t.lng);
            if (k < j) pass.add(stationItem(data, d.ids[k]));
        }
        String name = d.line.name + "(" + data.station(d.ids[0]).name + "--" + data.station(d.ids[d.ids.length - 1]).name + ")";
        float metres = Math.round(distance);
        return new RouteBusLineItem(name, String.valueOf(d.line.id), stationItem(data, d.ids[i]), stationItem(data, d.ids[j]),
                pass, metres, Math.round(metres / BUS_SPEED));
    }

    private static BusPath path(NetworkData data, LatLonPoint from, LatLonPoint to, RouteBusLineItem... rides) {
        List<BusStep> steps = new ArrayList<>();
        float walked = 0, ridden = 0, cost = 0;
        LatLonPoint at = from;
        for (RouteBusLineItem r : rides) {
            RouteBusWalkItem w = walkItem(at, r.getDepartureBusStation().getLatLonPoint());
            walked += w == null ? 0 : w.getDistance();
            ridden += r.getDistance();
            cost += price(data, r.getBusLineId());
            steps.add(new BusStep(w, Collections.singletonList(r)));
            at = r.getArrivalBusStation().getLatLonPoint();
        }
        RouteBusWalkItem last = walkItem(at, to);
        if (last != null) {
            walked += last.getDistance();
            steps.add(new BusStep(last, Collections.emptyList()));
        }
        return new BusPath(steps, walked, ridden, Math.round(walked / WALK_SPEED + ridden / BUS_SPEED), cost);
    }

    private static RouteBusWalkItem walkItem(LatLonPoint a, LatLonPoint b) {
        float metres = Math.round(NetworkData.distance(a, b));
        return metres < 1 ? null : new RouteBusWalkItem(a, b, metres, Math.round(metres / WALK_SPEED));
    }

    private static float price(NetworkData data, String lineId) {
        for (NetworkData.Line l : data.lines) {
            if (String.valueOf(l.id).equals(lineId)) {
                String digits = l.price == null ? "" : l.price.replaceAll("[^0-9.]", "");
                return digits.isEmpty() ? 0 : Float.parseFloat(digits);
            }
        }
        return 0;
    }
}
