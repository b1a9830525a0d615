/*
 * Data-binding adapter that fills the write screen's topic RecyclerView from a nullable topic
 * list, reusing one TopicAdapter and one spacing decoration across repeated bindings.
 */
package com.renrito.review3.write

import android.graphics.Rect
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util4.DpPxConverter
import com.renrito.review3.channel.net.Review3Topic
import spacing.SpacingDecoration

object Review3WriteBindings {
    @BindingAdapter("bindReview3WriteTopicList")
    @JvmStatic
    fun RecyclerView.bindReview3WriteTopicList(
        topics: List<Review3Topic>? = null
    ) {
        
        // Only a missing adapter is replaced, so later bindings update the same TopicAdapter
        // instead of swapping in a new one.
        if(adapter == null) {
            adapter = Review3WriteFragment.TopicAdapter()
        }
        
        (adapter as? Review3WriteFragment.TopicAdapter)?.topics = topics
        (adapter as? Review3WriteFragment.TopicAdapter)?.notifyDataSetChanged()

        // Binding runs again on each data change, so this guard keeps the spacing (16 and 10
        // through DpPxConverter) from stacking extra decorations.
        if(itemDecorationCount == 0) {
            addItemDecoration(SpacingDecoration(Rect().apply {
                left = DpPxConverter.getPx(16)
                right = DpPxConverter.getPx(10)
            }))
        }
    }
}
