/*
 * Posted work for the attachment thumbnail list, where the order of the constructor arguments
 * picks the mode. Passing the thumb view first delegates to
 * Review3AttachThumbView.updateThumbList; passing the adapter first refreshes the last item and
 * smooth-scrolls to it.
 */
package app.touch

import com.renrito.review3.write.attach.AttachMediaAdapter
import com.renrito.review3.write.attach.Review3AttachThumbView

class ThumbScrollRunnable private constructor(
    private val mode: Int,
    private val adapter: AttachMediaAdapter,
    private val thumbView: Review3AttachThumbView
) : Runnable {

    // Refreshes the last thumbnail and scrolls to it
    constructor(adapter: AttachMediaAdapter, thumbView: Review3AttachThumbView) : this(1, adapter, thumbView)

    // Delegates to the thumb view's list update
    constructor(thumbView: Review3AttachThumbView, adapter: AttachMediaAdapter) : this(0, adapter, thumbView)

    override fun run() {
        when (mode) {
            0 -> Review3AttachThumbView.updateThumbList(adapter, thumbView)
            else -> {
                var last: Int = adapter.itemCount - 1
                // An empty adapter gives -1, which is clamped to 0 so the notify and scroll calls
                // never get a negative index.
                last = if (last < 0) 0 else last
                adapter.notifyItemChanged(last)
                thumbView.binding.list.smoothScrollToPosition(last)
            }
        }
    }
}
