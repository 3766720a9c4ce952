// Stand-in backend for the app's tests and start command: the "Вечные звёзды" quest (stars/...).
package stub.backend;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Users, tokens, stars, friends, ratings, notifications and the timed quiz, all in memory. Users
 * log in by e-mail code or VK id and get a bare access token in the Authorization response
 * header; calls that act for a user need "Authorization: Bearer <token>" and answer 401 without
 * it. Reading calls that the app also makes when logged out (list, info, near, rating, public
 * profile, quiz announcement) work without a token, but an unknown token is still 401.
 */
final class Quest {
    private static final ZoneId MSK = ZoneId.of("Europe/Moscow");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
    private static final DateTimeFormatter DAY_RU = DateTimeFormatter.ofPattern("d MMMM", Locale.forLanguageTag("ru"));

    /** One user's state for one star. */
    private static final class Mark {
        boolean completed;
        boolean plan;
        boolean canReceive;
        String answerStatus;
        String selfie = "none";
        String selfieUrl;
    }

    private static final class User {
        final int id;
        String name;
        String email;
        String vk;
        String country = "";
        String region = "";
        String city = "";
        String birthdate;
        String photo;
        final Set<Integer> friends = new LinkedHashSet<>();
        final Map<Long, Mark> stars = new HashMap<>();
        final List<Map<String, Object>> activity = new ArrayList<>();
        final List<Map<String, Object>> notifications = new ArrayList<>();
        final List<Map<String, Object>> pushes = new ArrayList<>();
        Long quizStarted;
        final Map<Long, Long> quizAnswers = new LinkedHashMap<>();

        User(int id, String name) {
            this.id = id;
            this.name = name;
        }

        Mark mark(long starId) {
            return stars.computeIfAbsent(starId, k -> new Mark());
        }
    }

    /** Something that counts for the ratings: star or quiz points, an invite, a share. */
    private static final class Event {
        final int user;
        final String kind;
        final int points;
        final long time;

        Event(int user, String kind, int points, long time) {
            this.user = user;
            this.kind = kind;
            this.points = points;
            this.time = time;
        }
    }

    private final StubBackend app;
    private final Content content;
    private final Map<String, Object> data;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    /** "from>to" → "pending" or "rejected". */
    private final Map<String, String> requests = new LinkedHashMap<>();
    private final List<Event> events = new ArrayList<>();
    private final Map<String, Integer> otherPlaces = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

    Quest(StubBackend app, Content content, Map<String, Object> data) {
        this.app = app;
        this.content = content;
        this.data = data;
        seedUsers();
    }

    Res handle(Req r) {
        String p = r.path.substring("stars/".length());
        switch (p) {
            case "registration/email": Content.post(r); return registerEmail(r);
            case "registration/vk": Content.post(r); return registerVk(r);
            case "profile/info":
                if (r.method.equals("GET")) return Res.ok(profile(me(r), null));
                Content.post(r);
                return updateProfile(r);
            case "profile/update": Content.post(r); return updateProfile(r);
            case "profile/delete": Content.post(r); return deleteUser(me(r));
            case "profile/notifications": Content.get(r); return notifications(me(r));
            case "profile/pushes": Content.get(r); return pushes(me(r));
            case "list": Content.get(r); return starList(optionalUser(r));
            case "info": Content.get(r); return Res.ok(starInfo(star(r.q("id")), optionalUser(r)));
            case "near": Content.get(r); return near(r);
            case "complete": Content.post(r); return complete(r);
            case "answer": Content.post(r); return silverAnswer(r);
            case "receive": Content.post(r); return receive(r);
            case "plan": Content.post(r); return plan(r);
            case "shared": Content.post(r); return shareStar(r);
            case "selfie":
            case "selfie/send": Content.post(r); return selfie(r);
            case "rating": Content.post(r); return Res.ok(rating(optionalUser(r), r.q("type"), r.q("ranking")));
            case "users/profile": Content.get(r); return publicProfile(r);
            case "friends/add": Content.post(r); return addFriend(r);
            case "friends/remove": Content.post(r); return removeFriend(r);
            case "friends/approve": Content.post(r); return approveFriend(r);
            case "friends/list": Content.get(r); return friendList(me(r));
            case "friends/requests": Content.get(r); return friendRequests(me(r));
            case "quiz/near": Content.get(r); return Res.ok(quiz(optionalUser(r)));
            case "quiz/start": Content.post(r); return quizStart(r);
            case "quiz/answer": Content.post(r); return quizAnswer(r);
            case "shared/quiz": Content.post(r); return shareQuiz(r);
            default: throw Content.notFound();
        }
    }

