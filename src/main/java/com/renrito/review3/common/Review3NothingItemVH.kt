/*
 * Provides a view holder that shows nothing: its view is a new LinearLayout with no children,
 * created in the parent's context.
 */
package com.renrito.review3.common

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

class Review3NothingItemVH (val view: View): RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup) = Review3NothingItemVH(LinearLayout(parent.context))
    }
}
