/*
 * Routes a click to one of five behaviours chosen by the action code, reusing the untyped target,
 * payload and extra slots, whose runtime types depend on that code. Each branch casts the slots to
 * the types it expects, so building the listener with a code that does not match its arguments
 * throws ClassCastException on click. Codes 0 to 3 each have their own branch, and any other value
 * falls through to the A/B test branch.
 */
package app.favorite

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.ad.TrendAiPlusCell
import app.databinding3.TrendBinding
import app.debug.ABTestAdapter
import app.deal.render.YoutubePlayerController
import app.dialog.AlertDialogBuilder
import app.home.listener.WPickStateHolder
import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel
import com.renrito.review3.common.Review3BadgeLayoutProt
import com.renrito.setup.debug.ABTestDataItem
import log.Logger
class ActionClickListener(
        val target: Any,
        val payload: Any,
        val action: Int,
        val extra: Any
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val viewModel = target as FavoriteAddedViewModel
                val dialog = payload as AlertDialogBuilder
                val dialogFragment = extra as DialogFragment
                // Both dismissals share one try, so if the dialog's dismiss throws, the fragment
                // is not dismissed and the failure is only recorded as a trace.
                try {
                    dialog.dismiss()
                    dialogFragment.dismiss()
                } catch (e: Throwable) {
                    trace.TraceLogger.addTrace("FavoriteAddedViewModel Line 237 dismiss Exception")
                }
            }
            1-> {
                val cell = target as TrendAiPlusCell
                val state = payload as WPickStateHolder.TrendState
                val binding = extra as TrendBinding
                TrendAiPlusCell.onMoreClick(cell, state, binding)
            }
            2 -> {
                val videoId = target as String
                val controller = payload as YoutubePlayerController
                // Cast to the same type as payload and used only as the log tag.
                val listener = extra as YoutubePlayerController
                val intent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(
                                "http://www.youtube.com/watch?v=" + videoId + "#t="
                                        + controller.binding.youtubePlayerSeekbar.seekBar.progress
                        )
                )
                try {
                    controller.binding.youtubeButton.context.startActivity(intent)
                } catch (e: Exception) {
                    Logger.e(
                            listener.javaClass.simpleName,
                            if (e.message == null) "Can't open url to YouTube" else e.message!!
                    )
                }
            }
            3 -> {
                val badge = target as Review3BadgeLayoutProt
                val container = payload as LinearLayout
                // The tooltip call below uses v!!, so this branch throws if onClick receives a
                // null view.
                val linkUrl = extra as String
                // The clicked badge is the tooltip's anchor (the HTML badge's own click).
                with(badge) { container.context.showToolTipPopupWindow(v!!, linkUrl) }
            }
            else -> {
                // Forwards the clicked item and its text to the holder's variation handler.
                val tab = target as ABTestDataItem
                val holder = payload as ABTestAdapter.ABTestViewHolder
                val text = extra as String
                holder.onVariationClicked(tab, text)
            }
        }
    }
}
