/*
 * Reacts as home list rows attach to and detach from the RecyclerView window. Each view is mapped
 * to its list cell, and by cell type the code sends impression or promotion logs, starts or stops
 * auto-rolling banners and timer tasks, and toggles manager flags and the shared scroll block.
 * Duplicate impression logs are prevented through manager.shownImpressionIds, which survives
 * repeated attaches. Work started on attach (trend auto roll, time special scroll task, banner
 * rolling, top banner flag) has a matching stop on detach.
 */
package com.renrito.list.manager.home

import analytics.event.ActionEventBuilder
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdBannerCell
import app.ad.BannerCell
import app.ad.PopularSearchCell
import app.ad.PromotionListCell
import app.ad.PromotionLogger
import app.ad.RelatedDealCell
import app.ad.TimeSpecialDealCell
import app.ad.TrendAiPlusCell
import app.ad.WPickTopBannerCell
import app.ad.WPickWideBannerItem
import app.ad.WePickDealCell
import app.ad.ReviewGuideCell
import app.cell.StickyCellAdapter
import app.deal.ReviewGuide
import app.deal.render.YoutubePauseHost
import app.home.listener.WPickStateHolder
import app.tracking.AdLogSenderImpl
import log.Logger
import fluid.list.FluidListControl
import adapter.FluidRecyclerAdapter

class HomeChildAttachListener(
    private val recyclerView: RecyclerView,
    private val listControl: FluidListControl,
    private val manager: WPickHomeListManager
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        var key: StickyCellAdapter
        try {
            // Without a FluidRecyclerAdapter the header count is unknown, so the view is ignored.
            val adapter = recyclerView.adapter as? FluidRecyclerAdapter ?: return
            val headerCount = adapter.headerCount
            // Adapter positions include header rows; subtracting headerCount gives the index into
            // listControl. For example, with 2 headers, adapter position 2 is cell 0, and a header
            // at position 1 gives -1.
            val position = recyclerView.getChildAdapterPosition(view) - headerCount
            // Header rows, and views with no adapter position (NO_POSITION is -1), end up negative
            // and are skipped.
            if (position <= -1) return
            key = listControl.getCell(listControl.getKey(position))
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            return
        }

        try {
            // PromotionListCell is excluded even though it is a WePickDealCell.
            if (key is WePickDealCell && key !is PromotionListCell) {
                val weDealCell = key
                val addId = weDealCell.addId
                val url = weDealCell.adImpressionUrl
                val timeout = weDealCell.adLogTimeOut
                val index = weDealCell.wpickLogData.overallIndex
                // The ad log is sent only with a non-empty URL and ad id, a positive timeout, and
                // an overall index not already logged. The index is added first, so the same row
                // reattaching after a scroll is not logged again.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(addId) && timeout > 0
                    && !manager.shownImpressionIds.contains(index)
                ) {
                    manager.shownImpressionIds.add(index)
                    AdLogSenderImpl.sendAdLog(url, timeout)
                }
            } else if (key is ReviewGuideCell) {
                // Fixed marker index recording that the review guide impression was already logged
                if (!manager.shownImpressionIds.contains(0x1869f)
                    && ReviewGuide.isShowGuideView(manager.homeListManager.homeFragment.context)
                ) {
                    // The marker is stored only once the guide view is actually shown, so a hidden
                    // guide can still be logged on a later attach.
                    manager.shownImpressionIds.add(0x1869f)
                    ActionEventBuilder("APP_메인")
                        .addAction("리뷰유도_노출")
                        .addLabel("리뷰유도")
                        .send()
                }
            } else if (key is WPickWideBannerItem) {
                val wideItem = key
                // Promotion view logs in this chain are held back while
                // HomeLogManager.reserveLogInfo is set.
                if (wideItem.isPromotion && HomeLogManager.reserveLogInfo == null) {
                    wideItem.sendPromotionGAViewLog()
                }
            } else if (key is PromotionLogger) {
                val logger = key as PromotionLogger
                if (logger.isPromotionType() && HomeLogManager.reserveLogInfo == null) {
                    logger.sendPromotionLogTracking()
                }
            } else if (key is AdBannerCell) {
                val bannerCell = key
                // cellPosition 1 sends a promotion view log under the same reserve gate;
                // cellPosition 2 sends a video banner log with no gate; any other position sends
                // nothing.
                if (bannerCell.cellPosition == 1) {
                    if (HomeLogManager.reserveLogInfo == null) {
                        bannerCell.sendPromotionViewLog()
                    }
                } else if (bannerCell.cellPosition == 2) {
                    bannerCell.sendVideoBannerViewLog()
                }
            } else if (key is TrendAiPlusCell) {
                if (manager.trendCell != null) {
                    // Removing before posting keeps a single AutoRollingTask chain even when the
                    // cell attaches again; the first roll comes after 5000 ms.
                    manager.autoRollHandler.removeCallbacks(manager.autoRollTask)
                    manager.autoRollHandler.postDelayed(manager.autoRollTask, 5000L)
                }
            } else if (key is TimeSpecialDealCell && manager.timeSpecialCell != null) {
                // The same remove-then-post keeps one scrollTask loop, but this one starts right
                // away rather than after a delay.
                manager.scrollHandler.removeCallbacks(manager.scrollTask)
                manager.scrollHandler.post(manager.scrollTask)
            }

            // These checks sit outside the else-if chain, so they run whichever branch above
            // matched.
            if (key is RelatedDealCell) {
                manager.personalDealVisible = true
            }
            if (key is BannerCell) {
                key.doAutoRolling()
            }
            if (key is WPickTopBannerCell) {
                manager.topBannerAutoScroll = true
                key.doAutoRolling()
            }
            if (key is PopularSearchCell) {
                // Scrolling is unblocked while a PopularSearchCell is on screen; detach sets the
                // block back.
                WPickStateHolder.blockScroll = false
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // Detach uses the same header-adjusted index as attach, so each stop below pairs with the
        // start made for the same cell.
        val adapter = recyclerView.adapter as? FluidRecyclerAdapter ?: return
        val headerCount = adapter.headerCount
        val position = recyclerView.getChildAdapterPosition(view) - headerCount
        if (position > -1) {
            val key = listControl.getCell(listControl.getKey(position))
            if (key is RelatedDealCell) {
                manager.personalDealVisible = false
            }
            if (key is BannerCell) {
                key.stopAutoRolling()
            }
            if (key is WPickTopBannerCell) {
                manager.topBannerAutoScroll = false
                key.stopAutoRolling()
            }
            if (key is TrendAiPlusCell && manager.trendCell != null) {
                // Only the pending callback is removed; AutoRollingTask would otherwise keep
                // reposting itself every 5000 ms.
                manager.autoRollHandler.removeCallbacks(manager.autoRollTask)
            }
            if (key is TimeSpecialDealCell && manager.timeSpecialCell != null) {
                // Stops the once-per-second SpecialDealTimerTask loop while the cell is off
                // screen.
                manager.scrollHandler.removeCallbacks(manager.scrollTask)
            }
            if (key is PopularSearchCell) {
                WPickStateHolder.blockScroll = true
            }
            // A cell that hosts a YouTube player drops its pause-on-scroll listener once it leaves
            // the window.
            if (key is YoutubePauseHost) {
                (key as YoutubePauseHost).removePauseYoutubeScrollListener()
            }
        }
    }
}
