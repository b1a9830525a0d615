package sticker

import network2.Result

/**
 * Callback form of StickerSync.doStickSticker: gets the request's result state and the list that was asked for.
 */
fun interface StickerCallback<ITEM_TYPE> {
    fun onCallback(networkState: Result<*>, dealList: List<ITEM_TYPE>)
}
