/*
 * Gson-mapped holder of nullable title, url and type strings.
 */
package renrito.com.wondershoplib.tour.data

import com.google.gson.annotations.SerializedName

data class TourSchemeData(
    @JvmField @SerializedName("title") var title : String? = null,
    @JvmField @SerializedName("url") var url : String? = null,
    @JvmField @SerializedName("type") var type : String? = null
)
