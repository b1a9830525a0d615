/*
 * Reserves a strip below each RecyclerView item and draws page dots in it: one outlined dot per
 * adapter item and a filled dot marking the first visible item. getItemOffsets sets the strip
 * height. onDrawOver centres the row in that strip and, when isShowMoveAnim is on, slides the
 * filled dot toward the next dot as the first visible item scrolls left. In single mode the strip
 * is shorter and no dots are drawn.
 */
package app.banner.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util4.DpPxConverter
import kotlin.math.max

class PageIndicatorDecoration(var isSingle: Boolean, var isShowMoveAnim: Boolean = true) : RecyclerView.ItemDecoration() {

    private val bottomSpacing = DpPxConverter.getPx(46)
    private val dotSize = DpPxConverter.getPx(6)
    private val dotGap = DpPxConverter.getPx(4)
    private val interpolator = AccelerateDecelerateInterpolator()

    private var linePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = DpPxConverter.getPx(1).toFloat()
        color = Color.parseColor("#cccccc")
        isAntiAlias = true
    }

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#555555")
        isAntiAlias = true
    }

    private fun drawDot(c: Canvas, x: Float, y: Float, fillOrStroke: Boolean) {
        c.drawCircle(x, y, DpPxConverter.getPx(3).toFloat(), if (fillOrStroke) fillPaint else linePaint)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if(isSingle)  outRect.bottom = DpPxConverter.getPx(33)
        else outRect.bottom = bottomSpacing
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        if(isSingle) return

        var counts = 0
        parent.adapter?.apply {
            counts = itemCount
        }

        // With 3 items, 6px dots and 4px gaps this is 18 + 8 - 4 = 22, and x starts half of that
        // left of centre.
        var dotWidth = counts * dotSize + max(0, counts - 1) * dotGap - dotGap
        val x = (parent.width - dotWidth) / 2f
        // The same variable is reused as the step between dot centres.
        dotWidth = dotSize + dotGap
        val y = parent.height - bottomSpacing / 2f
        var pageX = x

        (0 until counts).forEach { _ ->
            drawDot(c, pageX, y, false)
            pageX += dotWidth
        }

        (parent.layoutManager as LinearLayoutManager)?.let {
            val position: Int = it.findFirstVisibleItemPosition()
            if (position == RecyclerView.NO_POSITION) {
                // With no visible item no filled dot is drawn, though the outlined dots are
                // already on the canvas.
                return
            }

            val child: View? = it.findViewByPosition(position)
            if (child != null) {
                val left = child.left
                // This is the fraction of the child scrolled off the left edge; for example, left
                // -150 with width 300 gives 0.5.
                val relativePosition = (left * -1).toFloat() / child.width
                val progress = if (isShowMoveAnim) {
                    interpolator.getInterpolation(relativePosition)
                } else {
                    0f
                }

                val activePosition = if (progress == 0f) {
                    x + position * dotWidth
                } else {
                    // This moves the filled dot by progress times one step toward the next dot.
                    x + position * dotWidth + dotSize * progress + dotGap * progress
                }

                drawDot(c, activePosition, y, true)
            }
        }
    }
}
