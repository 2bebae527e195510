// Part of the stand-in school server: the school's moments (posts, audit, likes, comments),
// hidden-danger reports and the children's morning/noon health checks.
package stubserver;

import static stubserver.AttendRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class LifeRoutes {
    // health check items: 1 normal, 2 warning, 3 abnormal
    private static final String[] CHECK_ITEMS = {"hand", "oral", "red_eye", "nail", "cheeks", "spirit", "tosse", "trauma", "other"};

    private LifeRoutes() {
    }

    static void register(SchoolServer s) {
        for (JsonElement e : s.store.table("inspections")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("day_offset")) {
                o.addProperty("date", AttendRoutes.day(o.remove("day_offset").getAsInt()));
            }
        }
        s.route("GET", "trend/list", LifeRoutes::trendList);
        s.route("GET", "trend/info", c -> trendOut(c, c.server.store.need("trends", c.need("id", "请选择动态"))));
        s.route("POST", "trend/add", LifeRoutes::trendAdd);
        s.route("PATCH", "trend/audit", LifeRoutes::trendAudit);
        s.route("POST", "trend/like", LifeRoutes::trendLike);
        s.route("POST", "trend/comment", LifeRoutes::trendComment);
        s.route("DELETE", "trend/delete", LifeRoutes::trendDelete);
        s.route("DELETE", "trend/delcomment", LifeRoutes::trendCommentDelete);
        s.route("GET", "hidden/trouble/list", LifeRoutes::troubleList);
        s.route("GET", "hidden/trouble/info", c -> c.server.store.need("hidden_troubles", c.need("id", "请选择隐患")));
        s.route("POST", "hidden/trouble/add", LifeRoutes::troubleAdd);
        s.route("PATCH", "hidden/trouble/edit", LifeRoutes::troubleHandle);
        s.route("GET", "inspection/baby_list", LifeRoutes::examBabies);
        s.route("GET", "inspection/calendar", LifeRoutes::examCalendar);
        s.route("GET", "inspection/history_record", LifeRoutes::examRecord);
    }

    // ---- moments; audit_state 1 pending, 3 passed, 4 blocked ----

    private static JsonObject likeOut(Store st, String userId, boolean liked) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", userId);
        o.addProperty("user_name", str(AttendRoutes.person(st, userId), "nick_name"));
        o.addProperty("is_like", liked ? "2" : "1");
        return o;
    }

    private static JsonObject commentOut(Call c, JsonObject m) {
        Store st = c.server.store;
        JsonObject o = new JsonObject();
        o.addProperty("id", str(m, "id"));
        o.addProperty("trend_id", str(m, "trend_id"));
        o.addProperty("user_id", str(m, "user_id"));
        o.addProperty("nick_name", str(AttendRoutes.person(st, str(m, "user_id")), "nick_name"));
        o.addProperty("comment_msg", str(m, "comment_msg"));
        o.addProperty("parent_id", str(m, "parent_id"));
        o.addProperty("level", str(m, "level"));
        JsonObject parent = st.find("trend_comments", str(m, "parent_id"));
        o.addProperty("parent_user_id", str(parent, "user_id"));
        o.addProperty("parent_nick_name", parent == null ? "" : str(AttendRoutes.person(st, str(parent, "user_id")), "nick_name"));
        o.addProperty("created_at", str(m, "created_at"));
        o.addProperty("is_self", str(m, "user_id").equals(AttendRoutes.uid(c)) ? "2" : "1");
        return o;
    }

    private static JsonObject trendOut(Call c, JsonObject t) {
        Store st = c.server.store;
        String me = AttendRoutes.uid(c);
        JsonObject author = AttendRoutes.person(st, str(t, "user_id"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "user_id", "content", "type", "vod_video_id", "class_ids",
                "audit_state", "comment_status", "created_at", "updated_at"}) {
            o.addProperty(f, str(t, f));
        }
        o.add("images", t.get("images"));
        o.addProperty("video_url", TaskRoutes.video(st, t, "play_url", "video_url"));
        // 上传的视频用视频云生成的封面 (app 送来的是本机路径)
        o.addProperty("video_image", TaskRoutes.video(st, t, "image_url", "video_image"));
        o.addProperty("operator_name", str(author, "nick_name"));
        o.addProperty("photo", str(author, "photo"));
        o.addProperty("is_self", str(t, "user_id").equals(me) ? "2" : "1");
        JsonArray likes = new JsonArray();
        boolean liked = false;
        for (JsonObject l : st.rows("trend_likes", l -> str(l, "trend_id").equals(str(t, "id")))) {
            likes.add(likeOut(st, str(l, "user_id"), true));
            liked |= str(l, "user_id").equals(me);
        }
        o.addProperty("is_like", liked ? "2" : "1");
        o.add("like_list", likes);
        List<JsonObject> comments = st.rows("trend_comments", m -> str(m, "trend_id").equals(str(t, "id")));
        comments.sort(Comparator.comparing(m -> str(m, "created_at")));
        JsonArray list = new JsonArray();
        comments.forEach(m -> list.add(commentOut(c, m)));
        o.add("comment_list", list);
        return o;
    }

    /** Moments of the school by audit_state; is_self 2 keeps only the user's own. */
    private static Object trendList(Call c) {
        String state = c.get("audit_state");
        boolean self = "2".equals(c.get("is_self"));
        String school = AttendRoutes.schoolId(c);
        List<JsonObject> rows = c.server.store.rows("trends", t -> str(t, "school_id").equals(school)
                && (state.isEmpty() || state.equals(str(t, "audit_state")))
                && (!self || str(t, "user_id").equals(AttendRoutes.uid(c))));
        AttendRoutes.newestFirst(rows, "created_at");
        List<JsonObject> out = new ArrayList<>();
        rows.forEach(t -> out.add(trendOut(c, t)));
        return AttendRoutes.pageOf(c, out);
    }

    /** type 1 text, 2 pictures, 3 video; the head's posts pass at once, others wait for audit. */
    private static Object trendAdd(Call c) throws SchoolServer.Fail {
        String type = c.get("type").isEmpty() ? "1" : c.get("type");
        JsonArray images = AttendRoutes.strList(c.get("images"));
        if ("1".equals(type)) {
            c.need("content", "请输入内容");
        } else if ("2".equals(type) && images.size() == 0 || "3".equals(type) && c.get("vod_video_id").isEmpty()) {
            throw new SchoolServer.Fail(400, "附件上传未完成");
        }
        for (JsonElement id : AttendRoutes.strList(c.get("class_id"))) {
            if (!AttendRoutes.inMyClasses(c, id.getAsString())) {
                throw new SchoolServer.Fail(400, "不是您的班级");
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("school_id", AttendRoutes.schoolId(c));
        t.addProperty("user_id", AttendRoutes.uid(c));
        t.addProperty("content", c.get("content"));
        t.addProperty("type", type);
        t.add("images", images);
        t.addProperty("vod_video_id", c.get("vod_video_id"));
        t.addProperty("video_image", c.get("video_image"));
        t.addProperty("class_ids", c.get("class_id"));
        t.addProperty("audit_state", AttendRoutes.isHead(c) ? "3" : "1");
        t.addProperty("comment_status", "2");
        t.addProperty("created_at", AttendRoutes.now());
        t.addProperty("updated_at", AttendRoutes.now());
        c.server.store.insert("trends", t);
        NewsRoutes.earn(c, "trend");
        return new JsonObject();
    }

    private static Object trendAudit(Call c) throws SchoolServer.Fail {
        if (!AttendRoutes.isHead(c)) {
            throw new SchoolServer.Fail(400, "无审核权限");
        }
        JsonObject t = c.server.store.need("trends", c.need("id", "请选择动态"));
        String state = c.need("audit_state", "请选择审核结果");
        if (!"3".equals(state) && !"4".equals(state)) {
            throw new SchoolServer.Fail(400, "审核结果不正确");
        }
        if (!"1".equals(str(t, "audit_state"))) {
            throw new SchoolServer.Fail(400, "该动态已审核");
        }
        t.addProperty("audit_state", state);
        t.addProperty("updated_at", AttendRoutes.now());
        return new JsonObject();
    }

    private static Object trendLike(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject t = st.need("trends", c.need("id", "请选择动态"));
        String me = AttendRoutes.uid(c);
        List<JsonObject> mine = st.rows("trend_likes", l -> str(l, "trend_id").equals(str(t, "id")) && str(l, "user_id").equals(me));
        if (mine.isEmpty()) {
            JsonObject l = new JsonObject();
            l.addProperty("trend_id", str(t, "id"));
            l.addProperty("user_id", me);
            st.insert("trend_likes", l);
            return likeOut(st, me, true);
        }
        st.delete("trend_likes", str(mine.get(0), "id"));
        return likeOut(st, me, false);
    }

    /** level 1 comments the post (parent_id 0), level 2 answers the comment parent_id. */
    private static Object trendComment(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject t = st.need("trends", c.need("trend_id", "请选择动态"));
        String msg = c.need("comment_msg", "请输入评论内容");
        if (!"2".equals(str(t, "comment_status"))) {
            throw new SchoolServer.Fail(400, "该动态不允许评论");
        }
        String parent = c.get("parent_id").isEmpty() ? "0" : c.get("parent_id");
        if (!"0".equals(parent) && !str(st.need("trend_comments", parent), "trend_id").equals(str(t, "id"))) {
            throw new SchoolServer.Fail(400, "评论不属于该动态");
        }
        JsonObject m = new JsonObject();
        m.addProperty("trend_id", str(t, "id"));
        m.addProperty("user_id", AttendRoutes.uid(c));
        m.addProperty("parent_id", parent);
        m.addProperty("level", "0".equals(parent) ? "1" : "2");
        m.addProperty("comment_msg", msg);
        m.addProperty("created_at", AttendRoutes.now());
        st.insert("trend_comments", m);
        return commentOut(c, m);
    }

    private static Object trendDelete(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject t = st.need("trends", c.need("id", "请选择动态"));
        if (!AttendRoutes.isHead(c) && !str(t, "user_id").equals(AttendRoutes.uid(c))) {
            throw new SchoolServer.Fail(400, "只能删除自己的动态");
        }
        for (String table : new String[]{"trend_likes", "trend_comments"}) {
            for (JsonObject o : st.rows(table, o -> str(o, "trend_id").equals(str(t, "id")))) {
                st.delete(table, str(o, "id"));
            }
        }
        st.delete("trends", str(t, "id"));
        return new JsonObject();
    }

    private static Object trendCommentDelete(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject m = st.need("trend_comments", c.need("id", "请选择评论"));
        JsonObject t = st.find("trends", str(m, "trend_id"));
        String me = AttendRoutes.uid(c);
        if (!str(m, "user_id").equals(me) && !str(t, "user_id").equals(me)) {
            throw new SchoolServer.Fail(400, "只能删除自己的评论");
        }
        for (JsonObject answer : st.rows("trend_comments", o -> str(o, "parent_id").equals(str(m, "id")))) {
            st.delete("trend_comments", str(answer, "id"));
        }
        st.delete("trend_comments", str(m, "id"));
        return new JsonObject();
    }

    // ---- hidden dangers; trouble_status 1 pending, 2 handled, 3 invalid ----

    private static Object troubleList(Call c) {
        String status = c.get("trouble_status");
        String school = AttendRoutes.schoolId(c);
        List<JsonObject> rows = c.server.store.rows("hidden_troubles", o -> str(o, "school_id").equals(school)
                && (status.isEmpty() || status.equals(str(o, "trouble_status"))));
        AttendRoutes.newestFirst(rows, "created_at");
        return AttendRoutes.pageOf(c, rows);
    }

    private static Object troubleAdd(Call c) throws SchoolServer.Fail {
        JsonObject o = new JsonObject();
        o.addProperty("school_id", AttendRoutes.schoolId(c));
        o.addProperty("user_id", AttendRoutes.uid(c));
        o.addProperty("operator_name", str(c.user, "nick_name"));
        o.addProperty("trouble_title", c.need("trouble_title", "请输入隐患标题"));
        o.addProperty("trouble_content", c.need("trouble_content", "请输入隐患描述"));
        o.add("image_url", AttendRoutes.strList(c.get("image_url")));
        o.addProperty("trouble_status", "1");
        o.addProperty("created_at", AttendRoutes.now());
        c.server.store.insert("hidden_troubles", o);
        return new JsonObject();
    }

    /** The head marks a pending report handled (2) or invalid (3). */
    private static Object troubleHandle(Call c) throws SchoolServer.Fail {
        if (!AttendRoutes.isHead(c)) {
            throw new SchoolServer.Fail(400, "无处理权限");
        }
        JsonObject o = c.server.store.need("hidden_troubles", c.need("id", "请选择隐患"));
        String status = c.need("trouble_status", "请选择处理结果");
        if (!"2".equals(status) && !"3".equals(status)) {
            throw new SchoolServer.Fail(400, "处理结果不正确");
        }
        if (!"1".equals(str(o, "trouble_status"))) {
            throw new SchoolServer.Fail(400, "该隐患已处理");
        }
        o.addProperty("trouble_status", status);
        o.addProperty("handler_id", AttendRoutes.uid(c));
        o.addProperty("handled_at", AttendRoutes.now());
        return new JsonObject();
    }

    // ---- health checks ----

    private static Object examBabies(Call c) {
        String name = c.get("nick_name").trim();
        JsonArray out = new JsonArray();
        for (JsonObject cls : AttendRoutes.myClasses(c)) {
            JsonArray children = new JsonArray();
            for (JsonObject b : AttendRoutes.babiesIn(c.server.store, str(cls, "id"))) {
                if (str(b, "nick_name").contains(name)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(b, "id"));
                    o.addProperty("nick_name", str(b, "nick_name"));
                    o.addProperty("photo", str(b, "photo_url"));
                    children.add(o);
                }
            }
            if (children.size() > 0 || name.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(cls, "id"));
                o.addProperty("class_name", str(cls, "class_name"));
                o.add("children", children);
                out.add(o);
            }
        }
        return out;
    }

    /** The worst item of a check: 1 normal, 2 warning, 3 abnormal (a fever counts as 3). */
    private static int worst(JsonObject check) {
        int w = Double.parseDouble(str(check, "temperature")) >= 37.3 ? 3 : 1;
        for (String item : CHECK_ITEMS) {
            String v = str(check, item);
            if (!v.isEmpty()) {
                w = Math.max(w, Integer.parseInt(v));
            }
        }
        return w;
    }

    private static List<JsonObject> checks(Call c, String babyId, String datePrefix) throws SchoolServer.Fail {
        c.server.store.need("babies", babyId);
        return c.server.store.rows("inspections", o -> str(o, "baby_id").equals(babyId) && str(o, "date").startsWith(datePrefix));
    }

    /** Each checked day of a month (date yyyy-MM) with its worst result. */
    private static Object examCalendar(Call c) throws SchoolServer.Fail {
        String month = c.need("date", "请选择月份");
        Map<String, Integer> days = new TreeMap<>();
        for (JsonObject o : checks(c, c.need("baby_id", "请选择宝贝"), month.length() > 7 ? month.substring(0, 7) : month)) {
            days.merge(str(o, "date"), worst(o), Math::max);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", e.getKey());
            o.addProperty("status", String.valueOf(e.getValue()));
            out.add(o);
        }
        return out;
    }

    private static JsonObject checkOut(JsonObject check, String joinTime) {
        JsonObject o = new JsonObject();
        if (check == null) {
            return o;
        }
        o.addProperty("temperature", str(check, "temperature"));
        o.addProperty("temperature_type", Double.parseDouble(str(check, "temperature")) >= 37.3 ? "2" : "1");
        for (String item : CHECK_ITEMS) {
            o.addProperty(item, str(check, item));
        }
        for (String image : new String[]{"hand_image", "oral_image", "red_eye_image"}) {
            o.addProperty(image, str(check, image));
        }
        o.addProperty("morning_time", str(check, "date") + " " + str(check, "check_time"));
        o.addProperty("join_time", joinTime);
        return o;
    }

    /** One day's morning and noon checks, with the month's counts of checks needing care. */
    private static Object examRecord(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        String babyId = c.need("baby_id", "请选择宝贝");
        LocalDate day = AttendRoutes.date(c.need("date", "请选择日期"));
        JsonObject baby = st.need("babies", babyId);
        JsonObject morning = null;
        JsonObject noon = null;
        int morningCount = 0;
        int noonCount = 0;
        for (JsonObject o : checks(c, babyId, day.toString().substring(0, 7))) {
            boolean isMorning = "morning".equals(str(o, "period"));
            if (worst(o) > 1 && str(o, "date").compareTo(day.toString()) <= 0) {
                if (isMorning) {
                    morningCount++;
                } else {
                    noonCount++;
                }
            }
            if (str(o, "date").equals(day.toString())) {
                if (isMorning) {
                    morning = o;
                } else {
                    noon = o;
                }
            }
        }
        String joinTime = "";
        for (JsonObject card : st.rows("baby_cards", o -> str(o, "baby_id").equals(babyId) && str(o, "day_time").equals(day.toString())
                && "1".equals(str(o, "punch_card_type")) && "1".equals(str(o, "card_status")))) {
            joinTime = str(card, "card_time");
        }
        JsonObject b = new JsonObject();
        b.addProperty("baby_id", babyId);
        b.addProperty("nick_name", str(baby, "nick_name"));
        b.addProperty("photo", str(baby, "photo_url"));
        b.addProperty("class_name", AttendRoutes.className(st, str(baby, "class_id")));
        b.addProperty("morning_count", String.valueOf(morningCount));
        b.addProperty("noon_count", String.valueOf(noonCount));
        b.addProperty("check_mode", "0");
        b.addProperty("is_empty", morning == null && noon == null ? "1" : "2");
        JsonObject o = new JsonObject();
        o.add("baby", b);
        o.add("morning", checkOut(morning, joinTime));
        o.add("noon", checkOut(noon, joinTime));
        return o;
    }
}
