package app.json2

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import error.logger.LogHelper

object JsonUtils {

    @JvmStatic
    fun isValidJson(element: JsonElement?): Boolean{
        // A member absent from the object comes back as null, and a JSON null literal as JsonNull.
        // Both count as invalid.
        return (element!=null) && (!element.isJsonNull)
    }

    /**
     * 지정된 원소명을 이용해 Boolean 값을 resolve한다.
     * value 가 유효하지 않으면 기본값을 리턴한다.
     */
    @JvmStatic
    fun getAsBoolean(
        jsonObject: JsonObject,
        memberName: String,
        defaultValue: Boolean?
    ): Boolean? {
        val value = jsonObject[memberName]
        return if (isValidJson(value))
            // Only a missing or null member falls back to the default. A value that cannot convert
            // still throws.
            value.asBoolean
        else
            defaultValue
    }

    /**
     * 지정된 원소명을 이용해 Integer 값을 resolve하다.
     * value가 유효하지 않으면 기본값을 리턴한다.
     */
    @JvmStatic
    @JvmOverloads
    fun getAsInt(
        jsonObject: JsonObject,
        memberName: String,
        defaultValue: Int,
        strict: Boolean = false
    ): Int {
        val value = jsonObject[memberName]
        // Strict mode returns the default for a non-numeric value (silently) or an
        // IllegalStateException (logged). Other exceptions still propagate.
        if (strict) {
            var intValue = defaultValue
            if (isValidJson(value)) {
                try {
                    intValue = value.asInt
                } catch (e: NumberFormatException) {
                    //do nothing
                } catch (e: IllegalStateException) {
                    LogHelper.except(e)
                }
            }
            return intValue
        }

        return if (isValidJson(value))
            // In non-strict mode, conversion failures reach the caller instead of falling back to
            // the default.
            value.asInt
        else
            defaultValue
    }

    /**
     * 지정된 원소명을 이용해 string 값을 resolve한다.
     * value가 유효하지 않으면 기본값을 리턴한다.
     */
    @JvmStatic
    fun getAsString(
        jsonObject: JsonObject,
        memberName: String,
        def: String
    ): String {
        val value = jsonObject[memberName]
        return if (isValidJson(value))
            value.asString
        else
            def
    }

    /**
     * 입력 Json 에서 name 에 해당하는 값(Json Object)를 얻는다.
     */
    @JvmStatic
    fun getJsonObject(jsonObject: JsonObject, name: String): JsonObject? {
        if(isValidJson(jsonObject)){
            val jsonElement = jsonObject[name]
            if(isValidJson(jsonElement))
                // Throws IllegalStateException when the member is an array or primitive rather
                // than an object.
                return jsonElement.asJsonObject
        }
        return null
    }

    /**
     * 입력 문자열을 Json형태로 파싱한다.
     * 입력문자열이 Json형태가 아니면 exception 을 발생한다.
     */
    @JvmStatic
    @Throws(JsonSyntaxException::class)
    fun parseJsonWithException(json: String): JsonObject {
        // A well-formed top-level array or primitive parses but then fails here with
        // IllegalStateException, not JsonSyntaxException.
        return Gson().fromJson(json, JsonElement::class.java).asJsonObject
    }
}
