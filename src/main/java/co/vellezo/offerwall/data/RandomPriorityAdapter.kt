/*
 * Gson adapter that reads a numeric priority as a Float and adds a small random amount; writing
 * produces no output.
 */
package co.vellezo.offerwall.data

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Random

class RandomPriorityAdapter : TypeAdapter<Float>() {
    override fun read(input: JsonReader): Float {
        return try {
            val value = input.nextDouble().toFloat()
            // nextFloat is in [0, 1), so the added amount is below 0.001: 5 reads as a value from
            // 5.0 up to just under 5.001.
            value + (Random().nextFloat() / 1000)
        } catch (e: Exception) {
            // Any read failure, such as a non-numeric token, gives 0.0f.
            0.0f
        }
    }

    override fun write(out: JsonWriter?, value: Float?) {}
}
