/*
 * Models the WPick main screen payload: banner lists, section data and an order list that names
 * sections. Getters fill gaps. bigBanner is hidden while excludeBigBanner is set, and
 * metaMainBanner never returns null. metaMainBannerArea derives a size from the first meta
 * banner's image when it is missing or zero-sized. getWpickListIndex walks order and counts filled
 * sections up to the wmpPickTabInfo entry.
 */
package com.renrito.network.api.data.wpick

import com.renrito.data.NPLink
import com.renrito.network.api.data.Paging
import com.renrito.network.api.data.category.Link

class WPickData {
    /**
     * excludeBigBanner가 true면 null을 반환한다.
     * */
    var bigBanner: ArrayList<WPickLink>? = null
        get() = if (excludeBigBanner) {
            null
        } else {
            field
        }
    /**
     * The bigBanner getter reads this on every access, so toggling it hides or restores the stored
     * list without clearing it.
     */
    var excludeBigBanner = false

    var quickBanner: ArrayList<WPickLink>? = null
    var topBanner: ArrayList<WPickLink>? = null
    /**
     * A null backing field yields a new empty list on each read, and that list is not stored back,
     * so items added to it are lost.
     */
    var metaMainBanner: ArrayList<WPickLink>? = null
        get() = field ?: arrayListOf()

    /**
     * Caches a derived size. A null value, or one with zero width or height, is replaced from the
     * first meta banner's imgWidth and imgHeight, each defaulting to 1. With no banner it becomes
     * 1x1. Example: a stored 0x300 with a first banner of 720x360 becomes 720x360.
     */
    var metaMainBannerArea: MetaBannerSize? = null
        get() {
            if (field != null) {
                if (field?.width == 0 || field?.height == 0) {
                    //일단 첫번째 배너의 사이즈를 가지고 온다.
                    field = if (metaMainBanner != null && metaMainBanner!!.size > 0) {
                        val width = metaMainBanner!![0].link?.imgWidth ?: 1
                        val height = metaMainBanner!![0].link?.imgHeight ?: 1
                        MetaBannerSize(width, height)
                    } else {//매인배너가 없다면 사이즈 1로 가져감
                        MetaBannerSize(1, 1)
                    }
                }
            } else {//배너 영역이 없으면 만들어 놓자.
                field = if (metaMainBanner != null && metaMainBanner!!.size > 0) {
                    val width = metaMainBanner!![0].link?.imgWidth ?: 1
                    val height = metaMainBanner!![0].link?.imgHeight ?: 1
                    MetaBannerSize(width, height)
                } else {//매인배너가 없다면 사이즈 1로 가져감
                    MetaBannerSize(1, 1)
                }
            }
            return field
        }

    //메타정보 영역 사이즈
    data class MetaBannerSize(val width: Int, val height: Int)

    var promotionBannerData: ArrayList<Any> = arrayListOf()
    var timeSpecialBanner: WPickLink? = null
    var videoBannerData: ArrayList<Any> = arrayListOf()
    var personalDeal: PersonalDeal? = null
    var order: ArrayList<String>? = null

    var wmpPickTabInfo: WmpPickTabInfo? = null

    // One page of WPick content: WPickBaseType entries such as PersonalDeal or WPickListData, meta
    // banner links and paging info.
    private var list: ArrayList<WPickBaseType>? = null
    private var metaBanner: ArrayList<Link>? = null
    private var paging: Paging? = null

    /**
     * Each getter stores an empty default on first call, so none returns null and the stored
     * object is shared across calls.
     */
    fun getList(): ArrayList<WPickBaseType> = list ?: ArrayList<WPickBaseType>().also { list = it }

    fun getMetaBanner(): ArrayList<Link> = metaBanner ?: ArrayList<Link>().also { metaBanner = it }

    fun getPaging(): Paging = paging ?: Paging().also { paging = it }

    /**
     * Both fields are val with null defaults, so code can only read them once the object is built.
     */
    class WPickLink {
        val link: NPLink? = null
        val url: String? = null
    }

    /**
     * Counts the sections listed in order before "wmpPickTabInfo" that have content; unknown keys
     * add nothing. Example: [topBanner, quickBanner, wmpPickTabInfo] with two top banners and a
     * null quickBanner gives 1. Without that entry the whole list is counted, and a null or empty
     * order gives 0.
     */
    fun getWpickListIndex(): Int {
        if (order != null && order!!.isNotEmpty()) {
            var i = 0
            for (s in order!!) {
                when (s) {
                    "topBanner" -> if ((topBanner?.size ?: 0) > 0) {
                        i++
                    }
                    "promotionBanner" -> if ((promotionBannerData.size) > 0) {
                        i++
                    }
                    "quickBanner" -> if ((quickBanner?.size ?: 0) > 0) {
                        i++
                    }
                    "personalDeal" -> if (personalDeal != null) {
                        i++
                    }
                    "bigBanner" -> if ((bigBanner?.size ?: 0) > 0) {
                        i++
                    }
                    "videoBanner" -> if (videoBannerData.size > 0) {
                        i++
                    }
                    "timeSpecialBanner" -> if (timeSpecialBanner != null) {
                        i++
                    }
                    "wmpPickTabInfo" -> return i
                }
            }
            return i
        }
        return 0
    }
}
