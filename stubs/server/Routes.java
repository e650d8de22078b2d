package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import static server.Network.iso;
import static server.Network.named;
import static server.Network.obj;

/**
 * Stands in for the app's backend route search, which can't be had here: earliest arrivals over the generated trains
 * (a connection scan), and the route, detour and stop-list answers built from them.
 */
final class Routes {

    /** Minutes needed to change trains at the standard walk speed. */
    private static final int TRANSFER = 2;

    /** Minutes needed to change trains by the route search's walk speed. */
    static int transfer(String speed) {
        return Map.of("slower", 4, "slow", 3, "fast", 1, "faster", 1).getOrDefault(speed == null ? "" : speed, TRANSFER);
    }

    /** A ride on one train from one of its stops to a later one. */
    static final class Leg {
        final Network.Train train;
        final int from, to;

        Leg(Network.Train train, int from, int to) {
            this.train = train;
            this.from = from;
            this.to = to;
        }

        Network.Stop board() {
            return train.stops.get(from);
        }

        Network.Stop alight() {
            return train.stops.get(to);
        }
    }

    /** The legs of one way from start to goal. */
    static final class Journey {
        final List<Leg> legs = new ArrayList<>();

        int dep() {
            return legs.get(0).board().time;
        }

        int arr() {
            return legs.get(legs.size() - 1).alight().time;
        }
    }

    private static final class Conn {
        final Network.Train train;
        final int i;

        Conn(Network.Train train, int i) {
            this.train = train;
            this.i = i;
        }

        int dep() {
            return train.stops.get(i).time;
        }

        int arr() {
            return train.stops.get(i + 1).time;
        }
    }

    private final Network net;

    Routes(Network net) {
        this.net = net;
    }

    /** The runs between stops of a diagram's trains: limited expresses only when allowed, without affected runs when asked. */
    private List<Conn> connections(String diagram, boolean ltd, boolean avoidAffected) {
        List<Conn> out = new ArrayList<>();
        for (Network.Train t : net.trains.values()) {
            if (!t.service.diagram.equals(diagram) || (t.ltd() && !ltd)) continue;
            for (int i = 0; i + 1 < t.stops.size(); i++) {
                if (avoidAffected && t.line.affects(t.stops.get(i).station.id, t.stops.get(i + 1).station.id)) continue;
                out.add(new Conn(t, i));
            }
        }
        out.sort(Comparator.comparingInt(Conn::dep).thenComparingInt(Conn::arr));
        return out;
    }

    /** The earliest arrival at b leaving a at or after minute t, or null. */
    private static Journey earliest(List<Conn> conns, String a, String b, int t, int change) {
        Map<String, Integer> arr = new HashMap<>();
        Map<Network.Train, Integer> boarded = new HashMap<>();
        Map<String, Leg> via = new HashMap<>();
        arr.put(a, t);
        for (Conn c : conns) {
            if (c.dep() < t) continue;
            if (arr.getOrDefault(b, Integer.MAX_VALUE) <= c.dep()) break;
            Integer on = boarded.get(c.train);
            String from = c.train.stops.get(c.i).station.id, to = c.train.stops.get(c.i + 1).station.id;
            if (on == null) {
                Integer at = arr.get(from);
                if (at == null || at + (from.equals(a) ? 0 : change) > c.dep()) continue;
                boarded.put(c.train, on = c.i);
            }
            if (c.arr() < arr.getOrDefault(to, Integer.MAX_VALUE)) {
                arr.put(to, c.arr());
                via.put(to, new Leg(c.train, on, c.i + 1));
            }
        }
        if (!via.containsKey(b)) return null;
        LinkedList<Leg> legs = new LinkedList<>();
        for (String s = b; !s.equals(a); s = legs.getFirst().board().station.id) legs.addFirst(via.get(s));
        Journey j = new Journey();
        j.legs.addAll(legs);
        return j;
    }

    private static Journey earliest(List<Conn> conns, String a, String via, String b, int t, int change) {
        if (via == null) return earliest(conns, a, b, t, change);
        Journey first = earliest(conns, a, via, t, change);
        Journey second = first == null ? null : earliest(conns, via, b, first.arr(), change);
        if (second == null) return null;
        first.legs.addAll(second.legs);
        return first;
    }

