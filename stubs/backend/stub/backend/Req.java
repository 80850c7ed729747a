/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. This is one
 * parsed request: host, path, query, headers, form and multipart fields, raw body, and the JSON the
 * handlers read.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** One request as the handlers see it. Header names are lower case. */
public final class Req {
    public final String httpMethod;
    public final String host;
    /** The path with repeated slashes collapsed, without the query. */
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** application/x-www-form-urlencoded fields. */
    public final Map<String, String> form = new LinkedHashMap<>();
    /** multipart/form-data text parts. */
    public final Map<String, String> parts = new LinkedHashMap<>();
    /** multipart/form-data file parts: part name to byte count. */
    public final Map<String, Integer> files = new LinkedHashMap<>();
    public final byte[] body;
    /** Form field (or text part) "Request" parsed, else the body if it is a JSON object, else the query. */
    public final JsonObject json;
    /** Headers the handler wants on the reply (e.g. Access-Token). */
    public final Map<String, String> replyHeaders = new LinkedHashMap<>();

    Req(HttpExchange ex) throws Exception {
        httpMethod = ex.getRequestMethod();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        String h = headers.getOrDefault("host", "");
        host = h.startsWith("[") ? h : h.replaceFirst(":\\d+$", "");
        java.net.URI uri = ex.getRequestURI();
        // A request path such as "//api/x" parses as an authority ("api") and a path ("/x").
        String p = uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getAuthority() + uri.getPath()
                : uri.getPath();
        path = p.replaceAll("/{2,}", "/");
        decodeForm(ex.getRequestURI().getRawQuery(), query);
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/")) {
            String ct = headers.get("content-type");
            int b = ct.toLowerCase(Locale.ROOT).indexOf("boundary=");
            if (b >= 0) {
                parseMultipart(ct.substring(b + 9).replace("\"", "").split(";")[0].trim());
            }
        }
        json = parseJson();
    }

    /** The body as UTF-8 text. */
    public String body() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** A form field, multipart text part or query parameter, in that order; null if none. */
    public String param(String name) {
        if (form.containsKey(name)) {
            return form.get(name);
        }
        if (parts.containsKey(name)) {
            return parts.get(name);
        }
        return query.get(name);
    }

    /** The MethodName in json, or null. */
    public String methodName() {
        String m = str("MethodName");
        return m.isEmpty() ? null : m;
    }

    /** A value of json as text ("" when missing or null). */
    public String str(String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A value of json as a number; null when missing or not a number. */
    public BigDecimal num(String key) {
        try {
            return new BigDecimal(str(key).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The device: DeviceID in json, else the DeviceID field beside Request. */
    public String deviceId() {
        String d = str("DeviceID");
        if (d.isEmpty() && param("DeviceID") != null) {
            d = param("DeviceID");
        }
        return d;
    }

    private JsonObject parseJson() {
        String request = param("Request");
        if (request != null) {
            JsonObject o = object(request);
            if (o != null) {
                return o;
            }
        }
        if (!form.containsKey("Request")) {
            JsonObject o = object(body());
            if (o != null) {
                return o;
            }
        }
        JsonObject o = new JsonObject();
        query.forEach(o::addProperty);
        return o;
    }

    private static JsonObject object(String text) {
        try {
            JsonElement e = JsonParser.parseString(text.trim());
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Simple multipart reader: text parts become fields, file parts (with a filename) byte counts. */
    private void parseMultipart(String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        for (String part : all.split(java.util.regex.Pattern.quote(delim))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String disp = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    disp = line;
                }
            }
            if (disp == null) {
                continue;
            }
            String name = attr(disp, "name");
            if (attr(disp, "filename") != null) {
                files.put(name, content.length());
            } else if (name != null) {
                parts.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String disp, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(disp);
        return m.find() ? m.group(1) : null;
    }
}
