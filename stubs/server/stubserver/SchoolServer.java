// Small working replacement for the school's server (api/teacher/...), for tests and the start.
// Serves every call of net/api/Request.java from in-memory state seeded from seed.json beside this
// file; runs in-process on a free port of 127.0.0.1.
package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class SchoolServer implements AutoCloseable {
    public static final String API = "/api/teacher/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A route: answers the data of the envelope, or throws Fail. */
    public interface Handler {
        Object handle(Call call) throws Fail;
    }

    /** A refused call: code and message go into the envelope. */
    public static final class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> open = new HashMap<>();
    private final Path files;

    public SchoolServer() throws IOException {
        store = Store.seed();
        files = Files.createTempDirectory("school-files");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        Routes.registerAll(this);
        http.start();
    }

    /** The base URL the app's Retrofit uses (NetWorkManager.HOST_PROPERTY). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A route that needs a valid Authorization token. */
    public void route(String verb, String path, Handler h) {
        routes.put(verb + " " + path, h);
    }

    /** A route open without a token (login, SMS codes, forgotten password). */
    public void openRoute(String verb, String path, Handler h) {
        open.put(verb + " " + path, h);
    }

    /** Stores an uploaded file and answers the URL that serves it back. */
    public String saveFile(String name, byte[] data) throws IOException {
        String safe = System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(files.resolve(safe), data);
        return root() + "/files/" + safe;
    }

    @Override
    public void close() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Path f = files.resolve(path.substring("/files/".length()).replace("/", ""));
                if (Files.isRegularFile(f)) {
                    send(ex, 200, Files.readAllBytes(f), "application/octet-stream");
                } else {
                    send(ex, 404, new byte[0], "text/plain");
                }
                return;
            }
            String key = ex.getRequestMethod() + " " + (path.startsWith(API) ? path.substring(API.length()) : path);
            Call call = new Call(this, ex);
            JsonObject env = new JsonObject();
            Handler h = open.get(key);
            try {
                if (h == null) {
                    h = routes.get(key);
                    if (h == null) {
                        throw new Fail(404, "没有该方法");
                    }
                    call.user = store.userByToken(ex.getRequestHeaders().getFirst("Authorization"));
                    if (call.user == null) {
                        throw new Fail(401, "token已过期");
                    }
                }
                Object data;
                synchronized (store) {
                    data = h.handle(call);
                }
                env.addProperty("code", 200);
                env.addProperty("msg", "操作成功");
                env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                call.envelope.entrySet().forEach(e -> env.add(e.getKey(), e.getValue()));
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("msg", f.getMessage());
                env.add("data", null);
            }
            send(ex, 200, GSON.toJson(env).getBytes(UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                m.put(k, v);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }
}
