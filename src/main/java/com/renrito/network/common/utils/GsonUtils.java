/*
 * Static helpers around Gson for turning JSON trees into typed objects and lists, reading single
 * fields with fallbacks, and parsing or writing JSON strings. The fromJson helpers log syntax and
 * class-change errors and return null, except fromJsonListOfList, which falls back to an empty
 * list. The getAs readers return the given default when a key is missing or holds JSON null. The
 * parse methods return null for null or empty input and throw when the top-level value has the
 * wrong shape.
 */
package com.renrito.network.common.utils;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import log.Logger;

public class GsonUtils {

    public static <T> T fromJson(JsonObject jsonObj, Class<T> cls) {
        T type = null;
        try {
            if (jsonObj != null) {
                Gson g = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT).create();
                type = g.fromJson(jsonObj, cls);
            }
        } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
            Logger.printStackTrace(e);
        }
        return type;
    }

    /**
     * 가장 기본적인 json array 를 ArrayList 형태로 변환 (startArray, endArray 로 표현되어 있는 json musy be Array format)
     *
     * @param jsonArr must be Array format
     */
    public static <T> ArrayList<T> fromJsonArrayList(JsonArray jsonArr, Class<T> cls) {
        ArrayList<T> type = null;
        try {
            if (jsonArr != null) {
                // Because T is erased, TypeToken.getParameterized builds ArrayList<cls> at
                // runtime. For example, cls = OrdersData.class gives ArrayList<OrdersData>, with
                // each element mapped to that model.
                Type arrayListType = TypeToken.getParameterized(ArrayList.class, cls).getType();
                type = new Gson().fromJson(jsonArr, arrayListType);
            }
        } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
            Logger.printStackTrace(e);
        }
        return type;
    }

    /**
     * A hand-built ParameterizedType that describes ArrayList<type> with no owner.
     * fromJsonListOfList wraps the inner ArrayList<cls> in it to describe
     * ArrayList<ArrayList<cls>>.
     */
    static class ListParameterizedType implements ParameterizedType {
        private Type type;

        public ListParameterizedType(Type type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{type};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return ArrayList.class;
        }
    }

    /**
     * 2중 배열 구조를 읽어와 List<List<T>> 형태로 변환 (startArray, endArray 로 표현되어 있는 json musy be Array format)
     *
     * @param jsonArr must be Array format
     */
    public static <T> List<List<T>> fromJsonListOfList(JsonArray jsonArr, Class<T> cls) {
        try {
            if (jsonArr != null) {
                Type arrayListType = TypeToken.getParameterized(ArrayList.class, cls).getType();
                // The nesting yields ArrayList<ArrayList<cls>>. For example, [[1,2],[3]] with cls
                // Integer becomes two lists, of sizes 2 and 1.
                ListParameterizedType lpt = new ListParameterizedType(arrayListType);
                return new Gson().fromJson(jsonArr, lpt);
            }

        } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
            Logger.printStackTrace(e);
        }
        // Reached on null input or after a caught error. Here callers get an empty list, unlike
        // the null returned by the other fromJson helpers.
        return ArrayUtils.newArrayList();
    }

    /**
     * jsonObj itself is not null-checked, so a null object throws NullPointerException. A missing
     * key or JSON null gives defaultType, while an object stored under the key throws from the
     * conversion.
     */
    public static Boolean getAsBoolean(JsonObject jsonObj, String key, Boolean defaultType) {
        JsonElement jElement = jsonObj.get(key);
        Boolean type = defaultType;
        if (isValidJson(jElement)) {

            type = jElement.getAsBoolean();
        }
        return type;
    }

    public static Double getAsDouble(JsonObject jsonObj, String key, Double defaultType) {
        JsonElement jElement = jsonObj.get(key);
        Double type = defaultType;
        if (isValidJson(jElement)) {
            // A JSON string such as "1.5" is accepted too, because Gson's primitive conversion
            // parses strings.
            type = jElement.getAsDouble();
        }
        return type;
    }

    public static Float getAsFloat(JsonObject jsonObj, String key, Float defaultType) {
        JsonElement jElement = jsonObj.get(key);
        Float type = defaultType;
        if (isValidJson(jElement)) {
            type = jElement.getAsFloat();
        }
        return type;
    }

    public static int getAsInt(JsonObject jsonObj, String key, int defaultType) {
        // Delegates with isNaN false, so a non-numeric string such as "abc" throws
        // NumberFormatException instead of falling back.
        return getAsInt(jsonObj, key, defaultType, false);
    }

    /**
     * @param isNaN       true: 정수가 아닌 값이면 defaultType 반환
     */
    public static int getAsInt(JsonObject jsonObj, String key, int defaultType, boolean isNaN) {
        JsonElement jElement = jsonObj.get(key);
        int type = defaultType;
        // With isNaN true, a failed conversion returns defaultType. For example, "abc" raises
        // NumberFormatException, which is dropped, while an IllegalStateException from an array
        // that does not hold exactly one element is logged first. A number like 1.9 is not an
        // error and becomes 1 in either branch.
        if (isNaN) {
            if (isValidJson(jElement)) {
                try { // 정수아닌 값이 들어오면 defautl로 처리
                    return jElement.getAsInt();
                } catch (NumberFormatException e) {
                    // Gson 의 경우 NumberFormatException 발생시켜도 그냥 넘어감
                } catch (IllegalStateException e) {
                    Logger.printStackTrace(e);
                }
            }
        } else {
            if (isValidJson(jElement)) {
                type = jElement.getAsInt();
            }
        }
        return type;
    }

    public static long getAsLong(JsonObject jsonObj, String key, long defaultType) {
        JsonElement jElement = jsonObj.get(key);
        long type = defaultType;
        if (isValidJson(jElement)) {
            type = jElement.getAsLong();
        }
        return type;
    }

    public static String getAsString(JsonObject jsonObj, String key, String defaultType) {
        JsonElement jElement = jsonObj.get(key);
        String type = defaultType;
        if (isValidJson(jElement)) {
            // Numbers and booleans come back as their text, so 12 becomes "12", while an object
            // under the key throws.
            type = jElement.getAsString();
        }
        return type;
    }

    /**
     * Returns null for a null jsonObj, a missing or JSON-null key, or a value that is not an
     * array, so callers check for null rather than catch.
     */
    public static JsonArray getJsonArray(JsonObject jsonObj, String key) {
        if (isValidJson(jsonObj)) {
            JsonElement jElement = jsonObj.get(key);
            if (isValidJson(jElement) && jElement.isJsonArray()) {
                return jElement.getAsJsonArray();
            }
        }
        return null;
    }


    /**
     * Unlike getJsonArray, this does not check the value's kind, so a string or array under key
     * makes getAsJsonObject throw IllegalStateException.
     */
    public static JsonObject getJsonObject(final JsonObject jsonObj, final String key) {
        if (isValidJson(jsonObj)) {
            JsonElement jElement = jsonObj.get(key);
            if (isValidJson(jElement)) {
                return jElement.getAsJsonObject();
            }
        }

        return null;
    }

    /**
     * Copies every top-level entry into map as text and overwrites existing keys. A nested object
     * value throws from getAsString.
     */
    public static void getJsonObjectArray(final JsonObject jsonObj, Map<String, String> map) {

        Set<Entry<String, JsonElement>> entryset = jsonObj.entrySet();
        for (Entry<String, JsonElement> entry : entryset) {
            map.put(entry.getKey(), entry.getValue().getAsString());
        }
    }

    /**
     * Stricter than the JsonElement overload, because an empty array counts as invalid. The
     * overload is chosen by static type, so an array passed as a JsonElement gets the looser
     * check.
     */
    public static boolean isValidJson(JsonArray jsonArray) {
        boolean isValid = false;
        if (jsonArray != null && !jsonArray.isJsonNull() && jsonArray.size() > 0) {
            isValid = true;
        }
        return isValid;
    }

    public static boolean isValidJson(JsonElement jE) {
        boolean isValid = false;
        if (jE != null && !jE.isJsonNull()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Null or empty input yields null. A top-level array or primitive makes getAsJsonObject throw
     * IllegalStateException, and malformed text throws JsonSyntaxException; neither is caught
     * here.
     */
    public static JsonObject parseJson(String json) {

        JsonObject jsonObject = null;
        JsonElement jObject = new Gson().fromJson(json, JsonElement.class);
        if (jObject != null) {
            jsonObject = jObject.getAsJsonObject();
        }
        return jsonObject;
    }

    /**
     * Follows the same rules as parseJson, but expects a top-level array.
     */
    public static JsonArray parseJsonArray(String json) {

        JsonArray jsonArray = null;
        JsonElement jArray = new Gson().fromJson(json, JsonElement.class);
        if (jArray != null) {
            jsonArray = jArray.getAsJsonArray();
        }
        return jsonArray;
    }

    /**
     * For null or empty input, fromJson returns null, so this fails with NullPointerException
     * rather than the declared JsonSyntaxException.
     */
    public static JsonObject parseJsonWithException(final String json) throws JsonSyntaxException {
        return new Gson().fromJson(json, JsonElement.class).getAsJsonObject();
    }

    /**
     * Uses plain Gson, so static and transient fields are skipped and null fields are left out. A
     * null src gives "null", and a failure is logged and the empty string returned.
     */
    public static String toJson(Object src) {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(src);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return json;
    }

}
