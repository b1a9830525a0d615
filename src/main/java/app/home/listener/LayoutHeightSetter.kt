/*
 * Runnable that sets a pixel height on one view of the home toast binding, choosing the view by
 * mode.
 */
package app.home.listener

import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding3.HomeToastBinding
import app.util4.DpPxConverter

internal class LayoutHeightSetter(private val binding: HomeToastBinding, private val height: Int, private val mode: Int) : Runnable {

    // mode 0: 배경 이미지 높이, 그 외: 토스트 뷰페이저 높이
    override fun run() {
        when (mode) {
            // The background gets 25dp more than the given height, e.g. height 300 gives 300 +
            // getPx(25); only the layout params are changed, so it shows on the next layout pass.
            0 -> {
                (binding.ivVpBackground.layoutParams as ConstraintLayout.LayoutParams).height = DpPxConverter.getPx(25) + height
            }

            else -> {
                (binding.vpHomeToast.layoutParams as ConstraintLayout.LayoutParams).height = height
            }
        }
    }
}
