package app.review.adapter

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore
import app.databinding3.SearchStoreItemBinding
import app.ui.common.ParamClickHandler
import app.touch.DragStartListener

class SearchStoreViewHolder(
    private val binding: SearchStoreItemBinding,
    onStartDragListener: DragStartListener,
    removeClickHandler: ParamClickHandler<Review3SearchStore>
) : RecyclerView.ViewHolder(binding.root) {

    private val dragListener = onStartDragListener

    init {
        binding.removeClickHandler = removeClickHandler
        // Starts dragging as soon as the handle is touched; HolderTouchListener leaves the touch
        // unconsumed, so the view's other handling still receives it.
        binding.vBuggerIcon.setOnTouchListener(HolderTouchListener(this, 1))
    }

    fun onDragTouch(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Passes this holder so the drag listener knows which row to move.
            dragListener.onStartDrag(this)
        }
    }

    fun bindTo(data: Review3SearchStore) {
        binding.data = data
    }

}
