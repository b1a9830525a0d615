/*
 * Base RecyclerView holder that keeps a data binding and wires the sticker labels of a deal row. A
 * StickerLabelRenderer is made once per holder from the root view's context and draws the label
 * row. A StickerCountdownListener is made on the first timer bind and reused while the holder is
 * recycled.
 */
package app.deal.list

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cell2.CellType
import app.deal.sticker.StickerCountdownListener
import app.deal.sticker.StickerLabelRenderer
import com.renrito.data.DealObject
import com.renrito.data.StickerDealLabel

abstract class DataBindingViewHolder<DATA_BINDING_TYPE : ViewDataBinding>(
    val binding: DATA_BINDING_TYPE
) : RecyclerView.ViewHolder(binding.root) {

    private val stickerUiController: StickerLabelRenderer

    private var stickerTimerListener: StickerCountdownListener? = null

    init {
        stickerUiController = StickerLabelRenderer(binding.root.context)
    }

    fun bindToAttachStateChangeListener(stickerDealLabel: StickerDealLabel?, dealRootView: View) {
        // 리스너는 처음 한 번만 만들고 이후에는 타이머만 갱신한다
        if (null == stickerTimerListener) {
            // Built from the first dealRootView only, so later calls with another view still
            // update this same listener. A null label is passed on to updateTimer as it is.
            stickerTimerListener = StickerCountdownListener(dealRootView)
        }

        if (stickerTimerListener is StickerCountdownListener) {
            (stickerTimerListener as StickerCountdownListener).updateTimer(stickerDealLabel)
        }
    }

    fun bindToStickerLabels(layoutType: CellType, deal: DealObject) {
        // The layout must contain the sticker label row. A null lookup fails at this non-null assignment.
        val label: View = binding.getRoot().findViewById<View>(R.id.v_sticker_label)
        stickerUiController.bindToStickerLabels(label, layoutType, this, deal)
    }

    fun getStickerUiController(): StickerLabelRenderer {
        return stickerUiController
    }
}
