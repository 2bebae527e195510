// Part of the stand-in school server: campus news (write, preview, release, audit, clicks),
// the public cover pictures and background music, performance points for sharing, and the
// class album (the pictures and videos of a class's approved moments, by day).
package stubserver;

import static stubserver.AttendRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NewsRoutes {
    // audit_state of campus news: 0 draft (preview not yet released), 1 pending, 2 passed, 3 rejected
    private static final String[] NEWS_FIELDS = {"news_type", "title", "content", "image_url", "link_url",
            "is_back_image", "back_image_id", "is_music", "music_id", "category_id"};

    private NewsRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("GET", "campus_news/list", NewsRoutes::newsList);
        s.route("GET", "campus_news/teacher_list", NewsRoutes::teacherList);
        s.route("POST", "campus_news/add", NewsRoutes::newsAdd);
        s.route("GET", "campus_news/info", NewsRoutes::newsInfo);
        s.route("PATCH", "campus_news/edit", NewsRoutes::newsEdit);
        s.route("PATCH", "campus_news/audit", NewsRoutes::newsAudit);
        s.route("PATCH", "campus_news/clicks_inc", NewsRoutes::newsClick);
        s.route("PATCH", "campus_news/confirm_release", NewsRoutes::newsRelease);
        s.route("DELETE", "campus_news/delete", NewsRoutes::newsDelete);
        s.route("GET", "campus_news/category_list", c -> Store.array(c.server.store.rows("news_categories", o -> true)));
        s.route("GET", "public/image_list", c -> Store.array(c.server.store.rows("bg_images", o -> true)));
        s.route("GET", "public/music_list", c -> Store.array(c.server.store.rows("bg_music", o -> true)));
        s.route("POST", "performance/add", NewsRoutes::performanceAdd);
        s.route("GET", "class_album/list", NewsRoutes::albumDays);
        s.route("GET", "class_album/detail_list", NewsRoutes::albumDay);
    }

    // ---- campus news ----

    private static List<JsonObject> schoolNews(Call c) {
        String school = AttendRoutes.schoolId(c);
        List<JsonObject> rows = c.server.store.rows("campus_news", o -> str(o, "school_id").equals(school));
        AttendRoutes.newestFirst(rows, "created_at");
        return rows;
    }

    private static JsonObject newsOut(Call c, JsonObject n, String auditState) {
        Store st = c.server.store;
        JsonObject o = new JsonObject();
        for (String f : NEWS_FIELDS) {
            o.addProperty(f, str(n, f));
        }
        o.addProperty("id", str(n, "id"));
        o.addProperty("user_id", str(n, "user_id"));
        o.addProperty("user_name", str(AttendRoutes.person(st, str(n, "user_id")), "nick_name"));
        o.addProperty("created_at", str(n, "created_at"));
        o.addProperty("clicks", str(n, "clicks"));
        o.addProperty("audit_state", auditState);
        // campus news marks the user's own article with is_self 1 (CampusNewsInfoActivity, and the
        // head's list passes 1)
        o.addProperty("is_self", str(n, "user_id").equals(AttendRoutes.uid(c)) ? "1" : "2");
        o.addProperty("category_title", str(st.find("news_categories", str(n, "category_id")), "title"));
        o.addProperty("music_name", str(st.find("bg_music", str(n, "music_id")), "name"));
        return o;
    }

    /** The head's lists by audit_state (1 pending, 2 passed, 3 rejected). */
    private static Object newsList(Call c) {
        String state = c.get("audit_state");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : schoolNews(c)) {
            if (!"0".equals(str(n, "audit_state")) && (state.isEmpty() || state.equals(str(n, "audit_state")))) {
                out.add(newsOut(c, n, str(n, "audit_state")));
            }
        }
        return AttendRoutes.pageOf(c, out);
    }

    /** A teacher's list of a category: passed articles plus the teacher's own pending/rejected ones. */
    private static Object teacherList(Call c) {
        String category = c.get("category_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : schoolNews(c)) {
            String state = str(n, "audit_state");
            boolean mine = str(n, "user_id").equals(AttendRoutes.uid(c));
            if ((category.isEmpty() || category.equals(str(n, "category_id")))
                    && ("2".equals(state) || mine && ("1".equals(state) || "3".equals(state)))) {
                // the teacher list marks a rejected article with 4
                out.add(newsOut(c, n, "3".equals(state) ? "4" : state));
            }
        }
        return AttendRoutes.pageOf(c, out);
    }

    private static void fillNews(Call c, JsonObject target) throws SchoolServer.Fail {
        String newsType = c.get("news_type").isEmpty() ? "1" : c.get("news_type");
        c.need("title", "请输入文章标题");
        if ("2".equals(newsType)) {
            c.need("link_url", "请输入链接地址");
        } else {
            c.need("content", "请编写文本内容");
        }
        for (String f : NEWS_FIELDS) {
            target.addProperty(f, c.get(f));
        }
        target.addProperty("news_type", newsType);
    }

    private static String releasedState(Call c) {
        return AttendRoutes.isHead(c) ? "2" : "1";
    }

    /** type 1 saves a preview (released later by confirm_release), type 2 publishes. Answers the id. */
    private static Object newsAdd(Call c) throws SchoolServer.Fail {
        JsonObject n = new JsonObject();
        fillNews(c, n);
        n.addProperty("school_id", AttendRoutes.schoolId(c));
        n.addProperty("user_id", AttendRoutes.uid(c));
        n.addProperty("clicks", "0");
        n.addProperty("created_at", AttendRoutes.now());
        n.addProperty("audit_state", "1".equals(c.get("type")) ? "0" : releasedState(c));
        c.server.store.insert("campus_news", n);
        if (!"1".equals(c.get("type"))) {
            earn(c, "news");
        }
        return str(n, "id");
    }

    private static JsonObject ownNews(Call c) throws SchoolServer.Fail {
        JsonObject n = c.server.store.need("campus_news", c.need("id", "请选择文章"));
        if (!AttendRoutes.isHead(c) && !str(n, "user_id").equals(AttendRoutes.uid(c))) {
            throw new SchoolServer.Fail(400, "只能操作自己的文章");
        }
        return n;
    }

    /** type 1 keeps the changes as a draft for the preview, type 2 applies them for audit again. */
    private static Object newsEdit(Call c) throws SchoolServer.Fail {
        JsonObject n = ownNews(c);
        if ("1".equals(c.get("type"))) {
            JsonObject draft = new JsonObject();
            fillNews(c, draft);
            n.add("draft", draft);
        } else {
            fillNews(c, n);
            n.remove("draft");
            n.addProperty("audit_state", releasedState(c));
        }
        return str(n, "id");
    }

    private static Object newsRelease(Call c) throws SchoolServer.Fail {
        JsonObject n = ownNews(c);
        JsonElement draft = n.remove("draft");
        if (draft != null) {
            for (Map.Entry<String, JsonElement> e : draft.getAsJsonObject().entrySet()) {
                n.add(e.getKey(), e.getValue());
            }
        }
        if ("0".equals(str(n, "audit_state"))) {
            earn(c, "news");
        }
        n.addProperty("audit_state", releasedState(c));
        return new JsonObject();
    }

    private static Object newsInfo(Call c) throws SchoolServer.Fail {
        JsonObject n = c.server.store.need("campus_news", c.need("id", "请选择文章"));
        return newsOut(c, n, str(n, "audit_state"));
    }

    /** The head passes (2) or rejects (3; the teacher list's 4 is taken too) a pending article. */
    private static Object newsAudit(Call c) throws SchoolServer.Fail {
        if (!AttendRoutes.isHead(c)) {
            throw new SchoolServer.Fail(400, "无审核权限");
        }
        JsonObject n = c.server.store.need("campus_news", c.need("id", "请选择文章"));
        String state = c.need("audit_state", "请选择审核结果");
        if (!"1".equals(str(n, "audit_state"))) {
            throw new SchoolServer.Fail(400, "该文章已审核");
        }
        if (!"2".equals(state) && !"3".equals(state) && !"4".equals(state)) {
            throw new SchoolServer.Fail(400, "审核结果不正确");
        }
        n.addProperty("audit_state", "2".equals(state) ? "2" : "3");
        return new JsonObject();
    }

    private static Object newsClick(Call c) throws SchoolServer.Fail {
        JsonObject n = c.server.store.need("campus_news", c.need("id", "请选择文章"));
        n.addProperty("clicks", String.valueOf(Integer.parseInt(str(n, "clicks")) + 1));
        return new JsonObject();
    }

    private static Object newsDelete(Call c) throws SchoolServer.Fail {
        JsonObject n = ownNews(c);
        c.server.store.delete("campus_news", str(n, "id"));
        return new JsonObject();
    }

    /** A share earns the "share" rule's points (performance_type "share" when none is sent). */
    private static Object performanceAdd(Call c) throws SchoolServer.Fail {
        String type = c.get("performance_type").isEmpty() ? "share" : c.get("performance_type");
        if (!earn(c, type)) {
            throw new SchoolServer.Fail(400, "今日该项绩效已达上限");
        }
        return new JsonObject();
    }

    /**
     * Logs the points of a performance rule (performance_rules: id, value, day_limit) for the user
     * in performance_log; false once the rule's daily limit is reached.
     */
    static boolean earn(Call c, String type) {
        Store st = c.server.store;
        JsonObject rule = st.find("performance_rules", type);
        String uid = AttendRoutes.uid(c);
        String today = AttendRoutes.day(0);
        int done = st.rows("performance_log", r -> str(r, "user_id").equals(uid) && str(r, "performance_type").equals(type)
                && str(r, "created_at").startsWith(today)).size();
        if (rule != null && done >= Integer.parseInt(str(rule, "day_limit"))) {
            return false;
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", uid);
        o.addProperty("performance_type", type);
        o.addProperty("points", rule == null ? 1 : Integer.parseInt(str(rule, "value")));
        o.addProperty("created_at", AttendRoutes.now());
        st.insert("performance_log", o);
        return true;
    }

    // ---- class album: type 2 pictures, 3 videos of the class's passed moments ----

    private static Map<String, JsonArray> albumByDay(Call c) throws SchoolServer.Fail {
        JsonObject cls = AttendRoutes.myClass(c, c.get("class_id").trim());
        String type = c.get("type").isEmpty() ? "2" : c.get("type");
        Store st = c.server.store;
        List<JsonObject> trends = st.rows("trends", t -> "3".equals(str(t, "audit_state")) && type.equals(str(t, "type"))
                && AttendRoutes.strList(str(t, "class_ids")).contains(cls.get("id")));
        AttendRoutes.newestFirst(trends, "created_at");
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject t : trends) {
            JsonArray items = days.computeIfAbsent(str(t, "created_at").substring(0, 10), k -> new JsonArray());
            if ("2".equals(type)) {
                for (JsonElement img : t.getAsJsonArray("images")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("image", img.getAsString());
                    items.add(o);
                }
            } else {
                JsonObject o = new JsonObject();
                o.addProperty("image", str(t, "video_image"));
                o.addProperty("video_image", str(t, "video_image"));
                o.addProperty("vod_video_id", str(t, "vod_video_id"));
                o.addProperty("video_url", TaskRoutes.video(st, t, "play_url", "video_url"));
                items.add(o);
            }
        }
        return days;
    }

    private static Object albumDays(Call c) throws SchoolServer.Fail {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : albumByDay(c).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("add_date", e.getKey());
            o.add("list", e.getValue());
            out.add(o);
        }
        return AttendRoutes.pageOf(c, out);
    }

    private static Object albumDay(Call c) throws SchoolServer.Fail {
        String day = c.need("add_date", "请选择日期");
        JsonArray items = albumByDay(c).getOrDefault(day, new JsonArray());
        List<JsonObject> out = new ArrayList<>();
        items.forEach(e -> out.add(e.getAsJsonObject()));
        return AttendRoutes.pageOf(c, out);
    }
}
