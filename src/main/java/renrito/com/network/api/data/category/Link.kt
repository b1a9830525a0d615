/*
 * Gson model of a category link, holding the target value, display name, image, type codes and an
 * optional version check. The setters trim value and decode &middot; in name. Fields without
 * @Expose are skipped only when Gson is built to exclude unexposed fields.
 */
package renrito.com.network.api.data.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import deal.DealMode

class Link {
    @Expose
    var type = 0
    @Expose
    @SerializedName("ad_url")
    var adUrl: String? = null
    @Expose
    @SerializedName("check_version")
    var eventExceptionVersion: EventExceptionVersion? = null
    @Expose
    var depth:Int = 0

    var nameType : Int = 0

    @Expose @SerializedName("gnb_id")
    var gnbId : Int = 0

    var width : Int = 0

    var height : Int = 0

    var searchKeyword : String? = null

    var subLoc : String? = null

    var animation : Int = 0

    @Expose @SerializedName("menu_type")
    var menuType : Int = 0

    var isCheckValidation = false

    @Expose
    var name: String = ""
        set(name) {
            // Decodes the HTML middle-dot entity, e.g. "A&middot;B" becomes "A·B".
            field=name.replace("&middot;", "·")
        }

    @Expose
    var subName: String = ""

    @Expose
    var image: String = ""

    @Expose
    var value: String? = ""//link
        set(value) {
            // Trims leading and trailing characters up to and including space, so " url\n" becomes
            // "url"; null stays null. Gson sets fields by reflection, so this setter runs only for
            // assignments made in code.
            field = value?.trim { it <= ' ' }
        }

    /**
     * Stays -1 when the JSON has no label_type.
     */
    @Expose
    @SerializedName("label_type")
    var labelType: Int= -1 //label 타입

    var mode : Int = DealMode.DEAL_MODE_WMP
}
