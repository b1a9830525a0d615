/*
 * Reads values from org.json objects without throwing. Each getter checks with hasJson that the
 * object is non-null and has the key. It returns the caller's default when the key is absent or
 * conversion throws. The object and array getters return null in those cases.
 */
package app.util3;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSONObject 수행 결과 / 파라메터 유효성 처리
 */
@SuppressWarnings("SameParameterValue")
public final class JsonUtils {
    public static boolean hasJson(JSONObject json, String param) {
        // A key holding JSON null still counts as present here.
        return null != json && json.has(param);
    }

    public static int getJsonInt(JSONObject json, String param, int rtn) {
        try {
            // getInt coerces numeric values and numeric strings, so "12" gives 12; text such as
            // "abc" throws and the default is kept.
            if (hasJson(json, param)) rtn = json.getInt(param);
        } catch (Exception ignored) {
        }

        return rtn;
    }


    public static long getJsonLong(JSONObject json, String param, long rtn) {
        try {
            if (hasJson(json, param)) rtn = json.getLong(param);
        } catch (Exception ignored) {
        }

        return rtn;
    }

    public static String getJsonString(JSONObject json, String param, String rtn) {
        try {
            // The isNull check makes an explicit JSON null return the default instead of a
            // converted value.
            if (hasJson(json, param) && !json.isNull(param)) rtn = json.getString(param);
        } catch (Exception ignored) {
        }

        return rtn;
    }


    public static boolean getJsonBoolean(JSONObject json, String param, boolean rtn) {
        try {
            if (hasJson(json, param)) {
                // A value that is not a boolean or a "true"/"false" string throws, so the default
                // is returned.
                rtn = json.getBoolean(param);
            }
        } catch (Exception ignored) {
        }

        return rtn;
    }


    public static double getJsonDouble(JSONObject json, String param, double rtn) {
        try {
            if (hasJson(json, param)) rtn = json.getDouble(param);
        } catch (Exception ignored) {
        }

        return rtn;
    }

    public static JSONObject getJsonObject(JSONObject data, String column) {
        JSONObject rtn = null;

        try {
            if (hasJson(data, column)) {
                // A key holding something other than an object throws here, leaving the result
                // null.
                rtn = data.getJSONObject(column);
            }
        } catch (Exception ignored) {
        }

        return rtn;
    }

    public static JSONArray getJsonArray(JSONObject json, String param) {
        JSONArray rtn = null;
        try {
            // As with objects, a non-array value results in null.
            if (hasJson(json, param)) rtn = json.getJSONArray(param);
        } catch (Exception ignored) {
        }

        return rtn;
    }

}
