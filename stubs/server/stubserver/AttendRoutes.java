// Part of the stand-in school server: children's attendance (sign-in cards, counts), children's
// leave requests and the weekly recipes. Also holds the small helpers the other area files of
// this helper share (classes of the logged-in teacher, babies, people, dates, list params).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class AttendRoutes {
    /** approval_type of a child's leave in oa/approval/info, edit and revoke. */
    static final String BABY_LEAVE_TYPE = "5";

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    // 1 待审批  2 已同意  3 已拒绝  4 已撤销 (same numbers as the app's color_status)
    private static final String[] LEAVE_STATUS_TEXT = {"", "待审批", "已同意", "已拒绝", "已撤销"};

    private AttendRoutes() {
    }

    static void register(SchoolServer s) {
        placeSeedDates(s.store);
        s.route("GET", "baby_oa/census/all_class", AttendRoutes::allClass);
        s.route("GET", "baby_oa/census/every_day_class", AttendRoutes::classDay);
        s.route("GET", "baby_oa/census/card_list", AttendRoutes::cardList);
        s.route("GET", "baby_oa/card/sign_baby_list", AttendRoutes::signList);
        s.route("POST", "baby_oa/card/add", AttendRoutes::addCard);
        s.route("GET", "baby_oa/leave/list", AttendRoutes::leaveList);
        s.route("GET", "recipes/info", AttendRoutes::recipesInfo);
        s.route("GET", "recipes/recipes_time", AttendRoutes::recipesTime);
        s.route("GET", "recipes/cpinfo", AttendRoutes::copyRecipes);
    }

    // ---- shared helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String uid(Call c) {
        return str(c.user, "id");
    }

    /** The school the app works in (the schoolToken's, else the account's). */
    static String schoolId(Call c) {
        return AccountRoutes.schoolId(c);
    }

    /** The head of the school (role_type 2 there) sees and handles every class. */
    static boolean isHead(Call c) {
        return "2".equals(AccountRoutes.roleType(c));
    }

    static boolean teaches(Call c, JsonObject cls) {
        if (isHead(c)) {
            return true;
        }
        JsonElement ids = cls.get("teacher_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                if (e.getAsString().equals(uid(c))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Classes of the user's school the user teaches (all of them for the head). */
    static List<JsonObject> myClasses(Call c) {
        String school = schoolId(c);
        return c.server.store.rows("classes", cls -> school.equals(str(cls, "school_id")) && teaches(c, cls));
    }

    /** The class asked for, or the user's first class when no id is given. */
    static JsonObject myClass(Call c, String classId) throws SchoolServer.Fail {
        if (classId.isEmpty()) {
            List<JsonObject> mine = myClasses(c);
            if (mine.isEmpty()) {
                throw new SchoolServer.Fail(400, "暂无班级");
            }
            return mine.get(0);
        }
        return c.server.store.need("classes", classId);
    }

    static List<JsonObject> babiesIn(Store st, String classId) {
        return st.rows("babies", b -> str(b, "class_id").equals(classId));
    }

    static boolean inMyClasses(Call c, String classId) {
        for (JsonObject cls : myClasses(c)) {
            if (str(cls, "id").equals(classId)) {
                return true;
            }
        }
        return false;
    }

    static String className(Store st, String classId) {
        return str(st.find("classes", classId), "class_name");
    }

    /** A teacher account or a parent of a child: {"id","nick_name","photo"}. */
    static JsonObject person(Store st, String id) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        JsonObject u = st.find("users", id);
        if (u != null) {
            p.addProperty("nick_name", str(u, "nick_name"));
            p.addProperty("photo", str(u, "photo_url"));
            return p;
        }
        for (JsonElement b : st.table("babies")) {
            JsonElement parents = b.getAsJsonObject().get("parents");
            if (parents != null && parents.isJsonArray()) {
                for (JsonElement e : parents.getAsJsonArray()) {
                    JsonObject parent = e.getAsJsonObject();
                    if (str(parent, "id").equals(id)) {
                        p.addProperty("nick_name", str(parent, "nick_name"));
                        p.addProperty("photo", str(parent, "photo_url"));
                        return p;
                    }
                }
            }
        }
        p.addProperty("nick_name", "");
        p.addProperty("photo", "");
        return p;
    }

    static String now() {
        return LocalDateTime.now().format(MINUTE);
    }

    static String day(int offsetFromToday) {
        return LocalDate.now().plusDays(offsetFromToday).toString();
    }

    static LocalDate date(String s) throws SchoolServer.Fail {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (DateTimeParseException e) {
            throw new SchoolServer.Fail(400, "日期格式不正确");
        }
    }

    /** A list parameter the app sends as a JSON array ("[\"a\",\"b\"]") or comma-joined. */
    static JsonArray strList(String s) {
        s = s.trim();
        if (s.startsWith("[")) {
            return JsonParser.parseString(s).getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                a.add(part.trim());
            }
        }
        return a;
    }

    static JsonObject pageOf(Call c, List<JsonObject> rows) {
        return Store.page(rows, c.getInt("page", 1), c.getInt("page_size", 20));
    }

    /** Newest first by a "yyyy-MM-dd HH:mm" field. */
    static void newestFirst(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, field)).reversed());
    }

    /** Turns the seed's relative days (offsets from today) into dates, once at start. */
    private static void placeSeedDates(Store st) {
        for (JsonElement e : st.table("baby_cards")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("day_offset")) {
                String d = day(o.remove("day_offset").getAsInt());
                o.addProperty("day_time", d);
                o.addProperty("card_time", d + " " + o.remove("time").getAsString());
            }
        }
        for (JsonElement e : st.table("baby_leaves")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("day_offset")) {
                int from = o.remove("day_offset").getAsInt();
                int days = o.remove("days").getAsInt();
                o.addProperty("start_time", day(from) + " 08:00");
                o.addProperty("end_time", day(from + days - 1) + " 17:30");
                o.addProperty("add_time", day(Math.min(from, 0) - 1) + " 20:15");
                if (o.has("approval_time")) {
                    o.addProperty("approval_time", day(Math.min(from, 0) - 1) + " 21:02");
                }
            }
        }
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        for (JsonElement e : st.table("recipes")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("week_offset")) {
                int week = o.remove("week_offset").getAsInt();
                int weekday = o.remove("weekday").getAsInt();
                o.addProperty("date", monday.plusWeeks(week).plusDays(weekday - 1).toString());
            }
        }
    }

    // ---- sign-in cards ----

    /** The day's card of a child for sign-in (1) or sign-out (2), or null. */
    private static JsonObject card(Store st, String babyId, String dayTime, String punchType) {
        for (JsonObject o : st.rows("baby_cards", o -> str(o, "baby_id").equals(babyId)
                && str(o, "day_time").equals(dayTime) && str(o, "punch_card_type").equals(punchType))) {
            return o;
        }
        return null;
    }

    private static boolean signed(JsonObject card) {
        return card != null && "1".equals(str(card, "card_status"));
    }

    /** A reason the child is away that day: a leave card or an approved leave request, else "". */
    private static String leaveReason(Store st, String babyId, String dayTime) {
        for (String punch : new String[]{"1", "2"}) {
            JsonObject card = card(st, babyId, dayTime, punch);
            if (card != null && "2".equals(str(card, "card_status"))) {
                return "请假";
            }
        }
        for (JsonObject l : st.rows("baby_leaves", l -> str(l, "baby_id").equals(babyId) && "2".equals(str(l, "status")))) {
            if (str(l, "start_time").substring(0, 10).compareTo(dayTime) <= 0
                    && str(l, "end_time").substring(0, 10).compareTo(dayTime) >= 0) {
                return str(l, "leave_type");
            }
        }
        return "";
    }

    private static String hm(JsonObject card) {
        return card == null ? "" : str(card, "card_time").substring(11);
    }

    private static String rate(int part, int all) {
        return String.valueOf(all == 0 ? 0 : Math.round(part * 100f / all));
    }

    private static Object allClass(Call c) throws SchoolServer.Fail {
        String dayTime = c.need("day_time", "请选择日期");
        Store st = c.server.store;
        JsonArray list = new JsonArray();
        int total = 0;
        int reach = 0;
        for (JsonObject cls : myClasses(c)) {
            List<JsonObject> babies = babiesIn(st, str(cls, "id"));
            int in = 0;
            for (JsonObject b : babies) {
                if (signed(card(st, str(b, "id"), dayTime, "1"))) {
                    in++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("class_id", str(cls, "id"));
            o.addProperty("class_name", str(cls, "class_name"));
            o.addProperty("reach_num", String.valueOf(in));
            o.addProperty("not_reach_num", String.valueOf(babies.size() - in));
            o.addProperty("student_count", String.valueOf(babies.size()));
            o.addProperty("reach_rate", rate(in, babies.size()));
            list.add(o);
            total += babies.size();
            reach += in;
        }
        JsonObject o = new JsonObject();
        o.add("class_list", list);
        o.addProperty("student_count", String.valueOf(total));
        o.addProperty("reach_num", String.valueOf(reach));
        o.addProperty("not_reach_num", String.valueOf(total - reach));
        o.addProperty("reach_rate", rate(reach, total));
        return o;
    }

    private static Object classDay(Call c) throws SchoolServer.Fail {
        String dayTime = c.need("day_time", "请选择日期");
        JsonObject cls = myClass(c, c.get("class_id").trim());
        Store st = c.server.store;
        JsonArray reach = new JsonArray();
        JsonArray notReach = new JsonArray();
        for (JsonObject b : babiesIn(st, str(cls, "id"))) {
            JsonObject in = card(st, str(b, "id"), dayTime, "1");
            JsonObject out = card(st, str(b, "id"), dayTime, "2");
            JsonObject o = new JsonObject();
            o.addProperty("baby_id", str(b, "id"));
            o.addProperty("nick_name", str(b, "nick_name"));
            o.addProperty("photo", str(b, "photo_url"));
            o.addProperty("sign_in_time", signed(in) ? hm(in) : "");
            o.addProperty("sign_back_time", signed(out) ? hm(out) : "");
            o.addProperty("sign_image_url", signed(in) ? str(in, "image_url") : "");
            o.addProperty("back_image_url", signed(out) ? str(out, "image_url") : "");
            if (signed(in)) {
                o.addProperty("reason_text", "");
                reach.add(o);
            } else {
                String reason = leaveReason(st, str(b, "id"), dayTime);
                o.addProperty("reason_text", reason.isEmpty() ? "未签到" : reason);
                notReach.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("class_id", str(cls, "id"));
        o.addProperty("class_name", str(cls, "class_name"));
        o.addProperty("reach_student_count", String.valueOf(reach.size()));
        o.addProperty("not_reach_student_count", String.valueOf(notReach.size()));
        o.addProperty("reach_rate", rate(reach.size(), reach.size() + notReach.size()));
        o.add("reach_student_data", reach);
        o.add("not_reach_student_data", notReach);
        return o;
    }

    private static Object cardList(Call c) throws SchoolServer.Fail {
        String dayTime = c.need("day_time", "请选择日期");
        JsonObject baby = c.server.store.need("babies", c.need("baby_id", "请选择宝贝"));
        LocalDate d = date(dayTime);
        String monthFrom = d.withDayOfMonth(1).toString();
        List<JsonObject> cards = c.server.store.rows("baby_cards", o -> str(o, "baby_id").equals(str(baby, "id"))
                && "1".equals(str(o, "card_status")));
        Set<String> daysIn = new TreeSet<>();
        JsonArray list = new JsonArray();
        cards.sort(Comparator.comparing(o -> str(o, "card_time")));
        for (JsonObject o : cards) {
            String t = str(o, "day_time");
            if ("1".equals(str(o, "punch_card_type")) && t.compareTo(monthFrom) >= 0 && t.compareTo(dayTime) <= 0) {
                daysIn.add(t);
            }
            if (t.equals(dayTime)) {
                JsonObject r = new JsonObject();
                r.addProperty("card_time", str(o, "card_time"));
                r.addProperty("image_url", str(o, "image_url"));
                list.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("reach_day_num", String.valueOf(daysIn.size()));
        o.add("list", list);
        return o;
    }

    /**
     * A class's children for a day: type 1 not yet signed (for punch_card_type 1 sign-in, 2
     * sign-out), 2 signed, 3 on leave; no type gives all of them. Each row carries sign_status
     * (1 not signed, 2 signed, 3 leave) and the card time.
     */
    private static Object signList(Call c) throws SchoolServer.Fail {
        String dayTime = c.need("day_time", "请选择日期");
        String punch = c.get("punch_card_type").isEmpty() ? "1" : c.get("punch_card_type");
        String type = c.get("type");
        JsonObject cls = myClass(c, c.get("class_id").trim());
        Store st = c.server.store;
        JsonArray out = new JsonArray();
        for (JsonObject b : babiesIn(st, str(cls, "id"))) {
            JsonObject card = card(st, str(b, "id"), dayTime, punch);
            String status = signed(card) ? "2" : leaveReason(st, str(b, "id"), dayTime).isEmpty() ? "1" : "3";
            if (!type.isEmpty() && !type.equals(status)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("baby_id", str(b, "id"));
            o.addProperty("nick_name", str(b, "nick_name"));
            o.addProperty("photo", str(b, "photo_url"));
            o.addProperty("sign_status", status);
            o.addProperty("card_time", signed(card) ? str(card, "card_time") : "");
            out.add(o);
        }
        return out;
    }

    /** Signs children in or out (card_status 1) or marks them on leave for the day (2). */
    private static Object addCard(Call c) throws SchoolServer.Fail {
        String dayTime = c.need("day_time", "请选择日期");
        if (date(dayTime).isAfter(LocalDate.now())) {
            throw new SchoolServer.Fail(400, "不能大于当前日期");
        }
        String punch = c.need("punch_card_type", "请选择打卡类型");
        String status = c.need("card_status", "请选择打卡状态");
        if (!"1".equals(punch) && !"2".equals(punch) || !"1".equals(status) && !"2".equals(status)) {
            throw new SchoolServer.Fail(400, "打卡类型不正确");
        }
        Store st = c.server.store;
        List<JsonObject> babies = new ArrayList<>();
        for (JsonElement id : strList(c.need("baby_id", "请选择学生"))) {
            JsonObject b = st.need("babies", id.getAsString());
            if (!inMyClasses(c, str(b, "class_id"))) {
                throw new SchoolServer.Fail(400, "不是您班级的宝贝");
            }
            if ("2".equals(punch) && "1".equals(status) && !signed(card(st, str(b, "id"), dayTime, "1"))) {
                throw new SchoolServer.Fail(400, str(b, "nick_name") + "还未签到,不能签退");
            }
            babies.add(b);
        }
        String time = dayTime.equals(LocalDate.now().toString()) ? now().substring(11) : "17:00";
        for (JsonObject b : babies) {
            JsonObject old = card(st, str(b, "id"), dayTime, punch);
            if (old != null) {
                st.delete("baby_cards", str(old, "id"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("baby_id", str(b, "id"));
            o.addProperty("class_id", str(b, "class_id"));
            o.addProperty("day_time", dayTime);
            o.addProperty("punch_card_type", punch);
            o.addProperty("card_status", status);
            o.addProperty("card_time", dayTime + " " + time);
            o.addProperty("image_url", "");
            o.addProperty("operator_id", uid(c));
            st.insert("baby_cards", o);
        }
        return new JsonObject();
    }

    // ---- children's leave ----

    private static boolean canHandleLeave(Call c, JsonObject leave) {
        JsonObject baby = c.server.store.find("babies", str(leave, "baby_id"));
        return baby != null && inMyClasses(c, str(baby, "class_id"));
    }

    private static int leaveStatus(JsonObject leave) {
        return Integer.parseInt(str(leave, "status"));
    }

    private static Object leaveList(Call c) {
        Store st = c.server.store;
        List<JsonObject> rows = st.rows("baby_leaves", l -> canHandleLeave(c, l));
        newestFirst(rows, "add_time");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : rows) {
            JsonObject baby = st.find("babies", str(l, "baby_id"));
            JsonObject from = person(st, str(l, "user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(l, "id"));
            o.addProperty("approval_type", BABY_LEAVE_TYPE);
            o.addProperty("title", str(baby, "nick_name") + "的请假");
            o.addProperty("nickname", str(from, "nick_name"));
            o.addProperty("photo", str(from, "photo"));
            o.addProperty("add_time", str(l, "add_time"));
            o.addProperty("start_time", str(l, "start_time"));
            o.addProperty("end_time", str(l, "end_time"));
            o.addProperty("status", str(l, "status"));
            o.addProperty("status_text", LEAVE_STATUS_TEXT[leaveStatus(l)]);
            o.addProperty("color_status", str(l, "status"));
            o.addProperty("is_unread", "1");
            out.add(o);
        }
        return pageOf(c, out);
    }

    private static JsonObject approver(Store st, String id) {
        JsonObject p = person(st, id);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", id);
        o.addProperty("nickname", str(p, "nick_name"));
        o.addProperty("photo", str(p, "photo"));
        return o;
    }

    /** oa/approval/info for approval_type 5: a BBLeaveInfoBean. */
    static JsonObject babyLeaveInfo(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject l = st.need("baby_leaves", c.need("id", "请选择请假记录"));
        if (!canHandleLeave(c, l)) {
            throw new SchoolServer.Fail(400, "无权查看该请假");
        }
        JsonObject baby = st.find("babies", str(l, "baby_id"));
        int status = leaveStatus(l);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(l, "id"));
        o.addProperty("baby_id", str(l, "baby_id"));
        o.addProperty("user_id", str(l, "user_id"));
        o.addProperty("baby_nick_name", str(baby, "nick_name"));
        o.addProperty("class_name", className(st, str(baby, "class_id")));
        o.addProperty("leave_type", str(l, "leave_type"));
        o.addProperty("leave_content", str(l, "leave_content"));
        o.addProperty("start_time", str(l, "start_time"));
        o.addProperty("end_time", str(l, "end_time"));
        o.add("images", l.has("images") ? l.get("images") : new JsonArray());
        o.addProperty("status", String.valueOf(status));
        o.addProperty("approval_text", LEAVE_STATUS_TEXT[status]);
        o.addProperty("color_status", String.valueOf(status));
        o.addProperty("approval_time", str(l, "approval_time"));
        o.addProperty("revoke_status", status == 4 ? "2" : "1");
        o.addProperty("process_id", str(l, "id"));
        o.addProperty("is_approval", status == 1 ? "2" : "1");
        o.addProperty("is_revoke", status == 2 ? "2" : "1");
        o.addProperty("mark_user_text", "");
        o.addProperty("read_num_text", "");
        JsonObject from = approver(st, str(l, "user_id"));
        from.addProperty("add_time", str(l, "add_time"));
        o.add("from_user", from);
        JsonArray done = new JsonArray();
        if (status > 1) {
            JsonObject a = approver(st, str(l, "approver_id"));
            // same codes as the leave's status (2 agreed, 3 refused: the app shows the reason, 4 revoked)
            a.addProperty("approval_status", status == 3 ? "3" : "2");
            a.addProperty("approval_status_text", status == 3 ? "已拒绝" : "已同意");
            a.addProperty("approval_time", str(l, "approval_time"));
            a.addProperty("refuse_content", str(l, "refuse_content"));
            done.add(a);
        }
        if (status == 4) {
            JsonObject a = approver(st, str(l, "revoker_id"));
            a.addProperty("approval_status", "4");
            a.addProperty("approval_status_text", "已撤销");
            a.addProperty("approval_time", str(l, "revoke_time"));
            a.addProperty("refuse_content", "");
            done.add(a);
        }
        o.add("approval_user", done);
        if (status == 1) {
            JsonArray users = new JsonArray();
            JsonObject cls = st.find("classes", str(baby, "class_id"));
            JsonElement ids = cls == null ? null : cls.get("teacher_ids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    users.add(approver(st, id.getAsString()));
                }
            }
            JsonObject wait = new JsonObject();
            wait.addProperty("id", str(l, "id"));
            wait.addProperty("user_text", "班级老师");
            wait.addProperty("sub_text", users.size() + "人或签");
            wait.addProperty("approval_text", "审批人");
            wait.addProperty("approval_status_text", "审批中");
            wait.add("user_data", users);
            JsonArray waiting = new JsonArray();
            waiting.add(wait);
            o.add("approval_data", waiting);
        }
        return o;
    }

    /** oa/approval/edit for approval_type 5: status 1 agrees, 2 refuses (refuse_content). */
    static JsonObject babyLeaveEdit(Call c) throws SchoolServer.Fail {
        JsonObject l = c.server.store.need("baby_leaves", c.need("id", "请选择请假记录"));
        String status = c.need("status", "请选择审批结果");
        if (!canHandleLeave(c, l)) {
            throw new SchoolServer.Fail(400, "无权审批该请假");
        }
        if (leaveStatus(l) != 1) {
            throw new SchoolServer.Fail(400, "该请假已处理");
        }
        if ("2".equals(status)) {
            l.addProperty("refuse_content", c.need("refuse_content", "请输入拒绝理由"));
            l.addProperty("status", "3");
        } else if ("1".equals(status)) {
            l.addProperty("status", "2");
        } else {
            throw new SchoolServer.Fail(400, "审批结果不正确");
        }
        l.addProperty("approver_id", uid(c));
        l.addProperty("approval_time", now());
        return new JsonObject();
    }

    /** oa/approval/revoke for approval_type 5: takes back an agreed leave. */
    static JsonObject babyLeaveRevoke(Call c) throws SchoolServer.Fail {
        JsonObject l = c.server.store.need("baby_leaves", c.need("id", "请选择请假记录"));
        if (!canHandleLeave(c, l)) {
            throw new SchoolServer.Fail(400, "无权撤销该请假");
        }
        if (leaveStatus(l) != 2) {
            throw new SchoolServer.Fail(400, "只能撤销已同意的请假");
        }
        l.addProperty("status", "4");
        l.addProperty("revoker_id", uid(c));
        l.addProperty("revoke_time", now());
        return new JsonObject();
    }

    // ---- recipes (one row per day) ----

    private static JsonObject recipesOf(Store st, String date) {
        for (JsonObject o : st.rows("recipes", r -> str(r, "date").equals(date))) {
            return o;
        }
        return null;
    }

    private static Object recipesInfo(Call c) throws SchoolServer.Fail {
        LocalDate d = date(c.need("now_time", "请选择日期"));
        JsonObject r = recipesOf(c.server.store, d.toString());
        if (r == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", str(r, "id"));
        o.add("children", r.get("children"));
        o.add("picArray", r.has("picArray") ? r.get("picArray") : new JsonArray());
        o.addProperty("template_id", str(r, "template_id"));
        o.addProperty("template_content", str(r, "template_content"));
        o.addProperty("weekName", WEEK_NAMES[d.getDayOfWeek().getValue() - 1]);
        o.addProperty("weekDate", d.toString());
        return o;
    }

    /** The days of the current week that have recipes; is_today 2 marks today. */
    private static Object recipesTime(Call c) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        JsonArray out = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            if (recipesOf(c.server.store, d.toString()) != null) {
                JsonObject o = new JsonObject();
                o.addProperty("week_name", WEEK_NAMES[i]);
                o.addProperty("week_date", d.toString());
                o.addProperty("is_today", d.equals(today) ? 2 : 1);
                out.add(o);
            }
        }
        return out;
    }

    /** Copies last week's recipes over the week containing now_time, day by day. */
    private static Object copyRecipes(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        LocalDate monday = date(c.need("now_time", "请选择日期")).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        List<JsonObject> source = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            JsonObject r = recipesOf(st, monday.minusWeeks(1).plusDays(i).toString());
            if (r != null) {
                source.add(r);
            }
        }
        if (source.isEmpty()) {
            throw new SchoolServer.Fail(400, "上周暂无食谱");
        }
        for (int i = 0; i < 7; i++) {
            JsonObject old = recipesOf(st, monday.plusDays(i).toString());
            if (old != null) {
                st.delete("recipes", str(old, "id"));
            }
        }
        for (JsonObject r : source) {
            JsonObject copy = r.deepCopy();
            copy.addProperty("date", LocalDate.parse(str(r, "date")).plusWeeks(1).toString());
            st.insert("recipes", copy);
        }
        return new JsonObject();
    }
}
