/*
 * Holds one event's schedule and link target as a Parcelable. An instance starts empty through
 * reset, or is filled from an EventInfo (its schedule fields plus its Link) or from a Link alone;
 * in both cases applyLink copies the link fields. writeToParcel and the private Parcel constructor
 * must keep the same field order and types, because a Parcel carries no field names. CREATOR ties
 * that constructor to Android's unparceling.
 */
package renrito.com.data

import android.os.Parcel
import android.os.Parcelable
import deal.DealMode
import app.event.EventInfo
import renrito.com.network.api.data.category.Link

class Event : Parcelable {
    private var eventNo: Int = 0
    private var eventName: String = ""
    private var startTime: String = ""
    private var endTime: String = ""
    private var displayPeriod: Int = 0
    var link_type: Int = 0
    private var link: String? = ""
    private var linkImage = ""
    private var comment = ""
    /**
     * No constructor copies a view type from EventInfo or Link; this value changes only through
     * reset or the parcel.
     */
    private var viewType = EVENT_TYPE_NOLINK

    private var depth : Int = 0
    private var menuType : Int = 0
    private var gnbId : Int = 0
    private var linkParam : String = ""
    private var linkSubName : String=""

    var name = ""
    private var nameType : Int = 0
    private var searchKeyword : String? = null
    private var mode : Int = DealMode.DEAL_MODE_WMP

    private var subLoc: String? = null

    private var animation : Int = 0

    constructor() {
        reset()
    }

    /**
     * Does not call reset, so any field not touched here or by applyLink keeps its initializer
     * value.
     */
    constructor( eventLink: EventInfo) {

        if (eventLink != null) {
            eventNo = eventLink.eventNo
            eventName = eventLink.eventName
            startTime = eventLink.startTime
            endTime = eventLink.endTime
            displayPeriod = eventLink.displayPeriod

            applyLink(eventLink.link)
        }
    }


    /**
     * Fills only the link fields; eventNo, the schedule strings and comment stay 0 or empty.
     */
    constructor( link: renrito.com.network.api.data.category.Link ) {
        applyLink(link)
    }

    fun getLink(): String? {
        return link
    }

    fun setLink(link: String?) {
        // An empty string becomes null, and any other value is trimmed: "" gives null and " a "
        // gives "a". "   " is not empty before trimming, so it ends up as "".
        this.link = link?.takeIf{ it.isNotEmpty()}?.trim()
    }

    fun setComment(comment: String) {
        this.comment = comment
    }

    /**
     * A null link leaves every field unchanged. value is stored directly, without going through
     * setLink, so an empty value stays "" instead of becoming null.
     */
    private fun applyLink(link : renrito.com.network.api.data.category.Link?) {
        if (link != null) {
            link_type = link.type
            this.link = link.value
            linkImage = link.image
            name = link.name
            depth = link.depth
            menuType = link.menuType
            gnbId = link.gnbId
            nameType = link.nameType
            searchKeyword = link.searchKeyword
            mode = link.mode
            subLoc = link.subLoc
            animation = link.animation
            link.isCheckValidation
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * These defaults differ from the initializers: mode becomes 0 instead of
     * DealMode.DEAL_MODE_WMP, animation becomes -1 instead of 0, and searchKeyword and subLoc
     * become "" instead of null.
     */
    fun reset() {
        eventNo = 0
        eventName = ""
        startTime = ""
        endTime = ""
        displayPeriod = 0
        link_type = 0
        link = ""
        linkImage = ""
        comment = ""
        viewType = EVENT_TYPE_NOLINK

        depth = 0
        menuType = 0
        gnbId = 0
        linkParam = ""
        linkSubName = ""

        name = ""
        nameType = 0
        searchKeyword = ""

        mode = 0
        subLoc =""
        animation = -1
    }

    /**
     * Any change here needs the matching read at the same position in the Parcel constructor;
     * otherwise every later field reads shifted data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(eventNo)
        dest.writeInt(displayPeriod)
        dest.writeInt(link_type)
        dest.writeInt(viewType)
        dest.writeString(eventName)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(link)
        dest.writeString(linkImage)
        dest.writeString(comment)

        dest.writeInt(depth)
        dest.writeInt(menuType)
        dest.writeInt(gnbId)
        dest.writeString(linkParam)
        dest.writeString(linkSubName)

        dest.writeString(name)
        dest.writeInt(nameType)
        dest.writeString(searchKeyword)
        dest.writeInt(mode)
        dest.writeString(subLoc)
        dest.writeInt(animation)

    }

    /**
     * Reads fields in writeToParcel's order. A null string read into a non-null property falls
     * back to "", while link, searchKeyword and subLoc keep null.
     */
    private constructor(`in`: Parcel)  {
        eventNo = `in`.readInt()
        displayPeriod = `in`.readInt()
        link_type = `in`.readInt()
        viewType = `in`.readInt()
        eventName = `in`.readString() ?: ""
        startTime = `in`.readString()?: ""
        endTime = `in`.readString()?:""
        link = `in`.readString()
        linkImage = `in`.readString()?:""
        comment = `in`.readString()?:""

        depth = `in`.readInt()
        menuType = `in`.readInt()
        gnbId = `in`.readInt()
        linkParam = `in`.readString()?:""
        linkSubName = `in`.readString()?:""

        name = `in`.readString()?:""
        nameType = `in`.readInt()
        searchKeyword = `in`.readString()
        mode = `in`.readInt()
        subLoc = `in`.readString()
        animation=`in`.readInt()
    }

    companion object {

        @JvmField
        val EVENT_TYPE_NOLINK = 1

        @JvmField
        val EVENT_TYPE_EXCALL = 2

        @JvmField
        val EVENT_TYPE_INCALL = 3

        @JvmField
        val EVENT_TYPE_RUNAPP = 4

        @JvmField
        val EVENT_TYPE_VIEWDEAL = 5

        @JvmField
        val EVENT_TYPE_MENUTYPE = 7

        @JvmField
        val EVENT_TYPE_MENUTYPE_SHOPPING = 8

        @JvmField
        val EVENT_TYPE_EVENT_WEB = 9

        @JvmField
        val EVENT_TYPE_PROMOTION_DETAIL = 10

        @JvmField
        val EVENT_TYPE_EVENT_WEB_LIST = 11

        @JvmField
        val EVENT_TYPE_WONDER_SHOP = 22


        /**
         * Android looks up this static CREATOR field to rebuild Events; newArray returns empty
         * slots for the framework to fill.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
            override fun createFromParcel(input: Parcel): Event {
                return Event(input)
            }

            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }
    }
}
