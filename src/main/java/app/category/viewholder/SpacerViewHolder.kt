/*
 * Makes a RecyclerView row that is a plain full-width LinearLayout with a fixed background color
 * and no children. There is no bind method, so every holder looks the same.
 */
package app.category.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R

class SpacerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup): SpacerViewHolder {
            return SpacerViewHolder(LinearLayout(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The background is set as a resource, so it covers the row's full width.
                setBackgroundResource(R.color.color_e5e5e5)
            })
        }
    }
}
