package dragdrop

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.modifyprofile.common.Review3DragDropBaseView

/**
 * Posted by Review3DragDropBaseView once its adapter is set on the list (type 0), after an insert
 * (type 1) and after a removal (any other type): rebinds the rows and relayouts the view.
 */
class NotifyRunnable(
    private val view: Review3DragDropBaseView<*>,
    private val adapter: RecyclerView.Adapter<*>,
    private val type: Int = 2
) : Runnable {
    override fun run() {
        when (type) {
            1 -> adapter.notifyItemChanged(view.getAdapterNotifyPosition(adapter))
            else -> adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
        view.invalidateLayout()
    }
}
