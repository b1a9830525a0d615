package app.home.listener

import app.securestore.EncryptedPrefs
import com.renrito.data.Deal
import com.renrito.network.api.data.wpick.WPickListWishStore
import network2.Result

/**
 * Runs once the wish-store deals have their stickers: caches the list with its save time in
 * seconds (the keys WPickRepository reads back against expirySeconds) and asks for the store
 * cell to be refreshed.
 */
internal class WishStoreStickerAction(private val wishStore: WPickListWishStore) : (Result<*>, List<Deal>) -> Unit {
    override fun invoke(networkState: Result<*>, dealList: List<Deal>) {
        val prefs = EncryptedPrefs.getInstance()
        prefs.setJson("WPICK_LIST_WISH_STORE_DATA", wishStore)
        prefs.setLong("WPICK_LIST_WISH_STORE_SAVETIME", System.currentTimeMillis() / 1000)
        WPickStateHolder.setRefreshCell(WPickStateHolder.REFRESH_STORE_CELL)
    }
}
