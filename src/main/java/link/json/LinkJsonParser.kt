/*
 * Turns a link's JSON object into a Link model, reading each field from a fixed key and using a
 * default when the key is missing. A nested "param" object adds search, location and animation
 * extras. A nested "exception" object is turned back into text and mapped by Gson. The string
 * overload parses the text first, so malformed text throws, while an object rejected by
 * isValidJson gives null.
 */
package link.json

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import app.json2.JsonUtils
import error.logger.LogHelper
import deal.DealMode
import renrito.com.network.api.data.category.EventExceptionVersion
import renrito.com.network.api.data.category.Link

object LinkJsonParser {
    fun doParseJson(jsonObject: JsonObject, nameType: Int): Link? {
        // Stays null when isValidJson rejects the object, so callers must handle a null Link.
        var ret: Link? = null

        if (JsonUtils.isValidJson(jsonObject)) {
            ret = Link()
            ret.type = JsonUtils.getAsInt(jsonObject, "type", 0)
            ret.image = JsonUtils.getAsString(jsonObject, "image", "")
            ret.value = JsonUtils.getAsString(jsonObject, "value", "")
            ret.name = JsonUtils.getAsString(jsonObject, "name", "")
            ret.mode = JsonUtils.getAsInt(jsonObject, "mode", 0)
            ret.subName = JsonUtils.getAsString(jsonObject, "sub_title", "")
            ret.depth = JsonUtils.getAsInt(jsonObject, "depth", 0)
            ret.menuType = JsonUtils.getAsInt(jsonObject, "menu_type", 0)
            ret.gnbId = JsonUtils.getAsInt(jsonObject, "gnb_id", 0)
            // nameType comes from the caller, not from the JSON.
            ret.nameType = nameType
            val param = JsonUtils.getJsonObject(jsonObject, "param")
            if (param != null) {
                ret.searchKeyword = JsonUtils.getAsString(param, "search_keyword", "")
                ret.subLoc =
                    JsonUtils.getAsString(param, "sub_loc", "")
                // Defaults to -1 when "animation" is missing, unlike the 0 used for top-level
                // integers.
                ret.animation = JsonUtils.getAsInt(param, "animation", -1)
                // check_validation is read only for DEAL_MODE_NP links, and other modes keep
                // Link's own default.
                if (ret.mode == DealMode.DEAL_MODE_NP) {
                    // The elvis turns a null result from getAsBoolean into false.
                    ret.isCheckValidation = JsonUtils.getAsBoolean(param, "check_validation", false) ?: false
                }
            }

            val exception: JsonElement? = JsonUtils.getJsonObject(jsonObject, "exception")
            if (exception != null) {
                ret.eventExceptionVersion = parsingExceptionVersion(exception.toString())
            }

            // 광고면적 링크
            ret.adUrl = JsonUtils.getAsString(jsonObject, "ad_url", "")

            ret.labelType = JsonUtils.getAsInt(jsonObject, "label_type", 0)
        }
        return ret
    }

    /**
     * Returns null for null input, or for text Gson rejects with JsonSyntaxException, which is
     * logged rather than thrown.
     */
    fun parsingExceptionVersion(json: String?): EventExceptionVersion? {
        val ret: EventExceptionVersion?
        try {
            json?.run {
                ret = GsonBuilder().create().fromJson(this, EventExceptionVersion::class.java)
                return ret
            }
        } catch (e: JsonSyntaxException) {
            LogHelper.except(e)
        }
        return null
    }

    /**
     * Description : Link
     * @param json Json
     * @return Link
     * @throws JsonSyntaxException
     */
    @JvmStatic
    @Throws(JsonSyntaxException::class)
    fun doParseJson(json: String, nameType: Int): Link? {
        // Errors from parseJsonWithException reach the caller. Only the nested exception block is
        // caught and logged.
        return doParseJson(JsonUtils.parseJsonWithException(json), nameType)
    }
}
