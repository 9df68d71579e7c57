/*
 * Loads stations and lines once through Gson and indexes stations by id, so every later lookup
 * turns a line direction (ud 2 for down, any other value up) into its station list by resolving
 * ids through that map. Vehicles are worked out again from StubServer.clock on each call and never
 * stored, so two calls a moment apart can give different answers. The answer builders turn
 * stations, lines and vehicles into JsonObjects through obj, which drops null values. Transfer
 * planning pairs the shortest rides in one direction, found by leg, into plans that are sorted by
 * stop count, cut to ten and numbered from 1.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The county's bus network of the stub server (part of the small replacement of the app's two
 * backend servers, written from the app's callers): stations and lines from network.json, and
 * vehicles computed from the clock. Every line direction starts a vehicle at its first stop every
 * HEADWAY_STOPS * STOP_SECONDS seconds; a vehicle stays STOP_SECONDS at each stop's section, so
 * its stop index and position follow from the time alone. Station ids are the stationPointIds.
 */
final class BusNetwork {
    static final int STOP_SECONDS = 120;
    static final int HEADWAY_STOPS = 3;
    /** how far (metres) a station may be from a point to count as near it */
    static final double NEAR_METRES = 1000;

    static final class Station {
        int id;
        String name;
        double lat;
        double lng;
    }

    static final class Line {
        int id;
        String name;
        String startTime;
        String endTime;
        List<Integer> up;
        List<Integer> down;
    }

    /** a vehicle on a line direction: at stop {@code index}, {@code frac} of the way to the next */
    final class Vehicle {
        final Line line;
        final int ud;
        final int index;
        final double frac;
        final long trip;

        Vehicle(Line line, int ud, int index, double frac, long trip) {
            this.line = line;
            this.ud = ud;
            this.index = index;
            this.frac = frac;
            this.trip = trip;
        }

        String no() {
            return String.format("皖A%d%d%02d", line.id, ud, trip % 100);
        }

        String deviceId() {
            return String.format("D%d-%d-%02d", line.id, ud, trip % 100);
        }

        Station at() {
            return stops(line, ud).get(index);
        }

        /** the stop it is arriving at: the next one (the real-time server's current station) */
        Station next() {
            List<Station> s = stops(line, ud);
            return s.get(Math.min(index + 1, s.size() - 1));
        }

        double[] position() {
            List<Station> s = stops(line, ud);
            Station a = s.get(index);
            Station b = index + 1 < s.size() ? s.get(index + 1) : a;
            return new double[]{a.lat + (b.lat - a.lat) * frac, a.lng + (b.lng - a.lng) * frac};
        }

        int congestion() {
            return (int) (trip % 3) + 1;
        }
    }

    private static final Gson GSON = new Gson();
    final List<Station> stations;
    final List<Line> lines;
    private final Map<Integer, Station> byId = new HashMap<>();

    BusNetwork(JsonObject json) {
        stations = GSON.fromJson(json.get("stations"), new TypeToken<List<Station>>() {}.getType());
        lines = GSON.fromJson(json.get("lines"), new TypeToken<List<Line>>() {}.getType());
        for (Station s : stations) {
            byId.put(s.id, s);
        }
    }

    Station station(int id) {
        return byId.get(id);
    }

    Line line(int id) {
        for (Line l : lines) {
            if (l.id == id) return l;
        }
        return null;
    }

    /** "1路", "1" or "1 路" all name line 1 */
    Line lineByName(String name) {
        if (name == null) return null;
        String n = name.replace("路", "").trim();
        for (Line l : lines) {
            if (l.name.replace("路", "").equals(n)) return l;
        }
        return null;
    }

    List<Station> stops(Line l, int ud) {
        List<Station> out = new ArrayList<>();
        List<Integer> ids = ud == 2 ? l.down : l.up;
        if (ids != null) {
            for (int id : ids) out.add(byId.get(id));
        }
        return out;
    }

