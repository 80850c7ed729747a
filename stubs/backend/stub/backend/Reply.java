/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are
 * the helpers that build its JSON replies.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Builds replies: the {statuscode, status, data} envelope and JSON objects/arrays. */
public final class Reply {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Reply() {
    }

    /** {"statuscode":"TXN","status":"Success","data":data}. */
    public static String ok(Object data) {
        return ok("Success", data);
    }

    /** {"statuscode":"TXN","status":status,"data":data}. */
    public static String ok(String status, Object data) {
        return envelope("TXN", status, data);
    }

    /** {"statuscode":"ERR","status":msg,"data":data}; a null data is []. */
    public static String err(String msg, Object data) {
        return envelope("ERR", msg, data);
    }

    /** Any envelope, e.g. the "TUP"/"EPP" KYC codes. */
    public static String envelope(String statuscode, String status, Object data) {
        JsonObject o = obj("statuscode", statuscode, "status", status);
        o.add("data", data == null ? new JsonArray() : tree(data));
        return GSON.toJson(o);
    }

    /** A JSON object from key, value, key, value, ... (values: strings, numbers, booleans, beans, JSON). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), tree(keyValues[i + 1]));
        }
        return o;
    }

    /** A JSON array of the given items. */
    public static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(tree(item));
        }
        return a;
    }

    /** Any value as JSON text (for replies that are not an envelope, e.g. a bare array). */
    public static String json(Object value) {
        return GSON.toJson(tree(value));
    }

    static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }
}
