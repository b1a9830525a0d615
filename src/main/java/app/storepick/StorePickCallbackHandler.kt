/*
 * Ignores the callback's result and list, and posts a CreateListOnUiThread task for the dialog to
 * the UI thread.
 */
package app.storepick

import app.util5.UiThread
import network2.Result
import sticker.StickerCallback

class StorePickCallbackHandler(val owner: StoreListDialog) : StickerCallback {
    override fun onCallback(result: Result?, list: List<*>?) {
        val mContext = owner.context
        UiThread.runOnUiThread(mContext, CreateListOnUiThread(owner))
    }
}
