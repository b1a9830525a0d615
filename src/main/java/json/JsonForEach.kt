package json

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Runs action for each member of the object, in the object's order.
 */
inline fun JsonObject.forEach(action: (String, JsonElement) -> Unit) {
    for ((key, value) in entrySet()) action(key, value)
}
