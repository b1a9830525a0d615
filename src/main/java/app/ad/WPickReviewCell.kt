/*
 * Shows a review prompt for the first writable product in WPickStateHolder.reviewData, above a row
 * of star views. Tapping a star fills the stars up to it and passes the rating to clickReview. The
 * cell keeps the last bound holder, so refreshCell, clearCell and resetStars can rebind or restyle
 * it later without a view. Clearing the shared reviewData collapses the cell to zero height.
 */
package app.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.cell.StickyCellAdapter
import app.databinding3.WpickReviewDealBinding
import app.home.listener.WPickStateHolder
import app.util4.ClickGuard2
import com.renrito.R
import com.renrito.list.manager.home.HomeLogManager

class WPickReviewCell(context: Context, val clickReview: ((Int)->Unit)): StickyCellAdapter(context) {
    var viewHolder: ReviewViewHolder? = null
    /**
     * Set on the first bind that has review data, so the "I" impression log goes out once per cell
     * instance.
     */
    var mInitialized = false

    override fun setCellType(): Void? {
        return null
    }

    class ReviewViewHolder(val binding: WpickReviewDealBinding) : RecyclerView.ViewHolder(binding.root)

    override fun inflateLayoutId(): Int {
        return R.layout.wpick_review_deal
    }

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    /**
     * Stores the holder as the view's tag; setViewInfo proceeds only when it receives a
     * ReviewViewHolder.
     */
    override fun createViewHolder(convertView: View, position: Int): View {
        val binding = WpickReviewDealBinding.bind(convertView)
        val holder = ReviewViewHolder(binding)
        convertView.setTag(holder)
        return convertView
    }

    override fun setViewInfo(view: View?, viewHolder: Any?, position: Int, dealListSize: Int) {
        if (viewHolder is ReviewViewHolder){
            // Kept so that star clicks, refreshCell, clearCell and resetStars act on the latest
            // bound holder.
            this.viewHolder = viewHolder
            val binding = viewHolder.binding
            if (WPickStateHolder.reviewData != null){
                binding.root.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

                // Only the first writable product is shown.
                WPickStateHolder.reviewData!!.data.writableReviews.userWritableProducts[0].let { reviewData ->
                    binding.wpickReviewDealImage.setImageSquareRoundTransform(reviewData.thumbnailUri, 52, 8)
                    binding.wpickReviewDealTitle.text = reviewData.productName
                    binding.wpickReviewStarLayout.children.forEach {
                        it.setOnClickListener {
                            if (ClickGuard2.checkButtonTiming()) {
                                val IDS = intArrayOf(R.id.v_review_star_1, R.id.v_review_star_2, R.id.v_review_star_3, R.id.v_review_star_4)
                                // Maps the tapped star to a rating: the four listed ids give 1–4,
                                // and any other child gives 5. For example, tapping
                                // v_review_star_3 yields 3.
                                val line = when (it.id) {
                                    IDS[0] -> 1
                                    IDS[1] -> 2
                                    IDS[2] -> 3
                                    IDS[3] -> 4
                                    else -> 5
                                }
                                // Fills children 0 until line with the yellow icon; stars above
                                // line are left as they are, and resetStars is what restores them.
                                this@WPickReviewCell.viewHolder?.binding?.let { binding ->
                                    for (i in 0 until line) {
                                        (binding.wpickReviewStarLayout.getChildAt(i) as? ImageView)?.also {
                                            it.setImageResource(R.drawable.wpick_review_ico_star_yellow)
                                        }
                                    }
                                }
                                clickReview(line)
                                // A click log with the rating follows every guarded tap.
                                HomeLogManager.cl003504(context, "C", line)
                            }
                        }
                    }
                    if (!mInitialized){
                        mInitialized = true
                        HomeLogManager.cl003504(context, "I")
                    }
                }
            } else {
                // With no reviewData the cell collapses to zero height. requestLayout applies this
                // when rebinding outside a normal bind, as clearCell does.
                binding.root.layoutParams?.height = 0
                binding.root.requestLayout()
            }
        }
    }

    override fun setStickyViewInfo(headerView: View?, headerViewHolder: Any?, position: Int, dealListSize: Int) {

    }

    fun refreshCell() {
        // Rebinds the stored holder with a null view; before the first bind viewHolder is null and
        // nothing is drawn.
        setViewInfo(null,viewHolder, 0, 0)
    }

    fun clearCell() {
        // Clearing the shared data first makes the rebind take the collapse branch.
        WPickStateHolder.reviewData = null
        setViewInfo(null, viewHolder, 0, 0)
    }

    /**
     * Restores every ImageView child of the star row to the empty star icon.
     */
    fun resetStars() {
        viewHolder?.binding?.wpickReviewStarLayout?.children?.forEach {
            (it as? ImageView)?.let {
                it.setImageResource(R.drawable.wpick_review_ico_star)
            }
        }
    }
}
