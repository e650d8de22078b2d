package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static server.Network.GSON;
import static server.Network.hhmm;
import static server.Network.iso;
import static server.Network.named;
import static server.Network.obj;

/**
 * Stands in for the app's backend API under .../production/v3/, which can't be had here: each answer is computed from
 * the request, the rail data of {@link Network} and what each user (header pridatia-user-id) has stored.
 */
final class Api {

    static final int FAVORITE_LIMIT = 10, NOTIFICATION_LIMIT = 100;

    /** What one user has stored. */
    static final class User {
        JsonObject settings;
        String token;
        final List<JsonObject> favorites = new ArrayList<>(), notifications = new ArrayList<>();
        int nextId = 1;
        /** A suspended user's requests are refused (403). */
        boolean suspended;
    }

    final Network net;
    final Routes routes;
    final Map<String, User> users = new ConcurrentHashMap<>();

    Api(Network net) {
        this.net = net;
        this.routes = new Routes(net);
    }

    static <T> T found(T value) {
        if (value == null) throw new NoSuchElementException("not found");
        return value;
    }

    User user(String id) {
        return users.computeIfAbsent(id, k -> new User());
    }

    /** The answer to a request for a path below the API prefix (path segments decoded). */
    Object answer(String method, String[] p, Map<String, String> q, String userId, String body) {
        boolean post = "POST".equals(method);
        if (user(userId).suspended) throw new SecurityException("user suspended");
        switch (p[0] + "/" + (p.length > 1 ? p[1] : "")) {
            case "version/initialcheck": return initialCheck(q.get("app_version"));
            case "calendar/holiday": return holidays();
            case "calendar/timetable": return calendar(false);
            case "calendar/reservation": return calendar(true);
            case "route/search": return routeSearch(q);
            case "route/detour": return routes.detour(station(q.get("start")).id, station(q.get("goal")).id, q.get("order"));
            case "destination/display": return destinations(q);
            case "express/route": return expressSearch(q);
            case "express/favorite": return post ? save(user(userId), true, p[2], body) : favorites(user(userId));
            case "express/notification": return post ? save(user(userId), false, p[2], body) : notifications(user(userId));
            case "realtime/condition": return p[2].equals("all") ? conditions(q) : conditionDetail(p[3], q.get("lineid"));
            case "realtime/tid": return p.length > 2 ? oneLine(p[2]) : lineDelays();
            case "location/": return obj("location_url", net.tidPage(line(q.get("lineId"))));
            case "settings/notification": return settings(user(userId), q, body);
            default:
        }
        switch (p[0]) {
            case "attention": return obj("attention", attention(p[1]));
            case "station": return p[1].equals("list") ? stations(p[2], q) : lines(station(p[1]));
            case "timetable": return timetable(station(p[1]), found(net.lines.get(p[2])), p[3], q.get("date"));
            case "train":
                String date = q.getOrDefault("date", "");
                return routes.stops(found(net.trains.get(p[1])), q.get("station"), q.get("arrival_station"),
                        date.matches("\\d{4}-\\d{2}-\\d{2}") ? LocalDate.parse(date) : Network.today(), "true".equals(q.get("reservation_url")));
            default:
        }
        return null;
    }

    private Network.Station station(String id) {
        return found(net.stations.get(id));
    }

    /** A line by code (also without its leading "n"), else the first line. */
    private Network.Line line(String code) {
        Network.Line l = code == null ? null : net.lines.getOrDefault(code, net.lines.get("n" + code));
        return l != null ? l : net.lines.values().iterator().next();
    }

    // ---- start-up, calendars, attention

    private Object initialCheck(String appVersion) {
        JsonObject ic = net.raw.getAsJsonObject("initialCheck");
        JsonObject update = ic.getAsJsonObject("update").deepCopy();
        update.addProperty("show_popup", older(appVersion, ic.get("minAppVersion").getAsString()));
        JsonArray info = new JsonArray();
        for (JsonElement e : ic.getAsJsonArray("information")) {
            JsonElement below = e.getAsJsonObject().get("below");
            if (below == null || older(appVersion, below.getAsString())) info.add(e);
        }
        return obj("update", update, "information", info);
    }

