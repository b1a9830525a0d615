/*
 * Builds an editor action listener that runs the helper's store search when the keyboard's search
 * action is pressed.
 */
package app.review.storepaging

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

fun searchEditorActionListener(fragment: AddStoreDialogHelper): TextView.OnEditorActionListener {
    class SearchEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(
            view: TextView?,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            var handled = false
            // Only IME_ACTION_SEARCH is consumed. Any other action returns false, so the TextView
            // falls back to its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                fragment.clickHandler.onClickSearchStore()
                handled = true
            }
            return handled
        }
    }
    return SearchEditorActionListener()
}
