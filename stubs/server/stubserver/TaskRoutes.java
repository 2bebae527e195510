// Part of the stand-in school server: class courses and class tasks (parents' replies, the
// teachers' comments on them, children who have not completed a task).
package stubserver;

import static stubserver.AttendRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TaskRoutes {
    private TaskRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("GET", "course/list", TaskRoutes::courseList);
        s.route("GET", "course/info", TaskRoutes::courseInfo);
        s.route("POST", "course/save", TaskRoutes::courseSave);
        s.route("DELETE", "course/delete", TaskRoutes::courseDelete);
        s.route("GET", "classwork/list", TaskRoutes::taskList);
        s.route("GET", "classwork/info", TaskRoutes::taskInfo);
        s.route("GET", "classwork/studentlist", TaskRoutes::notCompleted);
        s.route("POST", "classwork/add", TaskRoutes::taskAdd);
        s.route("DELETE", "classwork/delete", TaskRoutes::taskDelete);
        s.route("DELETE", "classwork/deletecomment", TaskRoutes::commentDelete);
        s.route("DELETE", "classwork/deletereply", TaskRoutes::replyDelete);
        s.route("POST", "classwork/comment", TaskRoutes::comment);
    }

    /**
     * A row's video address or cover: the uploaded video's (table "videos", by vod_video_id), else
     * the row's own field (seeded rows carry a plain URL).
     */
    static String video(Store st, JsonObject row, String videoField, String ownField) {
        String vodId = str(row, "vod_video_id");
        return vodId.isEmpty() ? str(row, ownField) : str(st.find("videos", vodId), videoField);
    }

    /** A voice note's address: the app sends an uploaded note as its video cloud id, played from the stored file. */
    private static String audio(Store st, String musicUrl) {
        JsonObject v = musicUrl.isEmpty() ? null : st.find("videos", musicUrl);
        return v == null ? musicUrl : str(v, "play_url");
    }

    private static boolean mayEdit(Call c, JsonObject row) {
        return AttendRoutes.isHead(c) || str(row, "user_id").equals(AttendRoutes.uid(c));
    }

    /** A CommTaskPage: one page plus the class it belongs to. */
    private static JsonObject classPage(Call c, JsonObject cls, List<JsonObject> rows) {
        JsonObject o = AttendRoutes.pageOf(c, rows);
        o.addProperty("class_id", str(cls, "id"));
        o.addProperty("class_name", str(cls, "class_name"));
        return o;
    }

    // ---- courses ----

    private static boolean forClass(JsonObject course, String classId) {
        for (JsonElement id : AttendRoutes.strList(str(course, "class_ids"))) {
            if (id.getAsString().equals(classId)) {
                return true;
            }
        }
        return false;
    }

    private static Object courseList(Call c) throws SchoolServer.Fail {
        JsonObject cls = AttendRoutes.myClass(c, c.get("class_id").trim());
        Store st = c.server.store;
        List<JsonObject> rows = st.rows("courses", o -> forClass(o, str(cls, "id")));
        AttendRoutes.newestFirst(rows, "created_at");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject author = AttendRoutes.person(st, str(r, "user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(r, "id"));
            o.addProperty("type", str(r, "type"));
            o.addProperty("title", str(r, "title"));
            o.addProperty("image_url", str(r, "image_url"));
            o.addProperty("nick_name", str(author, "nick_name"));
            o.addProperty("photo", str(author, "photo"));
            o.addProperty("created_at", str(r, "created_at"));
            o.addProperty("clicks", str(r, "clicks"));
            o.addProperty("is_edit", mayEdit(c, r) ? "2" : "1");
            out.add(o);
        }
        return classPage(c, cls, out);
    }

    private static Object courseInfo(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject r = st.need("courses", c.need("id", "请选择课程"));
        List<String> names = new ArrayList<>();
        for (JsonElement id : AttendRoutes.strList(str(r, "class_ids"))) {
            names.add(AttendRoutes.className(st, id.getAsString()));
        }
        JsonObject o = r.deepCopy();
        o.addProperty("class_name", String.join(",", names));
        o.addProperty("video_url", video(st, r, "play_url", "video_url"));
        o.addProperty("video_image_url", video(st, r, "image_url", "video_image_url"));
        return o;
    }

    /** Creates a course (no id) or edits one: type 1 picture-and-text, 2 video. */
    private static Object courseSave(Call c) throws SchoolServer.Fail {
        String title = c.need("title", "请输入课程标题");
        String type = c.need("type", "请选择课程类型");
        String classIds = c.need("class_id", "请选择班级");
        for (JsonElement id : AttendRoutes.strList(classIds)) {
            if (!AttendRoutes.inMyClasses(c, id.getAsString())) {
                throw new SchoolServer.Fail(400, "不是您的班级");
            }
        }
        if ("1".equals(type) && c.get("content").trim().isEmpty()) {
            throw new SchoolServer.Fail(400, "请编写课程内容");
        }
        if ("2".equals(type) && c.get("vod_video_id").trim().isEmpty()) {
            throw new SchoolServer.Fail(400, "请上传课程视频");
        }
        Store st = c.server.store;
        JsonObject r;
        if (c.get("id").trim().isEmpty()) {
            r = new JsonObject();
            r.addProperty("user_id", AttendRoutes.uid(c));
            r.addProperty("clicks", "0");
            r.addProperty("created_at", AttendRoutes.now());
            st.insert("courses", r);
        } else {
            r = st.need("courses", c.get("id").trim());
            if (!mayEdit(c, r)) {
                throw new SchoolServer.Fail(400, "只能修改自己的课程");
            }
        }
        r.addProperty("title", title);
        r.addProperty("type", type);
        r.addProperty("image_url", c.get("image_url"));
        r.addProperty("content", c.get("content"));
        r.addProperty("intro", c.get("intro"));
        r.addProperty("class_ids", String.join(",", toStrings(AttendRoutes.strList(classIds))));
        r.addProperty("vod_video_id", c.get("vod_video_id"));
        r.addProperty("back_image_id", c.get("back_image_id").isEmpty() ? "0" : c.get("back_image_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(r, "id"));
        return o;
    }

    private static Object courseDelete(Call c) throws SchoolServer.Fail {
        JsonObject r = c.server.store.need("courses", c.need("id", "请选择课程"));
        if (!mayEdit(c, r)) {
            throw new SchoolServer.Fail(400, "只能删除自己的课程");
        }
        c.server.store.delete("courses", str(r, "id"));
        return new JsonObject();
    }

    private static List<String> toStrings(JsonArray a) {
        List<String> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    // ---- class tasks ----

    private static List<JsonObject> replies(Store st, String taskId) {
        List<JsonObject> rows = st.rows("task_replies", r -> str(r, "task_id").equals(taskId));
        AttendRoutes.newestFirst(rows, "created_at");
        return rows;
    }

    private static Object taskList(Call c) throws SchoolServer.Fail {
        JsonObject cls = AttendRoutes.myClass(c, c.get("class_id").trim());
        Store st = c.server.store;
        List<JsonObject> rows = st.rows("class_tasks", t -> str(t, "class_id").equals(str(cls, "id")));
        AttendRoutes.newestFirst(rows, "created_at");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            JsonObject author = AttendRoutes.person(st, str(t, "user_id"));
            JsonObject o = taskFields(st, t);
            o.addProperty("operator_name", str(author, "nick_name"));
            o.addProperty("teacher_photo", str(author, "photo"));
            // photos of the children who have replied
            JsonArray photos = new JsonArray();
            for (JsonObject r : replies(st, str(t, "id"))) {
                photos.add(str(st.find("babies", str(r, "baby_id")), "photo_url"));
            }
            o.add("task_photo", photos);
            out.add(o);
        }
        return classPage(c, cls, out);
    }

    private static JsonObject taskFields(Store st, JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "id"));
        o.addProperty("class_id", str(t, "class_id"));
        o.addProperty("content", str(t, "content"));
        o.addProperty("task_type", str(t, "task_type"));
        o.add("images", t.get("images"));
        o.addProperty("music_url", audio(st, str(t, "music_url")));
        o.addProperty("vod_video_id", str(t, "vod_video_id"));
        o.addProperty("video_url", video(st, t, "play_url", "video_url"));
        o.addProperty("video_image", video(st, t, "image_url", "video_image"));
        o.addProperty("created_at", str(t, "created_at"));
        return o;
    }

    private static JsonObject commentOut(Call c, JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", str(m, "id"));
        o.addProperty("comment", str(m, "comment"));
        o.addProperty("operator_id", str(m, "operator_id"));
        o.addProperty("operator_name", str(AttendRoutes.person(c.server.store, str(m, "operator_id")), "nick_name"));
        o.addProperty("parent_comment_id", str(m, "parent_comment_id"));
        o.addProperty("parent_comment_user_id", str(m, "parent_comment_user_id"));
        o.addProperty("parent_comment_user_name", str(m, "parent_comment_user_name"));
        o.addProperty("baby_id", str(m, "baby_id"));
        o.addProperty("is_self", str(m, "operator_id").equals(AttendRoutes.uid(c)) ? "2" : "1");
        return o;
    }

    private static JsonArray comments(Call c, String taskId, String replyId) {
        List<JsonObject> rows = c.server.store.rows("task_comments",
                m -> str(m, "task_id").equals(taskId) && str(m, "reply_id").equals(replyId));
        rows.sort(Comparator.comparing(m -> str(m, "created_at")));
        JsonArray a = new JsonArray();
        rows.forEach(m -> a.add(commentOut(c, m)));
        return a;
    }

    private static Object taskInfo(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject t = st.need("class_tasks", c.need("id", "请选择任务"));
        JsonObject author = AttendRoutes.person(st, str(t, "user_id"));
        JsonObject o = taskFields(st, t);
        o.addProperty("operator_name", str(author, "nick_name"));
        o.addProperty("photo", str(author, "photo"));
        o.addProperty("is_self", str(t, "user_id").equals(AttendRoutes.uid(c)) ? "2" : "1");
        o.addProperty("role_type", AccountRoutes.roleType(c));
        List<JsonObject> replies = replies(st, str(t, "id"));
        // children of the class who have not replied yet (shown as the "not completed" count)
        o.addProperty("reply_count", String.valueOf(notReplied(st, t).size()));
        JsonArray list = new JsonArray();
        for (JsonObject r : replies) {
            JsonObject p = AttendRoutes.person(st, str(r, "operator_id"));
            JsonObject x = new JsonObject();
            x.addProperty("id", str(r, "id"));
            x.addProperty("task_id", str(t, "id"));
            x.addProperty("student_id", str(r, "baby_id"));
            x.addProperty("reply_type", str(r, "reply_type"));
            x.addProperty("reply_content", str(r, "reply_content"));
            x.add("reply_images", r.has("reply_images") ? r.get("reply_images") : new JsonArray());
            x.addProperty("reply_music_url", str(r, "reply_music_url"));
            x.addProperty("vod_video_id", str(r, "vod_video_id"));
            x.addProperty("reply_video_url", str(r, "reply_video_url"));
            x.addProperty("reply_video_image", str(r, "reply_video_image"));
            x.addProperty("created_at", str(r, "created_at"));
            x.addProperty("reply_operator_id", str(r, "operator_id"));
            x.addProperty("reply_operator_name", str(p, "nick_name"));
            x.addProperty("reply_operator_photo", str(p, "photo"));
            x.addProperty("is_self", str(r, "operator_id").equals(AttendRoutes.uid(c)) ? "2" : "1");
            x.add("comment_list", comments(c, str(t, "id"), str(r, "id")));
            list.add(x);
        }
        o.add("reply", list);
        o.add("comment_list", comments(c, str(t, "id"), ""));
        return o;
    }

    private static List<JsonObject> notReplied(Store st, JsonObject task) {
        List<JsonObject> replies = replies(st, str(task, "id"));
        return st.rows("babies", b -> str(b, "class_id").equals(str(task, "class_id"))
                && replies.stream().noneMatch(r -> str(r, "baby_id").equals(str(b, "id"))));
    }

    private static Object notCompleted(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject t = st.need("class_tasks", c.need("id", "请选择任务"));
        JsonArray out = new JsonArray();
        for (JsonObject b : notReplied(st, t)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(b, "id"));
            o.addProperty("baby_id", str(b, "id"));
            o.addProperty("nick_name", str(b, "nick_name"));
            o.addProperty("photo", str(b, "photo_url"));
            o.add("parent_list", b.has("parents") ? b.get("parents") : new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** Publishes a task to each chosen class: type 1 text, 2 pictures, 3 video, 4 voice. */
    private static Object taskAdd(Call c) throws SchoolServer.Fail {
        String content = c.need("content", "请输入内容");
        JsonArray classIds = AttendRoutes.strList(c.need("class_id", "请选择班级"));
        String type = c.get("task_type").isEmpty() ? "1" : c.get("task_type");
        JsonArray images = AttendRoutes.strList(c.get("images"));
        if ("2".equals(type) && images.size() == 0 || "3".equals(type) && c.get("vod_video_id").isEmpty()
                || "4".equals(type) && c.get("music_url").isEmpty()) {
            throw new SchoolServer.Fail(400, "附件上传未完成");
        }
        for (JsonElement id : classIds) {
            if (!AttendRoutes.inMyClasses(c, id.getAsString())) {
                throw new SchoolServer.Fail(400, "不是您的班级");
            }
        }
        for (JsonElement id : classIds) {
            JsonObject t = new JsonObject();
            t.addProperty("class_id", id.getAsString());
            t.addProperty("user_id", AttendRoutes.uid(c));
            t.addProperty("content", content);
            t.addProperty("task_type", type);
            t.add("images", images);
            t.addProperty("vod_video_id", c.get("vod_video_id"));
            t.addProperty("music_url", c.get("music_url"));
            t.addProperty("video_image", c.get("video_image"));
            t.addProperty("created_at", AttendRoutes.now());
            c.server.store.insert("class_tasks", t);
        }
        NewsRoutes.earn(c, "task");
        return new JsonObject();
    }

    private static Object taskDelete(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject t = st.need("class_tasks", c.need("id", "请选择任务"));
        if (!mayEdit(c, t)) {
            throw new SchoolServer.Fail(400, "只能删除自己发布的任务");
        }
        for (JsonObject r : replies(st, str(t, "id"))) {
            st.delete("task_replies", str(r, "id"));
        }
        for (JsonObject m : st.rows("task_comments", m -> str(m, "task_id").equals(str(t, "id")))) {
            st.delete("task_comments", str(m, "id"));
        }
        st.delete("class_tasks", str(t, "id"));
        return new JsonObject();
    }

    private static Object replyDelete(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject r = st.need("task_replies", c.need("reply_id", "请选择回复"));
        JsonObject t = st.need("class_tasks", str(r, "task_id"));
        if (!mayEdit(c, t) && !AttendRoutes.inMyClasses(c, str(t, "class_id"))) {
            throw new SchoolServer.Fail(400, "无权删除该回复");
        }
        for (JsonObject m : st.rows("task_comments", m -> str(m, "reply_id").equals(str(r, "id")))) {
            st.delete("task_comments", str(m, "id"));
        }
        st.delete("task_replies", str(r, "id"));
        return new JsonObject();
    }

    private static Object commentDelete(Call c) throws SchoolServer.Fail {
        JsonObject m = c.server.store.need("task_comments", c.need("id", "请选择评论"));
        if (!str(m, "operator_id").equals(AttendRoutes.uid(c))) {
            throw new SchoolServer.Fail(400, "只能删除自己的评论");
        }
        c.server.store.delete("task_comments", str(m, "id"));
        return new JsonObject();
    }

    /**
     * Comments on a task (no reply_id) or evaluates a reply; with comment_id the new comment
     * answers that comment.
     */
    private static Object comment(Call c) throws SchoolServer.Fail {
        Store st = c.server.store;
        JsonObject t = st.need("class_tasks", c.need("task_id", "请选择任务"));
        String text = c.need("comment", "请输入评论内容");
        String replyId = c.get("reply_id").trim();
        if (!replyId.isEmpty() && !str(st.need("task_replies", replyId), "task_id").equals(str(t, "id"))) {
            throw new SchoolServer.Fail(400, "回复不属于该任务");
        }
        JsonObject m = new JsonObject();
        m.addProperty("task_id", str(t, "id"));
        m.addProperty("reply_id", replyId);
        m.addProperty("comment", text);
        m.addProperty("operator_id", AttendRoutes.uid(c));
        m.addProperty("created_at", AttendRoutes.now());
        String parentId = c.get("comment_id").trim();
        if (!parentId.isEmpty()) {
            JsonObject parent = st.need("task_comments", parentId);
            m.addProperty("parent_comment_id", parentId);
            m.addProperty("parent_comment_user_id", str(parent, "operator_id"));
            m.addProperty("parent_comment_user_name", str(AttendRoutes.person(st, str(parent, "operator_id")), "nick_name"));
        }
        st.insert("task_comments", m);
        return new JsonObject();
    }
}
