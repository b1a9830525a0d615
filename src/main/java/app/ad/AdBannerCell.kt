/*
 * Shows one ad target per row as a video banner, wires its click and player-button callbacks to
 * navigation and analytics, and sends one-time view logs. On each bind, setViewInfo reads the
 * AdTargetView at the row position, builds an AdBannerItem and caches it on the target, then
 * passes it with the shared AdBannerRecyclerView to the view holder. setRecyclerView must be
 * called before binding, because setViewInfo does nothing while that view is null. cellPosition
 * picks the branch for every callback: values 1 and 2 build a Link and send their own log events,
 * and any other value uses Event navigation with an action event and a queued custom log. Two
 * flags make each view-log method send at most once per cell instance.
 */
package app.ad

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsLogQueue
import analytics.event.ActionEventBuilder
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.CustomLogManager
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.category.util.UiHelper
import app.cell.StickyCellAdapter
import app.cookie.CookieHelper
import app.event2.EventNavigator
import app.tracking.TabInfo2
import app.tracking.AdLogSenderImpl as WPickTab
import app.text.IndexedText
import app.util3.AppUtils2
import com.renrito.data.Event
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link
import com.renrito.videoplayer.data.AdBannerItem
import com.renrito.videoplayer.widget.AdBannerRecyclerView
import com.renrito.videoplayer.widget.AdBannerTimeLineListViewHolder
import com.renrito.videoplayer.widget.AdBannerTimeLineRvViewHolder
import com.renrito.wmpwebmanager.RenritoApplication

/**
 * cellPosition is fixed at construction and chooses between the position-1, position-2 and generic
 * paths in every click, player-button and log method below.
 */
class AdBannerCell(context: Context, val cellPosition: Int) : StickyCellAdapter(context) {

    /**
     * Needed both for viewHolder.update and for applying the autoplay option; while it is null,
     * setViewInfo binds nothing.
     */
    private var recyclerView: AdBannerRecyclerView? = null
    /**
     * These flags are only ever set to true, so each view log goes out at most once for the life
     * of this instance.
     */
    private var promotionLogSent = false
    private var videoBannerLogSent = false

    fun setRecyclerView(recyclerView: AdBannerRecyclerView?) {
        this.recyclerView = recyclerView
    }

    /**
     * Returns early when the target or its landing is null. buttonType 0 means play, 1 means pause
     * and any other value means replay; callers pass 0, 1 or 2.
     */
    private fun sendPlayerButtonLog(
        adTarget: com.renrito.network.api.data.ad.AdTargetView?,
        buttonType: Int
    ) {
        val landing = adTarget?.landing ?: return
        val adVideoNpType = CustomLogManager.getAdVideoNpType(
            landing,
            adTarget.mode,
            adTarget.depth
        )
        // The Korean action label comes from buttonType at positions 1 and 2, so at position 2 a
        // buttonType of 1 gives "일시정지". Any other position always gets the replay label, but that
        // label is only used by the two logged positions.
        val action = if (cellPosition == 1) {
            when (buttonType) {
                0 -> "재생"
                1 -> "일시정지"
                else -> "다시보기"
            }
        } else if (cellPosition == 2) {
            when (buttonType) {
                0 -> "재생"
                1 -> "일시정지"
                else -> "다시보기"
            }
        } else {
            "다시보기"
        }

        // Position 1 sends a GA event and a cl0039C log, position 2 sends only its GA event, and
        // other positions send nothing. A null pType or landing value is sent as "".
        if (cellPosition == 1) {
            HomeLogManager.gaE200727007(
                wpickLogData.overallIndex,
                adVideoNpType ?: "",
                landing.value ?: "",
                action
            )
            // The same buttonType is mapped again to an uppercase code, so 2 becomes "REPLAY".
            HomeLogManager.cl0039C(
                mContext, when (buttonType) {
                    0 -> "PLAY"
                    1 -> "PAUSE"
                    else -> "REPLAY"
                }
            )
        } else if (cellPosition == 2) {
            HomeLogManager.gaE201113003(
                wpickLogData.overallIndex,
                adVideoNpType ?: "",
                landing.value ?: "",
                action
            )
        }
    }

    override fun inflateLayoutId(): Int {
        return R.layout.cell_banner_video_type
    }

