/*
 * Reads and writes values as JSON strings in the app's default SharedPreferences. load fetches the
 * raw string and renames the short keys a, b and c to dealId, imageUrl and fileName. loadList
 * parses that string with Gson into an array type and returns it as a mutable ArrayList,
 * optionally with repeated elements dropped. save serializes any object and commits it
 * synchronously. load, loadList and save catch exceptions, log them and return a fallback instead
 * of throwing.
 */
package app.recent;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import log.Logger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class PreferenceJson {
    public static final String KEY_RECENT = "KEY_RECENT";

    public static String load(final Context ctx, final String key) {
        String json = "";
        try {
            json = PreferenceManager.getDefaultSharedPreferences(ctx)
                                                       .getString(key, "");
            // Keys are renamed only when the quoted key "a" appears, so strings that already use
            // the long keys pass through unchanged; e.g. {"a":"7","b":"u"} becomes
            // {"dealId":"7","imageUrl":"u"}.
            if (json.contains("\"a\"")) {
                json = json.replaceAll("\"a\"", "\"dealId\"")
                           .replaceAll("\"b\"", "\"imageUrl\"")
                           .replaceAll("\"c\"", "\"fileName\"");
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return json;
    }

    public static List loadList(final Context ctx, final String key, final Class<? extends Object[]> clazz, final boolean removeDuplication) {
        List array = null;
        try {
            String json = load(ctx, key);
            Object[] objects = new Gson().fromJson(json, clazz);
            // Returns null rather than an empty list when nothing was parsed, the parsed array is
            // empty or parsing throws, so callers must check for null.
            if (objects != null && objects.length > 0) {
                if (removeDuplication) {
                    array = Arrays.asList(objects);
                    array = removeDuplication(array);
                } else {
                    array = new ArrayList();
                    Collections.addAll(array, objects);
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return array;
    }

    public static List removeDuplication(final List<?> values) {
        // LinkedHashSet keeps the first occurrence of each element by its equals and hashCode, in
        // the original order; e.g. [x, y, x] gives [x, y]. A null list is returned as is.
        return values != null ? new ArrayList<>(new LinkedHashSet<>(values)) : values;
    }

    public static boolean save(final Context ctx, final String key, final Object value) {
        boolean result = false;
        try {
            String json = new Gson().toJson(value);
            result = PreferenceManager.getDefaultSharedPreferences(ctx)
                                                     .edit()
                                                     .putString(key, json)
                                                     .commit();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return result;
    }
}
