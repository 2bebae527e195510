// Part of the stand-in school server: the school's address book (classes, staff, parents, roles,
// adding a contact) and group chats with their members; people in chats are known by chat ids
// "t_<user id>" (teachers) and "p_<parent id>" (parents).
package stubserver;

import static stubserver.AccountRoutes.str;
import static stubserver.AccountRoutes.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class ContactRoutes {
    private ContactRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("GET", "book/list", ContactRoutes::book);
        s.route("GET", "book/class_list", ContactRoutes::classList);
        s.route("GET", "book/teacher_list", ContactRoutes::teacherList);
        s.route("GET", "book/role_list", ContactRoutes::roleList);
        s.route("GET", "book/info", ContactRoutes::info);
        s.route("POST", "book/add", ContactRoutes::add);
        s.route("POST", "chat/add_group", ContactRoutes::addGroup);
        s.route("GET", "book/group_list", ContactRoutes::groupList);
        s.route("GET", "chat/group_list", ContactRoutes::selectList);
        s.route("GET", "chat/group_info", c -> groupCard(c, group(c)));
        s.route("GET", "chat/business_card", c -> groupCard(c, group(c)));
        s.route("POST", "chat/add_member", ContactRoutes::addMember);
        s.route("PATCH", "chat/group_name_update", c -> {
            ownGroup(c).addProperty("group_name", c.need("group_name", "请输入群名称"));
            return null;
        });
        s.route("PATCH", "chat/group_image_update", c -> {
            ownGroup(c).addProperty("group_image", c.need("group_image", "请上传群头像"));
            return null;
        });
        s.route("PATCH", "chat/login_out", ContactRoutes::leaveGroup);
        s.route("DELETE", "chat/delete_member", ContactRoutes::removeMembers);
        s.route("DELETE", "chat/dissolution", c -> {
            c.server.store.delete("chat_groups", str(ownGroup(c), "id"));
            return null;
        });
        s.route("GET", "chat/user_info", c -> {
            JsonObject p = person(c.server.store, c.need("target_id", "请选择用户"));
            if (p == null) {
                throw new SchoolServer.Fail(400, "用户不存在");
            }
            return p;
        });
    }

    // ---- people ----

    private static String me(Call c) {
        return AccountRoutes.teacherTarget(str(c.user, "id"));
    }

    /** ContactUserBean of a teacher (id = user id). */
    private static JsonObject teacherContact(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "id"));
        o.addProperty("target_id", AccountRoutes.teacherTarget(str(u, "id")));
        o.addProperty("type", "1");
        o.addProperty("nick_name", str(u, "nick_name"));
        o.addProperty("photo", str(u, "photo_url"));
        o.addProperty("mobile_phone", str(u, "mobile_phone"));
        o.addProperty("role_name", str(u, "role_name"));
        return o;
    }

    /** ContactUserBean of a parent (id = parent id). */
    private static JsonObject parentContact(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(p, "id"));
        o.addProperty("target_id", AccountRoutes.parentTarget(str(p, "id")));
        o.addProperty("type", "2");
        o.addProperty("nick_name", str(p, "nick_name"));
        o.addProperty("photo", str(p, "photo_url"));
        o.addProperty("mobile_phone", str(p, "mobile_phone"));
        o.addProperty("relation", str(p, "relation"));
        o.addProperty("role_name", "家长");
        return o;
    }

    private static List<JsonObject> parentsOf(JsonObject baby) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = baby.get("parents");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** {baby, parent} of a parent id, or null. */
    private static JsonObject[] findParent(Store st, String parentId) {
        for (JsonElement e : st.table("babies")) {
            for (JsonObject p : parentsOf(e.getAsJsonObject())) {
                if (str(p, "id").equals(parentId)) {
                    return new JsonObject[]{e.getAsJsonObject(), p};
                }
            }
        }
        return null;
    }

    /** NewsUserBean of a chat id, or null when nobody has it. */
    static JsonObject person(Store st, String target) {
        String name;
        String photo;
        if (target.startsWith("t_")) {
            JsonObject u = st.find("users", target.substring(2));
            if (u == null) {
                return null;
            }
            name = str(u, "nick_name");
            photo = str(u, "photo_url");
        } else if (target.startsWith("p_")) {
            JsonObject[] bp = findParent(st, target.substring(2));
            if (bp == null) {
                return null;
            }
            name = str(bp[1], "nick_name");
            photo = str(bp[1], "photo_url");
        } else {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", target);
        o.addProperty("target_id", target);
        o.addProperty("nick_name", name);
        o.addProperty("photo", photo);
        return o;
    }

    private static boolean matches(String key, String... values) {
        if (key.isEmpty()) {
            return true;
        }
        for (String v : values) {
            if (v.contains(key)) {
                return true;
            }
        }
        return false;
    }

    // ---- address book ----

    /** ContactAllBean: the school's staff count, the user's group count and the classes. */
    private static Object book(Call c) {
        Store st = c.server.store;
        String schoolId = AccountRoutes.schoolId(c);
        JsonArray classes = new JsonArray();
        for (JsonObject cls : AccountRoutes.classesOf(st, schoolId)) {
            int count = strings(cls, "teacher_ids").size();
            for (JsonObject b : st.rows("babies", b -> str(b, "class_id").equals(str(cls, "id")))) {
                count += parentsOf(b).size();
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(cls, "id"));
            o.addProperty("class_name", str(cls, "class_name"));
            o.addProperty("count", String.valueOf(count));
            o.addProperty("type", "class");
            classes.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("group_count", String.valueOf(myGroups(c).size()));
        o.addProperty("employee_count", String.valueOf(AccountRoutes.teachersOf(st, schoolId).size()));
        o.add("class_data", classes);
        return o;
    }

    /**
     * ContactClaBean of one class (id: its teachers), or of the whole school when searching (no id:
     * all staff); key_word keeps teachers and parents whose name or phone has it, and every parent
     * of a child whose name has it.
     */
    private static Object classList(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        String schoolId = AccountRoutes.schoolId(c);
        String classId = c.get("id").trim();
        String key = c.get("key_word").trim();
        List<JsonObject> classes;
        if (classId.isEmpty()) {
            classes = AccountRoutes.classesOf(st, schoolId);
        } else {
            JsonObject cls = st.need("classes", classId);
            if (!str(cls, "school_id").equals(schoolId)) {
                throw new SchoolServer.Fail(400, "数据不存在");
            }
            classes = new ArrayList<>();
            classes.add(cls);
        }
        Set<String> teacherIds = new LinkedHashSet<>();
        if (classId.isEmpty()) {
            for (JsonObject u : AccountRoutes.teachersOf(st, schoolId)) {
                teacherIds.add(str(u, "id"));
            }
        }
        JsonArray parentData = new JsonArray();
        for (JsonObject cls : classes) {
            teacherIds.addAll(strings(cls, "teacher_ids"));
            for (JsonObject b : st.rows("babies", b -> str(b, "class_id").equals(str(cls, "id")))) {
                boolean babyHit = !key.isEmpty() && str(b, "nick_name").contains(key);
                JsonArray parents = new JsonArray();
                for (JsonObject p : parentsOf(b)) {
                    if (babyHit || matches(key, str(p, "nick_name"), str(p, "mobile_phone"))) {
                        parents.add(parentContact(p));
                    }
                }
                if (parents.size() > 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(b, "id"));
                    o.addProperty("nick_name", str(b, "nick_name"));
                    o.addProperty("class_name", str(cls, "class_name"));
                    o.add("data", parents);
                    parentData.add(o);
                }
            }
        }
        JsonArray teachers = new JsonArray();
        for (String id : teacherIds) {
            JsonObject u = st.find("users", id);
            if (u != null && "1".equals(str(u, "status")) && matches(key, str(u, "nick_name"), str(u, "mobile_phone"))) {
                teachers.add(teacherContact(u));
            }
        }
        JsonObject o = new JsonObject();
        o.add("teacher_data", teachers);
        o.add("parent_data", parentData);
        return o;
    }

    /**
     * The school's staff. is_approval "1" (choosing approvers): List of StaffSelectBean without the
     * user; otherwise ContactTeacherBean split into heads (gardener_list) and teachers.
     */
    private static Object teacherList(Call c) {
        Store st = c.server.store;
        String schoolId = AccountRoutes.schoolId(c);
        List<JsonObject> staff = AccountRoutes.teachersOf(st, schoolId);
        if ("1".equals(c.get("is_approval"))) {
            JsonArray out = new JsonArray();
            for (JsonObject u : staff) {
                if (u == c.user) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("user_id", str(u, "id"));
                o.addProperty("nick_name", str(u, "nick_name"));
                o.addProperty("photo", str(u, "photo_url"));
                o.addProperty("role_name", str(u, "role_name"));
                out.add(o);
            }
            return out;
        }
        JsonArray heads = new JsonArray();
        JsonArray teachers = new JsonArray();
        for (JsonObject u : staff) {
            ("2".equals(AccountRoutes.roleIn(u, schoolId)) ? heads : teachers).add(teacherContact(u));
        }
        JsonObject o = new JsonObject();
        o.add("gardener_list", heads);
        o.add("teacher_list", teachers);
        return o;
    }

    private static Object roleList(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.server.store.table("teacher_roles")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(r, "id"));
            o.addProperty("role_name", str(r, "role_name"));
            out.add(o);
        }
        return out;
    }

    /** ContactInfoBean of a teacher (type "1", id = user id) or a parent (type "2", id = parent id). */
    private static Object info(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        String id = c.need("id", "请选择联系人");
        JsonObject o;
        if ("2".equals(c.get("type"))) {
            JsonObject[] bp = findParent(st, id);
            if (bp == null) {
                throw new SchoolServer.Fail(400, "联系人不存在");
            }
            o = parentContact(bp[1]);
            o.addProperty("baby_id", str(bp[0], "id"));
            o.addProperty("baby_name", str(bp[0], "nick_name"));
            o.addProperty("class_name", str(st.find("classes", str(bp[0], "class_id")), "class_name"));
        } else {
            JsonObject u = st.find("users", id);
            if (u == null) {
                throw new SchoolServer.Fail(400, "联系人不存在");
            }
            o = teacherContact(u);
            o.addProperty("sex", str(u, "sex"));
            o.addProperty("class_name", AccountRoutes.classNames(st, id, AccountRoutes.schoolId(c)));
        }
        return o;
    }

    /**
     * Adds a contact to classes of the school. type "1": a child's parent (nick_name is the child;
     * a child of that name in the class gets the parent, else the child is added), baby_relation
     * 1 爸爸 / 2 妈妈, one class. type "2": a teacher with role_id, in one or more classes
     * (class_id joined by ","); an existing account with that phone joins them.
     */
    private static Object add(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        String schoolId = AccountRoutes.schoolId(c);
        String type = c.need("type", "请选择角色");
        String name = c.need("nick_name", "请输入姓名");
        String phone = c.need("mobile_phone", "请输入手机号");
        if (!AccountRoutes.isPhone(phone)) {
            throw new SchoolServer.Fail(400, "请输入正确的手机号");
        }
        List<JsonObject> classes = new ArrayList<>();
        for (String id : c.need("class_id", "请选择班级").split(",")) {
            JsonObject cls = st.find("classes", id.trim());
            if (cls == null || !str(cls, "school_id").equals(schoolId)) {
                throw new SchoolServer.Fail(400, "班级不存在");
            }
            classes.add(cls);
        }
        if ("1".equals(type)) {
            String code = c.need("baby_relation", "请选择与学生关系");
            String relation = "1".equals(code) ? "爸爸" : "2".equals(code) ? "妈妈" : code;
            JsonObject cls = classes.get(0);
            JsonObject baby = null;
            for (JsonObject b : st.rows("babies", b -> str(b, "class_id").equals(str(cls, "id"))
                    && str(b, "nick_name").equals(name))) {
                baby = b;
            }
            if (baby == null) {
                baby = new JsonObject();
                baby.addProperty("nick_name", name);
                baby.addProperty("class_id", str(cls, "id"));
                baby.addProperty("school_id", schoolId);
                baby.addProperty("photo_url", "");
                baby.addProperty("sex", "");
                baby.addProperty("birthday", "");
                baby.add("parents", new JsonArray());
                st.insert("babies", baby);
            }
            for (JsonObject p : parentsOf(baby)) {
                if (str(p, "mobile_phone").equals(phone)) {
                    throw new SchoolServer.Fail(400, "该联系人已存在");
                }
            }
            JsonObject parent = new JsonObject();
            parent.addProperty("id", String.valueOf(st.newId()));
            parent.addProperty("nick_name", name + relation);
            parent.addProperty("mobile_phone", phone);
            parent.addProperty("relation", relation);
            parent.addProperty("photo_url", "");
            baby.getAsJsonArray("parents").add(parent);
            return null;
        }
        if (!"2".equals(type)) {
            throw new SchoolServer.Fail(400, "请选择角色");
        }
        JsonObject role = st.find("teacher_roles", c.need("role_id", "请选择教师角色"));
        if (role == null) {
            throw new SchoolServer.Fail(400, "请选择教师角色");
        }
        JsonObject u = AccountRoutes.userByPhone(st, phone);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("nick_name", name);
            u.addProperty("mobile_phone", phone);
            u.addProperty("password", "123456");
            u.addProperty("role_type", str(role, "role_type"));
            u.addProperty("role_id", str(role, "id"));
            u.addProperty("role_name", str(role, "role_name"));
            u.addProperty("photo_url", "");
            u.addProperty("sex", "");
            u.addProperty("school_id", schoolId);
            u.add("schools", new JsonArray());
            u.addProperty("protect_status", "0");
            JsonObject remind = new JsonObject();
            for (String k : new String[]{"is_fabulous", "is_comment", "trend_parent_status", "trend_teacher_status",
                    "trend_comment_status"}) {
                remind.addProperty(k, "1");
            }
            u.add("remind", remind);
            u.addProperty("status", "1");
            st.insert("users", u);
        }
        if (AccountRoutes.roleIn(u, schoolId) == null) {
            JsonObject member = new JsonObject();
            member.addProperty("school_id", schoolId);
            member.addProperty("role_type", str(role, "role_type"));
            u.getAsJsonArray("schools").add(member);
        }
        String uid = str(u, "id");
        for (JsonObject cls : classes) {
            if (!strings(cls, "teacher_ids").contains(uid)) {
                cls.getAsJsonArray("teacher_ids").add(uid);
            }
        }
        return null;
    }

    // ---- group chats (chat_groups: id, school_id, group_name, group_image, owner_id, member_ids) ----

    /** Ids sent as a JSON array or joined by ",". */
    private static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        s = s.trim();
        if (s.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(s).getAsJsonArray()) {
                out.add(e.getAsString());
            }
        } else {
            for (String part : s.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    private static List<JsonObject> myGroups(Call c) {
        String me = me(c);
        String schoolId = AccountRoutes.schoolId(c);
        return c.server.store.rows("chat_groups", g -> str(g, "school_id").equals(schoolId)
                && strings(g, "member_ids").contains(me));
    }

    private static JsonObject group(Call c) throws SchoolServer.Fail {
        JsonObject g = c.server.store.find("chat_groups", c.need("id", "请选择群聊"));
        if (g == null) {
            throw new SchoolServer.Fail(400, "该群聊已解散");
        }
        return g;
    }

    private static JsonObject ownGroup(Call c) throws SchoolServer.Fail {
        JsonObject g = group(c);
        if (!str(g, "owner_id").equals(me(c))) {
            throw new SchoolServer.Fail(400, "只有群主可以操作");
        }
        return g;
    }

    /** Adds the people of the ids not yet in the group; unknown ids are refused. */
    private static void addMembers(Store st, JsonObject g, List<String> targets) throws SchoolServer.Fail {
        JsonArray members = g.getAsJsonArray("member_ids");
        for (String t : targets) {
            if (person(st, t) == null) {
                throw new SchoolServer.Fail(400, "用户不存在");
            }
            if (!strings(g, "member_ids").contains(t)) {
                members.add(t);
            }
        }
    }

    /** A new group of the user (owner) and the chosen people, named after its first members. */
    private static Object addGroup(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        List<String> targets = ids(c.get("id"));
        targets.remove(me(c));
        if (targets.isEmpty()) {
            throw new SchoolServer.Fail(400, "请选择群成员");
        }
        JsonObject g = new JsonObject();
        g.addProperty("school_id", AccountRoutes.schoolId(c));
        g.addProperty("group_image", "");
        g.addProperty("owner_id", me(c));
        JsonArray members = new JsonArray();
        members.add(me(c));
        g.add("member_ids", members);
        addMembers(st, g, targets);
        List<String> names = new ArrayList<>();
        for (String t : strings(g, "member_ids")) {
            if (names.size() < 3) {
                names.add(str(person(st, t), "nick_name"));
            }
        }
        g.addProperty("group_name", String.join("、", names));
        st.insert("chat_groups", g);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(g, "id"));
        o.addProperty("group_name", str(g, "group_name"));
        o.addProperty("group_image", "");
        o.addProperty("count", String.valueOf(members.size()));
        return o;
    }

    /** ContactGroupChatBean list: the user's groups, filtered by group_name. */
    private static Object groupList(Call c) {
        String key = c.get("group_name").trim();
        JsonArray out = new JsonArray();
        for (JsonObject g : myGroups(c)) {
            if (!str(g, "group_name").contains(key)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "id"));
            o.addProperty("group_name", str(g, "group_name"));
            o.addProperty("group_image", str(g, "group_image"));
            o.addProperty("count", String.valueOf(strings(g, "member_ids").size()));
            out.add(o);
        }
        return out;
    }

    /**
     * People to choose for a group (ContactGroupBean: staff, then each class's parents), ids are
     * chat ids; without the user, and with id (a group) without its members.
     */
    private static Object selectList(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        String schoolId = AccountRoutes.schoolId(c);
        Set<String> skip = new LinkedHashSet<>();
        skip.add(me(c));
        if (!c.get("id").trim().isEmpty()) {
            skip.addAll(strings(group(c), "member_ids"));
        }
        JsonArray out = new JsonArray();
        JsonArray staff = new JsonArray();
        for (JsonObject u : AccountRoutes.teachersOf(st, schoolId)) {
            JsonObject o = teacherContact(u);
            o.addProperty("id", str(o, "target_id"));
            if (!skip.contains(str(o, "id"))) {
                staff.add(o);
            }
        }
        addChoice(out, "teacher", "教职工", staff);
        for (JsonObject cls : AccountRoutes.classesOf(st, schoolId)) {
            JsonArray parents = new JsonArray();
            for (JsonObject b : st.rows("babies", b -> str(b, "class_id").equals(str(cls, "id")))) {
                for (JsonObject p : parentsOf(b)) {
                    JsonObject o = parentContact(p);
                    o.addProperty("id", str(o, "target_id"));
                    if (!skip.contains(str(o, "id"))) {
                        parents.add(o);
                    }
                }
            }
            addChoice(out, str(cls, "id"), str(cls, "class_name") + "家长", parents);
        }
        return out;
    }

    private static void addChoice(JsonArray out, String id, String name, JsonArray children) {
        if (children.size() == 0) {
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("count", String.valueOf(children.size()));
        o.add("children", children);
        out.add(o);
    }

    /** NewsGroupChatBean: status "2" when the user owns the group (may edit), else "1". */
    private static Object groupCard(Call c, JsonObject g) {
        Store st = c.server.store;
        JsonArray users = new JsonArray();
        for (String t : strings(g, "member_ids")) {
            JsonObject p = person(st, t);
            if (p != null) {
                users.add(p);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", str(g, "id"));
        o.addProperty("group_name", str(g, "group_name"));
        o.addProperty("group_image", str(g, "group_image"));
        o.addProperty("owner_id", str(g, "owner_id"));
        o.addProperty("status", str(g, "owner_id").equals(me(c)) ? "2" : "1");
        o.add("user_list", users);
        return o;
    }

    private static Object addMember(Call c) throws SchoolServer.Fail {
        List<String> targets = ids(c.need("user_id", "请选择群成员"));
        if (targets.isEmpty()) {
            throw new SchoolServer.Fail(400, "请选择群成员");
        }
        addMembers(c.server.store, ownGroup(c), targets);
        return null;
    }

    private static Object leaveGroup(Call c) throws SchoolServer.Fail {
        JsonObject g = group(c);
        if (str(g, "owner_id").equals(me(c))) {
            throw new SchoolServer.Fail(400, "群主不能退出群聊,请解散群聊");
        }
        if (!removeMember(g, me(c))) {
            throw new SchoolServer.Fail(400, "你不在该群聊中");
        }
        return null;
    }

    private static Object removeMembers(Call c) throws SchoolServer.Fail {
        JsonObject g = ownGroup(c);
        List<String> targets = ids(c.need("user_id", "请选择群成员"));
        if (targets.contains(me(c))) {
            throw new SchoolServer.Fail(400, "不能移除群主");
        }
        for (String t : targets) {
            removeMember(g, t);
        }
        return null;
    }

    private static boolean removeMember(JsonObject g, String target) {
        JsonArray members = g.getAsJsonArray("member_ids");
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getAsString().equals(target)) {
                members.remove(i);
                return true;
            }
        }
        return false;
    }
}
