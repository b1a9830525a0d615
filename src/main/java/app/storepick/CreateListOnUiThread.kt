/*
 * Wraps StoreListDialog.createList as a Context-taking function so runOnUiThread can call it; the
 * context is ignored.
 */
package app.storepick

import android.content.Context

class CreateListOnUiThread(private val managerRef: StoreListDialog) : (Context) -> Unit {

    override fun invoke(context: Context) {
        managerRef.createList()
    }
}
