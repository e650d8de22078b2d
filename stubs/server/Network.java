package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the rail data behind the app's backend, which can't be had here: the lines, stations and holidays of
 * data.json and the trains generated from each service's first and last departure and interval, per direction
 * ("1" runs along the line's station list, "2" against it) and diagram ("weekday" or "holiday").
 */
final class Network {

    /** A station or bus stop. */
    static final class Station {
        String id, name, ruby, kind;
        List<String> search;
        double lat, lon;
        List<Map<String, String>> numbers;
        final transient List<Line> lines = new ArrayList<>();
    }

    /** A line's operating state. */
    static final class Condition {
        String code, section, cause, expected, detail;
        List<String> between, images;
        List<Map<String, String>> pdfs;
        int mapId, delay, minutesAgo;
    }

    /** Trains of one type and diagram run every interval minutes from first to last (times "HH:mm", may pass 24:00). */
    static final class Service {
        String type, diagram, first, last, name, car, text;
        int interval;
        List<String> stops, seats, facilities, service;
        List<Integer> minutes;
    }

    /** A line: its stations in order and the running minutes from the first. */
    static final class Line {
        String code, name, color, prefix;
        List<String> stations;
        List<Integer> minutes;
        Condition condition;
        List<Service> services;

        boolean normal() {
            return "n00".equals(condition.code);
        }

        /** Whether the condition of this line covers the run between two of its stations. */
        boolean affects(String a, String b) {
            if (normal() || condition.between == null) return false;
            int lo = stations.indexOf(condition.between.get(0)), hi = stations.indexOf(condition.between.get(1));
            int i = stations.indexOf(a), j = stations.indexOf(b);
            return Math.min(i, j) >= Math.min(lo, hi) && Math.max(i, j) <= Math.max(lo, hi);
        }
    }

    /** A call at a station, time in minutes from the service day's midnight. */
    static final class Stop {
        final Station station;
        final int time;

        Stop(Station station, int time) {
            this.station = station;
            this.time = time;
        }
    }

    /** One generated train. */
    static final class Train {
        String id, dir;
        Line line;
        Service service;
        final List<Stop> stops = new ArrayList<>();

        int indexOf(String stationId) {
            for (int i = 0; i < stops.size(); i++) if (stops.get(i).station.id.equals(stationId)) return i;
            return -1;
        }

        Station terminus() {
            return stops.get(stops.size() - 1).station;
        }

        boolean ltd() {
            return "ltd".equals(service.type);
        }
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DAY8 = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final Gson GSON = new Gson();

    final JsonObject raw;
    final Map<String, Station> stations = new LinkedHashMap<>();
    final Map<String, Line> lines = new LinkedHashMap<>();
    final Map<String, Train> trains = new LinkedHashMap<>();
    final Map<String, String> holidays;
    final ZonedDateTime started = ZonedDateTime.now();
    /** The server's root URL, for the pages the answers link to. */
    String url;

    @SuppressWarnings("unchecked")
    Network() {
        try (Reader in = new InputStreamReader(Network.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            raw = GSON.fromJson(in, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("server/data.json not readable", e);
        }
        for (Station s : GSON.fromJson(raw.get("stations"), Station[].class)) stations.put(s.id, s);
        for (Line l : GSON.fromJson(raw.get("lines"), Line[].class)) {
            lines.put(l.code, l);
            for (String id : l.stations) stations.get(id).lines.add(l);
            for (int k = 0; k < l.services.size(); k++) generate(l, k);
        }
        holidays = GSON.fromJson(raw.get("holidays"), Map.class);
    }

    private void generate(Line line, int k) {
        Service s = line.services.get(k);
        List<String> ids = s.stops != null ? s.stops : line.stations;
        List<Integer> run = s.minutes != null ? s.minutes : line.minutes;
        int n = ids.size(), total = run.get(n - 1);
        for (String dir : new String[]{"1", "2"}) {
            for (int t = minutes(s.first); t <= minutes(s.last); t += s.interval) {
                Train tr = new Train();
                tr.id = String.format("%s-%s-%d-%02d%02d", line.code, dir, k, t / 60, t % 60);
                tr.dir = dir;
                tr.line = line;
                tr.service = s;
                for (int i = 0; i < n; i++) {
                    int j = dir.equals("1") ? i : n - 1 - i;
                    tr.stops.add(new Stop(stations.get(ids.get(j)), t + (dir.equals("1") ? run.get(j) : total - run.get(j))));
                }
                trains.put(tr.id, tr);
            }
        }
    }

    /** "HH:mm" (hours may pass 24) to minutes. */
    static int minutes(String hhmm) {
        String s = hhmm.replace(":", "");
        return Integer.parseInt(s.substring(0, 2)) * 60 + Integer.parseInt(s.substring(2, 4));
    }

    /** Minutes to "HH:mm" on the clock. */
    static String hhmm(int m) {
        return String.format("%02d:%02d", m / 60 % 24, m % 60);
    }

    /** A time of a service day as yyyy-MM-dd'T'HH:mm:ss, with the zone offset when asked (what plain Gson needs). */
    static String iso(LocalDate day, int m, boolean offset) {
        LocalDateTime t = day.atStartOfDay().plusMinutes(m);
        String s = t.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        return offset ? t.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : s;
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static int now() {
        LocalDateTime t = LocalDateTime.now();
        return t.getHour() * 60 + t.getMinute();
    }

    boolean holiday(LocalDate d) {
        return holidays.containsKey(d.format(DateTimeFormatter.ofPattern("MM-dd")));
    }

    /** The diagram a day runs: "holiday" on Saturdays, Sundays and holidays, else "weekday". */
    String diagram(LocalDate d) {
        return d.getDayOfWeek().getValue() >= 6 || holiday(d) ? "holiday" : "weekday";
    }

    /** The timetable day type: weekday, saturday or holiday (Sundays and holidays). */
    String schedule(LocalDate d) {
        if (d.getDayOfWeek() == DayOfWeek.SUNDAY || holiday(d)) return "holiday";
        return d.getDayOfWeek() == DayOfWeek.SATURDAY ? "saturday" : "weekday";
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> type(Train t) {
        return GSON.fromJson(raw.getAsJsonObject("types").get(t.service.type), Map.class);
    }

    /** Trains of a diagram calling at a station on a line in a direction, not ending there, by departure there. */
    List<Train> departures(String stationId, String lineCode, String dir, String diagram) {
        List<Train> out = new ArrayList<>();
        for (Train t : trains.values()) {
            int i = t.indexOf(stationId);
            if (t.line.code.equals(lineCode) && t.dir.equals(dir) && t.service.diagram.equals(diagram)
                    && i >= 0 && i < t.stops.size() - 1) out.add(t);
        }
        out.sort((a, b) -> a.stops.get(a.indexOf(stationId)).time - b.stops.get(b.indexOf(stationId)).time);
        return out;
    }

    /** The station a line ends at in a direction. */
    Station terminus(Line l, String dir) {
        return stations.get(l.stations.get(dir.equals("1") ? l.stations.size() - 1 : 0));
    }

    /** The station's number on a line (or its first number). */
    List<Map<String, String>> numbers(Station s, Line l) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> n : s.numbers) if (l == null || n.get("symbol").startsWith(l.prefix)) out.add(n);
        return out.isEmpty() && !s.numbers.isEmpty() ? s.numbers.subList(0, 1) : out;
    }

    /** Where a train is at a given minute of today, or null when it is not running. */
    String position(Train t, int now) {
        List<Stop> st = t.stops;
        if (now < st.get(0).time || now > st.get(st.size() - 1).time) return null;
        for (int i = st.size() - 1; i >= 0; i--) if (st.get(i).time <= now) return st.get(i).station.name + "付近";
        return null;
    }

    /** Minutes late of a train's line (its trains run late while the line is not normal). */
    int delay(Train t) {
        return t.line.normal() ? 0 : t.line.condition.delay;
    }

    String updateTime(Line l) {
        return started.minusMinutes(l.condition.minutesAgo).toLocalDateTime().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    String tidPage(Line l) {
        return url + "/realtime/tid_html/" + l.code;
    }

    String detailPage(Line l) {
        return url + "/realtime/detail/" + l.code + ".html";
    }

    String reservation(Train t) {
        return url + "/reserve?train=" + t.id;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> named(String name) {
        return obj("name", name);
    }

    /** The Station JSON of the station lists. */
    Map<String, Object> station(Station s, boolean withLines) {
        List<String> codes = new ArrayList<>();
        for (Line l : s.lines) codes.add(l.code);
        List<String> search = new ArrayList<>(s.search);
        search.add(0, s.name);
        search.add(1, s.ruby);
        return obj("station_code", s.id, "station_name", s.name, "station_ruby", s.ruby, "search_text", search,
                "lines", withLines ? codes : null, "numbers", s.numbers, "kind", s.kind,
                "has_destination", "station".equals(s.kind));
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> company() {
        return GSON.fromJson(raw.get("company"), Map.class);
    }

    /** Every calendar day from today for 31 days. */
    static List<LocalDate> window() {
        List<LocalDate> out = new ArrayList<>();
        for (int i = 0; i <= 30; i++) out.add(today().plusDays(i));
        return out;
    }
}
