/*
 * Tracks a selection flag for a named, slugged item and mirrors it onto the txt_name TextView of
 * the attached view, if any.
 */
package app.selection

import android.view.View
import android.widget.TextView
import offerwall.IdRes

class SelectableItem (var name: String,var slug: String){
    var isSelected = false
    var view: View? = null

    fun select() {
        isSelected = true
        view?.findViewById<TextView>(IdRes.txt_name)?.isSelected = true
    }

    fun unselect() {
        isSelected = false
        view?.findViewById<TextView>(IdRes.txt_name)?.isSelected = false
    }
}
