/*
 * Gives a span of 2 to any position at or past the adapter's item count, such as a footer, and 1
 * to every other position.
 */
package app.review.storepaging

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FooterSpanSizeLookup(
    val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // Footer의 경우 전체 스팬을 차지하도록 반환 (예: 2칸)
        return if (position >= adapter.itemCount) 2 else 1
    }

    companion object
}