    static int indexOf(List<Station> stops, int stationId) {
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).id == stationId) return i;
        }
        return -1;
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** ids of the stations called {@code name}, or, if none is, of those whose name contains it */
    Set<Integer> stationIds(String name) {
        Set<Integer> exact = new LinkedHashSet<>(), part = new LinkedHashSet<>();
        if (name == null || name.isEmpty()) return exact;
        for (Station s : stations) {
            if (s.name.equals(name)) exact.add(s.id);
            else if (s.name.contains(name)) part.add(s.id);
        }
        return exact.isEmpty() ? part : exact;
    }

    Station nearest(double lat, double lng) {
        Station best = null;
        for (Station s : stations) {
            if (best == null || metres(lat, lng, s.lat, s.lng) < metres(lat, lng, best.lat, best.lng)) best = s;
        }
        return best != null && metres(lat, lng, best.lat, best.lng) <= NEAR_METRES ? best : null;
    }

    // ---- vehicles ----

    /** the vehicles on a line direction now, nearest the first stop first */
    List<Vehicle> vehicles(Line l, int ud) {
        List<Vehicle> out = new ArrayList<>();
        int n = stops(l, ud).size();
        if (n == 0) return out;
        long headway = (long) HEADWAY_STOPS * STOP_SECONDS;
        // lines and directions run out of step with each other
        long e = StubServer.clock.millis() / 1000 + l.id * 37L + ud * 50L;
        for (long trip = e / headway; ; trip--) {
            long elapsed = e - trip * headway;
            int index = (int) (elapsed / STOP_SECONDS);
            if (index >= n) break;
            out.add(new Vehicle(l, ud, index, (elapsed % STOP_SECONDS) / (double) STOP_SECONDS, trip));
        }
        return out;
    }

    /** the nearest vehicle at or before stop {@code index}, or null */
    Vehicle nextTo(Line l, int ud, int index) {
        Vehicle best = null;
        for (Vehicle v : vehicles(l, ud)) {
            if (v.index <= index && (best == null || v.index > best.index)) best = v;
        }
        return best;
    }

    /** metres along the line from the vehicle to stop {@code index} */
    double metresTo(Vehicle v, int index) {
        List<Station> s = stops(v.line, v.ud);
        double[] p = v.position();
        double d = 0;
        double lat = p[0], lng = p[1];
        for (int i = v.index + 1; i <= index; i++) {
            d += metres(lat, lng, s.get(i).lat, s.get(i).lng);
            lat = s.get(i).lat;
            lng = s.get(i).lng;
        }
        return d;
    }

    // ---- answers (camelCase for the main server, PascalCase for the second) ----

    /** a JSON object from key, value, key, value ...; null values are left out */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    JsonObject realBusInfo(Line l, int ud, boolean favourite, boolean points) {
        List<Station> s = stops(l, ud);
        List<Vehicle> vs = vehicles(l, ud);
        JsonArray sites = new JsonArray(), devices = new JsonArray(), route = new JsonArray();
        for (int i = 0; i < s.size(); i++) {
            final int index = i;
            sites.add(obj("name", s.get(i).name, "stationPointId", s.get(i).id, "stationSequence", i + 1,
                    "hasVehicle", vs.stream().anyMatch(v -> v.index == index), "latitude", s.get(i).lat, "longitude", s.get(i).lng));
            route.add(obj("type", 2, "latitude", s.get(i).lat, "longitude", s.get(i).lng));
        }
        vs.forEach(v -> devices.add(deviceInfo(v)));
        return obj("lineId", l.id, "busLineName", l.name, "firstTime", l.startTime, "lastTime", l.endTime,
                "startStationName", s.get(0).name, "endStationName", s.get(s.size() - 1).name, "siteCount", s.size(),
                "isBeFavorite", favourite, "sites", sites, "devices", devices, "realtimeLinePointses", points ? route : null);
    }

    JsonObject deviceInfo(Vehicle v) {
        double[] p = v.position();
        return obj("deviceId", v.deviceId(), "deviceName", v.no(), "latitude", p[0], "longitude", p[1],
                "upStation", v.at().name, "currentStation", v.at().name, "seqNum", v.index + 1, "isOperation", true);
    }

    /** GetRealLineVehicleJson: one group holding the vehicles of the line direction */
    JsonArray realLineVehicles(Line l, int ud) {
        JsonArray list = new JsonArray(), data = new JsonArray();
        for (Vehicle v : vehicles(l, ud)) {
            double[] p = v.position();
            list.add(obj("LineName", l.name, "IsOperate", true, "VehicleNo", v.no(), "DeviceId", v.deviceId(),
                    "Longitude", p[1], "Latitude", p[0], "CongestedState", v.congestion(), "LineId", l.id,
                    "CurrentStationName", v.next().name, "CurrentStationId", v.next().id));
        }
        data.add(obj("Value", list));
        return data;
    }

    /** stops from the nearest listed vehicle station up to {@code stationId}, or null */
    Integer stopsFrom(Line l, int ud, String vehicleStationIds, int stationId) {
        List<Station> s = stops(l, ud);
        int target = indexOf(s, stationId);
        Integer best = null;
        if (target < 0 || vehicleStationIds == null) return null;
        for (String id : vehicleStationIds.split(",")) {
            int at = id.trim().matches("\\d+") ? indexOf(s, Integer.parseInt(id.trim())) : -1;
            if (at >= 0 && at <= target && (best == null || target - at < best)) best = target - at;
        }
        return best;
    }

    /** nearby lines: per line the nearest stop of each direction within NEAR_METRES */
    List<JsonObject> nearby(double lat, double lng) {
        List<JsonObject> out = new ArrayList<>();
        Map<JsonObject, Double> closest = new HashMap<>();
        for (Line l : lines) {
            JsonObject up = nearBean(l, 1, lat, lng), down = nearBean(l, 2, lat, lng);
            if (up == null && down == null) continue;
            JsonObject o = obj("isUp", up != null, "Up", up, "Down", down);
            double d = Math.min(up == null ? Double.MAX_VALUE : up.get("SiteDistance").getAsDouble(),
                    down == null ? Double.MAX_VALUE : down.get("SiteDistance").getAsDouble());
            closest.put(o, d);
            out.add(o);
        }
        out.sort(Comparator.comparing(closest::get));
        return out;
    }

    private JsonObject nearBean(Line l, int ud, double lat, double lng) {
        List<Station> s = stops(l, ud);
        int best = -1;
        // the last stop is where the direction ends, nobody boards there
        for (int i = 0; i < s.size() - 1; i++) {
            if (best < 0 || metres(lat, lng, s.get(i).lat, s.get(i).lng) < metres(lat, lng, s.get(best).lat, s.get(best).lng)) best = i;
        }
        if (best < 0) return null;
        Station st = s.get(best);
        double dist = metres(lat, lng, st.lat, st.lng);
        if (dist > NEAR_METRES) return null;
        Vehicle v = nextTo(l, ud, best);
        JsonObject o = obj("StationPointId", st.id, "StationName", st.name, "StationLongitude", st.lng,
                "StationLatitude", st.lat, "LineId", l.id, "LineName", l.name, "TerminalStation", s.get(s.size() - 1).name,
                "SiteDistance", Math.round(dist), "UdType", ud, "SiteCount", -1, "Time", "");
        if (v != null) {
            double seconds = Math.max(0, best - v.index - v.frac) * STOP_SECONDS;
            o.addProperty("Number", v.no());
            o.addProperty("Speed", 20);
            o.addProperty("Distance", Math.round(metresTo(v, best)));
            o.addProperty("SiteCount", best - v.index);
            o.addProperty("CongestionDegree", v.congestion());
            o.addProperty("Time", LocalTime.now().plusSeconds((long) seconds).format(DateTimeFormatter.ofPattern("HH:mm")));
        }
        return o;
    }

    // ---- transfers ----

    /** direct lines first, then plans with one change at a shared station, fewest stops first */
    List<JsonObject> transfers(String from, String to) {
        Set<Integer> a = stationIds(from), b = stationIds(to);
        List<JsonObject> direct = new ArrayList<>(), change = new ArrayList<>();
        Set<String> directLegs = new LinkedHashSet<>();
        for (Line l : lines) {
            for (int ud = 1; ud <= 2; ud++) {
                int[] leg = leg(stops(l, ud), a, b);
                if (leg != null) {
                    direct.add(plan(l, ud, leg, null, 0, null));
                    directLegs.add(l.id + "/" + ud);
                }
            }
        }
        for (Line l1 : lines) {
            for (int ud1 = 1; ud1 <= 2; ud1++) {
                List<Station> s1 = stops(l1, ud1);
                JsonObject best = null;
                for (Line l2 : lines) {
                    for (int ud2 = 1; ud2 <= 2 && l2 != l1; ud2++) {
                        if (directLegs.contains(l1.id + "/" + ud1) || directLegs.contains(l2.id + "/" + ud2)) continue;
                        List<Station> s2 = stops(l2, ud2);
                        for (int k = 1; k < s1.size(); k++) {
                            int[] first = leg(s1, a, Set.of(s1.get(k).id));
                            int[] second = leg(s2, Set.of(s1.get(k).id), b);
                            if (first == null || second == null) continue;
                            JsonObject p = plan(l1, ud1, first, l2, ud2, second);
                            if (best == null || p.get("stationCount").getAsInt() < best.get("stationCount").getAsInt()) best = p;
                        }
                    }
                    if (best != null) {
                        change.add(best);
                        best = null;
                    }
                }
            }
        }
        Comparator<JsonObject> byStops = Comparator.comparing(o -> o.get("stationCount").getAsInt());
        direct.sort(byStops);
        change.sort(byStops);
        direct.addAll(change);
        List<JsonObject> out = direct.subList(0, Math.min(direct.size(), 10));
        for (int i = 0; i < out.size(); i++) out.get(i).addProperty("id", i + 1);
        return out;
    }

    /** the shortest ride on {@code s} from a station in {@code from} to a later one in {@code to} */
    private static int[] leg(List<Station> s, Set<Integer> from, Set<Integer> to) {
        int[] best = null;
        for (int i = 0; i < s.size(); i++) {
            if (!from.contains(s.get(i).id)) continue;
            for (int j = i + 1; j < s.size(); j++) {
                if (to.contains(s.get(j).id) && (best == null || j - i < best[1] - best[0])) best = new int[]{i, j};
            }
        }
        return best;
    }

    /** TransferInfo; a direct plan has no second leg (endLineName "") */
    private JsonObject plan(Line l1, int ud1, int[] first, Line l2, int ud2, int[] second) {
        List<Station> s1 = stops(l1, ud1);
        JsonObject o = obj("beingLine", l1.id, "beginLineName", l1.name, "beginLineUdType", ud1,
                "beginStationNames", names(s1, first), "beginStationPoint", first[1] - first[0],
                "beginFristStationId", s1.get(first[0]).id, "beginStationId", s1.get(first[0]).id, "beginOrder", first[0] + 1,
                "distance", 0, "endLine", 0, "endLineName", "", "stationName", "", "endStationNames", "", "endStationPoint", 0,
                "endStationId", s1.get(first[1]).id, "endOrder", first[1] + 1, "stationCount", first[1] - first[0]);
        if (l2 == null) return o;
        List<Station> s2 = stops(l2, ud2);
        o.addProperty("endLine", l2.id);
        o.addProperty("endLineName", l2.name);
        o.addProperty("endLineUdType", ud2);
        o.addProperty("stationName", s1.get(first[1]).name);
        o.addProperty("endStationNames", names(s2, second));
        o.addProperty("endStationPoint", second[1] - second[0]);
        o.addProperty("endFristStationId", s2.get(second[0]).id);
        o.addProperty("endStationId", s2.get(second[1]).id);
        o.addProperty("endOrder", second[1] + 1);
        o.addProperty("stationCount", first[1] - first[0] + second[1] - second[0]);
        return o;
    }

    private static String names(List<Station> s, int[] leg) {
        List<String> n = new ArrayList<>();
        for (int i = leg[0]; i <= leg[1]; i++) n.add(s.get(i).name);
        return String.join(",", n);
    }

    // ---- lists of lines ----

    JsonObject busSearchModel(Line l) {
        List<Station> s = stops(l, 1);
        return obj("lineId", l.id, "udType", 1, "busLineName", l.name, "endStationName", s.get(s.size() - 1).name);
    }

    /** StationLineBean: the lines through the stations of that name, with the directions that pass */
    List<JsonObject> linesThrough(String stationName) {
        Set<Integer> ids = stationIds(stationName);
        List<JsonObject> out = new ArrayList<>();
        for (Line l : lines) {
            JsonObject up = ends(l, 1, ids), down = ends(l, 2, ids);
            if (up == null && down == null) continue;
            out.add(obj("lineId", l.id, "lineName", l.name, "udType", up != null ? 1 : 2, "up", up, "down", down));
        }
        return out;
    }

    private JsonObject ends(Line l, int ud, Set<Integer> ids) {
        List<Station> s = stops(l, ud);
        if (s.stream().noneMatch(st -> ids.contains(st.id))) return null;
        return obj("startStation", s.get(0).name, "endStation", s.get(s.size() - 1).name, "startTime", l.startTime + "-" + l.endTime);
    }

    /** LineBean: the other line directions that stop at the station and go on from it */
    List<JsonObject> otherLines(int lineId, int stationId) {
        List<JsonObject> out = new ArrayList<>();
        for (Line l : lines) {
            for (int ud = 1; ud <= 2 && l.id != lineId; ud++) {
                List<Station> s = stops(l, ud);
                int i = indexOf(s, stationId);
                if (i < 0 || i == s.size() - 1) continue;
                out.add(obj("lineId", l.id, "lineName", l.name, "udType", ud, "endStationName", s.get(s.size() - 1).name));
            }
        }
        return out;
    }

    List<String> stationNames(String part) {
        Set<String> names = new LinkedHashSet<>();
        for (Station s : stations) {
            if (part != null && s.name.contains(part)) names.add(s.name);
        }
        return new ArrayList<>(names);
    }

    List<Station> stationsNamed(String part) {
        List<Station> out = new ArrayList<>();
        for (Station s : stations) {
            if (part != null && s.name.contains(part)) out.add(s);
        }
        return out;
    }
}