    /** Whether dotted version a is below b. */
    static boolean older(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, v = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (u != v) return u < v;
        }
        return false;
    }

    private Object holidays() {
        List<Object> out = new ArrayList<>();
        for (LocalDate d = LocalDate.of(Network.today().getYear(), 1, 1); d.getYear() <= Network.today().getYear() + 1; d = d.plusDays(1)) {
            String name = net.holidays.get(d.format(DateTimeFormatter.ofPattern("MM-dd")));
            if (name != null) out.add(obj("date", d.format(Network.DAY), "day_of_week", "月火水木金土日".substring(d.getDayOfWeek().getValue() - 1, d.getDayOfWeek().getValue()), "national_holiday", name));
        }
        return obj("calendar", out);
    }

    /** The searchable days (timetable day types) or the reservable days (diagrams). */
    private Object calendar(boolean reservation) {
        List<Object> out = new ArrayList<>();
        for (LocalDate d : Network.window()) out.add(obj("date", d.format(Network.DAY), "schedule", reservation ? net.diagram(d) : net.schedule(d)));
        return obj("calendar", out);
    }

    private JsonElement attention(String function) {
        return net.raw.getAsJsonObject("attention").get(function);
    }

    // ---- stations and lines

    private Object stations(String which, Map<String, String> q) {
        List<Object> out = new ArrayList<>();
        switch (which) {
            case "all":
            case "ltdexpress":
                Set<Network.Station> ltd = new HashSet<>();
                for (Network.Train t : net.trains.values()) if (t.ltd()) for (Network.Stop s : t.stops) ltd.add(s.station);
                for (Network.Station s : net.stations.values()) {
                    if (which.equals("all") || ltd.contains(s)) out.add(net.station(s, "true".equals(q.get("line"))));
                }
                return out;
            case "autocomplete":
                String word = q.getOrDefault("word", "").trim().toLowerCase();
                boolean prefix = "prefix".equals(q.get("match"));
                List<Network.Station> hits = new ArrayList<>();
                for (Network.Station s : net.stations.values()) {
                    List<String> texts = new ArrayList<>(s.search);
                    texts.add(s.name);
                    texts.add(s.ruby);
                    for (String t : texts) {
                        if (!word.isEmpty() && (prefix ? t.toLowerCase().startsWith(word) : t.toLowerCase().contains(word))) {
                            hits.add(s);
                            break;
                        }
                    }
                }
                return obj("stations", byKind(hits, q.get("kind"), null));
            case "around":
                double lat = Double.parseDouble(q.get("lat")), lon = Double.parseDouble(q.get("lon"));
                List<Network.Station> all = new ArrayList<>(net.stations.values());
                all.sort((a, b) -> Double.compare(meters(lat, lon, a), meters(lat, lon, b)));
                return obj("stations", byKind(all, q.get("kind"), q.containsKey("size") ? Integer.parseInt(q.get("size")) : 3, lat, lon));
            default:
                return null;
        }
    }

    private Map<String, Object> byKind(List<Network.Station> list, String kind, Integer size, double... from) {
        Map<String, Object> out = obj();
        for (String k : new String[]{"train", "bus"}) {
            if (kind != null && !kind.contains(k)) continue;
            List<Object> part = new ArrayList<>();
            for (Network.Station s : list) {
                if (!s.kind.equals(k.equals("train") ? "station" : "busstop") || (size != null && part.size() >= size)) continue;
                Map<String, Object> m = net.station(s, true);
                if (from.length == 2) {
                    m.remove("has_destination");
                    m.put("distance", String.valueOf(Math.round(meters(from[0], from[1], s))));
                }
                part.add(m);
            }
            out.put(k, part);
        }
        return out;
    }

    /** Great-circle distance in metres. */
    static double meters(double lat, double lon, Network.Station s) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(s.lat), dp = p2 - p1, dl = Math.toRadians(s.lon - lon);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The lines at a station, one entry per direction that runs on from it. */
    private Object lines(Network.Station s) {
        List<Object> out = new ArrayList<>();
        for (Network.Line l : s.lines) {
            for (String dir : new String[]{"1", "2"}) if (net.terminus(l, dir) != s) out.add(routes.railRoad(l, dir));
        }
        return obj("lines", out);
    }

    // ---- timetables and destination guide

    private Object timetable(Network.Station s, Network.Line l, String dir, String date) {
        int i = found(l.stations.contains(s.id) ? l.stations.indexOf(s.id) : null);
        LocalDate today = Network.today(), day = date == null ? today : LocalDate.parse(date);
        int prev = dir.equals("1") ? i - 1 : i + 1, next = dir.equals("1") ? i + 1 : i - 1;
        Set<String> types = new HashSet<>();
        for (Network.Train t : net.departures(s.id, l.code, dir, "weekday")) types.add(t.service.type);
        Map<String, Object> data = obj(
                "weekday", dayType("平日", today, s, l, dir, "weekday"),
                "saturday", dayType("土曜", today, s, l, dir, "holiday"),
                "holiday", dayType("日曜・祝日", today, s, l, dir, "holiday"),
                "extra", dayType(day.format(Network.DAY), day, s, l, dir, net.diagram(day)),
                "target_station", obj("name", s.name, "ruby", s.ruby, "number", obj("symbol", net.numbers(s, l).get(0).get("symbol"))),
                "target", obj("schedule", date != null ? "extra" : net.schedule(today)),
                "remarks", l.normal() ? List.of() : List.of(obj("kind", "transport", "data", l.condition.section + " " + l.condition.cause)),
                "condition_id", String.valueOf(l.condition.mapId), "ntj_condition_code", l.condition.code, "detour", !l.normal(),
                "location_url", net.tidPage(l), "use_filter", types.size() > 1, "destination", named(net.terminus(l, dir).name),
                "previous_station", prev >= 0 && prev < l.stations.size() ? named(station(l.stations.get(prev)).name) : null,
                "next_station", next >= 0 && next < l.stations.size() ? named(station(l.stations.get(next)).name) : null,
                "line_color", l.color);
        return obj("timetable", data);
    }

    private Object dayType(String name, LocalDate day, Network.Station s, Network.Line l, String dir, String diagram) {
        List<Object> ops = new ArrayList<>();
        boolean ltd = false;
        for (Network.Train t : net.departures(s.id, l.code, dir, diagram)) {
            int i = t.indexOf(s.id);
            Map<String, Object> type = net.type(t);
            Network.Station end = t.terminus();
            ltd |= t.ltd();
            ops.add(obj("time", iso(day, t.stops.get(i).time, false), "id", t.id, "name", type.get("name"), "color", type.get("color"),
                    "line", obj("id", l.code, "name", l.name, "color", l.color), "destination", obj("id", end.id, "name", end.name),
                    "platformName", named(t.dir), "departure", i == 0 ? obj("id", s.id, "name", s.name) : null,
                    "reservation", t.ltd() ? net.reservation(t) : null,
                    "features", t.service.text == null ? List.of() : List.of(named(t.service.text)), "express_name", t.service.name));
        }
        return obj("name", name, "date", day.format(Network.DAY), "operations", ops,
                "remarks", ltd ? List.of(obj("kind", "timetable", "data", "特急列車のご利用には特急券が必要です。")) : List.of());
    }

    private Object destinations(Map<String, String> q) {
        List<Map<String, String>> items = q.containsKey("items")
                ? GSON.fromJson(q.get("items"), new TypeToken<List<Map<String, String>>>() {}.getType())
                : List.of(Map.of("station", q.get("station"), "line", q.get("line"), "direction", q.get("direction")));
        List<Object> out = new ArrayList<>();
        LocalDate today = Network.today();
        for (Map<String, String> item : items) {
            Network.Station s = station(item.get("station"));
            Network.Line l = found(net.lines.get(item.get("line")));
            String dir = item.get("direction");
            List<Object> trains = new ArrayList<>();
            List<Network.Train> deps = net.departures(s.id, l.code, dir, net.diagram(today));
            Set<String> left = new HashSet<>();
            for (Network.Train t : deps) {
                int dep = t.stops.get(t.indexOf(s.id)).time;
                if (dep < Network.now() || trains.size() >= 3 || !left.add(dep + t.service.type)) continue;
                // Trains of a type leaving together are one train whose cars run to several termini: the user picks one.
                List<Object> parts = new ArrayList<>();
                for (Network.Train c : deps) {
                    if (c.stops.get(c.indexOf(s.id)).time == dep && c.service.type.equals(t.service.type))
                        parts.add(obj("id", c.terminus().id, "name", c.terminus().name, "train_number", c.id));
                }
                Map<String, Object> type = net.type(t);
                trains.add(obj("number", t.id, "time", iso(today, dep, false), "delay", net.delay(t) > 0 ? net.delay(t) + "分遅れ" : null,
                        "kind", obj("id", t.service.type, "name", type.get("name"), "color", type.get("color")), "name", t.service.name,
                        "destination", obj("id", t.terminus().id, "name", t.terminus().name), "platform", t.dir,
                        "cars", ((Number) type.get("cars")).intValue(), "destinations", parts.size() > 1 ? parts : null));
            }
            out.add(obj("id", out.size(), "station", obj("id", s.id, "name", s.name, "numbers", net.numbers(s, l)),
                    "line", obj("id", l.code, "name", l.name, "direction", obj("code", dir, "name", net.terminus(l, dir).name + "方面")),
                    "trains", trains, "status", l.normal() ? null : obj("message", l.condition.section + " " + l.condition.cause)));
        }
        return obj("destinations", out);
    }

    // ---- route search

    private Object routeSearch(Map<String, String> q) {
        LocalDateTime at = q.get("datetime") == null ? LocalDateTime.now()
                : OffsetDateTime.parse(q.get("datetime").replace(' ', '+'), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX]"))
                        .atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
        String via = net.stations.containsKey(q.get("via")) ? q.get("via") : null;
        return routes.routeSearch(station(q.get("start")).id, via, station(q.get("goal")).id, at.toLocalDate(),
                at.getHour() * 60 + at.getMinute(), q.getOrDefault("mode", "dep"), "true".equals(q.get("ltdexpress")), q.get("order"), q.get("speed"));
    }

    // ---- limited expresses

    private Object expressSearch(Map<String, String> q) {
        Network.Station s = station(q.get("start")), g = station(q.get("goal"));
        LocalDate day = q.get("date") == null ? Network.today() : LocalDate.parse(q.get("date"), Network.DAY8);
        String schedule = q.get("schedule");
        String diagram = schedule != null && !schedule.equals("none") ? schedule : net.diagram(day);
        int time = q.get("time") == null ? Network.now() : Network.minutes(q.get("time"));
        List<Network.Train> found = new ArrayList<>();
        for (Network.Train t : net.trains.values()) {
            int i = t.indexOf(s.id), j = t.indexOf(g.id);
            Network.Service v = t.service;
            if (t.ltd() && v.diagram.equals(diagram) && i >= 0 && j > i && (q.get("car") == null || has(q.get("car"), v.car))
                    && has(q.get("seats"), v.seats) && has(q.get("facilities"), v.facilities) && has(q.get("service"), v.service)) {
                found.add(t);
            }
        }
        found.sort((a, b) -> a.stops.get(a.indexOf(s.id)).time - b.stops.get(b.indexOf(s.id)).time);
        int k = 0;
        while (k < found.size() && found.get(k).stops.get(found.get(k).indexOf(s.id)).time < time) k++;
        int from = Math.min(found.size(), Math.max(0, k + Integer.parseInt(q.getOrDefault("offset", "0"))));
        List<Object> out = new ArrayList<>();
        for (Network.Train t : found.subList(from, Math.min(found.size(), from + 3))) {
            Map<String, Object> section = section(t, s, g);
            out.add(obj("route", obj("start", s.id, "start_name", s.name, "goal", g.id, "goal_name", g.name,
                    "departure_date", day.format(Network.DAY8), "departure_time", section.get("departure_time"),
                    "arrival_time", section.get("arrival_time"), "diagram_kind", diagram, "transit_count", 0,
                    "revision_date", net.raw.get("revision").getAsString(), "reservation_url", net.reservation(t),
                    "favorite_available", true, "service_info_available", true), "section", List.of(section)));
        }
        return obj("routes", out, "attention", attention("expressroute"));
    }

    /** Whether every code of a "."-joined list (none: true) is among the train's; for the car, any of them. */
    private static boolean has(String wanted, Object codes) {
        if (wanted == null || wanted.isEmpty()) return true;
        List<String> w = Arrays.asList(wanted.split("\\."));
        return codes instanceof String ? w.contains(codes) : ((List<?>) codes).containsAll(w);
    }

    /** An express section of a train between two of its stations, with its live state. */
    private Map<String, Object> section(Network.Train t, Network.Station s, Network.Station g) {
        Network.Service v = t.service;
        return obj("start", s.id, "start_name", s.name, "goal", g.id, "goal_name", g.name,
                "departure_time", hhmm(t.stops.get(t.indexOf(s.id)).time).replace(":", ""),
                "arrival_time", hhmm(t.stops.get(t.indexOf(g.id)).time).replace(":", ""), "express_name", v.name,
                "status", t.line.normal() ? null : obj("title", "遅延", "text", t.line.condition.cause),
                "train_position", net.position(t, Network.now()), "delay_minutes", net.delay(t), "train_id", t.id,
                "seats", codes(v.seats), "facilities", codes(v.facilities), "service", codes(v.service), "facilities_text", v.text);
    }

    private static List<Object> codes(List<String> list) {
        List<Object> out = new ArrayList<>();
        for (String c : list) out.add(obj("code", c));
        return out;
    }

    // ---- favourites and express notifications, kept per user

    private Object favorites(User u) {
        synchronized (u) {
            return obj("favorites", refreshed(u.favorites, true), "today", net.diagram(Network.today()));
        }
    }

    private Object notifications(User u) {
        synchronized (u) {
            return obj("notifications", refreshed(u.notifications, false));
        }
    }

    /** Copies of stored routes with each section's train data and state, and the reservation URL, recomputed from the train_ids. */
    private List<JsonObject> refreshed(List<JsonObject> stored, boolean favorite) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : stored) {
            JsonObject copy = e.deepCopy();
            boolean available = true;
            JsonObject route = copy.getAsJsonObject("route");
            route.remove("reservation_url");
            for (JsonElement sec : copy.getAsJsonArray("section")) {
                JsonObject o = sec.getAsJsonObject();
                Network.Train t = net.trains.get(o.get("train_id").getAsString());
                available &= t != null;
                if (t == null) continue;
                if (!route.has("reservation_url")) route.addProperty("reservation_url", net.reservation(t));
                Map<String, Object> live = section(t, station(o.get("start").getAsString()), station(o.get("goal").getAsString()));
                for (String k : List.of("express_name", "status", "train_position", "delay_minutes", "seats", "facilities", "service", "facilities_text")) {
                    if (live.get(k) == null) o.remove(k);
                    else o.add(k, GSON.toJsonTree(live.get(k)));
                }
            }
            if (favorite) route.addProperty("available", available);
            out.add(copy);
        }
        return out;
    }

    /** POST express/favorite|notification/{new|all|id}: stores the posted routes, within the user's limit. */
    private Object save(User u, boolean favorite, String which, String body) {
        JsonObject req = GSON.fromJson(body, JsonObject.class);
        List<JsonObject> posted = new ArrayList<>();
        for (JsonElement e : req.getAsJsonArray("routes")) {
            for (JsonElement sec : e.getAsJsonObject().getAsJsonArray("section")) {
                for (String k : List.of("seats", "facilities", "service")) sec.getAsJsonObject().remove(k);
            }
            posted.add(e.getAsJsonObject());
        }
        synchronized (u) {
            List<JsonObject> list = favorite ? u.favorites : u.notifications;
            int limit = favorite ? FAVORITE_LIMIT : NOTIFICATION_LIMIT;
            if (req.has("token")) u.token = req.get("token").getAsString();
            int at = -1;
            if (!which.equals("new") && !which.equals("all")) {
                for (int i = 0; i < list.size(); i++) if (list.get(i).get("id").getAsString().equals(which)) at = i;
            }
            int size = which.equals("all") ? posted.size() : list.size() + (at >= 0 ? 0 : posted.size());
            if (size > limit) return obj("result", "failure", "code", 1);
            if (which.equals("all")) list.clear();
            for (JsonObject e : posted) {
                boolean keep = which.equals("all") && e.has("id") && e.get("id").getAsInt() > 0 || at >= 0;
                if (at >= 0) e.addProperty("id", Integer.parseInt(which));
                if (!keep) e.addProperty("id", u.nextId++);
                u.nextId = Math.max(u.nextId, e.get("id").getAsInt() + 1);
                if (at >= 0) list.set(at, e);
                else list.add(e);
            }
            return obj("result", "success");
        }
    }

    // ---- line conditions, train locations, settings

    private Object conditions(Map<String, String> q) {
        Set<String> mine = new HashSet<>(Arrays.asList(q.getOrDefault("mystations", "").split("\\.")));
        List<Object> out = new ArrayList<>();
        boolean detour = false;
        for (Network.Line l : net.lines.values()) {
            Network.Condition c = l.condition;
            detour |= !l.normal();
            out.add(obj("ntj_line_code", l.code, "latest_update_time", net.updateTime(l), "link_urls", obj(l.code, net.tidPage(l)),
                    "conditions", List.of(obj("ntj_condition_code", c.code, "map_id", c.mapId, "section", c.section, "cause", c.cause,
                            "expected_time", c.expected, "other_transport", l.normal() ? null : "振替輸送を実施しています。",
                            "url", net.detailPage(l), "update_time", net.updateTime(l),
                            "has_my_stations", !Collections.disjoint(mine, l.stations)))));
        }
        return obj("Lines", out, "image_url", net.url + "/realtime/delay_img_html/delay.png", "is_system_trouble", false, "detour", detour);
    }

    private Object conditionDetail(String mapId, String lineId) {
        Network.Line l = net.lines.get(lineId);
        for (Network.Line x : net.lines.values()) if (l == null && !x.normal() && String.valueOf(x.condition.mapId).equals(mapId)) l = x;
        Network.Condition c = found(l).condition;
        Map<String, Object> images = obj();
        List<Object> pdfs = new ArrayList<>();
        for (String name : c.images != null ? c.images : List.<String>of()) {
            images.put(String.valueOf(images.size() + 1), net.url + "/realtime/condition_img/" + l.code + "-" + name + ".png");
        }
        for (Map<String, String> p : c.pdfs != null ? c.pdfs : List.<Map<String, String>>of()) {
            pdfs.add(obj("url", net.url + "/realtime/pdf/" + l.code + "-" + p.get("file") + ".pdf", "text", p.get("text")));
        }
        return obj("datetime", net.started.minusMinutes(c.minutesAgo).format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")),
                "line_name", l.name, "ntj_condition_code", c.code, "section", c.section, "cause", c.cause,
                "detail", l.normal() ? "平常通り運転しています。" : c.detail, "detail_page_url", net.detailPage(l), "image_urls", images,
                "link_url", net.tidPage(l), "pdf_urls", pdfs);
    }

    private Object oneLine(String htmlName) {
        Network.Line l = found(net.lines.get(htmlName.replaceAll("\\..*$", "")));
        return obj("ntj_condition_code", l.condition.code, "map_id", l.condition.mapId, "print_unkou_button", !l.normal(),
                "unkou_url", net.detailPage(l), "ntj_line_code", l.code);
    }

    /** Per line, the delay of its trains running now (0 when none runs). */
    private Object lineDelays() {
        List<Object> out = new ArrayList<>();
        String diagram = net.diagram(Network.today());
        for (Network.Line l : net.lines.values()) {
            int delay = 0;
            for (Network.Train t : net.trains.values()) {
                if (t.line == l && t.service.diagram.equals(diagram) && net.position(t, Network.now()) != null) delay = Math.max(delay, net.delay(t));
            }
            out.add(obj("delay_min", delay, "ntj_condition_code", l.condition.code, "ntj_line_code", l.code, "map_id", l.condition.mapId,
                    "link_url", net.tidPage(l), "unkou_url", net.detailPage(l)));
        }
        return obj("LineDelays", out, "is_system_trouble", false);
    }

    private Object settings(User u, Map<String, String> q, String body) {
        JsonObject setting = GSON.fromJson(body, JsonObject.class);
        synchronized (u) {
            u.settings = setting;
            if (setting.has("token")) u.token = setting.get("token").getAsString();
        }
        return obj("status", "ok", "serial", q.get("debug-screen-name"), "exec_time", 0);
    }
}