    String lastCode(String email) {
        return lastCodes.get(email.trim().toLowerCase(Locale.ROOT));
    }

    boolean reviewSelfie(int userId, long starId, boolean approve) {
        User u = users.get(userId);
        if (u == null || !u.stars.containsKey(starId) || !"review".equals(u.stars.get(starId).selfie)) return false;
        Mark m = u.stars.get(starId);
        Map<String, Object> star = star(String.valueOf(starId));
        m.selfie = approve ? "approved" : "rejected";
        if (approve) {
            m.completed = true;
            m.canReceive = true;
            notify(u, "Селфи принято", "Ваше селфи у звезды «" + star.get("name") + "» принято. Заберите "
                    + points(cost(star)) + "!", "star", "selfie", starId, starThumb(star), true);
        } else {
            notify(u, "Селфи отклонено", "Селфи у звезды «" + star.get("name") + "» не прошло проверку. Попробуйте ещё раз.",
                    "star", "selfie", starId, starThumb(star), true);
        }
        return true;
    }

    // ---- registration ----

    private Res registerEmail(Req r) {
        String email = r.f("email").trim();
        String name = r.f("name").trim();
        String code = r.f("code").trim();
        if (!Content.EMAIL.matcher(email).matches()) throw Fail.error(400, "Некорректный e-mail");
        String key = email.toLowerCase(Locale.ROOT);
        if (code.isEmpty()) {
            if (name.isEmpty()) throw Fail.error(400, "Не указано имя");
            String fresh = String.format("%06d", random.nextInt(1_000_000));
            pendingCodes.put(key, fresh);
            lastCodes.put(key, fresh);
            app.recordCode(email, fresh);
            return Res.ok(message("Код отправлен на " + email));
        }
        if (!code.equals(pendingCodes.get(key))) throw Fail.error(400, "Неверный код");
        pendingCodes.remove(key);
        User u = null;
        for (User x : users.values()) if (key.equalsIgnoreCase(x.email)) u = x;
        if (u == null) {
            u = newUser(name.isEmpty() ? email : name, intOr(r.f("referral", "event")));
            u.email = email;
        }
        return login(u, Res.ok(message("Вы вошли в квест")));
    }

    private Res registerVk(Req r) {
        String vk = r.f("id", "user_id").trim();
        if (!vk.matches("\\d+") || vk.equals("0")) throw Fail.error(400, "Не передан id пользователя VK");
        User u = null;
        for (User x : users.values()) if (vk.equals(x.vk)) u = x;
        if (u == null) {
            u = newUser("Участник VK " + vk, intOr(r.f("referral", "event")));
            u.vk = vk;
        }
        return login(u, Res.ok(message("Вы вошли в квест")));
    }

    private User newUser(String name, int referral) {
        User u = new User(nextUserId++, name);
        users.put(u.id, u);
        User inviter = users.get(referral);
        if (inviter != null && inviter != u) {
            events.add(new Event(inviter.id, "invite", 0, System.currentTimeMillis()));
            notify(inviter, "Новый участник", u.name + " присоединился к квесту по вашему приглашению",
                    "star", "friend", u.id, u.photo, true);
        }
        return u;
    }

    private Res login(User u, Res res) {
        String access = token();
        String refresh = token();
        tokens.put(access, u.id);
        refreshTokens.put(refresh, u.id);
        return res.header("Authorization", access).header("Refresh-Token", refresh);
    }

    private String token() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private User optionalUser(Req r) {
        String t = r.bearer();
        if (t == null || t.isEmpty()) return null;
        Integer id = tokens.get(t);
        if (id == null || !users.containsKey(id)) throw Fail.error(401, "Недействительный токен");
        return users.get(id);
    }

