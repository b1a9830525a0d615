/*
 * Adds Kotlin helpers to Gson's tree types so callers can build JSON primitives from plain values
 * and read fields from a JsonObject without handling missing keys, JSON nulls or wrong types
 * themselves. Each typed getter fetches the element by key, checks it with isPresent, tries the
 * Gson conversion inside runCatching, and falls back to a fixed value, a caller-supplied lambda or
 * null. The collection helpers read the object's entrySet or the array's size. toJsonElement is
 * the shared conversion that JsonArray.contains relies on.
 */
package app.json

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Shared singleton that toJsonElement returns for a Kotlin null.
 */
val jsonNull: JsonNull = JsonNull.INSTANCE

// True when the element exists and is not a JSON null.
private fun JsonElement?.isPresent(): Boolean {
    return this != null && !this.isJsonNull;
}

/**
 * Lets the nullable defaulter parameters be called in one step; a missing lambda yields null, so
 * the getters below then return null.
 */
private fun <T> (() -> T)?.invokeOrNull(): T? {
    return this?.invoke();
}

fun JsonObject.contains(key: String): Boolean {
    return has(key);
}

fun JsonObject.keys(): Collection<String> {
    // Copies the keys into a new list, so later changes to the object do not appear in the
    // returned collection.
    val keys: ArrayList<String> = ArrayList(this.entrySet().size);
    for (entry in this.entrySet()) keys.add(entry.key);
    return keys;
}

fun String.toJson(): JsonPrimitive {
    return JsonPrimitive(this);
}

fun Char.toJson(): JsonPrimitive {
    return JsonPrimitive(this);
}

fun Boolean.toJson(): JsonPrimitive {
    return JsonPrimitive(this);
}

fun Number.toJson(): JsonPrimitive {
    return JsonPrimitive(this);
}

/**
 * Runs action only when the object has at least one entry; it returns nothing, so it cannot be
 * used as a Boolean test.
 */
fun JsonObject.isNotEmpty(action: () -> Unit) {
    if (this.entrySet().isNotEmpty()) {
        action.invoke();
    }
}

fun JsonObject.isEmpty(): Boolean {
    return this.entrySet().isEmpty();
}

fun JsonObject.forEach(operation: (key: String, element: JsonElement) -> Unit) {
    for (entry in this.entrySet()) {
        operation.invoke(entry.key, entry.value);
    }
}

fun JsonObject.size(): Int {
    return this.entrySet().size
}

fun JsonObject.toMap(): Map<String, JsonElement> {
    return this.entrySet().associateBy({ it.key }, { it.value });
}

/**
 * Wraps strings, numbers, chars and booleans as primitives, passes existing elements through and
 * maps null to jsonNull; any other type, such as a list or map, throws IllegalArgumentException.
 */
fun toJsonElement(o: Any?): JsonElement {
    return when (o) {
        null -> jsonNull
        is JsonElement -> o
        is String -> o.toJson()
        is Number -> o.toJson()
        is Char -> o.toJson()
        is Boolean -> o.toJson()
        else -> throw IllegalArgumentException("$o cannot be converted to JSON");
    }
}

fun JsonArray.isNotEmpty(action: () -> Unit) {
    if (this.size() > 0) {
        action.invoke();
    }
}

fun JsonArray.contains(value: Any): Boolean {
    // Converts the argument first, so a plain 5 is compared as JsonPrimitive(5) using Gson element
    // equality; an unsupported type throws from toJsonElement.
    return this.contains(toJsonElement(value));
}

fun JsonObject.asStringIfEmpty(key: String, default: () -> String): String {
    // A missing key and a JSON null both take the default branch; an object or array under the key
    // throws inside runCatching and also falls back to default.
    val ret = get(key);
    return if (ret.isPresent()) {
        runCatching { ret.asString }.getOrNull() ?: default.invoke()
    } else default.invoke();
}

fun JsonObject.asInIfEmpty(key: String, default: () -> Int): Int? {
    val ret = get(key);
    return if (ret.isPresent()) {
        runCatching { ret.asInt }.getOrNull() ?: default.invoke()
    } else default.invoke();
}

fun JsonObject.asStringOrEmpty(key: String): String {
    val ret = get(key);
    return if (ret.isPresent()) {
        runCatching { ret.asString }.getOrNull() ?: ""
    } else "";
}

fun JsonObject.asLongOrZero(key: String): Long {
    val ret = get(key);
    return if (ret.isPresent()) {
        runCatching { ret.asLong }.getOrNull() ?: 0L
    } else 0L;
}

fun JsonObject.asIntOrZero(key: String): Int {
    val ret = get(key);
    return if (ret.isPresent()) {
        // A string primitive such as "12" converts to 12 because Gson parses it; "abc" throws
        // NumberFormatException, which runCatching turns into 0.
        runCatching { ret.asInt }.getOrNull() ?: 0
    } else 0;
}

fun JsonObject.asBooleanOrFalse(key: String): Boolean {
    val ret = get(key);
    return if (ret.isPresent()) {
        runCatching { ret.asBoolean }.getOrNull() ?: false
    } else false;
}

fun JsonObject.asLongIfEmpty(key: String, defaulter: (() -> Long)? = null): Long? {
    val ret = get(key);
    return if (ret.isPresent()) {
        // With no defaulter, a missing, null or unconvertible value returns null, so callers can
        // tell absence from a real zero.
        runCatching { ret.asLong }.getOrNull() ?: defaulter.invokeOrNull()
    } else defaulter.invokeOrNull();
}

fun JsonObject.asBooleanIfEmpty(key: String, defaulter: (() -> Boolean)? = null): Boolean? {
    val ret = get(key);
    return if (ret.isPresent()) {
        runCatching { ret.asBoolean }.getOrNull() ?: defaulter.invokeOrNull()
    } else defaulter.invokeOrNull();
}

fun JsonObject.asDoubleIfEmpty(key: String, defaulter: (() -> Double)? = null): Double? {
    val ret = get(key);
    return if (ret.isPresent()) {
        runCatching { ret.asDouble }.getOrNull() ?: defaulter.invokeOrNull()
    } else defaulter.invokeOrNull();
}

fun JsonObject.asInt(key: String, defaulter: (() -> Int)? = null): Int? {
    val ret = get(key);
    return if (ret.isPresent()) {
        runCatching { ret.asInt }.getOrNull() ?: defaulter.invokeOrNull()
    } else defaulter.invokeOrNull();
}

fun JsonObject?.asJsonObjectOrNull(key: String): JsonObject? {
    if (this != null || this.isPresent()) {
        val ret = this!!.get(key);
        if (ret.isPresent()) {
            // A primitive or array under the key makes the conversion throw, and runCatching turns
            // that into null.
            return runCatching { ret.asJsonObject }.getOrNull();
        }
    }
    return null;
}

fun JsonObject?.asJsonArrayOrNull(key: String): JsonArray? {
    if (this != null || this.isPresent()) {
        val ret = this!!.get(key);
        // The isJsonArray check sends objects and primitives straight to the null return instead
        // of converting them.
        if (ret.isPresent() && ret.isJsonArray) {
            return runCatching { ret.asJsonArray }.getOrNull();
        }
    }
    return null;
}
