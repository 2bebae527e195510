// Part of the stand-in school server: notices (plain, sign-up, vote) with audit and per-user read
// state, and the classes' weekly plans. Also holds the small helpers MeRoutes and WorkRoutes share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class NoticeRoutes {
    // notice_type 1 普通 2 报名(活动) 3 投票; audit_state 1 待审核 3 已通过 4 已驳回
    private static final String[] TYPE_TEXT = {"", "普通通知", "活动通知", "投票通知"};
    private static final String PASSED = "3";
    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五"};
    private static final Pattern SEED_DAY = Pattern.compile("^@d(-?\\d+)(.*)$");

    private NoticeRoutes() {
    }

    static void register(SchoolServer s) {
        placeDates(s.store, "notices", "week_plans");
        // a plan belongs to the week of its date: week_start_time is that week's Monday
        s.store.rows("week_plans", p -> true).forEach(p -> p.addProperty("week_start_time",
                LocalDate.parse(str(p, "week_start_time")).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString()));
        s.route("GET", "notice/list", NoticeRoutes::list);
        s.route("POST", "notice/add", NoticeRoutes::add);
        s.route("PATCH", "notice/edit", NoticeRoutes::edit);
        s.route("GET", "notice/groups", NoticeRoutes::groups);
        s.route("GET", "notice/info", NoticeRoutes::info);
        s.route("GET", "notice/info_button", NoticeRoutes::infoButton);
        s.route("DELETE", "notice/delete", NoticeRoutes::delete);
        s.route("PATCH", "notice/audit", NoticeRoutes::audit);
        s.route("GET", "notice/get_template", c -> Store.page(c.server.store.rows("notice_templates", t -> true), 1, 100));
        s.route("GET", "week_plan/get_week_plan", NoticeRoutes::weekPlan);
        s.route("POST", "week_plan/save", NoticeRoutes::savePlan);
        s.route("POST", "week_plan/cpsave", NoticeRoutes::copyPlan);
    }

    // ---- helpers shared with MeRoutes and WorkRoutes ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    static String uid(Call c) {
        return str(c.user, "id");
    }

    /** The school the app works in and the user's role there, as AccountRoutes takes them. */
    static String school(Call c) {
        return AccountRoutes.schoolId(c);
    }

    static boolean isHead(Call c) {
        return "2".equals(AccountRoutes.roleType(c));
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        }
        return out;
    }

    /** A list parameter sent as a JSON array or comma-joined. */
    static List<String> idList(String s) {
        s = s.trim();
        if (s.startsWith("[")) {
            return strings(JsonParser.parseString(s));
        }
        List<String> out = new ArrayList<>();
        for (String p : s.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    /** Classes of the user's school that the user teaches (every class for the head). */
    static List<JsonObject> myClasses(Call c) {
        return c.server.store.rows("classes", k -> str(k, "school_id").equals(school(c))
                && (isHead(c) || strings(k.get("teacher_ids")).contains(uid(c))));
    }

    static JsonObject myClass(Call c, String classId) throws SchoolServer.Fail {
        for (JsonObject k : myClasses(c)) {
            if (str(k, "id").equals(classId)) {
                return k;
            }
        }
        throw new SchoolServer.Fail(400, "不是您的班级");
    }

    static List<JsonObject> teachers(Store st, String schoolId) {
        return st.rows("users", u -> {
            if (str(u, "school_id").equals(schoolId)) {
                return true;
            }
            for (JsonElement e : u.has("schools") ? u.getAsJsonArray("schools") : new JsonArray()) {
                if (e.isJsonObject() && str(e.getAsJsonObject(), "school_id").equals(schoolId)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** A parent row of a child (babies[].parents[]), with the child under "baby". */
    static JsonObject parent(Store st, String parentId) {
        for (JsonObject b : st.rows("babies", x -> true)) {
            for (JsonElement e : b.has("parents") ? b.getAsJsonArray("parents") : new JsonArray()) {
                if (str(e.getAsJsonObject(), "id").equals(parentId)) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    p.add("baby", b);
                    return p;
                }
            }
        }
        return null;
    }

    /** Name and photo of a teacher or a parent. */
    static String[] person(Store st, String id) {
        JsonObject u = st.find("users", id);
        if (u != null) {
            return new String[]{str(u, "nick_name"), str(u, "photo_url")};
        }
        JsonObject p = parent(st, id);
        return p == null ? new String[]{"", ""} : new String[]{str(p, "nick_name"), str(p, "photo_url")};
    }

    static void newestFirst(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, field)).reversed());
    }

    static JsonObject page(Call c, List<JsonObject> rows) {
        return Store.page(rows, c.getInt("page", 1), c.getInt("page_size", 20));
    }

    static JsonObject done(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** Seed strings "@d-3 08:15" become dates relative to today ("2024-05-10 08:15"), once at start. */
    static void placeDates(Store st, String... tables) {
        for (String t : tables) {
            st.table(t).forEach(NoticeRoutes::placeDates);
        }
    }

    private static void placeDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                String v = relative(a.get(i));
                if (v != null) {
                    a.set(i, new com.google.gson.JsonPrimitive(v));
                } else {
                    placeDates(a.get(i));
                }
            }
        } else if (e.isJsonObject()) {
            for (String k : new ArrayList<>(e.getAsJsonObject().keySet())) {
                JsonElement x = e.getAsJsonObject().get(k);
                String v = relative(x);
                if (v != null) {
                    e.getAsJsonObject().addProperty(k, v);
                } else {
                    placeDates(x);
                }
            }
        }
    }

    private static String relative(JsonElement e) {
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
            return null;
        }
        Matcher m = SEED_DAY.matcher(e.getAsString());
        return m.matches() ? LocalDate.now().plusDays(Integer.parseInt(m.group(1))) + m.group(2) : null;
    }

    // ---- notices ----

    /** User ids a notice goes to: user_baby_data is {"classId": ["userId", ...]}. */
    private static Set<String> recipients(JsonObject n) {
        Set<String> out = new LinkedHashSet<>();
        String data = str(n, "user_baby_data");
        if (data.startsWith("{")) {
            JsonObject m = JsonParser.parseString(data).getAsJsonObject();
            for (String k : m.keySet()) {
                out.addAll(strings(m.get(k)));
            }
        }
        return out;
    }

    private static boolean read(JsonObject n, String userId) {
        return strings(n.get("read_by")).contains(userId);
    }

    private static void markRead(JsonObject n, String userId) {
        if (!n.has("read_by")) {
            n.add("read_by", new JsonArray());
        }
        if (!read(n, userId)) {
            n.getAsJsonArray("read_by").add(userId);
        }
    }

    /** Passed notices sent to the user that the user has not opened yet (for notice/unread). */
    static int unreadCount(Store st, JsonObject user) {
        String id = str(user, "id");
        return st.rows("notices", n -> PASSED.equals(str(n, "audit_state")) && recipients(n).contains(id) && !read(n, id)).size();
    }

    private static JsonObject need(Call c) throws SchoolServer.Fail {
        JsonObject n = c.server.store.find("notices", c.get("id"));
        if (n == null) {
            n = c.server.store.need("notices", c.get("notice_id"));
        }
        if (!str(n, "school_id").equals(school(c))) {
            throw new SchoolServer.Fail(400, "通知不存在");
        }
        return n;
    }

    private static String auditText(String state) {
        return "1".equals(state) ? "待审核" : "4".equals(state) ? "已驳回" : "已通过";
    }

    private static JsonObject listItem(Store st, JsonObject n, String viewer) {
        Set<String> to = recipients(n);
        int readCount = 0;
        for (String r : strings(n.get("read_by"))) {
            readCount += to.contains(r) ? 1 : 0;
        }
        String[] author = person(st, str(n, "user_id"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "notice_type", "title", "content", "image_url", "user_id", "created_at",
                "audit_state", "send_type", "start_time", "end_time"}) {
            o.addProperty(k, str(n, k));
        }
        o.addProperty("notice_id", str(n, "id"));
        o.addProperty("notice_type_text", TYPE_TEXT[Integer.parseInt(str(n, "notice_type"))]);
        o.addProperty("audit_text", auditText(str(n, "audit_state")));
        o.addProperty("user_name", author[0]);
        o.addProperty("user_photo", author[1]);
        o.addProperty("headcount", String.valueOf(to.size()));
        o.addProperty("readcount", String.valueOf(readCount));
        o.addProperty("is_read", read(n, viewer) || str(n, "user_id").equals(viewer) ? "1" : "0");
        return o;
    }

    private static Object list(Call c) {
        Store st = c.server.store;
        String me = uid(c);
        String type = c.get("notice_type");
        String tab = c.get("tab");
        String audit = c.get("audit_state");
        List<JsonObject> rows = st.rows("notices", n -> {
            if (!str(n, "school_id").equals(school(c)) || !type.isEmpty() && !"0".equals(type) && !type.equals(str(n, "notice_type"))) {
                return false;
            }
            boolean mine = str(n, "user_id").equals(me);
            boolean passed = PASSED.equals(str(n, "audit_state"));
            if (!audit.isEmpty()) {
                // the audit lists: the head sees every notice in that state, a teacher only her own
                return audit.equals(str(n, "audit_state")) && (isHead(c) || mine);
            }
            if ("1".equals(tab)) {
                return mine;
            }
            boolean toMe = recipients(n).contains(me);
            if ("2".equals(tab)) {
                return passed && toMe && !mine;
            }
            return passed && !toMe && !mine;
        });
        newestFirst(rows, "created_at");
        List<JsonObject> out = new ArrayList<>();
        rows.forEach(n -> out.add(listItem(st, n, me)));
        return page(c, out);
    }

    /** Copies the form fields of the three notice kinds; blank ones are kept blank. */
    private static void fill(Call c, JsonObject n) throws SchoolServer.Fail {
        String type = c.need("notice_type", "请选择通知类型");
        if (!type.matches("[123]")) {
            throw new SchoolServer.Fail(400, "通知类型不正确");
        }
        String title = c.need("title", "请输入标题");
        String content = c.need("content", "请输入文本内容");
        String range = c.need("user_baby_data", "请选择发布范围");
        JsonObject probe = new JsonObject();
        probe.addProperty("user_baby_data", range);
        try {
            if (recipients(probe).isEmpty()) {
                throw new SchoolServer.Fail(400, "请选择发布范围");
            }
        } catch (RuntimeException e) {
            throw new SchoolServer.Fail(400, "发布范围格式不正确");
        }
        if (!"1".equals(type)) {
            if (c.get("start_time").isEmpty() || c.get("end_time").isEmpty()) {
                throw new SchoolServer.Fail(400, "请选择开始和结束时间");
            }
            if (c.get("start_time").compareTo(c.get("end_time")) > 0) {
                throw new SchoolServer.Fail(400, "结束时间不能早于开始时间");
            }
        }
        n.addProperty("notice_type", type);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("user_baby_data", range);
        for (String k : new String[]{"back_image_id", "image_url", "music_id", "send_type", "start_time", "end_time",
                "contact_name", "contact_phone", "sign_number", "vote_type"}) {
            n.addProperty(k, c.get(k));
        }
        if ("2".equals(type) && c.getInt("sign_number", -1) < 0) {
            throw new SchoolServer.Fail(400, "请输入报名人数");
        }
        if ("3".equals(type)) {
            List<String> options = idList(c.get("vote_data"));
            options.removeIf(String::isEmpty);
            if (options.isEmpty()) {
                throw new SchoolServer.Fail(400, "请添加选择项");
            }
            JsonArray a = new JsonArray();
            options.forEach(a::add);
            n.add("vote_data", a);
            if (n.get("vote_type").getAsString().isEmpty()) {
                n.addProperty("vote_type", "1");
            }
        }
        // the head's notices need no audit; everyone else's (new or edited) go back to the head
        n.addProperty("audit_state", isHead(c) ? PASSED : "1");
        n.add("read_by", new JsonArray());
    }

    private static Object add(Call c) throws SchoolServer.Fail {
        JsonObject n = new JsonObject();
        fill(c, n);
        n.addProperty("user_id", uid(c));
        n.addProperty("school_id", school(c));
        n.addProperty("created_at", now());
        c.server.store.insert("notices", n);
        return done("id", str(n, "id"));
    }

    private static Object edit(Call c) throws SchoolServer.Fail {
        JsonObject n = need(c);
        if (!str(n, "user_id").equals(uid(c))) {
            throw new SchoolServer.Fail(400, "只能编辑自己发布的通知");
        }
        JsonObject copy = n.deepCopy();
        fill(c, copy);
        copy.entrySet().forEach(e -> n.add(e.getKey(), e.getValue()));
        n.addProperty("updated_at", now());
        return done("id", str(n, "id"));
    }

    /** People a notice can go to: the school's teachers (type 0) and each class (type 1). */
    private static Object groups(Call c) {
        Store st = c.server.store;
        JsonArray out = new JsonArray();
        JsonArray staff = new JsonArray();
        for (JsonObject u : teachers(st, school(c))) {
            staff.add(noticeUser(str(u, "id"), str(u, "nick_name"), str(u, "photo_url"), "0", str(u, "role_name")));
        }
        out.add(group("0", "全体教职工", "0", staff));
        for (JsonObject k : st.rows("classes", k -> str(k, "school_id").equals(school(c)))) {
            JsonArray users = new JsonArray();
            for (String t : strings(k.get("teacher_ids"))) {
                JsonObject u = st.find("users", t);
                if (u != null) {
                    users.add(noticeUser(t, str(u, "nick_name"), str(u, "photo_url"), "0", str(u, "role_name")));
                }
            }
            for (JsonObject b : st.rows("babies", b -> str(b, "class_id").equals(str(k, "id")))) {
                for (JsonElement e : b.has("parents") ? b.getAsJsonArray("parents") : new JsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    users.add(noticeUser(str(p, "id"), str(p, "nick_name"), str(p, "photo_url"), "1",
                            str(b, "nick_name") + str(p, "relation")));
                }
            }
            out.add(group(str(k, "id"), str(k, "class_name"), "1", users));
        }
        return out;
    }

    private static JsonObject group(String classId, String name, String type, JsonArray users) {
        JsonObject g = new JsonObject();
        g.addProperty("class_id", classId);
        g.addProperty("groupName", name);
        g.addProperty("type", type);
        g.add("users", users);
        return g;
    }

    private static JsonObject noticeUser(String id, String name, String photo, String role, String desc) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("userName", name);
        u.addProperty("photo", photo);
        u.addProperty("userRole", role);
        u.addProperty("desc", desc);
        return u;
    }

    private static String nameIn(Store st, String table, String id, String field) {
        return id.isEmpty() ? "" : str(st.find(table, id), field);
    }

    /** The notice for editing and reading (NoticeCommonGroupInfoBean); opening it marks it read. */
    private static Object info(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject n = need(c);
        markRead(n, uid(c));
        JsonObject o = listItem(st, n, uid(c));
        o.addProperty("user_baby_data", str(n, "user_baby_data"));
        o.addProperty("publisher_display", o.get("user_name").getAsString() + " " + str(n, "created_at"));
        JsonArray people = new JsonArray();
        for (String r : recipients(n)) {
            JsonObject p = new JsonObject();
            p.addProperty("user_id", r);
            p.addProperty("nick_name", person(st, r)[0]);
            p.addProperty("is_read", read(n, r) ? "1" : "0");
            people.add(p);
        }
        o.addProperty("user_data", people.toString());
        JsonObject data = new JsonObject();
        for (String k : new String[]{"id", "notice_type", "title", "content", "image_url", "back_image_id", "music_id",
                "start_time", "end_time", "contact_name", "contact_phone", "sign_number", "vote_type", "created_at"}) {
            data.addProperty(k, str(n, k));
        }
        data.addProperty("is_back_image", str(n, "back_image_id").isEmpty() ? "0" : "1");
        data.addProperty("is_music", str(n, "music_id").isEmpty() ? "0" : "1");
        data.addProperty("music_name", nameIn(st, "bg_music", str(n, "music_id"), "name"));
        data.add("vote_data", n.has("vote_data") ? n.get("vote_data") : new JsonArray());
        o.add("data", data);
        return o;
    }

    /** Menu codes of the detail screen: 1 edit, 2 delete, 3 pass, 4 reject, 5 share. */
    private static Object infoButton(Call c) throws SchoolServer.Fail {
        JsonObject n = need(c);
        markRead(n, uid(c));
        boolean mine = str(n, "user_id").equals(uid(c));
        String state = str(n, "audit_state");
        JsonArray b = new JsonArray();
        if (mine) {
            b.add("1");
        }
        if (mine || isHead(c)) {
            b.add("2");
        }
        if (isHead(c) && "1".equals(state)) {
            b.add("3");
            b.add("4");
        }
        if (PASSED.equals(state)) {
            b.add("5");
        }
        JsonObject o = new JsonObject();
        o.add("button", b);
        o.addProperty("title", str(n, "title"));
        o.addProperty("image_url", str(n, "image_url"));
        o.addProperty("describe", str(n, "content").replaceAll("<[^>]*>", "").trim());
        o.addProperty("share_url", c.server.root() + "/web/#/notice?type=" + str(n, "notice_type") + "&id=" + str(n, "id"));
        return o;
    }

    private static Object delete(Call c) throws SchoolServer.Fail {
        JsonObject n = need(c);
        if (!str(n, "user_id").equals(uid(c)) && !isHead(c)) {
            throw new SchoolServer.Fail(400, "无权删除该通知");
        }
        c.server.store.delete("notices", str(n, "id"));
        return new JsonObject();
    }

    private static Object audit(Call c) throws SchoolServer.Fail {
        JsonObject n = need(c);
        String state = c.need("audit_state", "请选择审核结果");
        if (!isHead(c)) {
            throw new SchoolServer.Fail(400, "只有园长可以审核");
        }
        if (!PASSED.equals(state) && !"4".equals(state)) {
            throw new SchoolServer.Fail(400, "审核结果不正确");
        }
        if (!"1".equals(str(n, "audit_state"))) {
            throw new SchoolServer.Fail(400, "该通知已审核");
        }
        n.addProperty("audit_state", state);
        n.addProperty("audit_user_id", uid(c));
        n.addProperty("audit_time", now());
        return new JsonObject();
    }

    // ---- weekly plans: one row per class and week (week_start_time = that Monday) ----

    private static LocalDate monday(int weeksFromNow) {
        return LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(weeksFromNow);
    }

    private static JsonObject planOf(Store st, String classId, LocalDate monday) {
        for (JsonObject p : st.rows("week_plans", p -> str(p, "class_id").equals(classId)
                && str(p, "week_start_time").equals(monday.toString()))) {
            return p;
        }
        return null;
    }

    /** Empty rows for Monday to Friday of a week: {d, a (上午), p (下午)}. */
    private static JsonArray blankDays(LocalDate monday) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < 5; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("d", WEEK_NAMES[i] + " " + monday.plusDays(i).format(DateTimeFormatter.ofPattern("MM-dd")));
            d.addProperty("a", "");
            d.addProperty("p", "");
            a.add(d);
        }
        return a;
    }

    private static Object weekPlan(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject k = myClass(c, c.need("class_id", "请选择班级"));
        LocalDate monday = monday(0);
        JsonObject p = planOf(st, str(k, "id"), monday);
        JsonObject o = new JsonObject();
        o.addProperty("id", p == null ? "" : str(p, "id"));
        o.addProperty("class_id", str(k, "id"));
        o.addProperty("grade_id", str(k, "grade"));
        o.addProperty("month_time", monday.toString().substring(0, 7));
        o.addProperty("week_type", "1");
        o.addProperty("week_start_time", monday.toString());
        o.addProperty("week_end_time", monday.plusDays(4).toString());
        o.addProperty("plan_type", p == null ? "1" : str(p, "plan_type"));
        o.addProperty("plan_image", p == null ? "" : str(p, "plan_image"));
        o.add("plan_data", days(monday, p));
        return o;
    }

    /** Monday to Friday of the week labelled with their dates, filled from a plan's rows (by day). */
    private static JsonArray days(LocalDate monday, JsonObject plan) {
        JsonArray rows = blankDays(monday);
        JsonArray src = plan != null && plan.has("plan_data") ? plan.getAsJsonArray("plan_data") : new JsonArray();
        for (int i = 0; i < rows.size() && i < src.size(); i++) {
            rows.get(i).getAsJsonObject().addProperty("a", str(src.get(i).getAsJsonObject(), "a"));
            rows.get(i).getAsJsonObject().addProperty("p", str(src.get(i).getAsJsonObject(), "p"));
        }
        return rows;
    }

    private static Object savePlan(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject k = myClass(c, c.need("class_id", "请选择班级"));
        String type = c.need("plan_type", "请选择计划类型");
        JsonObject p = planOf(st, str(k, "id"), monday(0));
        if (p == null) {
            p = new JsonObject();
            p.addProperty("class_id", str(k, "id"));
            p.addProperty("week_start_time", monday(0).toString());
            p.add("plan_data", blankDays(monday(0)));
            st.insert("week_plans", p);
        }
        if ("2".equals(type)) {
            p.addProperty("plan_image", c.need("plan_image", "请上传计划图片"));
        } else if ("1".equals(type)) {
            JsonElement rows;
            try {
                rows = JsonParser.parseString(c.need("plan_data", "请填写计划内容"));
            } catch (RuntimeException e) {
                throw new SchoolServer.Fail(400, "计划内容格式不正确");
            }
            if (!rows.isJsonArray()) {
                throw new SchoolServer.Fail(400, "计划内容格式不正确");
            }
            p.add("plan_data", rows);
        } else {
            throw new SchoolServer.Fail(400, "计划类型不正确");
        }
        p.addProperty("plan_type", type);
        p.addProperty("user_id", uid(c));
        p.addProperty("updated_at", now());
        return new JsonObject();
    }

    /** 复制到其他班级: the class's plan of this week becomes this week's plan of the user's other classes. */
    private static Object copyPlan(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject k = myClass(c, c.need("class_id", "请选择班级"));
        JsonObject from = planOf(st, str(k, "id"), monday(0));
        if (from == null) {
            throw new SchoolServer.Fail(400, str(k, "class_name") + "本周暂无计划");
        }
        List<JsonObject> others = myClasses(c);
        others.removeIf(o -> str(o, "id").equals(str(k, "id")));
        if (others.isEmpty()) {
            throw new SchoolServer.Fail(400, "没有可复制的其他班级");
        }
        for (JsonObject o : others) {
            JsonObject p = planOf(st, str(o, "id"), monday(0));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("class_id", str(o, "id"));
                p.addProperty("week_start_time", monday(0).toString());
                st.insert("week_plans", p);
            }
            p.add("plan_data", days(monday(0), from));
            p.addProperty("plan_type", str(from, "plan_type"));
            p.addProperty("plan_image", str(from, "plan_image"));
            p.addProperty("user_id", uid(c));
            p.addProperty("updated_at", now());
        }
        return new JsonObject();
    }
}
