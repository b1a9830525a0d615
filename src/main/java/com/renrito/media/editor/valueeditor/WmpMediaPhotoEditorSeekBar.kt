/*
 * Draws a seek bar with a thin grey track that spans the width minus the thumb offset on each
 * side. A red segment grows out from the horizontal centre toward the side where progress lies
 * relative to a benchmark value. The benchmark comes from a styled attribute in the two
 * constructors that take attributes, and it stays 0 otherwise. The track is drawn before
 * super.onDraw, so the standard progress and thumb are painted over it.
 */
package com.renrito.media.editor.valueeditor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import resources.WidgetSyncRepository
import app.util4.DpPxConverter

class WmpMediaPhotoEditorSeekBar : AppCompatSeekBar {

    private val trackRect = Rect()
    private val trackPaint = Paint()
    private val barHeight = DpPxConverter.getPx(2)
    private var benchMark = 0

    @Synchronized
    override fun onDraw(canvas: Canvas) {

        // 배경 트랙 그리기
        trackRect.set(thumbOffset + 0, (height / 2) - (barHeight / 2), (width) - thumbOffset, (height / 2) + (barHeight / 2))
        trackPaint.color = Color.parseColor("#eeeeee")
        canvas.drawRect(trackRect, trackPaint)

        // 기준선 이상일때 그려주기
        if (progress > benchMark) {
            // width / 100 is integer division, so each step above the benchmark adds that many
            // pixels. For example, width 540, progress 70 and benchmark 50 give 20 × 5 = 100,
            // which is a red bar from 270 to 370.
            trackRect.set((width / 2), (height / 2) - (barHeight / 2), ((width / 2)) + ((progress - benchMark) * ((width) / 100)), (height / 2) + (barHeight / 2))
            trackPaint.color = Color.parseColor("#ee5555")
            canvas.drawRect(trackRect, trackPaint)
        }

        // 기준선 이하일때 그려주기
        if (progress < benchMark) {
            // In the mirrored case, with the same width, progress 30 and benchmark 50 give a red
            // bar from 170 to 270.
            trackRect.set((width / 2)  - ((benchMark - progress) * ((width) / 100)), (height / 2) - (barHeight / 2), (width / 2), (height / 2) + (barHeight / 2))
            trackPaint.color = Color.parseColor("#ee5555")
            canvas.drawRect(trackRect, trackPaint)
        }
        super.onDraw(canvas)
    }

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super (context, attrs, 0) {
        getContext().obtainStyledAttributes(attrs, WidgetSyncRepository.photoEditorSeekbar).apply {
            benchMark = getInt(WidgetSyncRepository.photoEditorSeekbar_bench_mark, 0)
        }.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        getContext().obtainStyledAttributes(attrs, WidgetSyncRepository.photoEditorSeekbar).apply {
            benchMark = getInt(WidgetSyncRepository.photoEditorSeekbar_bench_mark, 0)
        }.recycle()
    }
}