    /**
     * Only a convertView that is an AdBannerTimeLineListViewHolder gets a wrapping
     * AdBannerTimeLineRvViewHolder stored in its tag; any other view is returned with no tag set.
     */
    override fun createViewHolder(convertView: View, viewType: Int): View {
        if (convertView is AdBannerTimeLineListViewHolder) {
            val viewHolder = AdBannerTimeLineRvViewHolder(convertView)
            convertView.tag = viewHolder
        }
        return convertView
    }

    override fun setStickyViewInfo(view: View?, viewHolder: Any?, viewType: Int, position: Int) {}

    override fun inflateLayout(inflater: LayoutInflater, group: ViewGroup): View? {
        return null
    }

    override fun setCellType(): Void? {
        return null
    }

    /**
     * Binds only when the holder is an AdBannerTimeLineRvViewHolder, the recycler view has been
     * set and the item at position is an AdTargetView; otherwise the row is left as it was.
     */
    override fun setViewInfo(view: View?, viewHolder: Any?, viewType: Int, position: Int) {
        if (viewHolder is AdBannerTimeLineRvViewHolder && recyclerView != null) {
            val item = list[position]
            if (item is com.renrito.network.api.data.ad.AdTargetView) {
                val adTarget = item
                // The banner payload is built once and stored on the target, so later binds of the
                // same item reuse that AdBannerItem. It is built from the overall index, the user
                // id, the PC stamp cookie and the target's JSON.
                if (adTarget.extraVideoData == null) {
                    val payload = com.renrito.videoplayer.data.AdBannerItem.createAdBannerItem(
                        wpickLogData.overallIndex,
                        RenritoApplication.getUserInfo().m_id,
                        CookieHelper.getWmpPcStamp(context),
                        adTarget.json
                    )
                    adTarget.extraVideoData = payload
                }

                // If the cached value is null, the method returns before update and before any
                // listener or autoplay option is set.
                val adBanner = adTarget.extraVideoData as AdBannerItem?
                if (adBanner == null) {
                    return
                }
                // Positions 1 and 2 set mHideBottomAdMarkStrng to true. Other positions keep the
                // value the payload was built with.
                if (cellPosition == 1 || cellPosition == 2) {
                    adBanner.mHideBottomAdMarkStrng = true
                }

                // 갱신
                viewHolder.update(recyclerView!!, adBanner)

                // Every callback closes over the adTarget of this bind, so clicks and button logs
                // use this item's landing, mode and depth rather than the data argument.
                viewHolder.setAdBannerCallbackListener(
                    object :
                        com.renrito.videoplayer.interfaces.AdBannerCallbackListener<AdBannerItem> {
                        override fun onSwitchedToVideoMode(data: AdBannerItem) {

                        }

                        // A null landing ends the click with no navigation and no log.
                        override fun onClickItem(data: AdBannerItem) {
                            val landing = adTarget.landing
                            if (landing == null) {
                                return
                            }
                            if (cellPosition == 1 || cellPosition == 2) {
                                // The link starts with the landing value and a fixed mode of 4.
                                // Its type and depth are then set from the landing type.
                                val link = Link()
                                link.value = landing.value
                                link.mode = 4

                                // Landing types 3 and 10 become link type 17 with a prefixed
                                // value, and type 5 keeps type 5 with the target's depth. Any
                                // other type leaves the Link's own type and depth, and doEvent is
                                // still called.
                                when (landing.type) {
                                    3, 10 -> {
                                        link.type = 17
                                        // Type 10 uses depth 0 and the promotion delivery URL as
                                        // its prefix, and type 3 uses depth 1 and the event
                                        // delivery URL. With prefix "P" and value "42", the value
                                        // becomes "P42".
                                        if (landing.type == 10) {
                                            link.depth = 0
                                            val deliveryUrls =
                                                ApiWizard.getInstance().appInitInfo.delivery.urls
                                            var mobPromotionLinkUrl: String? = null
                                            if (deliveryUrls != null) {
                                                mobPromotionLinkUrl = deliveryUrls.promotion
                                            }
                                            // A missing or empty prefix sets the value to ""
                                            // instead of keeping the bare landing value.
                                            if (mobPromotionLinkUrl != null && !TextUtils.isEmpty(
                                                    mobPromotionLinkUrl
                                                )
                                            ) {
                                                link.value = mobPromotionLinkUrl + link.value
                                            } else {
                                                link.value = ""
                                            }
                                        } else {
                                            link.depth = 1
                                            val deliveryUrls =
                                                ApiWizard.getInstance().appInitInfo.delivery.urls
                                            var mobVisitLinkUrl: String? = null
                                            if (deliveryUrls != null) {
                                                mobVisitLinkUrl = deliveryUrls.event
                                            }
                                            if (mobVisitLinkUrl != null && !TextUtils.isEmpty(
                                                    mobVisitLinkUrl
                                                )
                                            ) {
                                                link.value = mobVisitLinkUrl + link.value
                                            } else {
                                                link.value = ""
                                            }
                                        }
                                    }
                                    5 -> {
                                        link.type = 5
                                        link.depth = adTarget.depth
                                    }
                                }

                                // Navigation runs before any log is sent for positions 1 and 2.
                                EventNavigator.doEvent(mContext, link)

                                // A pType of null or "NONE" skips only the GA event. The cl0038 or
                                // cl00313 click log with action "C" is sent either way, with "" in
                                // place of a null pType or value.
                                val adVideoNpType =
                                    CustomLogManager.getAdVideoNpType(
                                        landing,
                                        adTarget.mode,
                                        adTarget.depth
                                    )
                                if (cellPosition == 1) {
                                    if (adVideoNpType != null && adVideoNpType != "NONE") {
                                        HomeLogManager.gaE200727006(
                                            wpickLogData.overallIndex,
                                            adVideoNpType,
                                            landing.value ?: ""
                                        )
                                    }
                                    // PType 발행.
                                    HomeLogManager.cl0038(
                                        mContext, "C",
                                        wpickLogData.overallIndex,
                                        adVideoNpType ?: "",
                                        landing.value ?: ""
                                    )
                                } else if (cellPosition == 2) {
                                    // PTYPE이 없는 경우는 발송하지 않는다.
                                    if (adVideoNpType != null && adVideoNpType != "NONE") {
                                        HomeLogManager.gaE201113002(
                                            wpickLogData.overallIndex,
                                            adVideoNpType,
                                            landing.value ?: ""
                                        )
                                    }
                                    HomeLogManager.cl00313(
                                        mContext,
                                        "C",
                                        adTarget,
                                        wpickLogData.overallIndex
                                    )
                                }
                            } else {
                                // At other positions the Event is built from the landing, mode,
                                // depth and name. A link_type of 22 skips navigation, but the
                                // action event and custom log below are still sent.
                                val event = Event(
                                    landing,
                                    adTarget.mode,
                                    adTarget.depth,
                                    adTarget.name
                                )
                                if (event.link_type != 22) {
                                    EventNavigator.doEvent(mContext, event)
                                }

                                // The label is the tab name from UiHelper plus a fixed suffix, and
                                // it uses the imported WPickTab alias.
                                val builder = ActionEventBuilder("APP_메인")
                                builder.addAction("예시몰픽_클릭")
                                builder.addLabel(
                                    UiHelper.getWPickTabName2(
                                        WPickTab
                                    ) + "_동영상광고"
                                )
                                // The item number is one-based. With overallIndex 2 and subIndex 0
                                // it is "3_1", and with subIndex -1 it is "3".
                                val numberOfItem =  if (wpickLogData.subIndex >= 0) {
                                    "${wpickLogData.overallIndex + 1}_${wpickLogData.subIndex + 1}"
                                } else {
                                    "${wpickLogData.overallIndex + 1}"
                                }
                                builder.addDimension(
                                    IndexedText(
                                        51, numberOfItem
                                    )
                                )
                                // pType is computed again here for dimension 59, and the event's
                                // link goes in dimension 60.
                                builder.addDimension(
                                    IndexedText(
                                        59, CustomLogManager.getAdVideoNpType(
                                            landing, adTarget.mode, adTarget.depth
                                        )
                                    )
                                )
                                builder.addDimension(IndexedText(60, event.link))
                                builder.send()

                                // 커스텀 로그 발송
                                val customLogItem = CustomLogItem()

                                val logCode = LogCode()
                                logCode.page = "003"
                                logCode.slot = "45"
                                logCode.action = "C"

                                // addId is added only when it is non-empty, and pType only when it
                                // is non-null. type and value are always present, and index is
                                // one-based.
                                val param =
                                    ExtendParam()
                                if (!TextUtils.isEmpty(adTarget.addId)) {
                                    param.params.put("addId", adTarget.addId!!)
                                }
                                // The landing type is stored as a string, so type 10 is recorded
                                // as "10".
                                param.params.put("type", "${adTarget.landing!!.type}")
                                val npType = CustomLogManager.getAdVideoNpType(
                                    landing,
                                    adTarget.mode,
                                    adTarget.depth
                                )
                                if (npType != null) {
                                    param.params.put("pType", npType)
                                }
                                param.params.put("value", landing.value ?: "")
                                param.params.put("index", wpickLogData.overallIndex + 1)
                                // The custom entry is a two-element list with the tab id first and
                                // the tab name second.
                                val tabList = ArrayList<Any>()
                                tabList.add(TabInfo2.getInstance().getWPickTabId())
                                tabList.add(TabInfo2.getInstance().getWPickTabName())
                                param.params.put("custom", tabList)
                                val paramList = ArrayList<ExtendParam>()
                                paramList.add(param)

                                // The single param is wrapped in a list inside Extend. The code
                                // and extend together make up the custom log item.
                                val extend = Extend()
                                extend.collectionsParam = paramList
                                customLogItem.extend = extend

                                customLogItem.code = logCode
                                // The item is added to AnalyticsLogQueue as a CustomLog rather
                                // than sent from here.
                                AnalyticsLogQueue.add(
                                    mContext,
                                    AnalyticsLogQueue.AnalyticsLogType.CustomLog,
                                    customLogItem
                                )
                            }
                        }

                        // Each player button logs only at positions 1 and 2, passing 0 for play, 1
                        // for pause and 2 for replay to sendPlayerButtonLog.
                        override fun onPlayClick(data: AdBannerItem) {
                            if (cellPosition == 1 || cellPosition == 2) {
                                sendPlayerButtonLog(adTarget, 0)
                            }
                        }

                        override fun onPauseClick(data: AdBannerItem) {
                            if (cellPosition == 1 || cellPosition == 2) {
                                sendPlayerButtonLog(adTarget, 1)
                            }
                        }

                        override fun onReplayClick(data: AdBannerItem) {
                            if (cellPosition == 1 || cellPosition == 2) {
                                sendPlayerButtonLog(adTarget, 2)
                            }
                        }

                    })

                // 동영상 광고 자동 재생 여부
                val videoConfig: com.renrito.videoplayer.data.VideoAutoPlayOption =
                    AppUtils2.getWonderShopVideoAutoPlayOption(context)
                // The autoplay option is read from context on every bind and applied to the shared
                // recycler view, so a changed setting takes effect on the next bind.
                recyclerView!!.setVideoAutoPlayOption(videoConfig)
            }
        }
    }

