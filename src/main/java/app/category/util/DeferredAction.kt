/*
 * A Runnable that performs one deferred step on a target object, with methodType choosing the step
 * when run() executes. The steps include retrying a failed API call, setting the cid cookie,
 * refreshing lists or scrolling to the top, advancing banners, restoring media-editor state,
 * emitting the cart, firing a script event and dismissing a load-failure dialog. The target must
 * be of the class the chosen case casts to, or run throws ClassCastException. Any methodType that
 * is not 0 to 21 is treated as the dialog-dismiss case.
 */
package app.category.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import androidx.recyclerview.widget.RecyclerView
import api.call.ApiErrorDispatcher
import app.ad.BannerCell
import app.ad.WPickTopBannerCell
import app.analytics3.AnalyticsTracker
import app.category.viewholder.CategoryWithViewRecommHolder
import app.cookie.CookieHelper
import app.deal.MetaBannerView
import app.media.dialog.MediaCaptureController
import app.recentlyviewed2.RecentlyViewedDateHolder
import app.priredor.EventBus
import app.util3.WmpDomains
import category.list.CategoryListFragment
import com.renrito.media.editor.photo.WmpMediaPhotoEditorFragment
import com.renrito.media.editor.video.WmpMediaVideoEditorFragment
import com.renrito.media.editor.video.lib.player.GPUPlayerView
import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo
import com.renrito.review3.write.Review3WriteFragment
import com.renrito.review3.write.attach.AttachMediaAdapter
import com.renrito.videoplayer.widget.AdBannerRecyclerView
import com.renrito.videoplayer.widget.AdBannerTargetBrandVH
import com.renrito.videoplayer.widget.AdBannerVH
import com.renrito.wmpwebmanager.cart.Cart
import com.renrito.wmpwebmanager.cart.CartManager
import trace.TraceLogger
import log.Logger
import kotlin.math.max
import renrito.com.wondershoplib.controls.RainbowProgresssBar
import renrito.com.wondershoplib.controls.RippleHeartView
import renrito.com.wondershoplib.stylepart.dialog.FailedLoadWebPageDialog
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener
import renrito.com.wondershoplib.stylepart.network.packet.DO_LIKE_PRODUCT_ACK

class DeferredAction(
    private val target: Any?,
    private val methodType: Int
) : Runnable {

    override fun run() {
        when (methodType) {
            0 -> {
                val error = this.target as ApiErrorDispatcher.ErrorInfo
                val retry = error.retry
                // If an error has no retry action, nothing happens.
                if (retry != null) {
                    retry.invoke()
                }
            }

            1 -> (this.target as CategoryListFragment).refreshStickyHelper()

            2 -> (this.target as CategoryWithViewRecommHolder).scrollToTopIfRefreshed()

            3 -> {
                val context = this.target as Context

                val cid = AnalyticsTracker.getCid(context)

                // The cid cookie is written only when the tracker returns a non-empty id. The
                // debug log below runs in either case.
                if (!TextUtils.isEmpty(cid)) {
                    CookieHelper.setCookie("cid=$cid")
                }
                // Prints isAutoLogin = true when CookieManager holds a non-empty cookie string for
                // the sync domain, and false otherwise.
                Logger.d(
                    ApiCheckAppLoginInfo.TAG_MEMBER,
                    "isAutoLogin = " + !TextUtils.isEmpty(
                        CookieManager.getInstance()
                            .getCookie(WmpDomains.getWmpCookieSyncDomain())
                    )
                )
            }

            4 -> (this.target as RecentlyViewedDateHolder).notifyAdapterChanged()

            5 -> {
                val recyclerView = this.target as RecyclerView
                // Jumps to the first item without a smooth scroll.
                recyclerView.scrollToPosition(0)
            }

            6 -> (this.target as MetaBannerView).advanceBanner()

            7 -> (this.target as BannerCell).advanceBanner()

            8 -> (this.target as WPickTopBannerCell).scrollToNext()

            9 -> {
                val photoEditorFragment = this.target as WmpMediaPhotoEditorFragment

                // Restores the saved crop matrix only when the view model holds one. Otherwise the
                // crop view keeps its current matrix.
                if (photoEditorFragment.viewModel.media.imageMatrix != null) {
                    photoEditorFragment.gestureCropImageView.restoreMatrix(
                        photoEditorFragment.viewModel.media.imageMatrix
                    )
                }
            }

            10 -> (this.target as WmpMediaVideoEditorFragment).updateTrimmerUi()

            11 -> (this.target as GPUPlayerView).release()

            12 -> {
                val captureController = this.target as MediaCaptureController

                // Ends the video-loading state in three steps: the flag is cleared, the progress
                // view is hidden and touch on the gallery is enabled again.
                captureController.isLoadingVideoAdd = false
                captureController.preloadView.vLoadingProgress.visibility = View.GONE
                captureController.galleryView.setTouchable(true)
            }

            13 -> (this.target as Review3WriteFragment).binding!!.root.measuredHeight

            14 -> {
                val attachMediaAdapter = this.target as AttachMediaAdapter
                // The subtraction is done in Double and clamped at zero, so this targets the last
                // item. For example, itemCount 3 gives 2.0, which becomes index 2, and itemCount 0
                // gives -1.0, which is clamped to index 0.
                attachMediaAdapter.notifyItemChanged(
                    max(attachMediaAdapter.itemCount - 1.toDouble(), 0.0).toInt()
                )
            }

            15 -> {
                val brandViewHolder = this.target as AdBannerTargetBrandVH
                brandViewHolder.updatePlayTimeLabel()
            }

            16 -> {
                val bannerViewHolder = this.target as AdBannerVH
                bannerViewHolder.updatePlayTime()
            }

            17 -> {
                val brandRecyclerView = this.target as AdBannerRecyclerView
                Logger.d("reDrawIfNeed")
                brandRecyclerView.reDrawIfNeed()
            }

            18 -> CartManager.emitCart(this.target as Cart)

            19 -> {
                val loadBar = this.target as RainbowProgresssBar
                loadBar.alpha = 1.0f
            }

            20 -> {
                val listener_ = this.target as RippleHeartView.AnimationCompleteListener
                listener_.onAnimationFinished()
            }

            21 -> {
                val packet_ack = this.target as DO_LIKE_PRODUCT_ACK

                val event = IEventListener.EventType.SCRIPT_EXECUTE
                // The callback script from the like-product ack is attached to the SCRIPT_EXECUTE
                // event as its passenger before the event is fired on the shared bus.
                event.setPassenger(packet_ack.callbackScript)
                EventBus.get().fireEvent(event)
            }

            else -> {
                val failedLoadWebPageDialog =
                    this.target as FailedLoadWebPageDialog
                // Dismiss is attempted only while the dialog is showing. Any exception it throws
                // is printed and reported through TraceLogger rather than rethrown, so run()
                // returns normally.
                if (failedLoadWebPageDialog.isShowing) {
                    try {
                        failedLoadWebPageDialog.dismiss()
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                        TraceLogger.logException(Throwable("FailedLoadWebPageDialog Line 121 Exception"))
                    }
                }
            }
        }
    }
}
