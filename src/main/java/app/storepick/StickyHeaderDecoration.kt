/*
 * Pins the header of the topmost visible row over a RecyclerView's top padding and lets the next
 * header push it up. onDrawOver finds the header position, caches a detached, bound ViewHolder for
 * it in currentHeader, and draws it either at the top or shifted by moveHeader.
 * HeaderTouchListener reads that cache to report taps, and the listeners set in init clear it so
 * the next draw rebuilds it.
 */
package app.storepick

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 스티키 헤더를 지원하기 위한 ItemDecoration
 */
class StickyHeaderDecoration(
    recyclerView: RecyclerView,
    private val isHeader: (Int) -> Boolean,
    headerClickListener: ((Int) -> Unit)? = null,
) : RecyclerView.ItemDecoration() {

    /**
     * Adapter position and detached holder of the last drawn header. It is null before the first
     * draw and after each reset.
     */
    internal var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    /**
     * The data observer is attached only if an adapter is already set at this point, and it reacts
     * only to onChanged.
     */
    init {
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                currentHeader = null
            }
        })

        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            currentHeader = null
        }

        if (headerClickListener != null) {
            recyclerView.addOnItemTouchListener(HeaderTouchListener(this, headerClickListener))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDrawOver(c: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, recyclerView, state)

        // This is the row under the top-left padding corner. If no row sits there, nothing is
        // drawn.
        val topChildPosition = recyclerView.findChildViewUnder(recyclerView.paddingStart.toFloat(), recyclerView.paddingTop.toFloat()) ?: return
        val childAdapterPosition = recyclerView.getChildAdapterPosition(topChildPosition)

        if (childAdapterPosition == RecyclerView.NO_POSITION) return

        val viewHolder = (recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?)?.let {
            var headerPosition = childAdapterPosition
            // Walks back to the nearest header at or above the row. From row 5 with a header at 2,
            // it checks 5, 4, 3 and 2. With no header, the walk ends at -1.
            do {
                if (isHeader(headerPosition)) break
                headerPosition--
            } while (headerPosition >= 0)

            if (headerPosition == RecyclerView.NO_POSITION) return

            val headerType = recyclerView.adapter!!.getItemViewType(headerPosition)

            // Rebuilds only when the position or view type has changed, so the header is not
            // rebound on every frame.
            if (currentHeader?.first != headerPosition || currentHeader?.second?.itemViewType != headerType) {

                val newHeader = recyclerView.adapter!!.createViewHolder(recyclerView, headerType)
                it.onBindViewHolder(newHeader, headerPosition)

                val view: View = newHeader.itemView
                val widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED)

                val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    recyclerView.paddingStart + recyclerView.paddingEnd,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    recyclerView.paddingTop + recyclerView.paddingBottom,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

                view.measure(childWidthSpec, childHeightSpec)
                // Width is the list width minus horizontal padding, and height is left free.
                // Laying out at 0,0 makes itemView.bottom equal the header height.
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)

                currentHeader = headerPosition to newHeader
            }

            currentHeader?.second
        } ?: return

        // The line where the pinned header's bottom edge sits below the top padding.
        var contactPoint = recyclerView.paddingTop + viewHolder.itemView.bottom
        val childInContact = getChildInContact(recyclerView, contactPoint)

        if (childInContact != null && isHeader(recyclerView.getChildAdapterPosition(childInContact))) {
            moveHeader(c, viewHolder, childInContact)
        } else {
            drawHeader(c, viewHolder, recyclerView.paddingTop)
        }
    }

    // 헤더 아래 경계에 걸쳐 있는 자식 뷰를 찾는다
    private fun getChildInContact(parent: RecyclerView,
        contactPoint: Int
    ): View? {
        var childInContact: View? = null
        val mBounds = Rect()

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Picks the first child, in index order, whose decorated bounds with margins span the
            // line: top at or above it and bottom below it.
            if (mBounds.bottom > contactPoint) {
                if (mBounds.top <= contactPoint) {
                    childInContact = child
                    break
                }
            }
        }

        return childInContact
    }

    private fun moveHeader(c: Canvas, currentHeader: RecyclerView.ViewHolder, nextHeader: View) {
        // Aligns the header's bottom with the next header's top. A height of 40 and a next top of
        // 30 give -10, so 10 px are hidden.
        val translationY = (nextHeader.top - currentHeader.itemView.height).toFloat()
        c.save()
        c.translate(0f, translationY)
        currentHeader.itemView.draw(c)
        c.restore()
    }

    private fun drawHeader(c: Canvas, header: RecyclerView.ViewHolder, top: Int) {
        c.save()
        c.translate(0f, top.toFloat())
        header.itemView.draw(c)
        c.restore()
    }
}
