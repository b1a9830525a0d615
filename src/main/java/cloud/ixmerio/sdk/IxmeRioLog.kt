/*
 * Log record for SDK events, with a fixed set of feature labels. Data converts to JSON for the
 * handler's EVENT_LOG command and back again, and Feature.text supplies the feature string.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class IxmeRioLog {

    /**
     * log data
     */
    @Keep
    data class Data(val name: String,
                      val feature: String,
                      val campaignKey: String?,
                      val parameter: Map<String, Any?>?){
        companion object{
            @JvmStatic
            fun fromJSONObject(jsonObject: JSONObject): Data? {
                // A missing "name" or "feature" fails the outer runCatching, so the result is
                // null. A missing campaignKey or parameter only leaves that field null.
                runCatching {
                    val name = jsonObject.getString("name")
                    val feature = jsonObject.getString("feature")
                    var campaignKey: String? = null
                    runCatching {
                        campaignKey = jsonObject.getString("campaignKey")
                    }
                    var parameter: Map<String, Any?>? = null
                    // Values inside "parameter" are kept as raw JSON values, so nested objects
                    // stay as JSONObject.
                    runCatching { jsonObject.getJSONObject("parameter") }.getOrNull()?.let {
                        parameter = it.keys().asSequence().associateWithTo(HashMap()) { key ->
                            it.get(key)
                        }
                    }
                    return Data(name = name, feature = feature, campaignKey = campaignKey, parameter = parameter)
                }
                return null
            }
        }
        fun toJSONObject(): JSONObject {
            val data = JSONObject()
            data.put(this::name.name,name)
            data.put(this::feature.name,feature)
            data.put(this::campaignKey.name, campaignKey)
            // The keys come from the property names, which match what fromJSONObject reads. A null
            // campaignKey or parameter removes the key, because JSONObject.put with null removes
            // it.
            data.put(this::parameter.name, parameter?.let { JSONObject(parameter!!) })
            return data
        }
    }


    /**
     * log feature
     */
    @Keep
    enum class Feature(val text: String){
        CLICK("click"),
        SHOW("show"),
        ACTION("action")
    }
}
