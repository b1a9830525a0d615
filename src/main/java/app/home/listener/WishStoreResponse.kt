/*
 * Handles the wish store list response. With at least two wish deals and two deals, it passes the
 * combined list to StickerManager with a WishStoreStickerAction. With fewer, it handles the result
 * as an error.
 */
package app.home.listener

import android.app.Activity
import android.content.Context
import app.securestore.EncryptedPrefs
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.data.wpick.WPickListWishStore
import sticker.StickerManager

class WishStoreResponse(private val context: Context) : ApiWizard.IApiResponse {
    /**
     * On failure, removes both cached keys, the save time and the data, from the encrypted
     * preferences.
     */
    override fun onError(sender: ApiSender?) {
        EncryptedPrefs.getInstance().remove("WPICK_LIST_WISH_STORE_SAVETIME").apply()
        EncryptedPrefs.getInstance().remove("WPICK_LIST_WISH_STORE_DATA").apply()
    }

    override fun onSuccess(sender: ApiSender?) {
        // A null sender, null data info or data of another type leaves the cache untouched; a
        // context that is not an Activity is passed on as null.
        sender?.dataInfo?.let {
            if (it.data is WPickListWishStore) {
                val wPickListWishStore: WPickListWishStore = it.data as WPickListWishStore
                if (wPickListWishStore.wishDeals.size >= 2 && wPickListWishStore.deals.size >= 2) {
                    val list = wPickListWishStore.wishDeals + wPickListWishStore.deals
                    StickerManager.doStickSticker(
                        list, context as? Activity,
                        WishStoreStickerAction(wPickListWishStore)
                    )
                } else this@WishStoreResponse.onError(sender)
            }
        }
    }
}
