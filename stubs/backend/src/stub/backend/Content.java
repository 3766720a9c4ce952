// Stand-in backend for the app's tests and start command: content section, historical tests, geo suggest.
package stub.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Everything under /api/ except stars/: lists page over the data file by count/page (1-based),
 * related=K takes the K items that follow the requested one, tag/year/rubric filter, and the
 * historical tests keep each device token's answers in memory.
 */
final class Content {
    static final Pattern EMAIL = Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}");

    private static final String[] NEWS = {"id", "name", "description", "thumb", "date", "attach_on_top", "big"};
    private static final String[] EVENTS = {"id", "name", "description", "thumb", "date", "tags", "code", "shared_link", "detail_text"};
    private static final String[] MOVIE = {"id", "name", "detail_text", "description", "thumb", "year", "country", "age", "duration"};
    private static final String[] MOVIE_MORE = {"video_site_link", "video_site_code", "director", "filmDirector", "genre",
            "scenario", "music", "operator", "artDirector", "editor", "video_vk_link", "video_vk_code", "video_external", "starring"};
    private static final String[] ONE = {"id", "name", "description", "thumb", "slogan"};
    private static final String[] SONG = {"id", "name", "thumb", "description", "singer", "lyrics", "music", "file"};
    private static final String[] PHOTO = {"id", "name", "description", "thumb"};
    private static final String[] HOMEPHOTO = {"id", "name", "year", "location", "thumb", "description"};
    private static final String[] TOWN = {"id", "name", "description", "thumb"};
    private static final String[] LETTER = {"id", "name", "gallery", "text", "year", "to", "from", "where", "from_where"};
    private static final String[] KEY_EVENT = {"id", "name", "description", "thumb", "tags"};
    private static final String[] EUROPE = {"id", "name", "description", "thumb", "detail_text"};
    private static final String[] PARADE = {"id", "name", "video_vk_link", "video_site_link", "video_external", "thumb",
            "year", "description", "detail_text"};
    private static final String[] TAGGED = {"id", "name", "description", "detail_text", "thumb", "tags", "files"};
    private static final String[] TEST = {"id", "name", "description", "difficulty", "thumb"};

    private final StubBackend app;
    private final Map<String, Object> data;
    /** device token → question id → whether the answer given was right. */
    private final Map<String, Map<Long, Boolean>> testAnswers = new HashMap<>();
    /** Letters and home photos sent through send/letter/ and send/photo/. */
    final List<Map<String, Object>> received = new ArrayList<>();

    Content(StubBackend app, Map<String, Object> data) {
        this.app = app;
        this.data = data;
    }

    Res handle(Req r) {
        String[] s = r.path.split("/");
        String head = s[0];
        String id = s.length > 1 ? s[1] : null;
        if (head.equals("send") && s.length == 2) {
            post(r);
            if (id.equals("letter")) return sendLetter(r);
            if (id.equals("photo")) return sendPhoto(r);
        }
        if (head.equals("test")) return test(r, s);
        if (!r.method.equals("GET")) throw Fail.error(405, "Метод не поддерживается");
        if (s.length > 2) throw notFound();
        switch (head) {
            case "sections":
                if (id == null) return Res.ok(pickAll(list("sections"), "id", "name", "code", "thumb"));
                return Res.ok(pick(find("sections", "code", id), "id", "name", "description", "detail_text", "thumb"));
            case "pages":
                if (id == null) break;
                Object page = map(data.get("pages")).get(id);
                if (page == null) throw notFound();
                return Res.ok(pick(map(page), "id", "name", "description", "detail_text"));
            case "banners":
                return Res.ok(data.get("banner"));
            case "interactive":
                return Res.ok(data.get("interactive"));
            case "news":
                if (id == null) return Res.ok(pickAll(paged(r, list("news")), NEWS));
                return Res.ok(single(r, "news", id, NEWS, "detail_text", "detail_text_original", "shared_link"));
            case "events":
                if (id == null) return Res.ok(pickAll(paged(r, list("events")), EVENTS));
                break;
            case "movie":
                if (id == null) return Res.ok(items(pickAll(paged(r, list("movie")), MOVIE)));
                return Res.ok(single(r, "movie", id, MOVIE, MOVIE_MORE));
            case "one":
                if (id == null) return Res.ok(pickAll(paged(r, list("one")), ONE));
                return Res.ok(single(r, "one", id, ONE, "detail_text", "shared_link"));
            case "song":
                if (id == null) return Res.ok(pickAll(list("song"), SONG));
                break;
            case "photoarchive":
                if (id == null) {
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> m : paged(r, list("photoarchive"))) {
                        Map<String, Object> o = pick(m, "id", "name");
                        o.put("count", ((List<?>) m.get("photos")).size());
                        o.put("thumbs", m.get("thumbs"));
                        out.add(o);
                    }
                    return Res.ok(out);
                }
                return Res.ok(pickAll(maps(byId("photoarchive", id).get("photos")), PHOTO));
            case "homephoto":
                if (id == null) return Res.ok(pickAll(paged(r, list("homephoto")), HOMEPHOTO));
                break;
            case "city-hero":
                if (id == null) return Res.ok(pickAll(list("city-hero"), TOWN));
                return Res.ok(single(r, "city-hero", id, TOWN, "detail_text"));
            case "city-glory":
                if (id == null) return Res.ok(pickAll(paged(r, list("city-glory")), TOWN));
                return Res.ok(single(r, "city-glory", id, TOWN, "detail_text"));
            case "letters":
                if (id == null) return letters(r);
                return Res.ok(pick(byId("letters", id), LETTER, "history", "rubrics"));
            case "key-event":
                if (id == null) return Res.ok(pickAll(paged(r, list("key-event")), KEY_EVENT));
                return Res.ok(single(r, "key-event", id, KEY_EVENT, "detail_text", "shared_link"));
            case "europe-liberation":
                if (id == null) return Res.ok(pickAll(paged(r, list("europe-liberation")), EUROPE));
                return Res.ok(single(r, "europe-liberation", id, EUROPE, "shared_link"));
            case "parades":
                if (id == null) return Res.ok(pickAll(list("parades"), PARADE));
                break;
            case "order":
            case "weapon":
                if (id == null) return tagged(r, head);
                break;
            case "chronicle":
                if (id == null) return chronicle(r);
                if (id.equals("nav")) return Res.ok(pickAll(list("chronicle"), "id", "date"));
                break;
            default:
        }
        throw notFound();
    }

    // ---- lists ----

    private List<Map<String, Object>> paged(Req r, List<Map<String, Object>> all) {
        int count = r.qInt("count", 10);
        int page = r.qInt("page", 1);
        if (count <= 0) count = 10;
        if (page <= 0) page = 1;
        long from = (long) (page - 1) * count;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + count)));
    }

    /** One item with the list fields, the extra fields and up to `related` following items. */
    private Map<String, Object> single(Req r, String kind, String id, String[] listFields, String... more) {
        List<Map<String, Object>> all = list(kind);
        Map<String, Object> item = byId(kind, id);
        Map<String, Object> out = pick(item, listFields, more);
        out.put("related", pickAll(related(all, item, r.qInt("related", 0)), listFields));
        return out;
    }

    private static List<Map<String, Object>> related(List<Map<String, Object>> all, Map<String, Object> item, int k) {
        List<Map<String, Object>> out = new ArrayList<>();
        int at = all.indexOf(item);
        for (int step = 1; step < all.size() && out.size() < k; step++) out.add(all.get((at + step) % all.size()));
        return out;
    }

    private Res letters(Req r) {
        String year = r.q("year") == null ? "" : r.q("year").trim();
        String rubric = r.q("rubric") == null ? "" : r.q("rubric").trim();
        List<Map<String, Object>> matching = new ArrayList<>();
        Set<String> years = new java.util.TreeSet<>();
        Set<String> rubrics = new LinkedHashSet<>();
        for (Map<String, Object> m : list("letters")) {
            years.add(str(m.get("year")));
            for (Object o : (List<?>) m.get("rubrics")) rubrics.add((String) o);
            if (!year.isEmpty() && !year.equals(str(m.get("year")))) continue;
            if (!rubric.isEmpty() && !containsIgnoreCase((List<?>) m.get("rubrics"), rubric)) continue;
            matching.add(m);
        }
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("year", new ArrayList<>(years));
        filters.put("rubrics", new ArrayList<>(rubrics));
        Map<String, Object> out = items(pickAll(paged(r, matching), LETTER));
        out.put("filters", filters);
        return Res.ok(out);
    }

    /** order/ and weapon/: tag filter, and the filter list made of every tag in the data. */
    private Res tagged(Req r, String kind) {
        String tag = r.q("tag") == null ? "" : r.q("tag").trim();
        List<Map<String, Object>> matching = new ArrayList<>();
        Set<String> tags = new LinkedHashSet<>();
        for (Map<String, Object> m : list(kind)) {
            for (Object o : (List<?>) m.get("tags")) tags.add((String) o);
            if (tag.isEmpty() || containsIgnoreCase((List<?>) m.get("tags"), tag)) matching.add(m);
        }
        Map<String, Object> out = items(pickAll(paged(r, matching), TAGGED));
        out.put("filters", Map.of("tags", new ArrayList<>(tags)));
        return Res.ok(out);
    }

    private Res chronicle(Req r) {
        List<Map<String, Object>> all = list("chronicle");
        Map<String, Object> item = byId("chronicle", r.q("id") == null ? "" : r.q("id"));
        int at = all.indexOf(item);
        Map<String, Object> out = pick(item, "id", "name", "description", "thumb", "date", "detail_text", "audio");
        out.put("prev", at > 0 ? pick(all.get(at - 1), "id", "date") : nullDate());
        out.put("next", at < all.size() - 1 ? pick(all.get(at + 1), "id", "date") : nullDate());
        out.put("shared_link", "files/page/chronicle-" + item.get("id") + ".html");
        return Res.ok(out);
    }

    private static Map<String, Object> nullDate() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", null);
        m.put("date", null);
        return m;
    }

    // ---- historical tests ----

    private Res test(Req r, String[] s) {
        if (s.length == 1) {
            get(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : paged(r, list("test"))) out.add(testItem(t, r.q("token")));
            return Res.ok(out);
        }
        if (s.length == 3 && s[1].equals("info")) {
            get(r);
            Map<String, Object> t = byId("test", s[2]);
            Map<String, Object> out = pick(t, "id", "name", "description");
            out.put("answers", answers(t, r.q("token")));
            out.put("difficulty", t.get("difficulty"));
            out.put("thumb", t.get("thumb"));
            List<Object> recommended = new ArrayList<>();
            for (Object ref : (List<?>) t.get("recommended")) {
                List<?> pair = (List<?>) ref;
                String type = (String) pair.get(0);
                Map<String, Object> target = byId(type, str(pair.get(1)));
                Map<String, Object> o = pick(target, "id", "name", "thumb");
                o.put("type", type);
                o.put("description", target.get("description"));
                recommended.add(o);
            }
            out.put("recommended", recommended);
            List<Object> rel = new ArrayList<>();
            for (Map<String, Object> other : related(list("test"), t, r.qInt("related", 0))) rel.add(testItem(other, r.q("token")));
            out.put("related", rel);
            return Res.ok(out);
        }
        if (s.length == 3 && s[1].equals("answer") && s[2].equals("add")) {
            post(r);
            return answer(r);
        }
        if (s.length == 2 && s[1].equals("reset")) {
            post(r);
            String token = r.f("token");
            if (token.isEmpty()) throw Fail.error(400, "Не передан token");
            Map<String, Object> t = byId("test", r.f("test"));
            Map<Long, Boolean> mine = testAnswers.get(token);
            if (mine != null) for (Map<String, Object> q : maps(t.get("questions"))) mine.remove(num(q.get("id")));
            return Res.ok(Map.of("success", true));
        }
        if (s.length == 2) {
            get(r);
            Map<String, Object> t = byId("test", s[1]);
            List<Object> out = new ArrayList<>();
            int sort = 0;
            for (Map<String, Object> q : maps(t.get("questions"))) {
                sort++;
                long qid = num(q.get("id"));
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", qid);
                o.put("sort", sort);
                o.put("name", "Вопрос " + sort);
                o.put("description", q.get("q"));
                o.put("question", q.get("q"));
                o.put("thumb", StubBackend.thumb("question-" + qid));
                List<Object> answers = new ArrayList<>();
                int k = 0;
                for (Object a : (List<?>) q.get("a")) {
                    k++;
                    Map<String, Object> ao = new LinkedHashMap<>();
                    ao.put("id", qid * 10 + k);
                    ao.put("text", a);
                    ao.put("is_correct", false);
                    answers.add(ao);
                }
                o.put("answers", answers);
                o.put("text_correct", "<p>Верно!</p>");
                o.put("text_incorrect", "<p>Неверно.</p>");
                out.add(o);
            }
            return Res.ok(out);
        }
        throw notFound();
    }

    private Map<String, Object> testItem(Map<String, Object> t, String token) {
        Map<String, Object> o = pick(t, TEST);
        o.put("answers", answers(t, token));
        return o;
    }

    /** One entry per question, in order: true/false once answered by this token, else null. */
    private List<Object> answers(Map<String, Object> t, String token) {
        Map<Long, Boolean> mine = token == null ? Map.of() : testAnswers.getOrDefault(token, Map.of());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> q : maps(t.get("questions"))) out.add(mine.get(num(q.get("id"))));
        return out;
    }

    private Res answer(Req r) {
        String token = r.f("token");
        if (token.isEmpty()) throw Fail.error(400, "Не передан token");
        long qid = parseLong(r.f("question"));
        long aid = parseLong(r.f("answer"));
        for (Map<String, Object> t : list("test")) {
            List<Map<String, Object>> qs = maps(t.get("questions"));
            for (int i = 0; i < qs.size(); i++) {
                Map<String, Object> q = qs.get(i);
                if (num(q.get("id")) != qid) continue;
                List<?> texts = (List<?>) q.get("a");
                long right = qid * 10 + num(q.get("c")) + 1;
                if (aid <= qid * 10 || aid > qid * 10 + texts.size()) throw Fail.error(400, "Нет такого варианта ответа");
                boolean correct = aid == right;
                testAnswers.computeIfAbsent(token, k -> new HashMap<>()).put(qid, correct);
                String note = str(q.get("note"));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("next_question", i + 1 < qs.size() ? qs.get(i + 1).get("id") : null);
                result.put("id", qid);
                result.put("message", correct ? "<p>Верно! " + note + "</p>"
                        : "<p>Неверно. Правильный ответ: " + texts.get((int) num(q.get("c"))) + ". " + note + "</p>");
                result.put("is_correct", correct);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("success", true);
                out.put("result", result);
                return Res.ok(out);
            }
        }
        throw Fail.error(404, "Вопрос не найден");
    }

    // ---- sending letters and photos ----

    private Res sendLetter(Req r) {
        String missing = missing(r, "to_whom", "кому", "text", "текст письма", "name", "ваше имя", "email", "e-mail");
        List<Req.Upload> files = new ArrayList<>();
        for (Req.Upload u : r.uploads) if (u.field.startsWith("file")) files.add(u);
        if (missing == null && files.isEmpty()) missing = "Вы не приложили фото письма";
        if (missing != null) return sendFailed(missing);
        Map<String, Object> rec = keep(r, "letter", "from_whom", "to_whom", "from_where", "to_where", "year", "history", "text", "name", "email");
        List<Object> urls = new ArrayList<>();
        for (Req.Upload u : files) urls.add(app.store(u));
        rec.put("files", urls);
        return Res.ok(Map.of("success", true));
    }

    private Res sendPhoto(Req r) {
        String missing = missing(r, "fio", "ФИО", "name", "ваше имя", "email", "e-mail");
        Req.Upload file = r.upload("file");
        if (missing == null && file == null) missing = "Отсутствуют фото";
        if (missing != null) return sendFailed(missing);
        Map<String, Object> rec = keep(r, "photo", "fio", "year", "history", "name", "email", "place");
        rec.put("files", List.of(app.store(file)));
        return Res.ok(Map.of("success", true));
    }

    /** The first empty required field as a message, or null; pairs are field, label. */
    private static String missing(Req r, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (r.f(pairs[i]).trim().isEmpty()) return "Не заполнено обязательное поле: " + pairs[i + 1];
        }
        if (!EMAIL.matcher(r.f("email").trim()).matches()) return "Некорректный e-mail";
        return null;
    }

    private static Res sendFailed(String error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("error", error);
        return Res.status(400, m);
    }

    private Map<String, Object> keep(Req r, String kind, String... names) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("kind", kind);
        for (String n : names) rec.put(n, r.f(n));
        received.add(rec);
        System.out.println("[stub-backend] received " + kind + " from " + r.f("email"));
        return rec;
    }

    // ---- geo suggest ----

    Res suggest(Req r) {
        get(r);
        String text = r.q("text") == null ? "" : r.q("text").trim().toLowerCase(Locale.ROOT);
        int max = r.qInt("results", 10);
        Set<String> types = new LinkedHashSet<>();
        if (r.q("types") != null && !r.q("types").isBlank()) {
            for (String t : r.q("types").split(",")) types.add(t.trim().toLowerCase(Locale.ROOT));
        }
        List<Map<String, Object>> hits = new ArrayList<>();
        if (!text.isEmpty()) {
            for (Map<String, Object> p : list("places")) {
                String name = str(p.get("name")).toLowerCase(Locale.ROOT);
                if (!types.isEmpty() && !types.contains(str(p.get("kind")))) continue;
                if (name.contains(text)) hits.add(p);
            }
        }
        List<String> kinds = List.of("locality", "province", "country");
        hits.sort(Comparator.<Map<String, Object>>comparingInt(p -> str(p.get("name")).toLowerCase(Locale.ROOT).startsWith(text) ? 0 : 1)
                .thenComparingInt(p -> kinds.indexOf(str(p.get("kind")))));
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> p : hits) {
            if (results.size() >= max) break;
            String kind = str(p.get("kind"));
            List<Object> comps = new ArrayList<>();
            List<String> parts = new ArrayList<>();
            comps.add(component(str(p.get("country")), "COUNTRY", parts));
            if (!kind.equals("country")) comps.add(component(str(p.get("province")), "PROVINCE", parts));
            if (kind.equals("locality")) comps.add(component(str(p.get("name")), "LOCALITY", parts));
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("formatted_address", String.join(", ", new LinkedHashSet<>(parts)));
            address.put("component", comps);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("title", Map.of("text", p.get("name")));
            List<String> sub = new ArrayList<>(new LinkedHashSet<>(parts));
            sub.remove(str(p.get("name")));
            if (!sub.isEmpty()) o.put("subtitle", Map.of("text", String.join(", ", sub)));
            o.put("tags", List.of(kind));
            o.put("address", address);
            results.add(o);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("suggest_reqid", UUID.randomUUID().toString());
        out.put("results", results);
        return Res.ok(out);
    }

    private static Map<String, Object> component(String name, String kind, List<String> parts) {
        parts.add(name);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("kind", List.of(kind));
        return m;
    }

    /** The id of a place name in the places list, or 0 when it is not there. */
    int placeId(String name) {
        List<Map<String, Object>> places = list("places");
        for (int i = 0; i < places.size(); i++) if (str(places.get(i).get("name")).equalsIgnoreCase(name)) return i + 1;
        return 0;
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String kind) {
        Object o = data.get(kind);
        if (o == null) throw notFound();
        return (List<Map<String, Object>>) o;
    }

    Map<String, Object> byId(String kind, String id) {
        for (Map<String, Object> m : list(kind)) if (str(m.get("id")).equals(id.trim())) return m;
        throw notFound();
    }

    private Map<String, Object> find(String kind, String key, String value) {
        for (Map<String, Object> m : list(kind)) if (value.equals(m.get(key))) return m;
        throw notFound();
    }

    /**
     * A copy of the named fields. When the data has none, shared_link and video_external point at a
     * page of this server, detail_text_original repeats detail_text and other video_* fields are "".
     */
    static Map<String, Object> pick(Map<String, Object> item, String[] fields, String... more) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String[] group : new String[][]{fields, more}) {
            for (String f : group) {
                if (item.containsKey(f)) out.put(f, item.get(f));
                else if (f.equals("detail_text_original")) out.put(f, item.get("detail_text"));
                else if (f.equals("shared_link") || f.equals("video_external")) {
                    out.put(f, "files/page/" + item.get("_kind") + "-" + item.get("id") + ".html");
                } else if (f.startsWith("video_")) out.put(f, "");
            }
        }
        return out;
    }

    static Map<String, Object> pick(Map<String, Object> item, String... fields) {
        return pick(item, fields, new String[0]);
    }

    private static List<Object> pickAll(List<Map<String, Object>> items, String... fields) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : items) out.add(pick(m, fields));
        return out;
    }

    private static Map<String, Object> items(List<Object> items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) {
        return (List<Map<String, Object>>) o;
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : parseLong(str(o));
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw Fail.error(400, "Ожидалось число: " + s);
        }
    }

    private static boolean containsIgnoreCase(List<?> values, String wanted) {
        for (Object v : values) if (((String) v).equalsIgnoreCase(wanted)) return true;
        return false;
    }

    static void get(Req r) {
        if (!r.method.equals("GET")) throw Fail.error(405, "Метод не поддерживается");
    }

    static void post(Req r) {
        if (!r.method.equals("POST")) throw Fail.error(405, "Метод не поддерживается");
    }

    static Fail notFound() {
        return Fail.error(404, "Не найдено");
    }
}
