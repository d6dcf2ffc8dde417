package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request: its path parameters, query, form or JSON body, multipart parts and session. */
final class Req {
    final String method, path;
    final List<String> pathParams = new ArrayList<>();
    final Map<String, String> query, form;
    final JsonObject json;
    final List<Multipart.Part> parts;
    final Store store;
    final String baseUrl;
    private final Headers headers;

    Req(String method, String path, String rawQuery, Headers headers, byte[] body, Store store, String baseUrl) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.store = store;
        this.baseUrl = baseUrl;
        this.query = parseForm(rawQuery);
        String type = headers.getFirst("Content-Type") == null ? "" : headers.getFirst("Content-Type").toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        this.form = type.contains("x-www-form-urlencoded") ? parseForm(text) : new HashMap<>();
        JsonObject j = null;
        if (type.contains("json") && !text.trim().isEmpty()) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) j = e.getAsJsonObject();
        }
        this.json = j;
        this.parts = type.startsWith("multipart/") ? Multipart.parse(headers.getFirst("Content-Type"), body) : new ArrayList<>();
    }

    String p(int i) { return pathParams.get(i); }

    boolean isJson() { return json != null; }

    boolean has(String name) { return s(name) != null; }

    /** A parameter from the JSON body, the form body or the query, in that order; null if absent. */
    String s(String name) {
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement e = json.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        if (form.containsKey(name)) return form.get(name);
        return query.get(name);
    }

    String s(String name, String def) { String v = s(name); return v == null ? def : v; }

    /** Non-empty string or null. */
    String opt(String name) { String v = s(name); return v == null || v.trim().isEmpty() ? null : v.trim(); }

    String need(String name) {
        String v = opt(name);
        if (v == null) throw ApiError.bad("Missing parameter " + name, "缺少参数 " + name);
        return v;
    }

    int i(String name, int def) {
        String v = opt(name);
        if (v == null) return def;
        try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw ApiError.bad("Bad number " + name, "参数错误 " + name); }
    }

    /** A JSON array of {out_uid, name} objects (mentions). */
    List<Map<String, String>> mentions(String name) {
        List<Map<String, String>> out = new ArrayList<>();
        if (json == null || !json.has(name) || !json.get(name).isJsonArray()) return out;
        JsonArray a = json.getAsJsonArray(name);
        for (JsonElement e : a) {
            if (!e.isJsonObject()) continue;
            Map<String, String> m = new HashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
                if (f.getValue().isJsonPrimitive()) m.put(f.getKey(), f.getValue().getAsString());
            if (m.containsKey("out_uid")) out.add(m);
        }
        return out;
    }

    List<String> strings(String name) {
        List<String> out = new ArrayList<>();
        if (json == null || !json.has(name) || !json.get(name).isJsonArray()) return out;
        for (JsonElement e : json.getAsJsonArray(name)) if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    String header(String name) { return headers.getFirst(name); }

    /** The signed-in user, from the Sessionkey header; a 401 / 610 reply otherwise. */
    Store.User me() {
        Store.User u = meOrNull();
        if (u == null) throw ApiError.session();
        return u;
    }

    Store.User meOrNull() {
        String key = header("Sessionkey");
        String uid = key == null ? null : store.sessions.get(key);
        return uid == null ? null : store.users.get(uid);
    }

    /** The organisation selected by the OrgID header (or the user's last one), may be null. */
    Store.Org org() { return store.currentOrg(me(), header("OrgID")); }

    static Map<String, String> parseForm(String s) {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }
}
