/*
 * Declares the contract for loading ads, tabs, tags and placements, with results delivered through
 * callback interfaces rather than return values.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.Tag
import org.json.JSONException

interface AdDataSource {

    /**
     * Each callback reports either success with data or onDataNotAvailable with the cause.
     */
    interface LoadAdListCallback {

        fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>)

        fun onDataNotAvailable(throwable: Throwable)

    }


    /**
     * Same shape as LoadAdListCallback, but the second list holds Tag items instead of Tab;
     * getCachedAdList uses it.
     */
    interface LoadAdListCallback2 {

        fun onAdListLoaded(adList: List<Ad>, tabs: List<Tag>)

        fun onDataNotAvailable(throwable: Throwable)

    }


    interface GetAdCallback {

        fun onAdLoaded(ad: Ad)

        fun onDataNotAvailable(throwable: Throwable)

    }

    interface LoadPlacementListCallback{

        /**
         * Implementations may throw JSONException here, which getPlacementList also declares.
         */
        @Throws(JSONException::class)
        fun onPlacementListLoaded(placementList:List<Placement>)

        fun onDataNotAvailable(throwable: Throwable)
    }

    @Throws(JSONException::class)
    fun getPlacementList(callback: LoadPlacementListCallback)

    fun getAdList(from:String, callback: LoadAdListCallback)

    fun getCachedAdList(tabSlug: String, callback: LoadAdListCallback2)

    fun getAd(id: Int, from:String, callback: GetAdCallback)


}
