/*
 * Callback for opening a search tab from a URL, empty by default.
 */
package app.cookie

import android.content.Context
import androidx.fragment.app.Fragment

interface SearchTabListener {
    fun doSearchTab(context: Context, fragment: Fragment?, title: String, url: String) {}
}
