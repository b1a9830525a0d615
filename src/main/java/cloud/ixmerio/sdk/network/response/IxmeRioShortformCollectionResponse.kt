/*
 * Models a paged shorts collection (cursor, hasMore) and re-parses the raw shortsList maps into
 * IxmeRioShortformData on every getter call.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

@Keep
data class IxmeRioShortformCollectionResponse(

    val srn: String?,
    val cursor: String?,
    val hasMore: Boolean,
    val reference: String?,
    @SerializedName("shortsList")
    private val _shortsList: List<Map<String, Any?>>?,
    val title: String?,
){
    // Entries that fail to parse are skipped; parsed ones keep their raw JSON.
    val shortsList :List<IxmeRioShortformData>?
        get() {
            // Each map is rebuilt as a JSONObject string and parsed by a new null-serializing Gson
            // through the type token.
            return _shortsList?.mapNotNull { list->
                val data = try { GsonBuilder()
                    .serializeNulls()
                    .create()
                    .fromJson<IxmeRioShortformData>(JSONObject(list).toString(), IxmeRioShortformDataTypeToken().type)}catch (e:Exception){
                    // Catching Exception covers malformed JSON and type mismatches alike.
                    null
                }
                data?.copy(json = JSONObject(list))
            }
        }

}
