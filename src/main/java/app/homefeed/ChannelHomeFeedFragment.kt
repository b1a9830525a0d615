package app.homefeed

import androidx.navigation.fragment.findNavController
import app.reviewpreview.ReviewPreviewStore
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import com.renrito.review3.common.ui.feed.Review3FeedListItemForHorizontalMedialTypeVH
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.home.ChannelHomeDirections
import com.renrito.review3.write.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelHomeFeedFragment {

    private class MediaPreviewCoroutine(
            private val fragment: ChannelHomeFeedFragment,
            private val handler: FeedItemClickHandler,
            private val model: Review3FeedUiModel,
            private val index: Int) {
        suspend fun run() {
            // Without shared home-feed info there is no preview, so the tap does nothing.
            fragment.homeFeedShareInfo ?: return
            val requestParams = handler.getPreviewRequestParams(model, index)
            if (requestParams != null) {
                // The preview screen gets only this hash code as its key, so the params are stored
                // under the same value first. Equal params give the same key and overwrite each
                // other's entry.
                ReviewPreviewStore.set(requestParams.hashCode(), requestParams)
                // Navigation runs on the main dispatcher, and only after the params are stored.
                withContext(Dispatchers.Main) {
                    // Any exception from finding the controller or navigating is dropped, so a
                    // failed navigation ends silently.
                    runCatching { fragment.findNavController().navigate(ChannelHomeDirections.actionChannelHomeToPreview(requestParams.hashCode(), fromWhere = FromWhere.CHANNEL_HOME_FEED)) }
                }
            }
        }
    }

    private class FeedItemClickHandler {

        /**
         * Wraps a possibly null view holder as a toggle: true shows the full-feed progress, false
         * hides it. With no view holder both are no-ops.
         */
        private class FullFeedProgressToggle(private val vh: Review3FeedListItemForHorizontalMedialTypeVH?) : (Boolean) -> Unit {
            override fun invoke(on: Boolean) {
                if (on) {
                    vh?.individualNetStateUi?.showFullFeedProgress()
                } else {
                    vh?.individualNetStateUi?.hideFullFeedProgress()
                }
            }
        }

        /**
         * Same toggle shape as the full-feed one, but for the reply progress.
         */
        private class FeedReplyProgressToggle(private val vh: Review3FeedListItemForHorizontalMedialTypeVH?) : (Boolean) -> Unit {
            override fun invoke(on: Boolean) {
                if (on) {
                    vh?.individualNetStateUi?.showFeedReplyProgress()
                } else {
                    vh?.individualNetStateUi?.hideFeedReplyProgress()
                }
            }
        }

        private class FeedWishAction(private val model: Review3FeedUiModel, private val fragment: ChannelHomeFeedFragment) : () -> Unit {
            override fun invoke() {
                fragment.binding.rcList.stopScroll()
                // The view holder is null when no media view holder is found for this review; the
                // progress calls below then do nothing.
                val vh = fragment.getMediaVh(model.data.reviewSeq)
                fragment.netFeedWish(model,true) { on ->
                    if (on) {
                        vh?.individualNetStateUi?.showFeedWishProgress()
                    } else {
                        vh?.individualNetStateUi?.hideFeedWishProgress()
                    }
                }
            }
        }

        private class HelpfulClickAction(private val model: Review3FeedUiModel, private val fragment: ChannelHomeFeedFragment) : () -> Unit {
            override fun invoke() {
                fragment.binding.rcList.stopScroll()
                val vh = fragment.getMediaVh(model.data.reviewSeq)
                // The helpful count in the shared profile moves by +1 when helpful turns on and by
                // -1 when it turns off.
                fragment.netHelpful(model = model, byClick = true, toggleHelpful = { on ->
                    fragment.homeFeedShareInfo!!.forceUpdateMineProfileI.addHelpfulCount(by = if (on) 1L else -1L)
                }, toggleProgress = { on ->
                    if (on) {
                        vh?.individualNetStateUi?.showFeedHelpfulProgress()
                    } else {
                        vh?.individualNetStateUi?.hideFeedHelpfulProgress()
                    }
                })
            }
        }

        private class FeedOptionsAction(private val model: Review3FeedUiModel, private val fragment: ChannelHomeFeedFragment) : () -> Unit {
            override fun invoke() {
                fragment.homeFeedShareInfo ?: return

                val vh = fragment.getMediaVh(model.data.reviewSeq)

                val profileForUpdate = fragment.homeFeedShareInfo!!
                // A missing report type throws here, so it must be set whenever shared home-feed
                // info exists.
                val reportType = profileForUpdate.reviewReportType!!

                // Once a delete is applied, it is recorded as delete-only for the back stack and
                // the review count drops by one.
                fragment.showFeedOptions(model, reportType, editReviewNavigation = {
                            runCatching { fragment.findNavController().navigate(ChannelHomeDirections.actionChannelHomeToReviewWrite(Type.Edit, model.data.reviewSeq, fromType = FromType.NAV_FRAGMENT)) }
                        }, removeFeedAction = {
                            val vh = fragment.getMediaVh(model.data.reviewSeq)
                            fragment.showRemoveFeedNotiDialog(model = model, deleteByAdmin = false, deleteApplied = {
                                ReviewBackStackUpdateMgr.addFeedInfo(
                                        model.data.reviewSeq,
                                        model.data.mId,
                                        isDeleteOnly = true
                                )
                                fragment.homeFeedShareInfo!!.forceUpdateMineProfileI.addReviewCount(-1L)
                            }, deleteProgress = { on ->
                                if (on) {
                                    vh?.individualNetStateUi?.showFullFeedProgress()
                                } else {
                                    vh?.individualNetStateUi?.hideFullFeedProgress()
                                }
                            })
                        }, banUser = {
                    fragment.homeFeedShareInfo!!.forceUpdateMineProfileI.updateForBan()
                }, reportUser = {
                    fragment.homeFeedShareInfo!!.forceUpdateMineProfileI.updateForUserReported()
                }, OptionsPreview = false, optionsFullFeedProgressToggle = { on ->
                    if (on) {
                        vh?.individualNetStateUi?.showFullFeedProgress()
                    } else {
                        vh?.individualNetStateUi?.hideFullFeedProgress()
                    }
                })
            }
        }
    }
}
