/*
 * Reward type with id, name, priority and unit, which is converted to and from a JSON string using
 * the same four key constants.
 */
package co.vellezo.offerwall.data

import org.json.JSONObject

data class RewardType(
    var id: Int,
    var name: String,
    var priority: Int,
    var unit: String
) {
    /**
     * True only when name and unit are exactly equal strings.
     */
    fun isUnitOnly(): Boolean {
        return (name == unit)
    }

    /**
     * Builds the JSON text by hand with the FIELD_ keys, so fromJson can read the result back.
     */
    fun toJsonString(): String {
        return "{\"$FIELD_ID\":$id," +
                "\"$FIELD_NAME\":\"$name\"," +
                "\"$FIELD_PRIORITY\":$priority," +
                "\"$FIELD_UNIT\":\"$unit\"}"
    }

    companion object {
        const val FIELD_ID = "id"
        const val FIELD_NAME = "name"
        const val FIELD_PRIORITY = "priority"
        const val FIELD_UNIT = "unit"
        /**
         * Returns null unless all four keys are present. JSONObject throws on malformed text, and
         * getInt throws when id or priority is not an integer.
         */
        fun fromJson(jsonStr: String): RewardType? {
            val jsonObj = JSONObject(jsonStr)
            return if (jsonObj.has(FIELD_ID)
                && jsonObj.has(FIELD_NAME)
                && jsonObj.has(FIELD_PRIORITY)
                && jsonObj.has(FIELD_UNIT)
            ) {
                RewardType(
                    jsonObj.getInt(FIELD_ID),
                    jsonObj.getString(FIELD_NAME),
                    jsonObj.getInt(FIELD_PRIORITY),
                    jsonObj.getString(FIELD_UNIT)
                )
            } else null
        }
    }
}