    private User me(Req r) {
        User u = optionalUser(r);
        if (u == null) throw Fail.error(401, "Требуется авторизация");
        return u;
    }

    // ---- profile ----

    private Map<String, Object> profile(User u, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.name);
        if (viewer == null || viewer == u) m.put("email", u.email);
        m.put("rating_total", position(u, "total"));
        m.put("rating_city", position(u, "city"));
        m.put("rating_today", position(u, "today"));
        if (u.birthdate != null) m.put("birthdate", u.birthdate);
        if (!u.city.isEmpty()) {
            Map<String, Object> geo = new LinkedHashMap<>();
            geo.put("country", place(u.country));
            geo.put("city", place(u.city));
            if (!u.region.isEmpty()) geo.put("region", place(u.region));
            m.put("geo", geo);
        }
        if (u.photo != null) m.put("thumb", photo(u));
        List<Object> completed = new ArrayList<>();
        for (Map<String, Object> star : stars()) {
            Mark mk = u.stars.get(Content.num(star.get("id")));
            if (mk != null && mk.completed) completed.add(Content.pick(star, "id", "thumb"));
        }
        m.put("completed", completed);
        m.put("activity", new ArrayList<>(u.activity));
        if (viewer != null && viewer != u) m.put("friend_status", friendStatus(viewer, u));
        return m;
    }

    private Map<String, Object> place(String name) {
        int id = content.placeId(name);
        if (id == 0) id = otherPlaces.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> 1000 + otherPlaces.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("id", id);
        return m;
    }

    private Res updateProfile(Req r) {
        User u = me(r);
        String name = r.f("name").trim();
        if (name.isEmpty()) throw Fail.error(400, "Не указано имя");
        u.name = name;
        if (!r.f("country").isBlank()) u.country = r.f("country").trim();
        if (!r.f("region", "province").isBlank()) u.region = r.f("region", "province").trim();
        if (!r.f("place", "city").isBlank()) u.city = r.f("place", "city").trim();
        if (!r.f("birthdate").isBlank()) u.birthdate = r.f("birthdate").trim();
        Req.Upload photo = r.upload("photo");
        if (photo == null) photo = r.upload("file");
        if (photo != null && photo.data.length > 0) u.photo = app.store(photo);
        return ok();
    }

    private Res deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
        refreshTokens.values().removeIf(id -> id == u.id);
        for (User x : users.values()) x.friends.remove(u.id);
        requests.keySet().removeIf(k -> k.startsWith(u.id + ">") || k.endsWith(">" + u.id));
        return ok();
    }

    private Res publicProfile(Req r) {
        User viewer = optionalUser(r);
        User u = users.get((int) Content.parseLong(r.q("id") == null ? "" : r.q("id")));
        if (u == null) throw Fail.error(404, "Пользователь не найден");
        return Res.ok(profile(u, viewer));
    }

    private Res notifications(User u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> n : u.notifications) {
            out.add(new LinkedHashMap<>(n));
            n.put("highlight", false);
        }
        return Res.ok(out);
    }

    private Res pushes(User u) {
        List<Object> out = new ArrayList<>(u.pushes);
        u.pushes.clear();
        return Res.ok(out);
    }

    private void notify(User to, String title, String text, String icon, String type, long target, String thumb, boolean push) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", target);
        n.put("title", title);
        n.put("text", text);
        n.put("highlight", true);
        n.put("icon", icon);
        n.put("type", type);
        to.notifications.add(0, n);
        if (!push) return;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("date", ZonedDateTime.now(MSK).format(STAMP));
        p.put("thumb", thumb);
        p.put("target_id", target);
        p.put("text", text);
        p.put("type", type);
        to.pushes.add(p);
    }

    private void activity(User u, long id, String name, int score, String type, long time) {
        u.activity.removeIf(a -> Content.num(a.get("id")) == id && type.equals(a.get("type")));
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("name", name);
        a.put("date", Instant.ofEpochMilli(time).atZone(MSK).format(DAY));
        a.put("score", score);
        a.put("type", type);
        u.activity.add(0, a);
    }

    // ---- stars ----

    private List<Map<String, Object>> stars() {
        return content.list("stars");
    }

    private Map<String, Object> star(String id) {
        if (id == null) throw Fail.error(400, "Не передан id звезды");
        try {
            return content.byId("stars", id);
        } catch (Fail f) {
            throw Fail.error(404, "Звезда не найдена");
        }
    }

    private static int cost(Map<String, Object> star) {
        return (int) Content.num(star.get("cost"));
    }

    private static String starThumb(Map<String, Object> star) {
        return (String) Content.map(star.get("thumb")).get("MD");
    }

    private Res starList(User me) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> star : stars()) {
            Map<String, Object> o = Content.pick(star, "id", "type", "lat", "lng");
            Mark m = me == null ? null : me.stars.get(Content.num(star.get("id")));
            o.put("completed", m != null && m.completed);
            out.add(o);
        }
        return Res.ok(out);
    }

    private Map<String, Object> starInfo(Map<String, Object> star, User me) {
        long id = Content.num(star.get("id"));
        Mark m = me == null ? new Mark() : me.stars.getOrDefault(id, new Mark());
        String type = (String) star.get("type");
        Map<String, Object> o = Content.pick(star, "id", "name", "lat", "lng", "description", "city", "type", "history", "thumb");
        if (type.equals("g")) {
            o.put("selfie_status", m.selfie);
            if (m.selfieUrl != null) o.put("selfie_thumbs", thumbOf(m.selfieUrl));
        }
        o.put("cost", cost(star));
        o.put("can_receive_scores", m.canReceive);
        o.put("completed", m.completed);
        if (type.equals("s")) {
            o.put("question", star.get("question"));
            o.put("answers", star.get("answers"));
            o.put("cost_wrong", star.get("cost_wrong"));
            o.put("answer_status", m.answerStatus);
        }
        o.put("parameters", star.get("parameters"));
        o.put("plan", m.plan);
        int done = 0, planned = 0;
        List<Object> near = new ArrayList<>();
        for (User u : users.values()) {
            Mark x = u.stars.get(id);
            if (x == null) continue;
            if (x.completed) done++;
            if (x.plan) planned++;
            if ((x.completed || x.plan) && u != me) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("id", u.id);
                n.put("name", u.name);
                n.put("thumb", photo(u));
                near.add(n);
            }
        }
        o.put("count_completed", done);
        o.put("users_plan", planned);
        o.put("near", near);
        return o;
    }

    private Res near(Req r) {
        User me = optionalUser(r);
        List<Object> out = new ArrayList<>();
        for (Object o : (List<?>) starInfo(star(r.q("id")), me).get("near")) {
            Map<String, Object> n = Content.map(o);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("photo", n.get("thumb"));
            p.put("id", n.get("id"));
            out.add(p);
        }
        return Res.ok(out);
    }

    private Res complete(Req r) {
        User u = me(r);
        Map<String, Object> star = star(r.f("id"));
        if (!"b".equals(star.get("type"))) throw Fail.error(400, "Это задание для бронзовой звезды");
        Mark m = u.mark(Content.num(star.get("id")));
        if (m.completed) throw Fail.error(400, "Звезда уже получена");
        m.completed = true;
        award(u, star, cost(star));
        return ok();
    }

    private Res silverAnswer(Req r) {
        User u = me(r);
        Map<String, Object> star = star(r.f("id"));
        if (!"s".equals(star.get("type"))) throw Fail.error(400, "У этой звезды нет вопроса");
        Mark m = u.mark(Content.num(star.get("id")));
        List<?> answers = (List<?>) star.get("answers");
        Map<String, Object> out = new LinkedHashMap<>();
        if (m.answerStatus != null) {
            out.put("correct", m.answerStatus.equals("correct"));
            out.put("message", "Вы уже ответили на этот вопрос");
            out.put("error", "Вы уже ответили на этот вопрос");
            return Res.ok(out);
        }
        int given = (int) Content.parseLong(r.f("answer"));
        if (given < 0 || given >= answers.size()) throw Fail.error(400, "Нет такого варианта ответа");
        int right = (int) Content.num(star.get("correct"));
        boolean correct = given == right;
        m.answerStatus = correct ? "correct" : "incorrect";
        m.completed = true;
        m.canReceive = true;
        int pts = correct ? cost(star) : (int) Content.num(star.get("cost_wrong"));
        out.put("correct", correct);
        out.put("message", correct ? "Правильно! Заберите " + points(pts) + "."
                : "Неверно. Правильный ответ: " + answers.get(right) + ". Вы можете забрать " + points(pts) + ".");
        return Res.ok(out);
    }

    private Res receive(Req r) {
        User u = me(r);
        Map<String, Object> star = star(r.f("id"));
        Mark m = u.mark(Content.num(star.get("id")));
        if (!m.canReceive) throw Fail.error(400, "Нет баллов к получению");
        m.canReceive = false;
        int pts = "s".equals(star.get("type")) && !"correct".equals(m.answerStatus)
                ? (int) Content.num(star.get("cost_wrong")) : cost(star);
        award(u, star, pts);
        return ok();
    }

    private void award(User u, Map<String, Object> star, int pts) {
        long now = System.currentTimeMillis();
        events.add(new Event(u.id, "star", pts, now));
        long id = Content.num(star.get("id"));
        activity(u, id, (String) star.get("name"), pts, "completed", now);
        notify(u, "Баллы начислены", "Вы получили " + points(pts) + " за звезду «" + star.get("name") + "»",
                "star", "star", id, starThumb(star), true);
    }

    private Res plan(Req r) {
        User u = me(r);
        Map<String, Object> star = star(r.f("id"));
        long id = Content.num(star.get("id"));
        Mark m = u.mark(id);
        if (!m.plan) {
            m.plan = true;
            activity(u, id, (String) star.get("name"), 0, "planned", System.currentTimeMillis());
        }
        return ok();
    }

    private Res shareStar(Req r) {
        User u = me(r);
        star(r.f("id"));
        events.add(new Event(u.id, "share", 0, System.currentTimeMillis()));
        return ok();
    }

    private Res selfie(Req r) {
        User u = me(r);
        Map<String, Object> star = star(r.f("id"));
        if (!"g".equals(star.get("type"))) throw Fail.error(400, "Селфи нужно только у золотой звезды");
        Req.Upload file = r.upload("file");
        if (file == null || file.data.length == 0) throw Fail.error(400, "Не приложено фото");
        Mark m = u.mark(Content.num(star.get("id")));
        if (m.selfie.equals("review") || m.selfie.equals("approved")) throw Fail.error(400, "Селфи уже отправлено");
        m.selfieUrl = app.store(file);
        m.selfie = "review";
        notify(u, "Селфи на проверке", "Селфи у звезды «" + star.get("name") + "» отправлено на проверку",
                "star", "selfie", Content.num(star.get("id")), starThumb(star), false);
        return ok();
    }

    // ---- ratings ----

    /** Rating rows, best first: type stars/erudite/friends, ranking today/city/total. */
    private Map<String, Object> rating(User me, String type, String ranking) {
        if (!List.of("stars", "erudite", "friends").contains(type)) throw Fail.error(400, "Неизвестный тип рейтинга");
        if (!List.of("today", "city", "total").contains(ranking)) throw Fail.error(400, "Неизвестный период рейтинга");
        long since = ranking.equals("today") ? LocalDate.now(MSK).atStartOfDay(MSK).toInstant().toEpochMilli() : 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : users.values()) {
            if (ranking.equals("city") && me != null && !u.city.equalsIgnoreCase(me.city)) continue;
            int starPts = 0, quizPts = 0, invites = 0, shares = 0;
            for (Event e : events) {
                if (e.user != u.id || e.time < since) continue;
                switch (e.kind) {
                    case "star": starPts += e.points; break;
                    case "quiz": quizPts += e.points; break;
                    case "invite": invites++; break;
                    default: shares++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", u.id);
            row.put("name", u.name);
            row.put("thumb", photo(u));
            row.put("position", 0);
            row.put("stars", type.equals("erudite") ? quizPts : starPts);
            row.put("invites", invites);
            row.put("shares", shares);
            row.put("_score", type.equals("friends") ? invites + shares : type.equals("erudite") ? quizPts : starPts);
            rows.add(row);
        }
        rows.sort((a, b) -> {
            int c = Integer.compare((Integer) b.get("_score"), (Integer) a.get("_score"));
            return c != 0 ? c : Integer.compare((Integer) a.get("id"), (Integer) b.get("id"));
        });
        Map<String, Object> current = null;
        for (int i = 0; i < rows.size(); i++) {
            Map<String, Object> row = rows.get(i);
            row.remove("_score");
            row.put("position", i + 1);
            if (me != null && row.get("id").equals(me.id)) current = row;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        if (current != null) out.put("current", current);
        out.put("rating", rows);
        return out;
    }

    private int position(User u, String ranking) {
        Map<String, Object> cur = Content.map(rating(u, "stars", ranking).get("current"));
        return cur == null ? 0 : (Integer) cur.get("position");
    }

    // ---- friends ----

    private User other(String id) {
        User u = users.get((int) Content.parseLong(id));
        if (u == null) throw Fail.error(404, "Пользователь не найден");
        return u;
    }

    private String friendStatus(User viewer, User other) {
        if (viewer.friends.contains(other.id)) return "friends";
        String req = requests.get(viewer.id + ">" + other.id);
        if ("pending".equals(req)) return "invite_sent";
        if ("rejected".equals(req)) return "user_rejected";
        return "none";
    }

    private Res addFriend(Req r) {
        User me = me(r);
        User to = other(r.f("id"));
        if (to == me) throw Fail.error(400, "Нельзя добавить в друзья самого себя");
        if (me.friends.contains(to.id)) throw Fail.error(400, "Вы уже друзья");
        if ("pending".equals(requests.get(to.id + ">" + me.id))) {
            makeFriends(to, me);
            return ok();
        }
        String mine = requests.get(me.id + ">" + to.id);
        if ("pending".equals(mine)) throw Fail.error(400, "Заявка уже отправлена");
        if ("rejected".equals(mine)) throw Fail.error(400, "Заявка отклонена");
        requests.put(me.id + ">" + to.id, "pending");
        notify(to, "Заявка в друзья", me.name + " хочет добавить вас в друзья", "star", "friend", me.id, me.photo, true);
        return ok();
    }

    private Res approveFriend(Req r) {
        User me = me(r);
        User from = other(r.f("id"));
        String key = from.id + ">" + me.id;
        if (!"pending".equals(requests.get(key))) throw Fail.error(400, "Нет такой заявки в друзья");
        if (Boolean.parseBoolean(r.f("approve").trim())) makeFriends(from, me);
        else requests.put(key, "rejected");
        return ok();
    }

    private void makeFriends(User requester, User approver) {
        requests.remove(requester.id + ">" + approver.id);
        requests.remove(approver.id + ">" + requester.id);
        requester.friends.add(approver.id);
        approver.friends.add(requester.id);
        notify(requester, "Заявка принята", approver.name + " принял(а) вашу заявку в друзья", "star", "friend",
                approver.id, approver.photo, true);
    }

    private Res removeFriend(Req r) {
        User me = me(r);
        User other = other(r.q("id") == null ? r.f("id") : r.q("id"));
        if (!me.friends.remove(other.id)) throw Fail.error(400, "Пользователь не в друзьях");
        other.friends.remove(me.id);
        return ok();
    }

    private Res friendList(User me) {
        List<Object> out = new ArrayList<>();
        for (int id : me.friends) if (users.containsKey(id)) out.add(profile(users.get(id), me));
        return Res.ok(out);
    }

    private Res friendRequests(User me) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> e : requests.entrySet()) {
            String[] ft = e.getKey().split(">");
            if (e.getValue().equals("pending") && ft[1].equals(String.valueOf(me.id))) {
                User from = users.get(Integer.parseInt(ft[0]));
                if (from != null) out.add(profile(from, me));
            }
        }
        return Res.ok(out);
    }

    // ---- timed quiz ----

    private Map<String, Object> quizData() {
        return Content.map(data.get("star_quiz"));
    }

    private String quizStatus(User u) {
        if (u == null || u.quizStarted == null) return "available";
        if (quizExpired(u) || u.quizAnswers.size() >= Content.maps(quizData().get("questions")).size()) return "finished";
        return "in_progress";
    }

    private boolean quizExpired(User u) {
        long duration = Content.num(quizData().get("duration")) * 60_000L;
        return System.currentTimeMillis() > u.quizStarted + duration;
    }

    private Map<String, Object> quiz(User me) {
        Map<String, Object> q = quizData();
        List<Map<String, Object>> questions = Content.maps(q.get("questions"));
        int cost = (int) Content.num(q.get("cost"));
        int minutes = (int) Content.num(q.get("duration"));
        ZonedDateTime today = LocalDate.now(MSK).atStartOfDay(MSK);
        ZonedDateTime next = today.plusDays(1).withHour(12);
        Map<String, Object> o = Content.pick(q, "id", "name", "description");
        o.put("date_start", today.format(STAMP));
        o.put("date_end", today.plusDays(1).minusSeconds(1).format(STAMP));
        o.put("duration", minutes);
        o.put("status", quizStatus(me));
        List<Object> qs = new ArrayList<>();
        int k = 0;
        for (Map<String, Object> question : questions) {
            k++;
            long qid = Content.num(question.get("id"));
            Long given = me == null ? null : me.quizAnswers.get(qid);
            long right = qid * 10 + Content.num(question.get("c")) + 1;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_answer", given == null ? null : String.valueOf(given));
            item.put("user_answer_status", given == null ? "" : given == right ? "correct" : "wrong");
            item.put("name", "Вопрос " + k);
            List<Object> answers = new ArrayList<>();
            int n = 0;
            for (Object text : (List<?>) question.get("a")) {
                n++;
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("id", qid * 10 + n);
                a.put("text", text);
                a.put("is_correct", given != null && qid * 10 + n == right);
                answers.add(a);
            }
            item.put("answers", answers);
            item.put("description", question.get("q"));
            item.put("text_incorrect", "<p>Неверно.</p>");
            item.put("id", qid);
            item.put("text_correct", "<p>Верно!</p>");
            qs.add(item);
        }
        o.put("questions", qs);
        o.put("info", "Ответьте на " + questions.size() + " вопросов за " + minutes + " мин. За каждый верный ответ — "
                + points(cost) + ".");
        o.put("info_day", today.format(DAY_RU));
        o.put("info_start", "00:00");
        o.put("info_time", minutes + " мин.");
        o.put("info_points", "до " + points(cost * questions.size()));
        o.put("info_next", next.format(DAY_RU) + ", 12:00");
        o.put("user_started", me == null || me.quizStarted == null ? null
                : Instant.ofEpochMilli(me.quizStarted).atZone(MSK).format(STAMP));
        o.put("cost", cost);
        o.put("date_start_next_quiz", next.format(STAMP));
        return o;
    }

    private Res quizStart(Req r) {
        User u = me(r);
        if (Content.num(quizData().get("id")) != Content.parseLong(r.f("id"))) throw Fail.error(404, "Квиз не найден");
        if (u.quizStarted == null) u.quizStarted = System.currentTimeMillis();
        else if (quizStatus(u).equals("finished")) throw Fail.error(400, "Квиз уже пройден");
        return ok();
    }

    private Res quizAnswer(Req r) {
        User u = me(r);
        long qid = Content.parseLong(r.f("question", "quiz_id"));
        long aid = Content.parseLong(r.f("answer", "answer_id"));
        Map<String, Object> q = quizData();
        List<Map<String, Object>> questions = Content.maps(q.get("questions"));
        Map<String, Object> question = null;
        for (Map<String, Object> x : questions) if (Content.num(x.get("id")) == qid) question = x;
        if (question == null) return quizError(404, "Вопрос не найден", qid);
        if (u.quizStarted == null) return quizError(400, "Сначала начните квиз", qid);
        if (quizExpired(u)) return quizError(400, "Время на прохождение квиза истекло", qid);
        if (u.quizAnswers.containsKey(qid)) return quizError(400, "Вы уже ответили на этот вопрос", qid);
        List<?> texts = (List<?>) question.get("a");
        if (aid <= qid * 10 || aid > qid * 10 + texts.size()) return quizError(400, "Нет такого варианта ответа", qid);
        int c = (int) Content.num(question.get("c"));
        boolean correct = aid == qid * 10 + c + 1;
        u.quizAnswers.put(qid, aid);
        int cost = (int) Content.num(q.get("cost"));
        long now = System.currentTimeMillis();
        if (correct) events.add(new Event(u.id, "quiz", cost, now));
        String next = null;
        for (Map<String, Object> x : questions) {
            if (!u.quizAnswers.containsKey(Content.num(x.get("id")))) {
                next = String.valueOf(x.get("id"));
                break;
            }
        }
        if (next == null) {
            int total = 0;
            for (Map<String, Object> x : questions) {
                long id = Content.num(x.get("id"));
                if (u.quizAnswers.get(id) == id * 10 + Content.num(x.get("c")) + 1) total += cost;
            }
            long quizId = Content.num(q.get("id"));
            activity(u, quizId, (String) q.get("name"), total, "quiz", now);
            notify(u, "Квиз пройден", "Вы набрали " + points(total) + " в квизе «" + q.get("name") + "»",
                    "book", "quiz", quizId, null, true);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("is_correct", correct);
        out.put("message", (correct ? "<p>Верно! " : "<p>Неверно. Правильный ответ: " + texts.get(c) + ". ")
                + question.get("note") + "</p>");
        out.put("next_question", next);
        out.put("id", qid);
        return Res.ok(out);
    }

    private static Res quizError(int status, String message, long qid) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("is_correct", false);
        out.put("message", message);
        out.put("next_question", null);
        out.put("id", qid);
        return Res.status(status, out);
    }

    private Res shareQuiz(Req r) {
        User u = me(r);
        events.add(new Event(u.id, "share", 0, System.currentTimeMillis()));
        return ok();
    }

    // ---- helpers ----

    /** Users from the data file, with the stars, quiz points, invites and shares they already have. */
    private void seedUsers() {
        for (Map<String, Object> s : Content.maps(data.get("users"))) {
            User u = new User((int) Content.num(s.get("id")), (String) s.get("name"));
            u.photo = (String) s.get("photo");
            u.country = Content.str(s.get("country"));
            u.region = Content.str(s.get("region"));
            u.city = Content.str(s.get("city"));
            u.birthdate = (String) s.get("birthdate");
            long time = System.currentTimeMillis() - Content.num(s.get("days_ago")) * 86_400_000L - 60_000L;
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
            for (Object id : (List<?>) s.get("done")) {
                Map<String, Object> star = star(Content.str(id));
                Mark m = u.mark(Content.num(id));
                m.completed = true;
                if ("s".equals(star.get("type"))) m.answerStatus = "correct";
                if ("g".equals(star.get("type"))) m.selfie = "approved";
                events.add(new Event(u.id, "star", cost(star), time));
                activity(u, Content.num(id), (String) star.get("name"), cost(star), "completed", time);
            }
            for (Object id : (List<?>) s.get("plan")) u.mark(Content.num(id)).plan = true;
            events.add(new Event(u.id, "quiz", (int) Content.num(s.get("quiz")), time));
            for (int i = 0; i < Content.num(s.get("invites")); i++) events.add(new Event(u.id, "invite", 0, time));
            for (int i = 0; i < Content.num(s.get("shares")); i++) events.add(new Event(u.id, "share", 0, time));
        }
    }

    private static Map<String, Object> photo(User u) {
        return u.photo == null ? new LinkedHashMap<>() : thumbOf(u.photo);
    }

    private static Map<String, Object> thumbOf(String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("LG", url);
        m.put("MD", url);
        m.put("SM", url);
        return m;
    }

    /** "N балл/балла/баллов". */
    private static String points(int n) {
        int a = Math.abs(n) % 100, b = a % 10;
        String w = a >= 11 && a <= 14 ? "баллов" : b == 1 ? "балл" : b >= 2 && b <= 4 ? "балла" : "баллов";
        return n + " " + w;
    }

    private static int intOr(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> message(String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", text);
        return m;
    }

    private static Res ok() {
        return Res.ok(Map.of("success", true));
    }
}
