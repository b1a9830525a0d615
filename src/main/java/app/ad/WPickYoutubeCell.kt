/*
 * Renders a YouTube deal card as a list cell and logs its impressions and clicks by banner type.
 * createListCell resets the shared show-list for the banner type, then builds the cell and sets
 * its log data. createViewHolder binds the layout, ties the player view to the fragment view's
 * lifecycle and stores a WPickYoutubeViewHolder in the view's tag. setViewInfo then takes that
 * holder as its item, binds the video, registers a scroll listener that pauses playback, and wires
 * clicks when a link is present. Impression logging consults the companion's shared lists, so it
 * depends on every cell in the process.
 */
package app.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.cell.StickyCellAdapter
import app.databinding3.YoutubeDealBinding2
import app.deal.render.YoutubePauseHost
import app.deal.render.YoutubePauseScrollListener
import app.deal.render.YoutubeRegistry
import app.event2.EventNavigator
import log.Logger as Logger2
import app.util4.DebouncedClickListener
import app.wpick.WPickLogData
import com.renrito.network.api.data.wpick.WPickYoutube

class WPickYoutubeCell(
  private val fragment: Fragment, wPickYoutube: WPickYoutube, bannerType: String,
  recyclerView: RecyclerView?): StickyCellAdapter(fragment.context),
  PromotionLogger, YoutubePauseHost {
  private val youtube: WPickYoutube = wPickYoutube

  private val bannerType: String = bannerType

  private val recyclerView: RecyclerView? = recyclerView
  override var youtubePauseScrollListener: YoutubePauseScrollListener? = null

  override fun isPromotionType(): Boolean {
    // This choice decides whether a click sends the promotion custom log or the product custom
    // log.
    return bannerType == "promotionBanner" || bannerType == "videoBanner"
  }

  override fun removePauseYoutubeScrollListener() {
    // Detaches the listener and nulls it, so a repeated call does nothing.
    if (youtubePauseScrollListener != null) {
      recyclerView?.removeOnScrollListener(youtubePauseScrollListener!!)
      youtubePauseScrollListener = null
    }
  }

  override fun sendPromotionLogTracking() {
    // For "promotionBanner" only bindPromotionShowList is checked, and for "videoBanner" only
    // bindRollingBannerShowList; any other type yields false and returns at the next check.
    val trackPromotionShow: Boolean = (bannerType == "promotionBanner" &&
        isFirstPromotionBind(youtube, bindPromotionShowList,
          wpickLogData.overallIndex)) || (bannerType == "videoBanner" &&
        isFirstPromotionBind(youtube, bindRollingBannerShowList,
          wpickLogData.overallIndex))
    if (bannerType == "wmpPickTabInfo" || !trackPromotionShow) {
      return
    }

    val fragmentContext: Context? = fragment.context
    // Only the fragment's context is null-checked; the logs themselves are sent with the cell's
    // own context.
    if (fragmentContext == null) {
      Logger2.wloge("homeFragment context is null")
    } else {
      sendPromotionCustomLog(context, youtube, wpickLogData.overallIndex, false,
        bannerType, "I")
      // Video banners get only the custom impression log ("I"), while promotion banners also get
      // the GA log.
      if (bannerType == "videoBanner") {
        return
      }

      sendPromotionGALog(context, youtube, wpickLogData.overallIndex, false, bannerType)
      return
    }

  }

  override fun inflateLayout(layoutInflater: LayoutInflater, view: ViewGroup?): Nothing? {
    return null
  }

  override fun inflateLayoutId(): Int {
    return R.layout.deal_list_big_youtube_normal_type
  }

  override fun createViewHolder(inflatedView: View, viewType: Int): View? {
    val binding: YoutubeDealBinding2 = YoutubeDealBinding2.bind(inflatedView)
    // The player view follows the fragment view's lifecycle, not the cell's.
    fragment.viewLifecycleOwner.lifecycle.addObserver(binding.vYoutube.youtubePlayerView)
    // setViewInfo casts its item back to this holder type and ignores anything else.
    inflatedView.tag = WPickYoutubeCell.WPickYoutubeViewHolder(binding)
    return inflatedView
  }

  override fun setCellType(): Nothing? {
    return null
  }

  override fun setViewInfo(v: View, item: Any?, position: Int,
    rowIndex: Int) {
    // A null item or one of another type leaves the view untouched.
    val wPickYoutubeViewHolder = item as? WPickYoutubeViewHolder
    if (wPickYoutubeViewHolder == null) {
      return
    }

    wPickYoutubeViewHolder.binding.youtubeDeal = youtube
    wPickYoutubeViewHolder.bindTo(youtube)
    // With no RecyclerView there is no pause-on-scroll; the action pauses the player only if one
    // has been set on the holder.
    if (recyclerView != null) {
      setupPauseYoutubeScrollListener(recyclerView, wPickYoutubeViewHolder.binding.vYoutube
        .youtubePlayerView) { wPickYoutubeViewHolder.mYouTubePlayer?.pause() }
    }
    val youtube2: YoutubeDealBinding2 = wPickYoutubeViewHolder.binding
    val value: String? = youtube.link?.value
    // With no link, both views are shown but get no click listener; with a link, both share one
    // debounced listener.
    if (value.isNullOrEmpty()) {
      youtube2.rlDealDescription.visibility = View.VISIBLE
      youtube2.rlShowDetailBtn.visibility = View.VISIBLE
    } else {
      val listener: View.OnClickListener = DebouncedClickListener {
        EventNavigator.doEvent(
          youtube2.root.context, youtube.link)
        // The link was non-null when this listener was set, since its value was non-empty.
        val link = youtube.link!!
        this@WPickYoutubeCell.sendGAEvent(link, wpickLogData
        .overallIndex,
          wpickLogData.subIndex, bannerType)
        // Clicks are logged with "C", while impressions use "I".
        if (isPromotionType()) {
          sendPromotionCustomLog(it.context, youtube,
            wpickLogData.overallIndex, false, bannerType, "C")
        } else {
          sendProductCustomLog(it.context, youtube,
            wpickLogData.overallIndex)
        }
      }
      youtube2.rlDealDescription.visibility = View.VISIBLE
      youtube2.rlDealDescription.setOnClickListener(listener)
      youtube2.rlShowDetailBtn.visibility = View.VISIBLE
      youtube2.rlShowDetailBtn.setOnClickListener(listener)
    }
    return
  }

  override fun setStickyViewInfo(v: View, item: Any?, position: Int,
    rowIndex: Int) {
  }

  companion object {
    // Shared by all cells; cleared whenever a new cell is created for the banner type
    private val bindPromotionShowList: MutableList<String> = ArrayList<String>()

    /**
     * Tracks rolling-banner impressions for the "videoBanner" type.
     */
    private val bindRollingBannerShowList: MutableList<String> = ArrayList<String>()

    fun createListCell(homeListFragment: Fragment, wPickYoutube: WPickYoutube,
      bannerType: String, logData: WPickLogData,
      view: RecyclerView?): WPickYoutubeCell {
      // Any other banner type clears neither list.
      if (bannerType == "promotionBanner") {
        bindPromotionShowList.clear()
      } else if (bannerType == "videoBanner") {
        bindRollingBannerShowList.clear()
      }

      val cell: WPickYoutubeCell = WPickYoutubeCell(homeListFragment, wPickYoutube,
        bannerType, view)
      cell.setList(listOf("HomeWPickYoutubeNormalTypeListCell"))
      cell.wpickLogData = logData
      return cell
    }
  }

  class WPickYoutubeViewHolder(binding: YoutubeDealBinding2) : RecyclerView.ViewHolder(binding.root),
    YoutubePlayerBinder, YoutubeAttachable {
    val binding: YoutubeDealBinding2 = binding

    override var mYouTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer? = null

    override var mYoutubeVideoId: String? = null
    override var youtubeOnAttachStateChangeListener: View.OnAttachStateChangeListener? = null

    fun bindTo(youtube: WPickYoutube) {
      // The id combines the deal with this holder's hashCode and keys both the player listener and
      // the initial pause event.
      val videoId: String = YoutubeRegistry.createIdentify(youtube, hashCode())
      binding.root.bindToYoutube(youtube.videoId, binding.root.getYoutubePlayerListener(videoId))
      setInitPauseEvent(binding.root, videoId) { mYouTubePlayer?.pause() }
    }
  }
}
