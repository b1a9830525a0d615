/*
 * Fills a container from a data-binding attribute with review thumbnails, each an inflated
 * ImageThumbnailBinding, and appends a "more" button when isWritableReviewOver3 is set. Views are
 * added in a first pass with generated ids and then chained with RelativeLayout rules in a second
 * pass, so the parent must be a RelativeLayout. An empty thumbnail list hides the container.
 */
package app.review.write

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import app.databinding3.ImageThumbnailBinding
import app.util4.DpPxConverter
import com.renrito.review3.common.Review3WritableReviews

@StabilityInferred(parameters = 0)
object WritableReviewIconsBinder {
    @BindingAdapter("setWriteableReviewIcons")
    @JvmStatic
    fun setWriteableReviewIcons(
        parent: ViewGroup,
        writableReviews: Review3WritableReviews?
    ) {
        val context = parent.context
        // Clearing first keeps a rebind from stacking old icons. When writableReviews is null, the
        // container is emptied but its visibility is left as it was.
        parent.removeAllViews()

        writableReviews?.let {
            if (it.writableReviewThumbnails.isNotEmpty()) {
                parent.visibility = View.VISIBLE

                // The list is copied so the "MORE_ICON" marker can be appended without changing
                // the reviews object; the marker is then bound as the more button instead of an
                // image URL.
                val thumbnails = it.writableReviewThumbnails.toMutableList()
                if (it.isWritableReviewOver3)
                    thumbnails.add("MORE_ICON")

                val viewIds = mutableListOf<Int>()
                thumbnails.forEach { thumbnail ->
                    val thumbnailView = ImageThumbnailBinding.inflate(LayoutInflater.from(context))
                    // A generated id for each view lets the second pass find each view and name
                    // its left neighbour in RIGHT_OF.
                    val id = ViewCompat.generateViewId()
                    viewIds.add(id)
                    thumbnailView.root.id = id
                    parent.addView(thumbnailView.root)

                    if (thumbnail == "MORE_ICON") {
                        thumbnailView.isMoreBtn = true
                    } else {
                        thumbnailView.isMoreBtn = false
                        thumbnailView.imageUrl = thumbnail
                    }
                }

                // Place each icon to the right of the previous one, overlapping it slightly
                if (viewIds.size > 1) {
                    // Example: three thumbnails plus the marker give four ids. The loop places
                    // view 3 right of view 2, view 2 right of view 1, and view 1 right of view 0,
                    // while view 0 keeps its default position.
                    for (i in viewIds.size - 1 downTo 1) {
                        val viewIds1: View = parent.findViewById(viewIds[i])
                        // The cast holds only because each child was inflated without a parent and
                        // took its default layout params from the RelativeLayout when it was
                        // added.
                        val layoutParams1 = viewIds1.layoutParams as RelativeLayout.LayoutParams
                        layoutParams1.addRule(RelativeLayout.RIGHT_OF, viewIds[i - 1])
                        // The negative start margin pulls the view back over its left neighbour by
                        // 10 dp.
                        layoutParams1.marginStart = DpPxConverter.getPx(-10)
                    }
                }
            } else {
                parent.visibility = View.GONE
            }
        }
    }
}
