// Part of the stand-in school server: the "me" pages — the school's mini-site and posters, pick-up
// persons, paid camera viewing (orders stay unpaid: no billing here), inviting parents, performance.
package stubserver;

import static stubserver.NoticeRoutes.done;
import static stubserver.NoticeRoutes.idList;
import static stubserver.NoticeRoutes.isHead;
import static stubserver.NoticeRoutes.myClass;
import static stubserver.NoticeRoutes.myClasses;
import static stubserver.NoticeRoutes.newestFirst;
import static stubserver.NoticeRoutes.now;
import static stubserver.NoticeRoutes.page;
import static stubserver.NoticeRoutes.parent;
import static stubserver.NoticeRoutes.school;
import static stubserver.NoticeRoutes.str;
import static stubserver.NoticeRoutes.uid;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MeRoutes {
    // deliver status: 1 待家长确认 2 已同意 3 已拒绝
    private static final String[] DELIVER_TEXT = {"", "待确认", "已同意", "已拒绝"};

    private MeRoutes() {
    }

    static void register(SchoolServer s) {
        NoticeRoutes.placeDates(s.store, "website_events", "delivers", "monitor_orders", "parent_accounts",
                "parent_invites", "performance_log");
        s.route("GET", "web/template", c -> c.server.store.table("web_templates"));
        s.route("GET", "web/school/info", MeRoutes::websiteEdit);
        s.route("GET", "web/info", MeRoutes::websiteInfo);
        s.route("PATCH", "web/edit", MeRoutes::websiteUpdate);
        s.route("GET", "propagate/list", c -> page(c, c.server.store.rows("posters", p -> true)));
        s.route("POST", "deliver/add", MeRoutes::deliverAdd);
        s.route("GET", "deliver/baby_list", MeRoutes::classBabies);
        s.route("GET", "deliver/list", MeRoutes::deliverList);
        s.route("GET", "deliver/info", MeRoutes::deliverInfo);
        s.route("POST", "deliver/send_notice", MeRoutes::deliverNotify);
        s.route("GET", "monitor_payment/class_list", MeRoutes::classList);
        s.route("GET", "monitor_payment/parent_list", MeRoutes::monitorParents);
        s.route("GET", "monitor_payment/detail", MeRoutes::monitorDetail);
        s.route("GET", "monitor_payment/calculation", MeRoutes::monitorPrice);
        s.route("POST", "monitor_payment/pay", MeRoutes::monitorPay);
        s.route("GET", "monitor_record/list", MeRoutes::recordList);
        s.route("GET", "monitor_record/detail", MeRoutes::recordInfo);
        s.route("GET", "personal/parent/install", MeRoutes::inviteParent);
        s.route("GET", "personal/parent/class_list", MeRoutes::manageClasses);
        s.route("GET", "personal/parent/baby_list", MeRoutes::manageBabies);
        s.route("GET", "performance/self_list", MeRoutes::performance);
    }

    // ---- mini-site ----

    private static JsonObject website(Call c) {
        Store st = c.server.store;
        for (JsonObject w : st.rows("websites", w -> str(w, "school_id").equals(school(c)))) {
            return w;
        }
        // a school without a site gets the first template and its own name and address
        JsonObject sc = st.find("schools", school(c));
        JsonObject index = new JsonObject();
        index.addProperty("school_name", str(sc, "school_name"));
        index.addProperty("intro_short", "");
        index.addProperty("address", str(sc, "address"));
        index.addProperty("work_phone", str(sc, "phone"));
        index.addProperty("image_url", "");
        JsonObject desc = new JsonObject();
        desc.addProperty("content", "");
        desc.add("images", new JsonArray());
        JsonObject w = new JsonObject();
        w.addProperty("school_id", school(c));
        w.addProperty("template_id", st.table("web_templates").size() > 0 ? str(st.table("web_templates").get(0).getAsJsonObject(), "id") : "");
        w.add("index_data", index);
        w.add("school_desc_data", desc);
        w.addProperty("is_music", "1");
        w.addProperty("music_id", "");
        return st.insert("websites", w);
    }

    private static Object websiteEdit(Call c) {
        JsonObject w = website(c).deepCopy();
        w.addProperty("music_name", str(c.server.store.find("bg_music", str(w, "music_id")), "name"));
        return w;
    }

    /** Visits, shares, sign-ups and admissions of this week, this month and all time. */
    private static Object websiteInfo(Call c) {
        Store st = c.server.store;
        JsonObject w = website(c);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(w, "id"));
        o.addProperty("template_id", str(w, "template_id"));
        String cover = str(w.getAsJsonObject("index_data"), "image_url");
        o.addProperty("image_url", cover.isEmpty() ? str(st.find("web_templates", str(w, "template_id")), "image_url") : cover);
        LocalDate today = LocalDate.now();
        o.add("week", stats(st, school(c), today.minusDays(today.getDayOfWeek().getValue() - 1).toString()));
        o.add("month", stats(st, school(c), today.withDayOfMonth(1).toString()));
        o.add("all", stats(st, school(c), ""));
        return o;
    }

    private static JsonObject stats(Store st, String schoolId, String from) {
        List<JsonObject> ev = st.rows("website_events", e -> str(e, "school_id").equals(schoolId)
                && str(e, "created_at").compareTo(from) >= 0);
        Set<String> visitors = new HashSet<>();
        int[] n = new int[4];
        String[] types = {"browse", "share", "sign", "admission"};
        for (JsonObject e : ev) {
            for (int i = 0; i < types.length; i++) {
                n[i] += types[i].equals(str(e, "type")) ? 1 : 0;
            }
            if ("browse".equals(str(e, "type"))) {
                visitors.add(str(e, "visitor"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("browse_number", String.valueOf(n[0]));
        o.addProperty("browse_user", String.valueOf(visitors.size()));
        o.addProperty("share_number", String.valueOf(n[1]));
        o.addProperty("sign_number", String.valueOf(n[2]));
        o.addProperty("admission_number", String.valueOf(n[3]));
        return o;
    }

    /** Two forms: a template switch (id, template_id) or the site's info and music. */
    private static Object websiteUpdate(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject w = website(c);
        if (!c.get("id").isEmpty() && !c.get("id").equals(str(w, "id"))) {
            throw new SchoolServer.Fail(400, "官网不存在");
        }
        String template = c.get("template_id");
        if (!template.isEmpty()) {
            st.need("web_templates", template);
            w.addProperty("template_id", template);
        }
        if (c.params.containsKey("index_data")) {
            JsonObject index;
            JsonObject desc;
            try {
                index = JsonParser.parseString(c.need("index_data", "请完善信息")).getAsJsonObject();
                desc = JsonParser.parseString(c.need("school_desc_data", "请完善信息")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new SchoolServer.Fail(400, "官网信息格式不正确");
            }
            if (str(index, "school_name").isEmpty() || str(desc, "content").isEmpty()) {
                throw new SchoolServer.Fail(400, "请完善信息");
            }
            w.add("index_data", index);
            w.add("school_desc_data", desc);
            // is_music 2: a track plays on the site, 1: none
            w.addProperty("is_music", c.get("is_music"));
            w.addProperty("music_id", "2".equals(c.get("is_music")) ? c.get("music_id") : "");
        } else if (template.isEmpty()) {
            throw new SchoolServer.Fail(400, "请选择模板");
        }
        w.addProperty("updated_at", now());
        return new JsonObject();
    }

    // ---- children of my classes (pick-up persons) ----

    private static Object classBabies(Call c) {
        Store st = c.server.store;
        JsonArray out = new JsonArray();
        for (JsonObject k : myClasses(c)) {
            JsonArray kids = new JsonArray();
            for (JsonObject b : st.rows("babies", b -> str(b, "class_id").equals(str(k, "id")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(b, "id"));
                o.addProperty("nick_name", str(b, "nick_name"));
                o.addProperty("photo", str(b, "photo_url"));
                o.addProperty("class_id", str(k, "id"));
                kids.add(o);
            }
            JsonObject g = new JsonObject();
            g.addProperty("id", str(k, "id"));
            g.addProperty("class_name", str(k, "class_name"));
            g.add("children", kids);
            out.add(g);
        }
        return out;
    }

    private static JsonObject myBaby(Call c, String babyId) throws SchoolServer.Fail {
        JsonObject b = c.server.store.need("babies", babyId);
        myClass(c, str(b, "class_id"));
        return b;
    }

    private static Object deliverAdd(Call c) throws SchoolServer.Fail {
        JsonObject b = myBaby(c, c.need("baby_id", "请选择学生"));
        JsonObject d = new JsonObject();
        d.addProperty("baby_id", str(b, "id"));
        d.addProperty("image_url", c.need("image_url", "请上传接送人照片"));
        d.addProperty("title", c.need("title", "请输入接送说明"));
        d.addProperty("user_id", uid(c));
        d.addProperty("status", "1");
        d.addProperty("created_at", now());
        d.addProperty("notice_count", "1");
        d.addProperty("notice_time", now());
        c.server.store.insert("delivers", d);
        return done("id", str(d, "id"));
    }

    private static JsonObject deliverOut(Store st, JsonObject d) {
        JsonObject b = st.find("babies", str(d, "baby_id"));
        String status = str(d, "status");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "baby_id", "title", "image_url", "created_at", "notice_count", "notice_time",
                "reply_time"}) {
            o.addProperty(k, str(d, k));
        }
        o.addProperty("status", status);
        o.addProperty("deliver_status", status);
        o.addProperty("status_text", DELIVER_TEXT[Integer.parseInt(status)]);
        o.addProperty("nick_name", str(b, "nick_name"));
        o.addProperty("baby_name", str(b, "nick_name"));
        o.addProperty("photo", str(b, "photo_url"));
        o.addProperty("class_name", str(st.find("classes", str(b, "class_id")), "class_name"));
        o.addProperty("teacher_name", NoticeRoutes.person(st, str(d, "user_id"))[0]);
        return o;
    }

    private static boolean mine(Call c, JsonObject d) {
        JsonObject b = c.server.store.find("babies", str(d, "baby_id"));
        for (JsonObject k : myClasses(c)) {
            if (b != null && str(k, "id").equals(str(b, "class_id"))) {
                return true;
            }
        }
        return false;
    }

    private static Object deliverList(Call c) {
        Store st = c.server.store;
        String status = c.get("status");
        List<JsonObject> rows = st.rows("delivers", d -> mine(c, d)
                && (status.isEmpty() || "0".equals(status) || status.equals(str(d, "status"))));
        newestFirst(rows, "created_at");
        List<JsonObject> out = new ArrayList<>();
        rows.forEach(d -> out.add(deliverOut(st, d)));
        return page(c, out);
    }

    private static JsonObject needDeliver(Call c) throws SchoolServer.Fail {
        JsonObject d = c.server.store.need("delivers", c.need("id", "请选择记录"));
        if (!mine(c, d)) {
            throw new SchoolServer.Fail(400, "不是您班级的记录");
        }
        return d;
    }

    private static Object deliverInfo(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject d = needDeliver(c);
        JsonObject o = deliverOut(st, d);
        JsonObject b = st.find("babies", str(d, "baby_id"));
        JsonArray parents = new JsonArray();
        for (JsonElement e : b != null && b.has("parents") ? b.getAsJsonArray("parents") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("id", str(p, "id"));
            x.addProperty("nick_name", str(p, "nick_name"));
            x.addProperty("relation", str(p, "relation"));
            x.addProperty("mobile_phone", str(p, "mobile_phone"));
            parents.add(x);
        }
        o.add("parents", parents);
        o.addProperty("reply_user", str(d, "reply_parent_id").isEmpty() ? "" : NoticeRoutes.person(st, str(d, "reply_parent_id"))[0]);
        return o;
    }

    /** Sends the parents the request again (only while they have not answered). */
    private static Object deliverNotify(Call c) throws SchoolServer.Fail {
        JsonObject d = needDeliver(c);
        if (!"1".equals(str(d, "status"))) {
            throw new SchoolServer.Fail(400, "家长已处理，无需通知");
        }
        d.addProperty("notice_count", String.valueOf(Integer.parseInt(str(d, "notice_count").isEmpty() ? "0" : str(d, "notice_count")) + 1));
        d.addProperty("notice_time", now());
        return new JsonObject();
    }

    // ---- paid camera viewing ----

    private static Object classList(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject k : myClasses(c)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(k, "id"));
            o.addProperty("class_name", str(k, "class_name"));
            o.addProperty("grade", str(k, "grade"));
            o.addProperty("baby_count", String.valueOf(c.server.store.rows("babies", b -> str(b, "class_id").equals(str(k, "id"))).size()));
            out.add(o);
        }
        return out;
    }

    /** The last day a parent may watch: the latest expiry of the parent's paid orders, or "". */
    private static String expiry(Store st, String parentId) {
        String last = "";
        for (JsonObject o : st.rows("monitor_orders", o -> "2".equals(str(o, "status")))) {
            for (JsonElement e : o.getAsJsonArray("parents")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "parent_id").equals(parentId) && str(p, "expire_date").compareTo(last) > 0) {
                    last = str(p, "expire_date");
                }
            }
        }
        return last;
    }

    private static JsonObject monitorParent(Store st, JsonObject p) {
        JsonObject b = p.getAsJsonObject("baby");
        String until = expiry(st, str(p, "id"));
        String today = LocalDate.now().toString();
        String status = until.isEmpty() ? "1" : until.compareTo(today) >= 0 ? "2" : "3";
        JsonObject o = new JsonObject();
        o.addProperty("id", str(p, "id"));
        o.addProperty("nick_name", str(p, "nick_name"));
        o.addProperty("photo", str(p, "photo_url"));
        o.addProperty("mobile_phone", str(p, "mobile_phone"));
        o.addProperty("baby_id", str(b, "id"));
        o.addProperty("baby_name", str(b, "nick_name"));
        o.addProperty("class_id", str(b, "class_id"));
        o.addProperty("class_name", str(st.find("classes", str(b, "class_id")), "class_name"));
        o.addProperty("live_status", status);
        o.addProperty("live_status_name", "1".equals(status) ? "未开通" : "2".equals(status) ? "观看中" : "已过期");
        o.addProperty("time", until);
        // a new period starts the day after the current one ends, or today
        o.addProperty("effective_date", "2".equals(status) ? LocalDate.parse(until).plusDays(1).toString() : today);
        return o;
    }

    private static Object monitorParents(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        List<JsonObject> mine = myClasses(c);
        if (mine.isEmpty()) {
            throw new SchoolServer.Fail(400, "暂无班级");
        }
        JsonObject k = c.get("class_id").isEmpty() ? mine.get(0) : myClass(c, c.get("class_id"));
        JsonArray out = new JsonArray();
        for (JsonObject b : st.rows("babies", b -> str(b, "class_id").equals(str(k, "id")))) {
            for (JsonElement e : b.has("parents") ? b.getAsJsonArray("parents") : new JsonArray()) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.add("baby", b);
                out.add(monitorParent(st, p));
            }
        }
        return out;
    }

    /** The chosen parents (id: parent ids, JSON array or comma-joined), all of one of my classes. */
    private static List<JsonObject> chosen(Call c) throws SchoolServer.Fail {
        List<JsonObject> out = new ArrayList<>();
        for (String id : idList(c.need("id", "请选择家长"))) {
            JsonObject p = parent(c.server.store, id);
            if (p == null) {
                throw new SchoolServer.Fail(400, "家长不存在");
            }
            myClass(c, str(p.getAsJsonObject("baby"), "class_id"));
            out.add(p);
        }
        return out;
    }

    private static Object monitorDetail(Call c) throws SchoolServer.Fail {
        JsonArray parents = new JsonArray();
        for (JsonObject p : chosen(c)) {
            parents.add(monitorParent(c.server.store, p));
        }
        JsonObject o = new JsonObject();
        o.add("parent_list", parents);
        o.add("package_list", c.server.store.table("monitor_packages"));
        return o;
    }

    private static String amount(JsonObject pack, int parents) {
        return new BigDecimal(str(pack, "price")).multiply(BigDecimal.valueOf(parents)).setScale(2).toPlainString();
    }

    private static Object monitorPrice(Call c) throws SchoolServer.Fail {
        List<JsonObject> parents = chosen(c);
        JsonObject pack = c.server.store.need("monitor_packages", c.need("package_id", "请选择套餐"));
        return done("pay_amount", amount(pack, parents.size()));
    }

    /** Places the order (unpaid) and answers what the payment SDK is handed. */
    private static Object monitorPay(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        List<JsonObject> parents = chosen(c);
        JsonObject pack = st.need("monitor_packages", c.need("package_id", "请选择套餐"));
        String payType = c.need("pay_type", "请选择支付方式");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw new SchoolServer.Fail(400, "支付方式不正确");
        }
        int months = Integer.parseInt(str(pack, "months"));
        JsonArray rows = new JsonArray();
        for (JsonObject p : parents) {
            JsonObject m = monitorParent(st, p);
            JsonObject r = new JsonObject();
            r.addProperty("parent_id", str(p, "id"));
            r.addProperty("baby_id", str(m, "baby_id"));
            r.addProperty("effective_date", str(m, "effective_date"));
            r.addProperty("expire_date", LocalDate.parse(str(m, "effective_date")).plusMonths(months).minusDays(1).toString());
            r.addProperty("pay_amount", amount(pack, 1));
            rows.add(r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", uid(c));
        o.addProperty("school_id", school(c));
        o.addProperty("class_id", str(parents.get(0).getAsJsonObject("baby"), "class_id"));
        o.addProperty("package_id", str(pack, "id"));
        o.addProperty("pay_amount", amount(pack, parents.size()));
        o.addProperty("pay_type", payType);
        o.addProperty("pay_mode", c.get("pay_mode"));
        o.addProperty("status", "1");
        o.addProperty("created_at", now());
        o.add("parents", rows);
        st.insert("monitor_orders", o);
        // the trade number ends in the order's id, as the seeded ones do
        String tradeNo = "JK" + LocalDate.now().toString().replace("-", "") + str(o, "id");
        o.addProperty("out_trade_no", tradeNo);
        String subject = "监控观看" + str(pack, "month") + "x" + parents.size();
        if ("1".equals(payType)) {
            // Alipay's app payment expects an order string that carries sign_type and a sign made
            // with the merchant's private key, but this string has neither, so the Alipay SDK
            // cannot complete a payment with it, and the order row keeps status 1 because nothing
            // here marks it paid.
            return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + tradeNo
                    + "&total_amount=" + str(o, "pay_amount") + "&subject=" + subject;
        }
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "wx0000000000000000");
        wx.addProperty("partnerid", "1600000000");
        wx.addProperty("prepayid", "wx" + tradeNo);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("out_trade_no", tradeNo);
        // WeChat Pay's app call needs a prepayid issued by WeChat and a sign computed over appid,
        // partnerid, prepayid, package, noncestr and timestamp with the merchant key, but here
        // prepayid is built locally from the trade number and sign is only the hex hashCode of
        // that number.
        wx.addProperty("sign", Integer.toHexString(tradeNo.hashCode()));
        return wx.toString();
    }

    private static List<JsonObject> paidOrders(Call c) {
        List<JsonObject> rows = c.server.store.rows("monitor_orders", o -> "2".equals(str(o, "status"))
                && str(o, "school_id").equals(school(c)) && (isHead(c) || str(o, "user_id").equals(uid(c))));
        newestFirst(rows, "pay_time");
        return rows;
    }

    private static JsonObject recordOut(Store st, JsonObject o) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "out_trade_no", "pay_amount", "pay_time", "class_id"}) {
            r.addProperty(k, str(o, k));
        }
        r.addProperty("class_name", str(st.find("classes", str(o, "class_id")), "class_name"));
        return r;
    }

    private static Object recordList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        paidOrders(c).forEach(o -> out.add(recordOut(c.server.store, o)));
        return page(c, out);
    }

    private static Object recordInfo(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        String id = c.need("id", "请选择记录");
        JsonObject o = null;
        for (JsonObject x : paidOrders(c)) {
            o = str(x, "id").equals(id) ? x : o;
        }
        if (o == null) {
            throw new SchoolServer.Fail(400, "记录不存在");
        }
        JsonObject r = recordOut(st, o);
        r.addProperty("month", str(st.find("monitor_packages", str(o, "package_id")), "month"));
        r.addProperty("pay_type", "1".equals(str(o, "pay_type")) ? "支付宝" : "微信");
        r.addProperty("voucher_seal", str(o, "voucher_seal"));
        JsonArray people = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("parents")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("parent_name", NoticeRoutes.person(st, str(p, "parent_id"))[0]);
            x.addProperty("baby_name", str(st.find("babies", str(p, "baby_id")), "nick_name"));
            x.addProperty("pay_amount", str(p, "pay_amount"));
            x.addProperty("effective_date", str(p, "effective_date"));
            x.addProperty("expire_date", str(p, "expire_date"));
            people.add(x);
        }
        r.add("student_parent", people);
        return r;
    }

    // ---- parents of my classes: app activation and invitations ----

    private static JsonObject account(Store st, String parentId) {
        return st.find("parent_accounts", parentId);
    }

    private static Object manageClasses(Call c) {
        Store st = c.server.store;
        JsonArray out = new JsonArray();
        for (JsonObject k : myClasses(c)) {
            int on = 0;
            int off = 0;
            for (JsonObject b : st.rows("babies", b -> str(b, "class_id").equals(str(k, "id")))) {
                for (JsonElement e : b.has("parents") ? b.getAsJsonArray("parents") : new JsonArray()) {
                    if (account(st, str(e.getAsJsonObject(), "id")) != null) {
                        on++;
                    } else {
                        off++;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(k, "id"));
            o.addProperty("class_name", str(k, "class_name"));
            o.addProperty("activate_count", String.valueOf(on));
            o.addProperty("not_activate_count", String.valueOf(off));
            out.add(o);
        }
        return out;
    }

    /** Children (with their parents) of one class or of all my classes, by child or parent name. */
    private static Object manageBabies(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        String classId = c.get("class_id");
        List<JsonObject> classes = classId.isEmpty() ? myClasses(c) : java.util.Collections.singletonList(myClass(c, classId));
        String key = c.get("nick_name").trim();
        JsonArray out = new JsonArray();
        for (JsonObject k : classes) {
            for (JsonObject b : st.rows("babies", b -> str(b, "class_id").equals(str(k, "id")))) {
                JsonArray parents = new JsonArray();
                boolean hit = str(b, "nick_name").contains(key);
                for (JsonElement e : b.has("parents") ? b.getAsJsonArray("parents") : new JsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    hit |= str(p, "nick_name").contains(key) || str(p, "mobile_phone").contains(key);
                    JsonObject acc = account(st, str(p, "id"));
                    List<JsonObject> invites = st.rows("parent_invites", i -> str(i, "parent_id").equals(str(p, "id")));
                    newestFirst(invites, "created_at");
                    JsonObject x = new JsonObject();
                    x.addProperty("id", str(p, "id"));
                    x.addProperty("nick_name", str(p, "nick_name"));
                    x.addProperty("photo", str(p, "photo_url"));
                    x.addProperty("mobile_phone", str(p, "mobile_phone"));
                    x.addProperty("relation", str(p, "relation"));
                    // is_activate 1: not using the app yet (can be invited), 2: activated
                    x.addProperty("is_activate", acc == null ? "1" : "2");
                    x.addProperty("time", acc == null ? "" : str(acc, "activate_time") + " 已激活");
                    x.addProperty("invite_time", invites.isEmpty() ? "" : str(invites.get(0), "created_at"));
                    parents.add(x);
                }
                if (hit) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(b, "id"));
                    o.addProperty("nick_name", str(b, "nick_name"));
                    o.addProperty("photo", str(b, "photo_url"));
                    o.addProperty("class_name", str(k, "class_name"));
                    o.add("children", parents);
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** Records an invitation (an SMS in the real service) for a parent who has not activated. */
    private static Object inviteParent(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject p = parent(st, c.need("id", "请选择家长"));
        if (p == null) {
            throw new SchoolServer.Fail(400, "家长不存在");
        }
        myClass(c, str(p.getAsJsonObject("baby"), "class_id"));
        if (account(st, str(p, "id")) != null) {
            throw new SchoolServer.Fail(400, "该家长已激活");
        }
        JsonObject i = new JsonObject();
        i.addProperty("parent_id", str(p, "id"));
        i.addProperty("mobile_phone", str(p, "mobile_phone"));
        i.addProperty("user_id", uid(c));
        i.addProperty("created_at", now());
        st.insert("parent_invites", i);
        System.out.println("[school-server] invite sent to parent " + str(p, "nick_name") + " " + str(p, "mobile_phone"));
        return new JsonObject();
    }

    // ---- performance ----

    /** Total points of the user, and per rule today's count against the daily limit. */
    private static Object performance(Call c) {
        Store st = c.server.store;
        List<JsonObject> mine = st.rows("performance_log", r -> str(r, "user_id").equals(uid(c)));
        int total = 0;
        for (JsonObject r : mine) {
            total += r.has("points") ? r.get("points").getAsInt() : 0;
        }
        String today = LocalDate.now().toString();
        JsonArray list = new JsonArray();
        for (JsonObject rule : st.rows("performance_rules", r -> true)) {
            int n = 0;
            for (JsonObject r : mine) {
                String type = str(r, "performance_type").isEmpty() ? "share" : str(r, "performance_type");
                n += type.equals(str(rule, "id")) && str(r, "created_at").startsWith(today) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(rule, "id"));
            o.addProperty("name", str(rule, "name"));
            o.addProperty("value", str(rule, "value"));
            o.addProperty("num", String.valueOf(n));
            o.addProperty("now_num", str(rule, "day_limit"));
            // 2: today's limit reached
            o.addProperty("status", n >= Integer.parseInt(str(rule, "day_limit")) ? "2" : "1");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("performance_value", String.valueOf(total));
        o.add("list", list);
        return o;
    }
}
