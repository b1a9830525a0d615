/*
 * Lists the inputs the banner list view model handles: a list to show, a deal to open, retry and
 * close.
 */
package com.renrito.home.wpick.bannerlist

import com.renrito.data.NPLink
import com.renrito.network.api.data.wpick.WPickData
import java.util.ArrayList

sealed class BannerListIntent {
    /**
     * loadData sends this only with a non-empty list.
     */
    data class UpdateView(val data: ArrayList<WPickData.WPickLink>) : BannerListIntent()
    data class ShowDealDetail(val link: NPLink?, val position: Int) : BannerListIntent()
    object Retry : BannerListIntent()
    object Close : BannerListIntent()
}
