/*
 * Immutable state that holds an optional list of links, a loading flag and an optional error
 * message, and prints all three in toString.
 */
package app.banner.state

import app.mvi.AnimRes
import com.renrito.network.api.data.wpick.WPickData

data class BannerListState(val listData: ArrayList<WPickData.WPickLink>? = null,
                           val isLoading: Boolean = false,
                           val errorMessage: String? = null) : AnimRes {
    override fun toString(): String {
        return "BannerListState(listData=$listData, isLoading=${isLoading}, errorMessage=$errorMessage)"
    }
}
