/*
 * A content provider used only for start-up set-up, since Android creates providers before
 * Application.onCreate. onCreate stores the context in IxmeRioCommon and restores the saved guest
 * uid. It reuses or creates the ceId, then fetches the advertising id in the background. Other
 * code can read IxmeRioCommon.atomicContext once this has run. Every data method throws, so the
 * provider serves no content.
 */
package cloud.ixmerio.sdk.common.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import androidx.annotation.Keep

import cloud.ixmerio.sdk.common.IxmeRioCommon


import common.utils.AdIdUtil
import common.utils.SharedPrefsStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class IxmeRioAuthProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        context?.let {
            IxmeRioCommon.atomicContext.set(it)
            IxmeRioCommon.setGuestUid(SharedPrefsStore(it).guestUid)
            // Reuses the stored ceId. Only when none is stored is a new one made and saved, so the
            // id stays the same across launches.
            IxmeRioCommon.setCeId(SharedPrefsStore(it).ceId ?: IxmeRioCommon.makeIxmerioCeId().also { newCeId ->
                SharedPrefsStore(it).ceId = newCeId
            })
            val userId = SharedPrefsStore(it).guestUid
            // Fetched off the main thread, so IxmeRioCommon.adId is set only after onCreate has
            // returned. It becomes null when AdIdUtil returns no result.
            CoroutineScope(Dispatchers.IO).launch {
                IxmeRioCommon.adId = AdIdUtil.get(it)?.id
            }
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Serves no data; all five data operations throw.
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException()
    }
}
