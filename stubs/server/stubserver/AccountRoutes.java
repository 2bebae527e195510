// Part of the stand-in school server: login and SMS codes, passwords, the user's schools, the home
// page (menus, banner, counts, rankings), personal settings and login devices, chat keys, version,
// share info and the school's cameras. Also holds the account helpers ContactRoutes uses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

final class AccountRoutes {
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    // personal/remind_status 的 type -> 提醒开关
    private static final String[] REMIND_KEYS = {"", "is_fabulous", "is_comment", "trend_parent_status",
            "trend_teacher_status", "trend_comment_status"};

    private AccountRoutes() {
    }

    static void register(SchoolServer s) {
        s.openRoute("POST", "login", AccountRoutes::login);
        s.openRoute("POST", "login_sms_code", c -> sendCode(c, true));
        s.openRoute("POST", "forget_pwd_code", c -> sendCode(c, true));
        s.openRoute("PATCH", "forget_pwd", AccountRoutes::forgetPwd);
        s.route("GET", "index/school_list", AccountRoutes::schoolList);
        s.route("GET", "index/menu", AccountRoutes::menu);
        s.route("GET", "index/position", AccountRoutes::position);
        s.route("GET", "index/student/rank", c -> classRank(c, c.get("data_type"), 0));
        s.route("GET", "index/child/rank", c -> babyRank(c, c.get("data_type"), 0));
        s.route("GET", "index/teacher/rank", c -> teacherRank(c, c.get("data_type"), 0));
        s.route("GET", "personal/info", AccountRoutes::info);
        s.route("POST", "personal/sms_send", c -> {
            c.server.store.issueCode(str(c.user, "mobile_phone"));
            return null;
        });
        s.route("PATCH", "personal/update_password", AccountRoutes::updatePassword);
        s.route("POST", "personal/phone_sms", c -> sendCode(c, false));
        s.route("PATCH", "personal/update_phone", AccountRoutes::updatePhone);
        s.route("GET", "personal/remind_list", c -> c.user.getAsJsonObject("remind").deepCopy());
        s.route("PATCH", "personal/remind_status", AccountRoutes::toggleRemind);
        s.route("GET", "personal/get_protect", AccountRoutes::protectInfo);
        s.route("PATCH", "personal/set_protect", c -> {
            c.user.addProperty("protect_status", "1".equals(str(c.user, "protect_status")) ? "0" : "1");
            return null;
        });
        s.route("DELETE", "personal/delete_device", AccountRoutes::deleteDevice);
        s.route("PATCH", "personal/update_photo", c -> {
            c.user.addProperty("photo_url", c.need("photo", "请上传头像"));
            return null;
        });
        s.route("GET", "get_app_key", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("app_key", str(c.server.store.object("app_settings"), "rong_app_key"));
            return o;
        });
        s.route("GET", "chat/get_token", c -> chatToken(teacherTarget(str(c.user, "id"))));
        s.route("GET", "notice/unread", AccountRoutes::unread);
        s.route("PATCH", "user/cancel", AccountRoutes::cancel);
        // 版本检查（XUpdate）不带 token
        s.openRoute("GET", "version", c -> c.server.store.object("app_version").deepCopy());
        s.route("GET", "share/info", AccountRoutes::shareInfo);
        s.route("GET", "monitor/list", AccountRoutes::monitors);
    }

    // ---- shared helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        }
        return out;
    }

    static JsonObject userByPhone(Store st, String phone) {
        for (JsonObject u : st.rows("users", u -> str(u, "mobile_phone").equals(phone))) {
            return u;
        }
        return null;
    }

    /** The user's role_type in a school, or null when not a member. */
    static String roleIn(JsonObject user, String schoolId) {
        JsonElement list = user.get("schools");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "school_id").equals(schoolId)) {
                    return str(e.getAsJsonObject(), "role_type");
                }
            }
        }
        return str(user, "school_id").equals(schoolId) ? str(user, "role_type") : null;
    }

    /**
     * The school the app is working in: the one named by the schoolToken header the app sends
     * ({"school_id":1,"role_type":2}, stored at login or on switching school), else the user's own.
     */
    static String schoolId(Call c) {
        String token = c.get("schoolToken").trim();
        if (!token.isEmpty()) {
            try {
                String id = JsonParser.parseString(token).getAsJsonObject().get("school_id").getAsString();
                if (roleIn(c.user, id) != null) {
                    return id;
                }
            } catch (RuntimeException ignored) {
                // 无效的 schoolToken: 用账号所在学校
            }
        }
        return str(c.user, "school_id");
    }

    static JsonObject school(Call c) {
        return c.server.store.find("schools", schoolId(c));
    }

    /** role_type in the current school: "2" head, "1" teacher. */
    static String roleType(Call c) {
        String role = roleIn(c.user, schoolId(c));
        return role == null ? str(c.user, "role_type") : role;
    }

    /** Active teacher accounts of a school. */
    static List<JsonObject> teachersOf(Store st, String schoolId) {
        return st.rows("users", u -> "1".equals(str(u, "status")) && roleIn(u, schoolId) != null);
    }

    static List<JsonObject> classesOf(Store st, String schoolId) {
        return st.rows("classes", cls -> str(cls, "school_id").equals(schoolId));
    }

    static List<JsonObject> babiesOf(Store st, String schoolId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cls : classesOf(st, schoolId)) {
            out.addAll(st.rows("babies", b -> str(b, "class_id").equals(str(cls, "id"))));
        }
        return out;
    }

    /** Names of the school's classes a teacher is in, joined with "、". */
    static String classNames(Store st, String userId, String schoolId) {
        List<String> names = new ArrayList<>();
        for (JsonObject cls : classesOf(st, schoolId)) {
            if (strings(cls, "teacher_ids").contains(userId)) {
                names.add(str(cls, "class_name"));
            }
        }
        return String.join("、", names);
    }

    /** Chat ids: teachers "t_<user id>", parents "p_<parent id>". */
    static String teacherTarget(String userId) {
        return "t_" + userId;
    }

    static String parentTarget(String parentId) {
        return "p_" + parentId;
    }

    /** The chat service's token: the chat user id before the '@'. */
    static String chatToken(String target) {
        return target + "@" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /** Checks and uses up the SMS code last issued for a phone. */
    static void useCode(Store st, String phone, String code) throws SchoolServer.Fail {
        if (code.trim().isEmpty()) {
            throw new SchoolServer.Fail(400, "请输入验证码");
        }
        if (!code.trim().equals(st.lastCode(phone))) {
            throw new SchoolServer.Fail(400, "验证码错误");
        }
        st.smsCodes.remove(phone);
    }

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    // ---- login, codes, passwords ----

    /**
     * Password login (login_type "1"), or SMS login (login_type "2" / an sms_code) with the code of
     * login_sms_code (a password sent along is not checked). Answers code "1" with the session; with
     * account protection on, a password login from a device not seen before answers code "2" and no
     * token: the app verifies it by SMS login.
     */
    private static Object login(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        String phone = c.need("username", "请输入手机号");
        JsonObject u = userByPhone(st, phone);
        boolean bySms = "2".equals(c.get("login_type")) || !c.get("sms_code").trim().isEmpty();
        if (bySms) {
            if (u == null) {
                throw new SchoolServer.Fail(400, "该手机号未注册");
            }
            useCode(st, phone, c.get("sms_code"));
        } else {
            String pwd = c.need("password", "请输入密码");
            if (u == null || !pwd.equals(str(u, "password"))) {
                throw new SchoolServer.Fail(400, "账号或密码错误");
            }
        }
        if (!"1".equals(str(u, "status"))) {
            throw new SchoolServer.Fail(400, "该账号已注销");
        }
        String deviceName = c.get("device_name");
        String deviceId = c.get("device_id").trim().isEmpty() ? deviceName : c.get("device_id").trim();
        JsonObject device = null;
        for (JsonObject d : st.rows("login_devices", d -> str(d, "user_id").equals(str(u, "id")))) {
            if (str(d, "device_id").equals(deviceId)) {
                device = d;
            }
        }
        JsonObject bean = new JsonObject();
        if (!bySms && device == null && "1".equals(str(u, "protect_status"))) {
            bean.addProperty("code", "2");
            bean.addProperty("mobile_phone", phone);
            return bean;
        }
        if (device == null) {
            int split = deviceName.indexOf("::");
            device = new JsonObject();
            device.addProperty("user_id", str(u, "id"));
            device.addProperty("device_id", deviceId);
            device.addProperty("device_vendor", split < 0 ? "" : deviceName.substring(0, split));
            device.addProperty("device_name", split < 0 ? deviceName : deviceName.substring(split + 2));
            st.insert("login_devices", device);
        }
        device.addProperty("login_time", LocalDateTime.now().format(SECOND));

        String schoolId = str(u, "school_id");
        String role = roleIn(u, schoolId);
        bean.addProperty("code", "1");
        bean.addProperty("user_id", str(u, "id"));
        bean.addProperty("nick_name", str(u, "nick_name"));
        bean.addProperty("photo_url", str(u, "photo_url"));
        bean.addProperty("mobile_phone", str(u, "mobile_phone"));
        bean.addProperty("school_id", schoolId);
        bean.addProperty("school_name", str(st.find("schools", schoolId), "school_name"));
        bean.addProperty("role_type", role);
        bean.addProperty("rong_token", chatToken(teacherTarget(str(u, "id"))));
        bean.addProperty("access_token", st.issueToken(str(u, "id")));
        JsonObject schoolToken = new JsonObject();
        schoolToken.addProperty("school_id", schoolId);
        schoolToken.addProperty("role_type", role);
        bean.add("school_token", schoolToken);
        // same text as SchoolBean.getSchoolTokenStr()
        bean.addProperty("schoolTokenStr", "{    \"school_id\":" + schoolId + ",    \"role_type\":" + role + "}");
        return bean;
    }

    /** An SMS code to a registered phone (login, forgotten password) or to a new, unused one. */
    private static Object sendCode(Call c, boolean registered) throws SchoolServer.Fail {
        String phone = c.need("mobile_phone", "请输入手机号").trim();
        if (!isPhone(phone)) {
            throw new SchoolServer.Fail(400, "请输入正确的手机号");
        }
        JsonObject u = userByPhone(c.server.store, phone);
        if (registered && u == null) {
            throw new SchoolServer.Fail(400, "该手机号未注册");
        }
        if (!registered && u != null) {
            throw new SchoolServer.Fail(400, "该手机号已被使用");
        }
        c.server.store.issueCode(phone);
        return null;
    }

    private static void checkPassword(String pwd, String confirm) throws SchoolServer.Fail {
        if (pwd.length() < 6) {
            throw new SchoolServer.Fail(400, "密码不能少于6位");
        }
        if (!pwd.equals(confirm)) {
            throw new SchoolServer.Fail(400, "两次输入的密码不一致");
        }
    }

    private static Object forgetPwd(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        String phone = c.need("mobile_phone", "请输入手机号");
        JsonObject u = userByPhone(st, phone);
        if (u == null) {
            throw new SchoolServer.Fail(400, "该手机号未注册");
        }
        String pwd = c.get("new_password");
        if (pwd.trim().isEmpty()) {
            throw new SchoolServer.Fail(400, "请输入新密码");
        }
        checkPassword(pwd, c.get("confirm_password"));
        useCode(st, phone, c.get("sms_code"));
        u.addProperty("password", pwd);
        return null;
    }

    /** The logged-in user's new password, with the code personal/sms_send sent to the user's phone. */
    private static Object updatePassword(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        String phone = str(c.user, "mobile_phone");
        String pwd = c.get("new_password");
        if (pwd.trim().isEmpty()) {
            throw new SchoolServer.Fail(400, "请输入新密码");
        }
        checkPassword(pwd, c.get("confirm_password"));
        useCode(st, phone, c.get("sms_code"));
        c.user.addProperty("password", pwd);
        return null;
    }

    private static Object updatePhone(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        String phone = c.need("mobile_phone", "请输入手机号").trim();
        JsonObject other = userByPhone(st, phone);
        if (other != null && other != c.user) {
            throw new SchoolServer.Fail(400, "该手机号已被使用");
        }
        useCode(st, phone, c.get("code"));
        c.user.addProperty("mobile_phone", phone);
        return null;
    }

    // ---- schools and home page ----

    private static Object schoolList(Call c) {
        Store st = c.server.store;
        String current = schoolId(c);
        JsonArray out = new JsonArray();
        for (JsonObject sch : st.rows("schools", sch -> true)) {
            String role = roleIn(c.user, str(sch, "id"));
            if (role == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("school_id", str(sch, "id"));
            o.addProperty("school_name", str(sch, "school_name"));
            o.addProperty("role_type", role);
            o.addProperty("rong_token", chatToken(teacherTarget(str(c.user, "id"))));
            o.addProperty("is_current", current.equals(str(sch, "id")) ? "1" : "0");
            out.add(o);
        }
        return out;
    }

    /** type "1": the home grid (its menus and a "更多" entry); type "2": home grid and the rest. */
    private static Object menu(Call c) {
        String role = roleType(c);
        JsonArray index = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonObject m : c.server.store.rows("menus", m -> strings(m, "roles").contains(role))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(m, "id"));
            o.addProperty("identifying", str(m, "identifying"));
            o.addProperty("title", str(m, "title"));
            o.addProperty("icon", str(m, "icon"));
            ("index".equals(str(m, "position")) ? index : other).add(o);
        }
        JsonObject bean = new JsonObject();
        if ("2".equals(c.get("type"))) {
            bean.add("indexMenu", index);
            bean.add("otherMenu", other);
        } else {
            JsonObject more = new JsonObject();
            more.addProperty("id", "0");
            more.addProperty("identifying", "");
            more.addProperty("title", "更多");
            more.addProperty("icon", "");
            index.add(more);
            bean.add("indexMenu", index);
            bean.add("otherMenu", new JsonArray());
        }
        return bean;
    }

    /** HomeMergeBean: the current school's banner, today's attendance and this month's top three. */
    private static Object position(Call c) {
        Store st = c.server.store;
        String schoolId = schoolId(c);
        JsonObject sch = st.find("schools", schoolId);
        JsonObject bean = new JsonObject();
        JsonArray ads = new JsonArray();
        for (JsonObject ad : st.rows("ads", a -> str(a, "school_id").equals(schoolId))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(ad, "id"));
            o.addProperty("name", str(ad, "name"));
            o.addProperty("image_url", str(ad, "image_url"));
            o.addProperty("url", str(ad, "url"));
            ads.add(o);
        }
        bean.add("ad_list", ads);
        bean.addProperty("ad_default_image", str(sch, "ad_default_image"));
        bean.addProperty("school_id", schoolId);
        bean.addProperty("school_name", str(sch, "school_name"));

        // 今日入园: 签到卡 (baby_cards: punch_card_type 1, card_status 1)
        String today = LocalDate.now().toString();
        List<JsonObject> babies = babiesOf(st, schoolId);
        int in = 0;
        for (JsonObject b : babies) {
            if (!st.rows("baby_cards", k -> str(k, "baby_id").equals(str(b, "id")) && str(k, "day_time").equals(today)
                    && "1".equals(str(k, "punch_card_type")) && "1".equals(str(k, "card_status"))).isEmpty()) {
                in++;
            }
        }
        bean.addProperty("student_count", String.valueOf(babies.size()));
        bean.addProperty("censu_count", String.valueOf(in));
        bean.addProperty("duty_count", String.valueOf(babies.size() - in));
        bean.addProperty("baby_rate", String.valueOf(babies.isEmpty() ? 0 : Math.round(in * 100f / babies.size())));

        bean.add("student_rank", classRank(c, "1", 3));
        bean.add("child_rank", babyRank(c, "1", 3));
        bean.add("teacher_rank", teacherRank(c, "1", 3));
        JsonArray schools = new JsonArray();
        for (JsonElement e : (JsonArray) schoolList(c)) {
            JsonObject o = e.getAsJsonObject();
            o.remove("rong_token");
            o.remove("role_type");
            schools.add(o);
        }
        bean.add("school_list", schools);
        return bean;
    }

    // ---- rankings (rank_scores: type baby/teacher, data_type 1 this month, 2 last month) ----

    /** Performance points of a teacher in performance_log, those added in a month ("yyyy-MM") or all. */
    static int points(Store st, String userId, String month) {
        int total = 0;
        for (JsonObject r : st.rows("performance_log", r -> str(r, "user_id").equals(userId)
                && (month == null || str(r, "created_at").startsWith(month)))) {
            total += r.has("points") ? r.get("points").getAsInt() : 0;
        }
        return total;
    }

    static int score(Store st, String type, String targetId, String dataType) {
        for (JsonObject o : st.rows("rank_scores", o -> str(o, "type").equals(type)
                && str(o, "target_id").equals(targetId) && str(o, "data_type").equals(dataType))) {
            return o.get("score").getAsInt();
        }
        return 0;
    }

    /** Sorted by "score" (highest first), then cut to limit (0: all), without the sort key. */
    private static JsonArray ranked(List<JsonObject> rows, int limit) {
        rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("score").getAsInt()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) {
            if (limit > 0 && out.size() == limit) {
                break;
            }
            o.remove("score");
            out.add(o);
        }
        return out;
    }

    private static String dataType(String dataType) {
        return "2".equals(dataType) ? "2" : "1";
    }

    /**
     * Classes by attendance rate in the month: the class's sign-ins (baby_cards: punch_card_type 1,
     * card_status 1) out of its children on each day the school signed children in, as the day's
     * overview counts them; nick_name is the head teacher.
     */
    private static JsonArray classRank(Call c, String dataType, int limit) {
        Store st = c.server.store;
        String month = LocalDate.now().minusMonths("2".equals(dataType) ? 1 : 0).toString().substring(0, 7);
        List<JsonObject> classes = classesOf(st, schoolId(c));
        Set<String> ids = new HashSet<>();
        classes.forEach(cls -> ids.add(str(cls, "id")));
        List<JsonObject> cards = st.rows("baby_cards", k -> ids.contains(str(k, "class_id")) && str(k, "day_time").startsWith(month)
                && "1".equals(str(k, "punch_card_type")) && "1".equals(str(k, "card_status")));
        Set<String> days = new HashSet<>();
        cards.forEach(k -> days.add(str(k, "day_time")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cls : classes) {
            int all = st.rows("babies", b -> str(b, "class_id").equals(str(cls, "id"))).size() * days.size();
            long in = cards.stream().filter(k -> str(k, "class_id").equals(str(cls, "id"))).count();
            int v = all == 0 ? 0 : Math.round(in * 100f / all);
            JsonObject o = new JsonObject();
            o.addProperty("id", str(cls, "id"));
            o.addProperty("class_name", str(cls, "class_name"));
            o.addProperty("nick_name", str(st.find("users", str(cls, "head_teacher_id")), "nick_name"));
            o.addProperty("rate", String.valueOf(v));
            o.addProperty("nums", v + "%");
            o.addProperty("score", v);
            rows.add(o);
        }
        return ranked(rows, limit);
    }

    /** Children by little red flowers. */
    private static JsonArray babyRank(Call c, String dataType, int limit) {
        Store st = c.server.store;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : babiesOf(st, schoolId(c))) {
            int v = score(st, "baby", str(b, "id"), dataType(dataType));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(b, "id"));
            o.addProperty("nick_name", str(b, "nick_name"));
            o.addProperty("photo", str(b, "photo_url"));
            o.addProperty("class_name", str(st.find("classes", str(b, "class_id")), "class_name"));
            o.addProperty("num", String.valueOf(v));
            o.addProperty("score", v);
            rows.add(o);
        }
        return ranked(rows, limit);
    }

    /** Teachers by the month's performance value: the seeded score plus the points earned in it. */
    private static JsonArray teacherRank(Call c, String dataType, int limit) {
        Store st = c.server.store;
        String month = LocalDate.now().minusMonths("2".equals(dataType) ? 1 : 0).toString().substring(0, 7);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : teachersOf(st, schoolId(c))) {
            int v = score(st, "teacher", str(u, "id"), dataType(dataType)) + points(st, str(u, "id"), month);
            JsonObject o = new JsonObject();
            o.addProperty("id", str(u, "id"));
            o.addProperty("nick_name", str(u, "nick_name"));
            o.addProperty("photo", str(u, "photo_url"));
            o.addProperty("role_name", str(u, "role_name"));
            o.addProperty("nums", String.valueOf(v));
            o.addProperty("score", v);
            rows.add(o);
        }
        return ranked(rows, limit);
    }

    // ---- personal ----

    private static Object info(Call c) {
        Store st = c.server.store;
        JsonObject u = c.user;
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "id"));
        o.addProperty("nick_name", str(u, "nick_name"));
        o.addProperty("photo", str(u, "photo_url"));
        o.addProperty("mobile_phone", str(u, "mobile_phone"));
        o.addProperty("sex", str(u, "sex"));
        o.addProperty("role_name", str(u, "role_name"));
        o.addProperty("role_type", roleType(c));
        o.addProperty("class_name", classNames(st, str(u, "id"), schoolId(c)));
        o.addProperty("school_name", str(school(c), "school_name"));
        o.addProperty("performance_value", String.valueOf(points(st, str(u, "id"), null)));
        return o;
    }

    private static Object toggleRemind(Call c) throws SchoolServer.Fail {
        int type = c.getInt("type", 0);
        if (type < 1 || type >= REMIND_KEYS.length) {
            throw new SchoolServer.Fail(400, "提醒类型错误");
        }
        JsonObject remind = c.user.getAsJsonObject("remind");
        String key = REMIND_KEYS[type];
        remind.addProperty(key, "1".equals(str(remind, key)) ? "0" : "1");
        return null;
    }

    private static Object protectInfo(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject d : c.server.store.rows("login_devices", d -> str(d, "user_id").equals(str(c.user, "id")))) {
            JsonObject o = d.deepCopy();
            o.remove("user_id");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("protect_status", "1".equals(str(c.user, "protect_status")) ? "1" : "0");
        o.add("list", list);
        return o;
    }

    private static Object deleteDevice(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject d = st.need("login_devices", c.need("id", "请选择设备"));
        if (!str(d, "user_id").equals(str(c.user, "id"))) {
            throw new SchoolServer.Fail(400, "数据不存在");
        }
        st.delete("login_devices", str(d, "id"));
        return null;
    }

    /** Notices sent to the user that the user has not opened (counted by NoticeRoutes). */
    private static Object unread(Call c) {
        return String.valueOf(NoticeRoutes.unreadCount(c.server.store, c.user));
    }

    /** Closes the account: it can no longer log in, and its sessions end. */
    private static Object cancel(Call c) {
        String uid = str(c.user, "id");
        c.user.addProperty("status", "0");
        c.server.store.tokens.values().removeIf(uid::equals);
        return new JsonObject();
    }

    // ---- share info and cameras ----

    /**
     * share_type "1" the school's mini-site (no id), "2" a campus news article, "3" a notice. The
     * presenters pass (type, id) into getCommonShareInfo(id, share_type), so the two may arrive
     * swapped: the one that names a kind is the kind.
     */
    private static Object shareInfo(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        String type = c.get("share_type").trim();
        String id = c.get("id").trim();
        if (!isShareType(type) && isShareType(id)) {
            String t = type;
            type = id;
            id = t;
        }
        JsonObject sch = school(c);
        JsonObject o = new JsonObject();
        String base = c.server.root() + "/share/";
        switch (type) {
            case "1": {
                // 微官网: websites 行的首页信息, 没有时用学校信息
                JsonObject index = null;
                for (JsonObject w : st.rows("websites", w -> str(w, "school_id").equals(str(sch, "id")))) {
                    index = w.getAsJsonObject("index_data");
                }
                String title = str(index, "school_name").isEmpty() ? str(sch, "school_name") : str(index, "school_name");
                o.addProperty("title", title);
                o.addProperty("describe", str(index, "intro_short").isEmpty()
                        ? title + "欢迎您! 地址: " + str(sch, "address") + " 电话: " + str(sch, "phone")
                        : str(index, "intro_short"));
                o.addProperty("image_url", str(index, "image_url").isEmpty() ? str(sch, "ad_default_image")
                        : str(index, "image_url"));
                o.addProperty("url", base + "web?school_id=" + str(sch, "id"));
                return o;
            }
            case "2": {
                JsonObject news = st.need("campus_news", id);
                o.addProperty("title", str(news, "title"));
                o.addProperty("describe", brief(str(news, "content"), str(sch, "school_name") + "校园动态"));
                o.addProperty("image_url", str(news, "image_url"));
                o.addProperty("url", str(news, "link_url").isEmpty() ? base + "campus_news?id=" + id : str(news, "link_url"));
                return o;
            }
            case "3": {
                JsonObject notice = st.need("notices", id);
                o.addProperty("title", str(notice, "title"));
                o.addProperty("describe", brief(str(notice, "content"), str(sch, "school_name") + "通知"));
                o.addProperty("image_url", str(notice, "image_url"));
                o.addProperty("url", base + "notice?id=" + id);
                return o;
            }
            default:
                throw new SchoolServer.Fail(400, "分享类型错误");
        }
    }

    private static boolean isShareType(String s) {
        return "1".equals(s) || "2".equals(s) || "3".equals(s);
    }

    /** The first 50 characters of a text without its HTML tags, or the fallback when empty. */
    private static String brief(String html, String fallback) {
        String text = html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
        if (text.isEmpty()) {
            return fallback;
        }
        return text.length() > 50 ? text.substring(0, 50) + "..." : text;
    }

    /** The school's cameras: all of them for the head, a teacher's own classes and common areas otherwise. */
    private static Object monitors(Call c) {
        Store st = c.server.store;
        JsonObject sch = school(c);
        JsonObject settings = st.object("app_settings");
        String schoolId = str(sch, "id");
        boolean head = "2".equals(roleType(c));
        String uid = str(c.user, "id");
        JsonArray list = new JsonArray();
        for (JsonObject m : st.rows("monitors", m -> str(m, "school_id").equals(schoolId))) {
            String classId = str(m, "class_id");
            if (!head && !classId.isEmpty() && !strings(st.find("classes", classId), "teacher_ids").contains(uid)) {
                continue;
            }
            JsonObject o = m.deepCopy();
            o.remove("school_id");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "1".equals(str(sch, "monitor_status")) ? "1" : "2");
        o.addProperty("AccessToken", str(settings, "monitor_access_token"));
        o.addProperty("appKey", str(settings, "monitor_app_key"));
        o.addProperty("today_viewing_time", str(sch, "today_viewing_time"));
        o.addProperty("live_end_time", str(sch, "live_end_time"));
        o.add("time_list", sch != null && sch.has("time_list") ? sch.get("time_list").deepCopy() : new JsonArray());
        o.add("list", list);
        return o;
    }
}
