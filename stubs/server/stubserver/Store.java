// Part of the stand-in school server: its in-memory state, seeded from seed.json.
package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {
    /** Top-level tables of seed.json: each an array of objects with an "id". */
    final JsonObject db;
    /** token -> user id */
    final Map<String, String> tokens = new LinkedHashMap<>();
    /** phone -> last SMS code issued (logged; no SMS is sent) */
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    private int nextId = 1000;

    private Store(JsonObject db) {
        this.db = db;
    }

    static Store seed() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("stubserver/seed.json missing from the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject());
        }
    }

    /** A table (created empty when the seed has none). */
    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** A single settings object (created empty when the seed has none). */
    public JsonObject object(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonObject());
        }
        return db.getAsJsonObject(name);
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public JsonObject find(String table, String id) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject need(String table, String id) throws SchoolServer.Fail {
        JsonObject o = find(table, id);
        if (o == null) {
            throw new SchoolServer.Fail(400, "数据不存在");
        }
        return o;
    }

    /** Adds a row with a fresh id and answers it. */
    public JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", String.valueOf(newId()));
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, String id) {
        JsonArray t = table(table);
        for (int i = 0; i < t.size(); i++) {
            JsonObject o = t.get(i).getAsJsonObject();
            if (o.has("id") && o.get("id").getAsString().equals(id)) {
                t.remove(i);
                return true;
            }
        }
        return false;
    }

    public synchronized int newId() {
        return nextId++;
    }

    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", id);
    }

    /** Issues and logs an SMS code for a phone; readable by tests through lastCode. */
    public String issueCode(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[school-server] SMS code for " + phone + ": " + code);
        return code;
    }

    public String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    /** One page of rows as CommPage's {"list": [...]} (page from 1). */
    public static JsonObject page(List<JsonObject> rows, int page, int size) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
