// Part of the stand-in school server: one HTTP call's parameters (query, form or multipart).
package stubserver;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
    public final SchoolServer server;
    public final Map<String, String> params;
    /** Uploaded files by part name: the stored file's URL. */
    public final Map<String, String> files = new LinkedHashMap<>();
    /** Uploaded files by part name: the name the client gave the file. */
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    /** Fields added to the reply's envelope beside code, msg and data. */
    public final JsonObject envelope = new JsonObject();
    /** The logged-in user (null on open routes). */
    public JsonObject user;
    /** The raw body of a call that is neither a form nor multipart (a PUT of a file's bytes); null for those. */
    public byte[] body;
    public final Headers headers;

    Call(SchoolServer server, HttpExchange ex) throws IOException {
        this.server = server;
        headers = ex.getRequestHeaders();
        params = SchoolServer.parseForm(ex.getRequestURI().getRawQuery());
        String schoolToken = ex.getRequestHeaders().getFirst("schoolToken");
        if (schoolToken != null) {
            params.putIfAbsent("schoolToken", schoolToken);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = SchoolServer.readAll(ex.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(SchoolServer.parseForm(new String(body, UTF_8)));
        } else if (type != null && type.startsWith("multipart/")) {
            readMultipart(type.substring(type.indexOf("boundary=") + 9), body);
        } else {
            this.body = body;
        }
    }

    private void readMultipart(String boundary, byte[] body) throws IOException {
        // ISO-8859-1 keeps one char per byte, so offsets map back onto the body
        String text = new String(body, ISO_8859_1);
        String sep = "--" + boundary;
        int pos = text.indexOf(sep);
        while (pos >= 0) {
            int start = pos + sep.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + sep, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(start, headEnd);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (filename != null) {
                String original = new String(filename.getBytes(ISO_8859_1), UTF_8);
                files.put(name == null ? "file" : name, server.saveFile(original, data));
                fileNames.put(name == null ? "file" : name, original);
            } else if (name != null) {
                params.put(name, new String(data, UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0 || (i > 0 && Character.isLetter(head.charAt(i - 1)))) {
            return null;
        }
        int s = i + key.length() + 2;
        return head.substring(s, head.indexOf('"', s));
    }

    /** A parameter, "" when absent. */
    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** A parameter that must be present and non-blank. */
    public String need(String name, String msg) throws SchoolServer.Fail {
        String v = get(name).trim();
        if (v.isEmpty()) {
            throw new SchoolServer.Fail(400, msg);
        }
        return v;
    }

    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
