/*
 * Builds an auto-rolling banner carousel on a ViewPager2 whose adapter reports a huge item count,
 * so swiping wraps around. getLayout sizes the pager, installs the adapter, starts on the first
 * banner near the middle, hooks a page listener for counter and impression logging, and starts the
 * 3-second timer. advanceBanner re-arms that timer after each step.
 */
package app.deal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.MetaBannerBinding
import app.util4.DpPxConverter
import app.util4.getScreenWidth
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.WPickData
import com.renrito.view.DownloadImageView

@StabilityInferred(parameters = 0)
class MetaBannerView(
    val context: Context,
    val banners: ArrayList<WPickData.WPickLink>,
    private val width: Int,
    private val height: Int
) {
    val binding = MetaBannerBinding.inflate(LayoutInflater.from(context))

    /**
     * Holds the banner indexes already logged, so each index is logged at most once per instance.
     */
    private val loggedPositions = arrayListOf<Int>()

    /**
     * A single shared instance, so removeCallbacks can find and cancel the pending step.
     */
    private val autoRollRunnable = Runnable { advanceBanner() }

    // Advances to the next page and schedules the following step
    fun advanceBanner() {
        // Smooth-scrolls one virtual page forward, wrapping past the last banner back to the
        // first.
        with(binding.metaBannerViewpager) {
            currentItem += 1
            doAutoRolling()
        }
    }

    fun logImpression(position: Int, link: NPLink?) {
        if (position !in loggedPositions && link != null) {
            loggedPositions.add(position)
            HomeLogManager.cl003431(
                context,
                "I",
                link.type,
                link.value,
                position
            )
        }
    }

    fun doAutoRolling() {
        if (banners.size < 2) return
        // Clearing the pending step first keeps at most one step queued.
        stopAutoRolling()
        binding.metaBannerViewpager.postDelayed(autoRollRunnable, 3000)
    }

    fun stopAutoRolling() {
        binding.metaBannerViewpager.handler?.removeCallbacks(autoRollRunnable)
    }

    fun getLayout(): View = binding.run {
        metaBannerViewpager.layoutParams.width = metaBannerViewpager.context.getScreenWidth()
        // Keeps the width:height aspect across the screen width; for example, a 1080 screen with
        // 360x120 gives 360. width must be nonzero.
        metaBannerViewpager.layoutParams.height = metaBannerViewpager.context.getScreenWidth() * height / width
        metaBannerViewpager.adapter = BannerAdapter()
        // Start near the middle of the virtual item range, aligned to the first banner
        val center = metaBannerViewpager.adapter!!.itemCount / 2
        // Parsed as (itemCount / 2) % size. With 100000 items and 3 banners, the centre is 50000,
        // the offset is 2 and the start is 49998, which maps to banner 0.
        val offset = metaBannerViewpager.adapter!!.itemCount / 2 % banners.size
        metaBannerViewpager.setCurrentItem(center - offset, false)

        metaBannerViewpager.registerOnPageChangeCallback(BannerPageListener(this@MetaBannerView))
        // Logs banner 0 directly to match the start page chosen above; loggedPositions skips
        // duplicates.
        logImpression(0, banners[0].link)

        metaBannerCounter.apply {
            // Several banners show the current and total counts and push the show-all layout up by
            // a 28dp bottom margin; a single banner hides the counter.
            if (banners.size > 1) {
                with(wpickBannerShowAllLayout.layoutParams as ViewGroup.MarginLayoutParams) {
                    bottomMargin += DpPxConverter.getPx(28)
                }
                wpickBannerNumCurrent.text = "1"
                wpickBannerNumAll.text = banners.size.toString()
                wpickBannerNumPlus.visibility = View.GONE
            } else {
                root.visibility = View.GONE
            }
        }

        doAutoRolling()
        root
    }

    /**
     * Binds every virtual position to banners[position % size], so banners must be nonempty.
     */
    inner class BannerAdapter : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {
        // A large item count lets the pager scroll endlessly through the banners
        override fun getItemCount() = if (banners.size == 1) 1 else 100000

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = BannerViewHolder(
            DownloadImageView(context).apply {
                diskCacheStrategy = DiskCacheStrategy.DATA
                placeHolder = R.drawable.banner_placeholder
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setScaleFitTop()
            }
        )

        override fun onBindViewHolder(
            holder: BannerViewHolder,
            position: Int
        ): Unit = holder.run {
            val realPosition = position % banners.size
            val link = banners[realPosition].link

            // Bound views are recycled, so the null-link branch resets the image, click listener
            // and description left by a previous bind.
            link?.let {
                (itemView as? DownloadImageView)?.setImageDownload(it.imgUrl, true)
                itemView.setOnClickListener {
                    // A click logs the same way as an impression, but with "C" and the real banner
                    // index.
                    HomeLogManager.cl003431(context, "C", link.type, link.value, realPosition)
                }
                itemView.contentDescription = link.imgAlt
            } ?: run {
                (itemView as? ImageView)?.setImageResource(R.drawable.banner_placeholder)
                itemView.setOnClickListener(null)
                itemView.contentDescription = null
            }
        }

        inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
