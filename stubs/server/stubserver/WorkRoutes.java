// Part of the stand-in school server: office work — attendance groups, shifts and Wi-Fi clock-in,
// the day's sheet and month statistics computed from punches, approvals (leave, going out, trips,
// missed clock-ins; children's leave is AttendRoutes') and the school's file cabinet.
package stubserver;

import static stubserver.NoticeRoutes.idList;
import static stubserver.NoticeRoutes.newestFirst;
import static stubserver.NoticeRoutes.now;
import static stubserver.NoticeRoutes.page;
import static stubserver.NoticeRoutes.person;
import static stubserver.NoticeRoutes.school;
import static stubserver.NoticeRoutes.str;
import static stubserver.NoticeRoutes.strings;
import static stubserver.NoticeRoutes.uid;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WorkRoutes {
    // approval_type: 1 请假 2 外出 3 出差 4 补卡 (5 children's leave: AttendRoutes)
    private static final String[] KIND = {"", "请假", "外出", "出差", "补卡"};
    // approval status (= color_status): 1 审批中 2 已通过 3 已拒绝 4 已撤销
    private static final String[] STATUS_TEXT = {"", "审批中", "已通过", "已拒绝", "已撤销"};
    // punch status: 1 正常 2 迟到 3 早退 4 缺卡 5 请假 6 出差 7 外出 8 补卡; 0 not due yet
    private static final String[] PUNCH_TEXT = {"未打卡", "正常", "迟到", "早退", "缺卡", "请假", "出差", "外出", "补卡"};
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private WorkRoutes() {
    }

    static void register(SchoolServer s) {
        NoticeRoutes.placeDates(s.store, "oa_groups", "oa_punches", "oa_approvals", "oa_files");
        s.route("GET", "oa/public/check_in_group", WorkRoutes::checkGroup);
        s.route("GET", "oa/punch/get_shift", WorkRoutes::dayShift);
        s.route("GET", "oa/punch/shifts", WorkRoutes::rules);
        s.route("POST", "oa/punch/add", WorkRoutes::punch);
        s.route("GET", "oa/census/info", WorkRoutes::sheet);
        s.route("GET", "oa/census/list", WorkRoutes::month);
        s.route("GET", "oa/public/reckon_duration", WorkRoutes::duration);
        s.route("GET", "oa/public/approval_type", WorkRoutes::process);
        s.route("GET", "oa/leave/leave_type", c -> c.server.store.table("oa_leave_types"));
        s.route("POST", "oa/leave/add", c -> apply(c, "1"));
        s.route("POST", "oa/egress/add", c -> apply(c, "2"));
        s.route("POST", "oa/evection/add", c -> apply(c, "3"));
        s.route("POST", "oa/missing_card/add", c -> apply(c, "4"));
        s.route("GET", "oa/approval/info", WorkRoutes::info);
        s.route("GET", "oa/approval/submit_list", WorkRoutes::submitList);
        s.route("GET", "oa/approval/mark_list", WorkRoutes::markList);
        s.route("GET", "oa/approval/need_list", WorkRoutes::needList);
        s.route("PATCH", "oa/approval/edit", WorkRoutes::decide);
        s.route("PATCH", "oa/approval/revoke", WorkRoutes::revoke);
        s.route("GET", "oa/file/list", WorkRoutes::files);
        s.route("GET", "oa/file/type_list", WorkRoutes::folders);
        s.route("POST", "oa/file/add", WorkRoutes::addFile);
    }

    // ---- groups, shifts, slots ----

    private static JsonObject group(Call c) {
        for (JsonObject g : c.server.store.rows("oa_groups", g -> str(g, "school_id").equals(school(c))
                && strings(g.get("user_ids")).contains(uid(c)))) {
            return g;
        }
        return null;
    }

    private static JsonObject needGroup(Call c) throws SchoolServer.Fail {
        JsonObject g = group(c);
        if (g == null) {
            throw new SchoolServer.Fail(400, "不在考勤组,请联系管理员");
        }
        return g;
    }

    private static Object checkGroup(Call c) {
        return NoticeRoutes.done("not_in_group", group(c) == null ? "1" : "0");
    }

    private static LocalDate day(String s) throws SchoolServer.Fail {
        try {
            return s.trim().isEmpty() ? LocalDate.now() : LocalDate.parse(s.trim().substring(0, 10));
        } catch (DateTimeParseException | IndexOutOfBoundsException e) {
            throw new SchoolServer.Fail(400, "日期格式不正确");
        }
    }

    /** A work day of the group (days before the group's start_day are not counted). */
    private static boolean workday(JsonObject g, LocalDate d) {
        return strings(g.get("work_days")).contains(String.valueOf(d.getDayOfWeek().getValue()))
                && d.toString().compareTo(str(g, "start_day")) >= 0;
    }

    private static List<JsonObject> punchesOf(Store st, String userId, String day) {
        return st.rows("oa_punches", p -> str(p, "user_id").equals(userId) && str(p, "day").equals(day));
    }

    /** The shift of a user's day: the one asked for, else the one already punched in, else the group's. */
    private static JsonObject shiftOf(Store st, JsonObject g, String userId, String day, String asked) {
        List<String> allowed = strings(g.get("shift_ids"));
        String id = str(g, "default_shift_id");
        List<JsonObject> done = punchesOf(st, userId, day);
        if (!done.isEmpty()) {
            id = str(done.get(0), "shift_id");
        }
        if (allowed.contains(asked)) {
            id = asked;
        }
        return st.find("oa_shifts", id);
    }

    private static JsonArray periods(JsonObject shift) {
        return shift.getAsJsonArray("periods");
    }

    private static String periodsText(JsonObject shift) {
        StringBuilder b = new StringBuilder(str(shift, "shifts_name"));
        for (JsonElement e : periods(shift)) {
            b.append(' ').append(str(e.getAsJsonObject(), "start")).append('-').append(str(e.getAsJsonObject(), "end"));
        }
        return b.toString();
    }

    /** Approved leave (5), trip (6) or going out (7) covering a moment, else 0. */
    private static int covered(Store st, String userId, String moment) {
        for (JsonObject a : st.rows("oa_approvals", a -> str(a, "user_id").equals(userId) && "2".equals(str(a, "status"))
                && str(a, "approval_type").matches("[123]"))) {
            String from = str(a, "start_time");
            String to = str(a, "end_time");
            from = from.length() <= 10 ? from + " 00:00" : from.substring(0, 16);
            to = to.length() <= 10 ? to + " 23:59" : to.substring(0, 16);
            if (from.compareTo(moment) <= 0 && to.compareTo(moment) >= 0) {
                return new int[]{0, 5, 7, 6}[Integer.parseInt(str(a, "approval_type"))];
            }
        }
        return 0;
    }

    private static JsonObject pendingPatch(Store st, String userId, String day, int num) {
        for (JsonObject a : st.rows("oa_approvals", a -> str(a, "user_id").equals(userId) && "4".equals(str(a, "approval_type"))
                && "1".equals(str(a, "status")) && str(a, "card_time").startsWith(day) && str(a, "punch_card_num").equals(String.valueOf(num)))) {
            return a;
        }
        return null;
    }

    /**
     * The punch slots of a user's day (ClockOnBean / AttendanceSheetBean): numbers 1, 2 for the first
     * period (in, out), 3, 4 for the second. The first open slot of today gets the punch button.
     */
    private static List<JsonObject> slots(Store st, JsonObject g, String userId, LocalDate d, JsonObject shift) {
        List<JsonObject> out = new ArrayList<>();
        if (!workday(g, d)) {
            return out;
        }
        String day = d.toString();
        String nowText = LocalDateTime.now().format(MINUTE);
        boolean buttonGiven = false;
        JsonArray ps = periods(shift);
        for (int num = 1; num <= ps.size() * 2; num++) {
            JsonObject period = ps.get((num - 1) / 2).getAsJsonObject();
            boolean in = num % 2 == 1;
            String time = str(period, in ? "start" : "end");
            String deadline = in ? day + " " + str(period, "end")
                    : (num / 2 < ps.size() ? day + " " + str(ps.get(num / 2).getAsJsonObject(), "start") : day + " 23:59");
            JsonObject punch = null;
            for (JsonObject p : punchesOf(st, userId, day)) {
                punch = str(p, "punch_card_num").equals(String.valueOf(num)) ? p : punch;
            }
            int status;
            String statusText;
            if (punch != null && "patch".equals(str(punch, "source"))) {
                status = 8;
                statusText = PUNCH_TEXT[8];
            } else if (pendingPatch(st, userId, day, num) != null) {
                status = 8;
                statusText = "补卡审批中";
            } else if (punch != null) {
                String at = str(punch, "card_time").substring(11, 16);
                int grace = g.has("late_grace") ? g.get("late_grace").getAsInt() : 0;
                if (in && at.compareTo(plus(time, grace)) > 0) {
                    status = 2;
                } else if (!in && at.compareTo(time) < 0) {
                    status = 3;
                } else {
                    status = 1;
                }
                statusText = PUNCH_TEXT[status];
            } else if ((status = covered(st, userId, day + " " + time)) > 0) {
                statusText = PUNCH_TEXT[status];
            } else if (nowText.compareTo(deadline) > 0) {
                status = 4;
                statusText = PUNCH_TEXT[4];
            } else {
                statusText = "";
            }
            boolean button = punch == null && status == 0 && day.equals(LocalDate.now().toString()) && !buttonGiven;
            buttonGiven |= button;
            JsonObject o = new JsonObject();
            o.addProperty("shift_id", str(shift, "id"));
            o.addProperty("punch_card_num", String.valueOf(num));
            o.addProperty("start_time", day + " " + str(period, "start"));
            o.addProperty("end_time", day + " " + str(period, "end"));
            o.addProperty("start_time_stamp", String.valueOf(stamp(day + " " + str(period, "start"))));
            o.addProperty("end_time_stamp", String.valueOf(stamp(day + " " + str(period, "end"))));
            o.addProperty("text", (in ? "上班时间 " : "下班时间 ") + time);
            o.addProperty("is_card_time_text", punch == null ? "0" : "1");
            o.addProperty("card_time_text", punch == null ? "未打卡" : "打卡时间 " + str(punch, "card_time").substring(11, 16));
            o.addProperty("card_wifi", punch == null ? "" : str(punch, "card_wifi"));
            o.addProperty("status", String.valueOf(status));
            o.addProperty("punch_card_status", String.valueOf(status));
            o.addProperty("card_status_text", statusText);
            o.addProperty("punch_button", button ? "1" : "0");
            o.addProperty("punch_card_time", day);
            out.add(o);
        }
        return out;
    }

    private static String plus(String hm, int minutes) {
        return java.time.LocalTime.parse(hm).plusMinutes(minutes).toString();
    }

    private static long stamp(String minute) {
        return LocalDateTime.parse(minute, MINUTE).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static Object dayShift(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject g = needGroup(c);
        LocalDate d = day(c.get("time"));
        JsonObject shift = shiftOf(st, g, uid(c), d.toString(), c.get("shift_id"));
        String wifi = c.get("wifi_mac").trim();
        boolean atWork = strings(g.get("wifi_names")).contains(wifi);
        JsonArray choices = new JsonArray();
        for (String id : strings(g.get("shift_ids"))) {
            JsonObject sh = st.find("oa_shifts", id);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("shifts_name", periodsText(sh));
            o.addProperty("is_apply", id.equals(str(shift, "id")) ? "1" : "0");
            choices.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("shift_id", str(shift, "id"));
        o.addProperty("group_name", str(g, "group_name"));
        o.addProperty("shifts_name", periodsText(shift));
        o.addProperty("is_rest", workday(g, d) ? "0" : "1");
        o.addProperty("is_switch_shifts", choices.size() > 1 ? "1" : "0");
        o.addProperty("wifi_name", atWork ? wifi : "");
        o.addProperty("is_work_wifi", atWork ? "1" : "0");
        o.addProperty("check_selectivity", "0");
        o.add("shifts_data", choices);
        o.add("list", Store.array(slots(st, g, uid(c), d, shift)));
        return o;
    }

    private static Object rules(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject g = needGroup(c);
        StringBuilder days = new StringBuilder();
        for (String d : strings(g.get("work_days"))) {
            days.append(days.length() == 0 ? "" : "、").append(WEEK[Integer.parseInt(d) - 1]);
        }
        StringBuilder times = new StringBuilder();
        for (String id : strings(g.get("shift_ids"))) {
            times.append(times.length() == 0 ? "" : "；").append(periodsText(st.find("oa_shifts", id)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("nick_name", str(c.user, "nick_name"));
        o.addProperty("photo", str(c.user, "photo_url"));
        o.addProperty("group_name", str(g, "group_name"));
        o.addProperty("attendance_time_text", days + " " + times);
        o.addProperty("late_text", "上班晚于规定时间打卡记为迟到，下班早于规定时间打卡记为早退");
        o.addProperty("hommization_text", "上班允许迟到" + g.get("late_grace").getAsInt() + "分钟");
        o.addProperty("wifi_text", "连接以下Wi-Fi可打卡：" + String.join("、", strings(g.get("wifi_names"))));
        return o;
    }

    private static Object punch(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject g = needGroup(c);
        if (!strings(g.get("wifi_names")).contains(c.get("card_text").trim())) {
            throw new SchoolServer.Fail(400, "不在考勤范围");
        }
        String num = c.need("punch_card_num", "请选择打卡时段");
        LocalDate d = day(c.need("start_time", "请选择打卡时段"));
        if (!d.equals(LocalDate.now())) {
            throw new SchoolServer.Fail(400, "只能打今天的卡");
        }
        JsonObject shift = shiftOf(st, g, uid(c), d.toString(), c.get("shift_id"));
        JsonObject slot = null;
        for (JsonObject s : slots(st, g, uid(c), d, shift)) {
            slot = str(s, "punch_card_num").equals(num) && "1".equals(str(s, "punch_button")) ? s : slot;
        }
        if (slot == null) {
            throw new SchoolServer.Fail(400, "当前不在打卡时间");
        }
        JsonObject p = new JsonObject();
        p.addProperty("user_id", uid(c));
        p.addProperty("day", d.toString());
        p.addProperty("punch_card_num", num);
        p.addProperty("shift_id", str(shift, "id"));
        p.addProperty("card_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        p.addProperty("card_wifi", c.get("card_text").trim());
        p.addProperty("device", c.get("card_phone_device"));
        p.addProperty("source", "punch");
        st.insert("oa_punches", p);
        return new JsonObject();
    }

    private static Object sheet(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject g = needGroup(c);
        LocalDate d = day(c.get("time"));
        if (d.isAfter(LocalDate.now())) {
            throw new SchoolServer.Fail(400, "不能大于当前日期");
        }
        JsonObject shift = shiftOf(st, g, uid(c), d.toString(), "");
        List<JsonObject> slots = slots(st, g, uid(c), d, shift);
        int punched = 0;
        for (JsonObject s : slots) {
            punched += "1".equals(str(s, "is_card_time_text")) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("group_name", str(g, "group_name"));
        o.addProperty("shift_id", str(shift, "id"));
        o.addProperty("shifts_text", workday(g, d) ? "班次：" + periodsText(shift) : "休息");
        o.addProperty("is_rest", workday(g, d) ? "0" : "1");
        o.addProperty("today_text", workday(g, d) ? d + " " + WEEK[d.getDayOfWeek().getValue() - 1] + " 打卡" + punched + "次" : "今日休息");
        o.add("list", Store.array(slots));
        return o;
    }

    /** The month's counts by punch status, each with the days it happened on. */
    private static Object month(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject g = needGroup(c);
        LocalDate first = day(c.need("month_time", "请选择月份") + "-01");
        LocalDate last = first.plusMonths(1).minusDays(1);
        if (last.isAfter(LocalDate.now())) {
            last = LocalDate.now();
        }
        Map<String, List<String>> byKind = new LinkedHashMap<>();
        for (String k : new String[]{"出勤天数", "休息天数", "迟到", "早退", "缺卡", "请假", "出差", "外出", "补卡"}) {
            byKind.put(k, new ArrayList<>());
        }
        LocalDate start = day(str(g, "start_day"));
        for (LocalDate d = first.isBefore(start) ? start : first; !d.isAfter(last); d = d.plusDays(1)) {
            String label = d + " " + WEEK[d.getDayOfWeek().getValue() - 1];
            if (!workday(g, d)) {
                byKind.get("休息天数").add(label);
                continue;
            }
            List<JsonObject> slots = slots(st, g, uid(c), d, shiftOf(st, g, uid(c), d.toString(), ""));
            boolean present = false;
            for (JsonObject s : slots) {
                int status = Integer.parseInt(str(s, "status"));
                present |= "1".equals(str(s, "is_card_time_text"));
                if (status >= 2) {
                    String kind = PUNCH_TEXT[status];
                    String line = label + " " + str(s, "text");
                    if (!byKind.get(kind).contains(line) && !(status >= 5 && status <= 7 && byKind.get(kind).contains(label))) {
                        byKind.get(kind).add(status >= 5 && status <= 7 ? label : line);
                    }
                }
            }
            if (present) {
                byKind.get("出勤天数").add(label);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<String>> e : byKind.entrySet()) {
            boolean days = e.getKey().endsWith("天数") || "请假出差外出".contains(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty("num", e.getValue().size() + (days ? "天" : "次"));
            JsonArray items = new JsonArray();
            e.getValue().forEach(items::add);
            o.add("list", items);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("group_name", str(g, "group_name"));
        o.addProperty("month_time", first.toString().substring(0, 7));
        o.add("list", list);
        return o;
    }

    // ---- durations and approval processes ----

    private static LocalDateTime moment(String s) throws SchoolServer.Fail {
        s = s.trim();
        try {
            if (s.length() == 10) {
                return LocalDate.parse(s).atStartOfDay();
            }
            return LocalDateTime.parse(s.substring(0, 16), MINUTE);
        } catch (DateTimeParseException | IndexOutOfBoundsException e) {
            throw new SchoolServer.Fail(400, "时间格式不正确");
        }
    }

    /** compute_type 3: whole days (work days only, every day for a trip); 2: hours, by half hours. */
    private static Object duration(Call c) throws SchoolServer.Fail {
        LocalDateTime from = moment(c.need("start_time", "请选择开始时间"));
        LocalDateTime to = moment(c.need("end_time", "请选择结束时间"));
        JsonObject g = group(c);
        if (to.isBefore(from)) {
            throw new SchoolServer.Fail(400, "结束时间不能早于开始时间");
        }
        long spanned = Duration.between(from.toLocalDate().atStartOfDay(), to.toLocalDate().atStartOfDay()).toDays() + 1;
        String time;
        if ("3".equals(c.get("compute_type"))) {
            int days = 0;
            for (LocalDate d = from.toLocalDate(); !d.isAfter(to.toLocalDate()); d = d.plusDays(1)) {
                days += "1".equals(c.get("is_evection")) || g == null || workday(g, d) ? 1 : 0;
            }
            if (days == 0) {
                throw new SchoolServer.Fail(400, "所选时间均为休息日");
            }
            time = String.valueOf(days);
        } else if ("2".equals(c.get("compute_type"))) {
            long minutes = Duration.between(from, to).toMinutes();
            if (minutes <= 0) {
                throw new SchoolServer.Fail(400, "结束时间必须晚于开始时间");
            }
            long halves = (minutes + 29) / 30;
            time = halves % 2 == 0 ? String.valueOf(halves / 2) : (halves / 2) + ".5";
        } else {
            throw new SchoolServer.Fail(400, "计算方式不正确");
        }
        JsonObject o = new JsonObject();
        o.addProperty("time", time);
        o.addProperty("day", String.valueOf(spanned));
        return o;
    }

    private static JsonObject approver(Store st, String id) {
        String[] p = person(st, id);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", id);
        o.addProperty("nickname", p[0]);
        o.addProperty("photo", p[1]);
        return o;
    }

    private static JsonObject step(String level, String text, String userText, String userType, JsonArray users) {
        JsonObject o = new JsonObject();
        o.addProperty("id", level);
        o.addProperty("pid", "0");
        o.addProperty("level_num", level);
        o.addProperty("approval_text", text);
        o.addProperty("user_text", userText);
        // approval_user_type 1: fixed approvers, 2: the applicant picks; approval_mode 1: 或签, 2: 会签
        o.addProperty("approval_user_type", userType);
        o.addProperty("approval_mode", "1");
        o.addProperty("optional_type", "2".equals(userType) ? "1" : "2");
        o.addProperty("condition_group", "");
        o.add("user_data", users);
        return o;
    }

    /**
     * The approvers of an application: the head teachers of the applicant's classes, then the head
     * of the school when nobody else is there, for 3 days and more, and for every trip.
     */
    private static Object process(Call c) {
        Store st = c.server.store;
        String type = c.get("approval_type");
        double days;
        try {
            days = Double.parseDouble(c.get("day_num").trim());
        } catch (NumberFormatException e) {
            days = 1;
        }
        JsonArray heads = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject k : st.rows("classes", k -> str(k, "school_id").equals(school(c)) && strings(k.get("teacher_ids")).contains(uid(c)))) {
            String h = str(k, "head_teacher_id");
            if (!h.isEmpty() && !h.equals(uid(c)) && !seen.contains(h)) {
                seen.add(h);
                JsonObject a = approver(st, h);
                a.addProperty("is_default", "1");
                heads.add(a);
            }
        }
        JsonArray principals = new JsonArray();
        for (JsonObject u : NoticeRoutes.teachers(st, school(c))) {
            if ("2".equals(AccountRoutes.roleIn(u, school(c))) && !str(u, "id").equals(uid(c))) {
                JsonObject a = approver(st, str(u, "id"));
                a.addProperty("is_default", "1");
                principals.add(a);
            }
        }
        JsonArray steps = new JsonArray();
        if (heads.size() > 0) {
            steps.add(step("1", "班主任审批", "班主任", "1", heads));
        }
        if (heads.size() == 0 || days >= 3 || "3".equals(type)) {
            steps.add(principals.size() > 0 ? step(String.valueOf(steps.size() + 1), "园长审批", "园长", "1", principals)
                    : step(String.valueOf(steps.size() + 1), "审批人", "请选择审批人", "2", new JsonArray()));
        }
        JsonObject o = new JsonObject();
        o.add("list", steps);
        o.add("mark_user", new JsonArray());
        return o;
    }

    // ---- applications ----

    private static JsonArray images(Call c) {
        JsonArray a = new JsonArray();
        idList(c.get("images")).forEach(a::add);
        return a;
    }

    /** The submitted process (approval_data, WorkApprovalUtils' JSON) as steps with per-user state. */
    private static JsonArray steps(Call c) throws SchoolServer.Fail {
        JsonArray in;
        try {
            in = JsonParser.parseString(c.need("approval_data", "请选择审批人")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new SchoolServer.Fail(400, "审批流格式不正确");
        }
        if (in.size() == 0) {
            throw new SchoolServer.Fail(400, "请选择审批人");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject f = e.getAsJsonObject();
            List<String> ids = idList(str(f, "user_ids"));
            if (ids.isEmpty()) {
                throw new SchoolServer.Fail(400, "请选择" + (str(f, "approval_text").isEmpty() ? "审批人" : str(f, "approval_text")));
            }
            JsonObject s = new JsonObject();
            s.addProperty("id", String.valueOf(c.server.store.newId()));
            s.addProperty("level_num", str(f, "level_num"));
            s.addProperty("approval_text", str(f, "approval_text"));
            s.addProperty("user_text", str(f, "user_text"));
            s.addProperty("approval_mode", str(f, "approval_mode").isEmpty() ? "1" : str(f, "approval_mode"));
            s.addProperty("done", false);
            JsonArray users = new JsonArray();
            for (String id : ids) {
                JsonObject u = new JsonObject();
                u.addProperty("user_id", id);
                u.addProperty("approval_status", "0");
                users.add(u);
            }
            s.add("users", users);
            out.add(s);
        }
        return out;
    }

    private static Object apply(Call c, String type) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject a = new JsonObject();
        a.addProperty("approval_type", type);
        if ("4".equals(type)) {
            String cardTime = c.need("card_time", "请选择补卡时间");
            String num = c.need("punch_card_num", "请选择补卡班次");
            if (!num.matches("\\d+")) {
                throw new SchoolServer.Fail(400, "补卡班次不正确");
            }
            a.addProperty("punch_card_num", num);
            a.addProperty("shift_id", c.get("shift_id"));
            a.addProperty("missing_content", c.need("missing_content", "请输入补卡理由"));
            LocalDate d = day(cardTime);
            JsonObject g = needGroup(c);
            JsonObject slot = null;
            for (JsonObject s : slots(st, g, uid(c), d, shiftOf(st, g, uid(c), d.toString(), c.get("shift_id")))) {
                slot = str(s, "punch_card_num").equals(num) ? s : slot;
            }
            if (slot == null || !java.util.Arrays.asList("2", "3", "4").contains(str(slot, "status"))) {
                throw new SchoolServer.Fail(400, slot != null && "8".equals(str(slot, "status")) ? "已提交补卡申请" : "该时段无需补卡");
            }
            // PatchCardActivity sends the day only: the request is for that slot's due time
            a.addProperty("card_time", str(slot, Integer.parseInt(num) % 2 == 1 ? "start_time" : "end_time"));
            a.addProperty("shift_id", str(slot, "shift_id"));
            a.addProperty("missing_time", d + " " + str(slot, "text"));
        } else {
            a.addProperty("start_time", c.need("start_time", "请选择开始时间"));
            a.addProperty("end_time", c.need("end_time", "请选择结束时间"));
            a.addProperty("duration", c.need("duration", "计算时长出错"));
            if (moment(a.get("end_time").getAsString()).isBefore(moment(a.get("start_time").getAsString()))) {
                throw new SchoolServer.Fail(400, "结束时间不能早于开始时间");
            }
        }
        if ("1".equals(type)) {
            JsonObject kind = st.need("oa_leave_types", c.need("vacation_id", "请选择请假类型"));
            a.addProperty("vacation_id", str(kind, "id"));
            a.addProperty("compute_type", str(kind, "compute_type"));
            a.addProperty("leave_content", c.need("leave_content", "请输入请假理由"));
        } else if ("2".equals(type)) {
            a.addProperty("egress_content", c.need("egress_content", "请输入外出事由"));
        } else if ("3".equals(type)) {
            a.addProperty("evection_cause", c.need("evection_cause", "请输入出差事由"));
            a.addProperty("out_city", c.need("out_city", "请选择出发城市"));
            a.addProperty("in_city", c.need("in_city", "请选择目的城市"));
            for (String k : new String[]{"traffic_type", "traffic_status", "traffic_name", "evection_desc", "out_city_code", "in_city_code"}) {
                a.addProperty(k, c.get(k));
            }
        }
        a.add("steps", steps(c));
        a.addProperty("user_id", uid(c));
        a.addProperty("school_id", school(c));
        a.addProperty("add_time", now());
        a.addProperty("status", "1");
        a.add("images", images(c));
        JsonArray marks = new JsonArray();
        idList(c.get("mark_ids")).forEach(marks::add);
        a.add("mark_ids", marks);
        a.add("mark_read", new JsonArray());
        st.insert("oa_approvals", a);
        return NoticeRoutes.done("id", str(a, "id"));
    }

    // ---- approval state ----

    private static JsonObject currentStep(JsonObject a) {
        if (!"1".equals(str(a, "status"))) {
            return null;
        }
        for (JsonElement e : a.getAsJsonArray("steps")) {
            if (!e.getAsJsonObject().get("done").getAsBoolean()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pendingUser(JsonObject step, String userId) {
        if (step != null) {
            for (JsonElement e : step.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "user_id").equals(userId) && "0".equals(str(u, "approval_status"))) {
                    return u;
                }
            }
        }
        return null;
    }

    private static boolean actedOn(JsonObject a, String userId) {
        for (JsonElement s : a.getAsJsonArray("steps")) {
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("users")) {
                if (str(e.getAsJsonObject(), "user_id").equals(userId) && !"0".equals(str(e.getAsJsonObject(), "approval_status"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean visible(Call c, JsonObject a) {
        String me = uid(c);
        if (str(a, "user_id").equals(me) || strings(a.get("mark_ids")).contains(me)) {
            return true;
        }
        for (JsonElement s : a.getAsJsonArray("steps")) {
            if (s.toString().contains("\"user_id\":\"" + me + "\"")) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject needApproval(Call c) throws SchoolServer.Fail {
        JsonObject a = c.server.store.need("oa_approvals", c.need("id", "请选择审批"));
        if (!visible(c, a)) {
            throw new SchoolServer.Fail(400, "无权查看该审批");
        }
        return a;
    }

    private static String unit(JsonObject a) {
        String t = str(a, "approval_type");
        return "2".equals(t) || "1".equals(t) && "2".equals(str(a, "compute_type")) ? "小时" : "天";
    }

    /** LeaveInfoBean / GoOutInfoBean / TravelInfoBean / PatchCardInfoBean, by approval_type. */
    private static Object info(Call c) throws SchoolServer.Fail {
        if (AttendRoutes.BABY_LEAVE_TYPE.equals(c.get("approval_type"))) {
            return AttendRoutes.babyLeaveInfo(c);
        }
        Store st = c.server.store;
        JsonObject a = needApproval(c);
        String me = uid(c);
        if ("1".equals(c.get("is_mark")) && strings(a.get("mark_ids")).contains(me) && !strings(a.get("mark_read")).contains(me)) {
            a.getAsJsonArray("mark_read").add(me);
        }
        int status = Integer.parseInt(str(a, "status"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "approval_type", "start_time", "end_time", "leave_content", "egress_content",
                "evection_cause", "evection_desc", "in_city", "out_city", "traffic_name", "traffic_type", "traffic_status",
                "card_time", "missing_time", "missing_content", "compute_type", "punch_card_num"}) {
            o.addProperty(k, str(a, k));
        }
        o.addProperty("duration", str(a, "duration").isEmpty() ? "" : str(a, "duration") + unit(a));
        // traffic_type 1 飞机 2 火车 3 汽车; 4 其他 comes with its own name
        if (str(a, "traffic_name").isEmpty() && str(a, "traffic_type").matches("[123]")) {
            o.addProperty("traffic_name", new String[]{"", "飞机", "火车", "汽车"}[Integer.parseInt(str(a, "traffic_type"))]);
        }
        o.addProperty("leave_type", str(st.find("oa_leave_types", str(a, "vacation_id")), "vacation_name"));
        o.addProperty("status", String.valueOf(status));
        o.addProperty("approval_status", String.valueOf(status));
        o.addProperty("approval_text", STATUS_TEXT[status]);
        o.addProperty("color_status", String.valueOf(status));
        o.addProperty("revoke_status", status == 4 ? "2" : "1");
        JsonObject step = currentStep(a);
        o.addProperty("process_id", step == null ? "" : str(step, "id"));
        o.addProperty("is_approval", pendingUser(step, me) != null ? "2" : "1");
        o.addProperty("is_revoke", str(a, "user_id").equals(me) && status <= 2 ? "2" : "1");
        o.add("images", a.get("images"));
        JsonObject from = approver(st, str(a, "user_id"));
        from.addProperty("add_time", str(a, "add_time"));
        o.add("from_user", from);
        JsonArray acted = new JsonArray();
        JsonArray waiting = new JsonArray();
        String last = "";
        for (JsonElement e : a.getAsJsonArray("steps")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray pending = new JsonArray();
            for (JsonElement x : s.getAsJsonArray("users")) {
                JsonObject u = x.getAsJsonObject();
                JsonObject p = approver(st, str(u, "user_id"));
                String state = str(u, "approval_status");
                if ("0".equals(state)) {
                    pending.add(p);
                    continue;
                }
                // ApprovedAdapter: 2 agreed (success icon), 3 refused (error icon and the reason), 1 revoked
                p.addProperty("approval_status", "1".equals(state) ? "2" : "3");
                p.addProperty("approval_status_text", "1".equals(state) ? "已同意" : "已拒绝");
                p.addProperty("approval_time", str(u, "approval_time"));
                p.addProperty("refuse_content", str(u, "refuse_content"));
                acted.add(p);
                last = str(u, "approval_time").compareTo(last) > 0 ? str(u, "approval_time") : last;
            }
            if (status == 1 && !s.get("done").getAsBoolean()) {
                JsonObject w = new JsonObject();
                for (String k : new String[]{"id", "level_num", "approval_text", "user_text", "approval_mode"}) {
                    w.addProperty(k, str(s, k));
                }
                w.addProperty("pid", "0");
                w.addProperty("approval_status_text", s == step ? "审批中" : "待审批");
                w.addProperty("sub_text", pending.size() == 1 ? pending.get(0).getAsJsonObject().get("nickname").getAsString()
                        : pending.size() + "人" + ("2".equals(str(s, "approval_mode")) ? "会签" : "或签"));
                w.add("user_data", pending);
                waiting.add(w);
            }
        }
        if (status == 4) {
            JsonObject p = approver(st, str(a, "user_id"));
            p.addProperty("approval_status", "1");
            p.addProperty("approval_status_text", "已撤销");
            p.addProperty("approval_time", str(a, "revoke_time"));
            p.addProperty("refuse_content", "");
            acted.add(p);
            last = str(a, "revoke_time");
        }
        o.addProperty("approval_time", last);
        o.add("approval_user", acted);
        o.add("approval_data", waiting);
        JsonArray marks = new JsonArray();
        for (String id : strings(a.get("mark_ids"))) {
            JsonObject p = approver(st, id);
            // ApprovedUserAdapter: "2" shows 已读
            p.addProperty("is_unread", strings(a.get("mark_read")).contains(id) ? "2" : "1");
            marks.add(p);
        }
        o.add("mark_user", marks);
        o.addProperty("mark_user_text", "抄送人");
        o.addProperty("read_num_text", strings(a.get("mark_read")).size() + "/" + marks.size() + "人已读");
        return o;
    }

    private static JsonObject listItem(Store st, JsonObject a, String viewer) {
        String[] p = person(st, str(a, "user_id"));
        int status = Integer.parseInt(str(a, "status"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "approval_type", "add_time", "start_time", "end_time", "card_time"}) {
            o.addProperty(k, str(a, k));
        }
        o.addProperty("title", p[0] + "的" + KIND[Integer.parseInt(str(a, "approval_type"))] + "申请");
        o.addProperty("nickname", p[0]);
        o.addProperty("photo", p[1]);
        o.addProperty("status", String.valueOf(status));
        o.addProperty("status_text", pendingUser(currentStep(a), viewer) != null ? "待我审批" : STATUS_TEXT[status]);
        o.addProperty("color_status", String.valueOf(status));
        o.addProperty("is_unread", strings(a.get("mark_ids")).contains(viewer) && !strings(a.get("mark_read")).contains(viewer) ? "2" : "1");
        return o;
    }

    private static List<JsonObject> approvals(Call c, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> rows = c.server.store.rows("oa_approvals", a -> str(a, "school_id").equals(school(c)) && keep.test(a));
        newestFirst(rows, "add_time");
        List<JsonObject> out = new ArrayList<>();
        rows.forEach(a -> out.add(listItem(c.server.store, a, uid(c))));
        return out;
    }

    private static Object submitList(Call c) {
        return page(c, approvals(c, a -> str(a, "user_id").equals(uid(c))));
    }

    private static Object markList(Call c) {
        boolean unreadOnly = "1".equals(c.get("is_unread"));
        return page(c, approvals(c, a -> strings(a.get("mark_ids")).contains(uid(c))
                && (!unreadOnly || !strings(a.get("mark_read")).contains(uid(c)))));
    }

    /** status 1: waiting for me (children's leave of my classes too), 2: the ones I have handled. */
    private static Object needList(Call c) {
        Store st = c.server.store;
        boolean waiting = !"2".equals(c.get("status"));
        List<JsonObject> out = approvals(c, a -> waiting ? pendingUser(currentStep(a), uid(c)) != null : actedOn(a, uid(c)));
        for (JsonObject l : st.rows("baby_leaves", l -> waiting ? "1".equals(str(l, "status")) : uid(c).equals(str(l, "approver_id")))) {
            JsonObject b = st.find("babies", str(l, "baby_id"));
            if (b == null || NoticeRoutes.myClasses(c).stream().noneMatch(k -> str(k, "id").equals(str(b, "class_id")))) {
                continue;
            }
            String[] p = person(st, str(l, "user_id"));
            int status = Integer.parseInt(str(l, "status"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "add_time", "start_time", "end_time"}) {
                o.addProperty(k, str(l, k));
            }
            o.addProperty("approval_type", AttendRoutes.BABY_LEAVE_TYPE);
            o.addProperty("title", str(b, "nick_name") + "的请假");
            o.addProperty("nickname", p[0]);
            o.addProperty("photo", p[1]);
            o.addProperty("status", String.valueOf(status));
            o.addProperty("status_text", waiting ? "待我审批" : STATUS_TEXT[status == 2 ? 2 : status]);
            o.addProperty("color_status", String.valueOf(status));
            o.addProperty("is_unread", "1");
            out.add(o);
        }
        newestFirst(out, "add_time");
        return page(c, out);
    }

    /** status 1 agrees, 2 refuses with refuse_content; the last agreement of the last step passes it. */
    private static Object decide(Call c) throws SchoolServer.Fail {
        if (AttendRoutes.BABY_LEAVE_TYPE.equals(c.get("approval_type"))) {
            return AttendRoutes.babyLeaveEdit(c);
        }
        Store st = c.server.store;
        JsonObject a = needApproval(c);
        JsonObject step = currentStep(a);
        JsonObject me = pendingUser(step, uid(c));
        if (me == null) {
            throw new SchoolServer.Fail(400, "1".equals(str(a, "status")) ? "您不是当前审批人" : "该审批已处理");
        }
        if (!c.get("process_id").isEmpty() && !c.get("process_id").equals(str(step, "id"))) {
            throw new SchoolServer.Fail(400, "审批流程已变化，请刷新");
        }
        String decision = c.need("status", "请选择审批结果");
        if ("2".equals(decision)) {
            me.addProperty("refuse_content", c.need("refuse_content", "请输入拒绝理由"));
            me.addProperty("approval_time", now());
            me.addProperty("approval_status", "2");
            a.addProperty("status", "3");
            return new JsonObject();
        }
        if (!"1".equals(decision)) {
            throw new SchoolServer.Fail(400, "审批结果不正确");
        }
        me.addProperty("approval_time", now());
        me.addProperty("approval_status", "1");
        // 或签: one agreement settles the step; 会签: everyone of the step must agree
        boolean othersLeft = false;
        for (JsonElement e : step.getAsJsonArray("users")) {
            othersLeft |= "0".equals(str(e.getAsJsonObject(), "approval_status"));
        }
        if (!"2".equals(str(step, "approval_mode")) || !othersLeft) {
            step.addProperty("done", true);
        }
        if (currentStep(a) == null) {
            a.addProperty("status", "2");
            if ("4".equals(str(a, "approval_type"))) {
                JsonObject p = new JsonObject();
                p.addProperty("user_id", str(a, "user_id"));
                p.addProperty("day", str(a, "card_time").substring(0, 10));
                p.addProperty("punch_card_num", str(a, "punch_card_num"));
                p.addProperty("shift_id", str(a, "shift_id"));
                p.addProperty("card_time", str(a, "card_time") + ":00");
                p.addProperty("card_wifi", "");
                p.addProperty("source", "patch");
                p.addProperty("approval_id", str(a, "id"));
                st.insert("oa_punches", p);
            }
        }
        return new JsonObject();
    }

    private static Object revoke(Call c) throws SchoolServer.Fail {
        if (AttendRoutes.BABY_LEAVE_TYPE.equals(c.get("approval_type"))) {
            return AttendRoutes.babyLeaveRevoke(c);
        }
        Store st = c.server.store;
        JsonObject a = needApproval(c);
        if (!str(a, "user_id").equals(uid(c))) {
            throw new SchoolServer.Fail(400, "只能撤销自己的申请");
        }
        if (!"1".equals(str(a, "status")) && !"2".equals(str(a, "status"))) {
            throw new SchoolServer.Fail(400, "该申请已结束，无法撤销");
        }
        a.addProperty("status", "4");
        a.addProperty("revoke_time", now());
        for (JsonObject p : st.rows("oa_punches", p -> str(p, "approval_id").equals(str(a, "id")))) {
            st.delete("oa_punches", str(p, "id"));
        }
        return new JsonObject();
    }

    // ---- file cabinet ----

    private static Object files(Call c) {
        String folder = c.get("file_type_id");
        String key = c.get("file_name").trim();
        List<JsonObject> rows = c.server.store.rows("oa_files", f -> str(f, "school_id").equals(school(c))
                && (folder.isEmpty() || folder.equals(str(f, "file_type_id"))) && str(f, "file_name").contains(key));
        newestFirst(rows, "created_at");
        return page(c, rows);
    }

    private static Object folders(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject f : c.server.store.rows("oa_folders", f -> true)) {
            JsonObject o = f.deepCopy();
            o.addProperty("file_count", String.valueOf(c.server.store.rows("oa_files", x -> str(x, "school_id").equals(school(c))
                    && str(x, "file_type_id").equals(str(f, "id"))).size()));
            out.add(o);
        }
        return out;
    }

    private static Object addFile(Call c) throws SchoolServer.Fail {
        String name = c.need("file_name", "请输入文件名称");
        JsonObject folder = c.server.store.need("oa_folders", c.need("file_type_id", "请选择文件夹"));
        String url = c.need("file_url", "请上传文件");
        String from = url.lastIndexOf('.') > url.lastIndexOf('/') ? url : name;
        JsonObject f = new JsonObject();
        f.addProperty("file_name", name);
        f.addProperty("file_type_id", str(folder, "id"));
        f.addProperty("file_url", url);
        f.addProperty("file_suffix", from.contains(".") ? from.substring(from.lastIndexOf('.') + 1).toLowerCase() : "");
        f.addProperty("file_size", "");
        f.addProperty("file_desc", "");
        f.addProperty("property_id", "");
        f.addProperty("operator_id", uid(c));
        f.addProperty("school_id", school(c));
        f.addProperty("created_at", now());
        c.server.store.insert("oa_files", f);
        return NoticeRoutes.done("id", str(f, "id"));
    }
}
