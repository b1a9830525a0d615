/*
 * A rolling popular-keyword view that inflates its binding into itself and keeps an index into
 * popularKeywordList. startRolling starts a RollTimer when there are two or more hits, or shows
 * the single hit directly. stopRolling clears the two row animations and cancels that timer.
 * Private helpers compute the wrap-around next index and slide the top and below rows.
 */
package com.renrito.search.appendix.popularanim

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.renrito.R
import com.renrito.databinding.PopularKeywordBinding
import com.renrito.network.api.data.search.Hit

/**
 * 인기검색어
 */
class PopularKeywordAnimView @JvmOverloads
        constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    RelativeLayout(context, attrs, defStyleAttr) {

        internal val binding: PopularKeywordBinding =
            PopularKeywordBinding.inflate(LayoutInflater.from(context), this, true)

        internal var currentHitIndex: Int = 0

        private var rollTimer: CountDownTimer? = null

        var popularKeywordList: List<Hit> = listOf()

        // This is lateinit, so reading it before it is assigned throws.
        lateinit var isAppendixVisible: () -> Boolean

        fun getCurrentHitKeyword(): Pair<Int, Hit?> {
            // runCatching turns an out-of-range index, such as 0 on an empty list, into a null hit
            // instead of an exception.
            return Pair(currentHitIndex, runCatching { popularKeywordList[currentHitIndex] }.getOrNull())
        }

        // 다음 인기검색어 위치, 마지막이면 처음으로
        private fun getNextHitIndex(): Int {
            // With 3 hits, index 2 gives 3 > 2, so it wraps to 0; an empty list also yields 0.
            return if (currentHitIndex + 1 > popularKeywordList.size - 1) 0 else currentHitIndex + 1
        }

        // 위 뷰는 아래에서 현재 위치로, 아래 뷰는 현재 위치에서 위로 이동
        private fun startSwitchAnim() {
            val downToCurrent = AnimationUtils.loadAnimation(context, R.anim.anim2_down_to_current).apply {
                setInterpolator(context, android.R.anim.linear_interpolator)
            }
            val currentToUp = AnimationUtils.loadAnimation(context, R.anim.anim2_current_to_up).apply {
                setInterpolator(context, android.R.anim.linear_interpolator)
            }
            binding.vTop.startAnimation(downToCurrent)
            binding.vBelow.startAnimation(currentToUp)
        }

        fun startRolling() {
            if (popularKeywordList.size >= 2) {
                // Any earlier timer is cancelled first, so it does not keep running alongside the
                // new one.
                rollTimer?.cancel()
                rollTimer = null
                // The second argument is 6 * 60 * 60 * 1000L, which is 21,600,000 ms.
                rollTimer = RollTimer(this, 6 * 60 * 60 * 1000L)
                rollTimer?.start()
            } else if (popularKeywordList.size == 1) {
                binding.setDataTop(popularKeywordList.first())
            }
        }

        fun stopRolling() {
            // With no timer (fewer than two hits, or already stopped), nothing happens, so a
            // repeated call does nothing.
            if (rollTimer != null) {
                binding.vTop.clearAnimation()
                binding.vBelow.clearAnimation()
                rollTimer!!.cancel()
                rollTimer = null
            }
        }

    }
