/*
 * Gson model of a version check, holding a minimum version string from min_ver and a list of
 * version strings from ver_list.
 */
package renrito.com.network.api.data.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class EventExceptionVersion {
    @Expose
    @SerializedName("min_ver")
    var minVer: String? = null

    @Expose
    @SerializedName("ver_list")
    val verList: ArrayList<String> = ArrayList()

}