    /**
     * Up to three journeys of a day by mode: dep = the next departures from minute t, arv = the last ones arriving by t,
     * first = the first of the day, last = the last of the day; change = the minutes needed to change trains.
     */
    List<Journey> search(String a, String via, String b, LocalDate day, int t, String mode, boolean ltd, boolean avoid, int change) {
        List<Conn> conns = connections(net.diagram(day), ltd, avoid);
        List<Journey> all = new ArrayList<>();
        boolean forward = "dep".equals(mode) || "first".equals(mode);
        for (int from = "dep".equals(mode) ? t : 0; ; from = all.get(all.size() - 1).dep() + 1) {
            Journey j = earliest(conns, a, via, b, from, change);
            if (j == null || ("arv".equals(mode) && j.arr() > t)) break;
            if (!all.isEmpty() && all.get(all.size() - 1).arr() >= j.arr()) all.remove(all.size() - 1);
            all.add(j);
            if (forward && all.size() > 3) break;
        }
        return forward ? all.subList(0, Math.min(3, all.size())) : all.subList(Math.max(0, all.size() - 3), all.size());
    }

    /** route/search: the journeys as RouteSearchResultList. */
    Map<String, Object> routeSearch(String a, String via, String b, LocalDate day, int t, String mode, boolean ltd, String order, String speed) {
        List<Journey> found = search(a, via, b, day, t, mode, ltd, false, transfer(speed));
        if (found.isEmpty()) {
            return obj("routes", new ArrayList<>(), "error", obj("code", 1, "message", "経路が見つかりません"));
        }
        return obj("routes", routes(found, via, day, order));
    }

    /**
     * route/detour: when the next way from a to b runs over a section under a condition, the ways around it. The app
     * sends no time: from now, or from the next day's first trains when no way around is left today.
     */
    Map<String, Object> detour(String a, String b, String order) {
        LocalDate day = Network.today();
        int now = Network.now();
        List<Journey> around = search(a, null, b, day, now, "dep", false, true, TRANSFER);
        if (around.isEmpty()) {
            day = day.plusDays(1);
            now = 0;
            around = search(a, null, b, day, now, "dep", false, true, TRANSFER);
        }
        List<Journey> usual = search(a, null, b, day, now, "dep", false, false, TRANSFER);
        List<Map<String, Object>> info = new ArrayList<>();
        for (Leg l : usual.isEmpty() ? new ArrayList<Leg>() : usual.get(0).legs) {
            for (int i = l.from; i < l.to; i++) {
                if (l.train.line.affects(l.train.stops.get(i).station.id, l.train.stops.get(i + 1).station.id)) {
                    Map<String, Object> d = obj("type", "line", "url", net.detailPage(l.train.line), "text", l.train.line.name + "の運行情報");
                    if (!info.contains(d)) info.add(d);
                    break;
                }
            }
        }
        if (info.isEmpty()) return obj("detour", info, "routes", new ArrayList<>());
        return obj("detour", info, "routes", routes(around, null, day, order));
    }

    private List<Map<String, Object>> routes(List<Journey> js, String via, LocalDate day, String order) {
        if ("transfer".equals(order)) js.sort(Comparator.comparingInt((Journey j) -> j.legs.size()).thenComparingInt(Journey::arr));
        int minArr = Integer.MAX_VALUE, minFare = Integer.MAX_VALUE, minLegs = Integer.MAX_VALUE;
        for (Journey j : js) {
            minArr = Math.min(minArr, j.arr());
            minFare = Math.min(minFare, fare(j, false) + fare(j, true));
            minLegs = Math.min(minLegs, j.legs.size());
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Journey j : js) {
            Network.Station s = j.legs.get(0).board().station, g = j.legs.get(j.legs.size() - 1).alight().station;
            boolean info = false;
            for (Leg l : j.legs) info |= !l.train.line.normal();
            String section = s.name + "〜" + g.name;
            int base = fare(j, false), extra = fare(j, true);
            Map<String, Object> summary = obj("id", "r" + (out.size() + 1), "no", String.valueOf(out.size() + 1),
                    "start", node(s, null, j.legs.get(0), day, via), "goal", node(g, j.legs.get(j.legs.size() - 1), null, day, via),
                    "viaList", via == null ? null : List.of(node(net.stations.get(via), null, null, day, via)),
                    "move", obj("transit_count", j.legs.size() - 1, "from_time", iso(day, j.dep(), true),
                            "to_time", iso(day, j.arr(), true), "time", j.arr() - j.dep()),
                    "fare", obj("summary", obj("unit_0", List.of(obj("section", section, "value", base)),
                            "unit_2", extra > 0 ? List.of(obj("section", section, "value", extra)) : null), "note", "きっぷ運賃"),
                    "attribute", obj("time", j.arr() == minArr, "fare", base + extra == minFare, "comfort", j.legs.size() == minLegs),
                    "reachable_route", true, "service_info", info, "detour", info, "enabled_fare", true);
            List<Object> sections = new ArrayList<>();
            Leg before = null;
            for (Leg l : j.legs) {
                sections.add(node(l.board().station, before, l, day, via));
                sections.add(move(l, day));
                before = l;
            }
            sections.add(node(before.alight().station, before, null, day, via));
            out.add(obj("summary", summary, "sections", sections));
        }
        return out;
    }

