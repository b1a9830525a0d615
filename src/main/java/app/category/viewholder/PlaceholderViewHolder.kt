/*
 * Provides a holder whose view is an empty LinearLayout created in the parent's context. It has no
 * bind method, so it shows no content.
 */
package app.category.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View

class PlaceholderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup): PlaceholderViewHolder {
            return PlaceholderViewHolder(LinearLayout(parent.context))
        }
    }
}
