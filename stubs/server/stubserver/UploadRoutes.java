// Part of the stand-in school server: picture and file uploads, and the video cloud's part of a
// video or audio upload. photo/video hands out an upload address on this server (vod/upload, where
// the stand-in VOD client PUTs the file with the X-Upload-Auth it was given and its name, percent-
// encoded, in X-File-Name); photo/video_info then answers the stored file's play URL and a cover.
package stubserver;

import static stubserver.AccountRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class UploadRoutes {
    // 16x9 灰色 PNG, 作为视频封面
    private static final String COVER_PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAE0lEQVR42mOIyq4hCTGMahgUGgB9trSRVBKsYQAAAABJRU5ErkJggg==";

    private UploadRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("POST", "photo/store", UploadRoutes::storeOne);
        s.route("POST", "photo/stores", UploadRoutes::storeMany);
        s.route("POST", "photo/video", UploadRoutes::videoAuth);
        s.route("GET", "photo/video_info", UploadRoutes::videoInfo);
        // 视频云的上传地址: 不带登录 token, 凭 X-Upload-Auth 上传
        s.openRoute("PUT", "vod/upload", UploadRoutes::receive);
    }

    /** One file: its URL, with its name beside data in the envelope. */
    private static Object storeOne(Call c) throws SchoolServer.Fail {
        for (Map.Entry<String, String> f : c.files.entrySet()) {
            c.envelope.addProperty("file_name", c.fileNames.get(f.getKey()));
            return f.getValue();
        }
        throw new SchoolServer.Fail(400, "请选择文件");
    }

    /** Parts file[0], file[1], ... in index order: [{"path": url}] (PictureResultBean, UpLoadPictureBean). */
    private static Object storeMany(Call c) throws SchoolServer.Fail {
        List<Map.Entry<String, String>> parts = new ArrayList<>(c.files.entrySet());
        if (parts.isEmpty()) {
            throw new SchoolServer.Fail(400, "请选择图片");
        }
        parts.sort((a, b) -> Integer.compare(index(a.getKey()), index(b.getKey())));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> part : parts) {
            JsonObject o = new JsonObject();
            o.addProperty("path", part.getValue());
            out.add(o);
        }
        return out;
    }

    private static int index(String partName) {
        int open = partName.indexOf('[');
        int close = partName.indexOf(']');
        try {
            return open < 0 || close < open ? 0 : Integer.parseInt(partName.substring(open + 1, close));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * VideoResultBean for a new upload (videos row, status "0" until the file arrives):
     * video_id, uploadAuth and uploadAddress (vod/upload of this server, VideoId in its query).
     */
    private static Object videoAuth(Call c) throws SchoolServer.Fail {
        String suffix = c.get("file_suffix").trim();
        JsonObject v = new JsonObject();
        v.addProperty("user_id", str(c.user, "id"));
        v.addProperty("file_suffix", suffix.isEmpty() ? "mp4" : suffix);
        v.addProperty("upload_auth", UUID.randomUUID().toString().replace("-", ""));
        v.addProperty("status", "0");
        v.addProperty("play_url", "");
        v.addProperty("image_url", "");
        c.server.store.insert("videos", v);
        v.addProperty("id", "vod" + str(v, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("video_id", str(v, "id"));
        o.addProperty("uploadAuth", str(v, "upload_auth"));
        o.addProperty("uploadAddress", c.server.baseUrl() + "vod/upload?VideoId=" + str(v, "id"));
        return o;
    }

    /** The play URL and cover of an uploaded video (or audio). */
    private static Object videoInfo(Call c) throws SchoolServer.Fail {
        JsonObject v = c.server.store.need("videos", c.need("video_id", "视频不存在"));
        if (!"1".equals(str(v, "status"))) {
            throw new SchoolServer.Fail(400, "视频上传中,请稍后再试");
        }
        JsonObject o = new JsonObject();
        o.addProperty("video_id", str(v, "id"));
        o.addProperty("play_url", str(v, "play_url"));
        o.addProperty("image_url", str(v, "image_url"));
        return o;
    }

    /** PUT of a video's bytes, its name kept as file_name: 404 for an unknown VideoId, 403 for a wrong X-Upload-Auth. */
    private static Object receive(Call c) throws SchoolServer.Fail {
        JsonObject v = c.server.store.find("videos", c.get("VideoId"));
        if (v == null) {
            throw new SchoolServer.Fail(404, "视频不存在");
        }
        if (!str(v, "upload_auth").equals(c.headers.getFirst("X-Upload-Auth"))) {
            throw new SchoolServer.Fail(403, "上传凭证无效");
        }
        try {
            String name = c.headers.getFirst("X-File-Name");
            v.addProperty("file_name", name == null ? "" : URLDecoder.decode(name, "UTF-8"));
            v.addProperty("play_url", c.server.saveFile(str(v, "id") + "." + str(v, "file_suffix"), c.body));
            v.addProperty("image_url", c.server.saveFile("video_cover.png", Base64.getDecoder().decode(COVER_PNG)));
        } catch (IOException e) {
            throw new SchoolServer.Fail(500, "保存失败");
        }
        v.addProperty("status", "1");
        return str(v, "id");
    }
}