    private int fare(Journey j, boolean extra) {
        Map<?, ?> f = Network.GSON.fromJson(net.raw.get("fare"), Map.class);
        int sum = 0;
        for (Leg l : j.legs) sum += extra ? (l.train.ltd() ? num(f, "ltd") : 0) : num(f, "base") + num(f, "perStop") * (l.to - l.from);
        return sum;
    }

    private static int num(Map<?, ?> m, String key) {
        return ((Number) m.get(key)).intValue();
    }

    /** A Node: the station, arrived at by leg in and left by leg out (either may be null). */
    Map<String, Object> node(Network.Station s, Leg in, Leg out, LocalDate day, String via) {
        return obj("type", "point", "name", s.name, "node_id", s.id,
                "start_platform", out == null ? null : out.train.dir, "goal_platform", in == null ? null : in.train.dir,
                "via", s.id.equals(via), "timetable_date", day.format(Network.DAY),
                "numbering", obj("departure", net.numbers(s, out == null ? null : out.train.line),
                        "arrival", net.numbers(s, in == null ? null : in.train.line)));
    }

    /** A Move riding a leg. */
    Map<String, Object> move(Leg l, LocalDate day) {
        Network.Train t = l.train;
        Network.Line line = t.line;
        Map<String, Object> type = net.type(t);
        List<Object> calling = new ArrayList<>();
        for (int i = l.from + 1; i < l.to; i++) {
            Network.Stop s = t.stops.get(i);
            calling.add(obj("node_id", s.station.id, "name", s.station.name, "from_time", iso(day, s.time, false), "to_time", iso(day, s.time, false)));
        }
        Map<?, ?> f = Network.GSON.fromJson(net.raw.get("fare"), Map.class);
        List<Object> fares = new ArrayList<>(List.of(obj("name", "運賃", "fare", num(f, "base") + num(f, "perStop") * (l.to - l.from), "id", "0")));
        if (t.ltd()) fares.add(obj("name", "特急料金", "fare", num(f, "ltd"), "id", "2", "default_extra_fare", true));
        String name = t.service.name != null ? t.service.name : (String) type.get("name");
        Map<String, Object> transport = obj("id", line.code, "self", t.id, "type", type.get("name"), "type_color", type.get("color"),
                "name", name, "self_name", t.service.name, "color", line.color, "company", net.company(),
                "departure", l.from == 0 ? named(l.board().station.name) : null, "destination", named(t.terminus().name),
                "links", List.of(railRoad(line, t.dir)), "calling_at", calling, "reservation", t.ltd() ? net.reservation(t) : null,
                "service_info", obj("ntj_condition_code", line.condition.code, "condition_id", line.condition.mapId, "line_code", line.code),
                "features", t.service.text == null ? List.of() : List.of(named(t.service.text)),
                "is_timetable_available", true, "fare_detail", fares);
        return obj("type", "move", "move", "railway", "from_time", iso(day, l.board().time, false), "to_time", iso(day, l.alight().time, false),
                "time", l.alight().time - l.board().time, "distance", 1500 * (l.to - l.from), "transport", transport,
                "line_name", line.name, "train_id", t.id, "train_long_name", name, "next_transit", true, "same_platform", false);
    }

    /** A RailRoad entry: one direction of a line. */
    Map<String, Object> railRoad(Network.Line l, String dir) {
        return obj("id", l.code + "-" + dir, "code", l.code, "name", l.name, "direction", dir,
                "destination", named(net.terminus(l, dir).name), "has_destination", true);
    }

    /** train/{id}/stops: the train's stops from a station to the arrival station (or its terminus). */
    Map<String, Object> stops(Network.Train t, String station, String arrival, LocalDate day, boolean reservation) {
        int from = Math.max(0, t.indexOf(station)), to = t.indexOf(arrival);
        if (to <= from) to = t.stops.size() - 1;
        List<Object> items = new ArrayList<>();
        Leg before = null;
        for (int i = from; i < to; i++) {
            Leg l = new Leg(t, i, i + 1);
            items.add(node(l.board().station, before, l, day, null));
            items.add(move(l, day));
            before = l;
        }
        items.add(node(t.stops.get(to).station, before, null, day, null));
        return obj("reservation", reservation && t.ltd() ? net.reservation(t) : null, "stops", items,
                "target_station", obj("node_id", t.stops.get(from).station.id),
                "remarks", t.line.normal() ? List.of() : List.of(obj("kind", "timetable", "data", t.line.condition.detail)),
                "features", t.service.text == null ? List.of() : List.of(named(t.service.text)), "express_name", t.service.name);
    }
}
