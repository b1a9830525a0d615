/*
 * Gson adapter that turns a JSON null into an empty String on read, yet writes a null String as
 * JSON null, so a round trip changes null to "".
 */
package app.net

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * `null` 대신 `""` 사용
 */
internal class EmptyStringTypeAdapter : TypeAdapter<String>() {
    override fun read(reader: JsonReader): String {
        return if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed, or the reader stays on it and the next read fails.
            reader.nextNull()
            ""
        } else {
            reader.nextString()
        }
    }

    override fun write(writer: JsonWriter, value: String?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }
}