    /**
     * Sends a GA view event and a cl0038 log with action "I" for the first list item only. The
     * flag is set before the item is checked, so if the item is not an AdTargetView or has no
     * landing, nothing is sent and later calls do not retry.
     */
    fun sendPromotionViewLog() {
        if (!promotionLogSent) {
            promotionLogSent = true

            val item = list[0]
            if (item is com.renrito.network.api.data.ad.AdTargetView) {
                val adTarget = item
                val landing = adTarget.landing
                if (landing != null) {
                    HomeLogManager.gaE200814003(wpickLogData.overallIndex, adTarget)
                    val adVideoNpType = CustomLogManager.getAdVideoNpType(
                        adTarget.landing!!,
                        adTarget.mode,
                        adTarget.depth
                    )
                    // pType and landing value fall back to "" here, just as in the click log that
                    // uses action "C".
                    HomeLogManager.cl0038(
                        mContext, "I",
                        wpickLogData.overallIndex,
                        adVideoNpType ?: "",
                        adTarget.landing!!.value ?: ""
                    )
                }
            }
        }
    }

    /**
     * Uses a separate flag from the promotion log, so each of the two methods can send once. It
     * sends only the cl00313 log with action "I", and only when the first item is an AdTargetView
     * with a landing.
     */
    fun sendVideoBannerViewLog() {
        if (!videoBannerLogSent) {
            videoBannerLogSent = true
            val item = list[0]
            if (item is com.renrito.network.api.data.ad.AdTargetView) {
                val adTarget = item
                val landing = adTarget.landing
                if (landing != null) {
                    HomeLogManager.cl00313(
                        mContext,
                        "I",
                        adTarget,
                        wpickLogData.overallIndex
                    )
                }
            }
        }
    }
}
