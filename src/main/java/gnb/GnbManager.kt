/*
 * Keeps the home GNB menu in one process-wide mutable field, sets it from several inputs and
 * answers lookups against its menu list. checkUpdateGnb stores a normalised copy of an item and
 * reports whether it changed, while setGnb and parseGnbData clear the field and decode a JSON
 * string. getLocIndex and getLinkUrl read menuList and give -1 or "" while no GNB is held, so the
 * field must be filled before they return real entries.
 */
package gnb

import android.accounts.NetworkErrorException
import android.content.Context
import com.google.gson.JsonObject
import com.renrito.gnb.GnbImages
import com.renrito.gnb.GnbItem
import com.renrito.gnb.ResData
import com.renrito.network.common.utils.GsonUtils
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.json.JSONException

object GnbManager {

    var homeGnb : GnbItem? = null

    /**
     * Stores a copy of [item] as the home GNB when it differs from the current one.
     * Returns true if the stored GNB was replaced; throws when the item has no menus.
     */
    fun checkUpdateGnb(item : GnbItem?) : Boolean {
        if (item?.menuList != null && (item.menuList?.size ?: 0) > 0) {
            // The stored copy keeps only newIconUrl in its images, with null turned into "", and
            // the next call compares against this form: passing the same item twice returns true,
            // then false.
            val stored = item.copy(gnbImages = GnbImages(item.gnbImages?.newIconUrl ?: ""))
            val isUpdate = if (homeGnb != stored) {
                homeGnb = stored
                true
            } else {
                false
            }
            return isUpdate
        } else {
            // An item that is null or has a null or empty menu list throws NetworkErrorException
            // rather than returning false.
            throw NetworkErrorException()
        }
    }

    fun checkUpdateGnb(jsonObject : JsonObject) : Boolean {
        val item = GsonUtils.fromJson(GsonUtils.getJsonObject(jsonObject,"gnbmenuinfo"), GnbItem::class.java)
        // A null parse result returns false; an item parsed without menus still throws through the
        // other overload.
        item?.let {
            return checkUpdateGnb(item)
        }
        return false
    }

    fun setGnb(gnbJson : String?) {
        // The field is cleared first, so any failure below leaves homeGnb null.
        homeGnb = null
        if (!gnbJson.isNullOrEmpty()) {
            val json = Json { ignoreUnknownKeys = true }
            // runCatching also catches the SerializationException thrown for missing data, so
            // every failure here leaves as one rewrapped SerializationException.
            runCatching {
                val gnb = json.decodeFromString<ResData>(gnbJson).data?.gnb ?: throw SerializationException("Gnb parse data is null.")
                homeGnb = gnb
            }.onFailure {
                throw SerializationException("Gnb parse failed: $it")
            }
        } else {
            throw SerializationException("Gnb data is null.")
        }
    }

    /** [setGnb] for the GNB answer; a failed parse is reported as a JSONException. */
    @Throws(JSONException::class)
    fun parseGnbData(context: Context, gnbJson: String?) {
        try {
            setGnb(gnbJson)
        } catch (e: SerializationException) {
            // Keeps the message from setGnb but changes the exception type to the one this method
            // declares.
            throw JSONException(e.message)
        }
    }

    fun getLocIndex(menuType : Int, locId : Int, locName : String?) : Int {
        val menuList = homeGnb?.menuList ?: return -1
        // Returns the first index whose menu type, location id and location name all match.
        menuList.forEachIndexed { index, menuInfo ->
            if (menuType == menuInfo.menuType && locId == menuInfo.locId && locName == menuInfo.locName) {
                return index
            }
        }
        return -1
    }

    fun getLinkUrl(index : Int) : String {
        if (homeGnb?.menuList != null && homeGnb?.menuList!!.size > index) {
            return homeGnb?.menuList!![index].linkUrl
        }
        return ""
    }
}
