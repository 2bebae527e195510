// Part of the stand-in school server: picture and file uploads, and the video cloud's part of a
// video or audio upload. photo/video hands out an upload address on a small receiver of this
// server (the stand-in VOD client PUTs the file there with the X-Upload-Auth it was given);
// photo/video_info then answers the stored file's play URL and a cover.
package stubserver;

import static stubserver.AccountRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class UploadRoutes {
    // 16x9 灰色 PNG, 作为视频封面
    private static final String COVER_PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAE0lEQVR42mOIyq4hCTGMahgUGgB9trSRVBKsYQAAAABJRU5ErkJggg==";

    private final SchoolServer mServer;
    private HttpServer mReceiver;
    private String mCoverUrl;

    private UploadRoutes(SchoolServer server) {
        mServer = server;
    }

    static void register(SchoolServer s) {
        UploadRoutes u = new UploadRoutes(s);
        s.route("POST", "photo/store", UploadRoutes::storeOne);
        s.route("POST", "photo/stores", UploadRoutes::storeMany);
        s.route("POST", "photo/video", u::videoAuth);
        s.route("GET", "photo/video_info", UploadRoutes::videoInfo);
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
     * video_id, uploadAuth and uploadAddress (http URL of the receiver, VideoId in its query).
     */
    private Object videoAuth(Call c) throws SchoolServer.Fail {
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
        o.addProperty("uploadAddress", receiver() + "/vod/upload?VideoId=" + str(v, "id"));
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

    /** Base URL of the upload receiver, started on first use (its threads are daemons). */
    private synchronized String receiver() throws SchoolServer.Fail {
        if (mReceiver == null) {
            Thread starter = new Thread(() -> {
                try {
                    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                    http.createContext("/vod/upload", this::receive);
                    http.start();
                    mReceiver = http;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            // 从守护线程启动, HttpServer 的线程也是守护线程, 不会拖住进程退出
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (mReceiver == null) {
                throw new SchoolServer.Fail(500, "上传服务不可用");
            }
        }
        return "http://127.0.0.1:" + mReceiver.getAddress().getPort();
    }

    /** PUT of a video's bytes: 403 for a wrong X-Upload-Auth, 404 for an unknown VideoId. */
    private void receive(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String videoId = SchoolServer.parseForm(query).get("VideoId");
        byte[] data = SchoolServer.readAll(ex.getRequestBody());
        int status;
        synchronized (mServer.store) {
            JsonObject v = videoId == null ? null : mServer.store.find("videos", videoId);
            if (v == null) {
                status = 404;
            } else if (!str(v, "upload_auth").equals(ex.getRequestHeaders().getFirst("X-Upload-Auth"))) {
                status = 403;
            } else {
                v.addProperty("play_url", mServer.saveFile(videoId + "." + str(v, "file_suffix"), data));
                v.addProperty("image_url", cover());
                v.addProperty("status", "1");
                status = 200;
            }
        }
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }

    private String cover() throws IOException {
        if (mCoverUrl == null) {
            mCoverUrl = mServer.saveFile("video_cover.png", Base64.getDecoder().decode(COVER_PNG));
        }
        return mCoverUrl;
    }
}
