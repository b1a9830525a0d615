package util

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.util.Queue

/** The shared lenient Json of app.util4.JsonSafeUtils. */
val defaultJsonInstance: Json
    get() = app.util4.getDefaultJsonInstance()

/** This object's value under [key]; null for a missing key, a non-object or a null element. */
fun JsonElement?.getJsonElementSafety(key: String?): JsonElement? = app.util4.getJsonElementSafety(this, key)

/** Whether the key path in [keyQueue] leads to a value; consumes the queue. */
fun JsonElement?.checkExistKey(keyQueue: Queue<String>): Boolean = app.util4.checkExistKey(this, keyQueue)
