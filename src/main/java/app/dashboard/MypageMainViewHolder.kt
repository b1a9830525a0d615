/*
 * Binds the logged-in member's dashboard (user info, point, coupon and review counters, and a
 * membership block with a banner and purchase progress) into one RecyclerView row inflated through
 * data binding. bindTo is called per bind and fills every view from a nullable
 * Menu.Data.Dashboard, hiding views whose data is absent. Clicks are routed to the companion
 * handlers, which read the same dashboard object again, pass its NPLink to MyPageLinkDispatcher
 * wrapped in a MenuItem, and send a custom log through the holder. The MyPageViewModel is only
 * used to store the tapped membership and to hold a map that limits banner impression logs.
 */
package app.dashboard

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.SubscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.banner.ui.CustomLogSender
import app.databinding3.MypageMainBinding
import app.image2.FadeRequestOptions
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import app.mypage.unionweb.MyPageLinkDispatcher
import app.mypage.unionweb.MyPageViewModel
import app.mypage.unionweb.VipPurchaseDialog
import app.util3.EllipsisLengthFilter
import app.util4.DpPxConverter
import app.util4.ScreenUtil
import app.util4.getScreenWidth
import app.util5.StringUtils
import log.Logger
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.network.api.data.mypage.Menu
import com.bumptech.glide.load.engine.DiskCacheStrategy
import menu.MenuItem
import com.bumptech.glide.load.MultiTransformation

/**
 * Wraps the binding so the companion handlers can reach the row's context and logging methods
 * through the holder instance.
 */
class MypageMainViewHolder(val binding: MypageMainBinding) : RecyclerView.ViewHolder(binding.root), CustomLogSender {
    companion object {
        /**
         * Inflates with attachToRoot false, so the RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): MypageMainViewHolder {
            return MypageMainViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.mypage_dashboard_login_member, parent, false
                )
            )
        }

        /**
         * Does nothing when the dashboard, its user info or its link is null; otherwise navigates
         * and then logs the same link.
         */
        fun onUserInfoClicked(data: Menu.Data.Dashboard?, holder: MypageMainViewHolder) {
            data?.userInfo?.link?.let { link ->
                MyPageLinkDispatcher.dispatchEvent(
                    holder.binding.root.context,
                    MenuItem.Builder(link).build()
                )
                holder.sendToCustomLogDashboard(holder.binding.root.context, link)
            }
        }

        /**
         * Unlike the other handlers this one only navigates and sends no custom log.
         */
        fun onProfileClicked(userInfo: Menu.Data.Dashboard.UserInfo, holder: MypageMainViewHolder) {
            userInfo.profile?.link?.let { link ->
                MyPageLinkDispatcher.dispatchEvent(
                    holder.binding.root.context,
                    MenuItem.Builder(link).build()
                )
            }
        }

        /**
         * Both the point zone and its link must be non-null; the listener is installed even when
         * they are not, so the click is simply ignored.
         */
        fun onPointClicked(data: Menu.Data.Dashboard?, holder: MypageMainViewHolder) {
            data?.pointZone?.let { pointZone ->
                pointZone.link?.let { link ->
                    MyPageLinkDispatcher.dispatchEvent(
                        holder.binding.root.context,
                        MenuItem.Builder(link).build()
                    )
                    holder.sendToCustomLogDashboard(holder.binding.root.context, link)
                }
            }
        }

        fun onCouponClicked(data: Menu.Data.Dashboard?, holder: MypageMainViewHolder) {
            data?.couponZone?.let { couponZone ->
                couponZone.link?.let { link ->
                    MyPageLinkDispatcher.dispatchEvent(
                        holder.binding.root.context,
                        MenuItem.Builder(link).build()
                    )
                    holder.sendToCustomLogDashboard(holder.binding.root.context, link)
                }
            }
        }

        /**
         * Takes the banner link directly; the "C" log here pairs with the "I" log sent once per
         * image URL in bindTo.
         */
        fun onBannerClicked(holder: MypageMainViewHolder, link: NPLink) {
            MyPageLinkDispatcher.dispatchEvent(
                holder.binding.root.context,
                MenuItem.Builder(link).build()
            )
            holder.sendToCustomLogBanner(holder.binding.root.context, "C", link)
        }

        fun onReviewClicked(data: Menu.Data.Dashboard?, holder: MypageMainViewHolder) {
            data?.review?.let { review ->
                review.link?.let { link ->
                    MyPageLinkDispatcher.dispatchEvent(
                        holder.binding.root.context,
                        MenuItem.Builder(link).build()
                    )
                    holder.sendToCustomLogDashboard(holder.binding.root.context, link)
                }
            }
        }
    }

    /**
     * Built once per holder and reused for every profile image load, so repeated binds share the
     * same options.
     */
    private val imageRequest: FadeRequestOptions =
        FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA, DownsampleStrategy.AT_MOST).apply {
            fadeInAnimate(true)
        }.build().apply {
            placeholder(R.drawable.bg_cdadda_round2)
            // Center-crops into a 36dp square, and the maximal corner radius then rounds it into a
            // circle.
            override(DpPxConverter.getPx(36), DpPxConverter.getPx(36))
            transform(MultiTransformation(CenterCrop(), RoundedCorners(Int.MAX_VALUE)))
        }

    /**
     * Must run on every bind because each branch overwrites text, visibility and listeners left by
     * the previous item; the order of steps matters where two blocks set the same view.
     */
    fun bindTo(dashboard: Menu.Data.Dashboard?, viewModel: MyPageViewModel?): Unit = with(binding) {
        // Installed before the name is assigned, so the text set below passes through this filter.
        tvMypageMainUserName.filters = arrayOf<InputFilter>(EllipsisLengthFilter(5))
//user info
        dashboard?.userInfo?.let { userInfo ->
            tvMypageMainVip.isVisible = StringUtils.isNotNullEmpty(userInfo.vipPrefix)
            tvMypageMainVip.text = userInfo.vipPrefix

            tvMypageMainUserName.isVisible = StringUtils.isNotNullEmpty(userInfo.userName)
            tvMypageMainUserName.text = userInfo.userName

            tvMypageMainUserNameWelcomeMsg.isVisible = StringUtils.isNotNullEmpty(userInfo.text)
            tvMypageMainUserNameWelcomeMsg.text = userInfo.text

            // The profile image URL may be null; the placeholder from imageRequest covers that
            // case.
            ImageLoader.load(binding.root.context, userInfo.profile?.link?.imgUrl, ivMypageMainUserLogo, imageRequest)
            ivMypageMainUserLogo.setOnClickListener {
                onProfileClicked(userInfo, this@MypageMainViewHolder)
            }

            rlMypageMainDashboardTopRight.isVisible = userInfo.link != null

            rlMypageMainDashboardTopRight.setOnClickListener {
                onUserInfoClicked(dashboard, this@MypageMainViewHolder)
            }
            ImageLoader.load(binding.root.context, userInfo.link?.imgUrl, ivMypageMainModify)
            // Returns Unit explicitly so the let result is non-null and the run fallback only
            // fires when userInfo itself is null.
            Unit
        } ?: run {
            // With no user info the VIP label and profile image keep whatever the previous bind
            // left, since only these three views are reset.
            tvMypageMainUserName.visibility = View.GONE
            tvMypageMainUserNameWelcomeMsg.visibility = View.GONE
            rlMypageMainDashboardTopRight.visibility = View.GONE
        }
//point
        rlMypageMainInfoPoint.setOnClickListener { onPointClicked(dashboard, this@MypageMainViewHolder) }
        // The count string is parsed only to decide whether the exchange group shows; the raw
        // string is still what gets displayed.
        dashboard?.pointZone?.let { pt ->
            runCatching { pt.count?.replace(",", "")?.toLong() ?: 0L }.onFailure {
                Logger.printStackTrace(it)
            }.getOrDefault(0L).let { count ->
                clMypageMainExchangePointGroup.isVisible = count > 0

                tvMypageMainInfoPoint.text = pt.count

                tvMypageMainInfoPointUnit.text = pt.unit

                tvPoint.text = pt.link?.label
            }
        }

//coupon
        rlMypageMainInfoCoupon.setOnClickListener { onCouponClicked(dashboard, this@MypageMainViewHolder) }
        // Unlike the point zone, a null coupon zone leaves the previous item's texts in place.
        dashboard?.couponZone?.let { cp ->
            tvMypageMainInfoCouponCount.text = cp.count

            tvMypageMainInfoCouponUnit.text = cp.unit

            tvCoupon.text = cp.link?.label
        }
//my review
        rlMypageMainInfoReview.setOnClickListener { onReviewClicked(dashboard, this@MypageMainViewHolder) }
        dashboard?.review?.let { rv ->
            tvMypageMainInfoReviewCount.text = rv.count

            tvMypageMainInfoReviewUnit.text = rv.unit

            tvReview.text = rv.link?.label
        }
//memberShip-vipplus
        rlMypageMainVipInfoContainer.isVisible = dashboard?.membership != null

        // Runs after the user-info block, so this image-URL check decides the final visibility and
        // replaces the link check made there.
        rlMypageMainDashboardTopRight.isVisible = StringUtils.isNotNullEmpty(dashboard?.userInfo?.link?.imgUrl)

        with(binding.root.context) {
            val imageSpan = CenteredImageSpan(this, R.drawable.vipplus_banner_point)
            val strWithImage =
                SpannableString((dashboard?.membership?.summary ?: "") + "  ").apply {
                    setSpan(
                        imageSpan,
                        length - 1,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // Only the icon character is tappable; it stores the membership on the view
                    // model before opening the purchase dialog.
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            viewModel?.memberShip = dashboard?.membership
                            VipPurchaseDialog.newInstance().show(this@MypageMainViewHolder.binding.root.context)
                        }

                    }, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    // Lowers the icon slightly relative to the summary text.
                    setSpan(SubscriptSpan(), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            // Without this movement method the ClickableSpan never receives taps.
            tvMypageMainVipInfoTitle.movementMethod = LinkMovementMethod.getInstance()
            tvMypageMainVipInfoTitle.text = strWithImage
            // The requirements panel and divider show only when there is no banner link, and the
            // banner image shows only when there is one.
            rlVipRequirements.isVisible = dashboard?.membership?.banners?.link == null

            vVipInfoDivider.isVisible = dashboard?.membership?.banners?.link == null

            ivVipBenefitsBanner.isVisible = dashboard?.membership?.banners?.link != null

            dashboard?.membership?.banners?.link?.let { banner ->

                if (banner.imgWidth > 0 && banner.imgHeight > 0) {
                    with(ivVipBenefitsBanner.layoutParams) {
                        this.width = ScreenUtil.getScreenWidth(binding.root.context) - DpPxConverter.getPx(32)
                        // Keeps the aspect ratio with float division: a 1080px screen minus 96px
                        // (32dp at density 3) gives 984, and a 600x200 image gets 200 * 1.64 =
                        // 328px height.
                        this.height = (banner.imgHeight * (this.width / banner.imgWidth.toFloat())).toInt()
                    }
                    // Reassigning the params makes the view request a new layout with the changed
                    // size.
                    ivVipBenefitsBanner.setLayoutParams(ivVipBenefitsBanner.layoutParams)
                }
                if (banner.imgUrl.isNullOrEmpty().not()) {
                    ContextCompat.getDrawable(binding.root.context, R.drawable.bg_f5f5f5_42dp)
                        ?.let { drawable ->
                            drawable.mutate().setColorFilter(Color.parseColor("#f5f5f5"), PorterDuff.Mode.SRC_ATOP)
                            ivVipBenefitsBanner.background = drawable
                            ivVipBenefitsBanner.clipToOutline = true
                        }

                    val imgBanner = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).placeholder(
                        R.drawable.placeholder_1_1
                    ).build()

                    ImageLoader.load(binding.root.context, banner.imgUrl, ivVipBenefitsBanner, imgBanner, object : ImageLoadListener {
                        override fun onLoadStart() {
                        }

                        override fun onLoadFailed(url: String?, view: ImageView?, e: GlideException?) {
                        }

                        // Recomputes the height from the real bitmap size, replacing the estimate
                        // above; the cast requires the banner's parent to be a RelativeLayout.
                        override fun onLoadCompleted(url: String?, view: ImageView?, resource: Bitmap) {
                            val v = view ?: return
                            val parms = v.layoutParams as RelativeLayout.LayoutParams
                            parms.width = getScreenWidth(this@MypageMainViewHolder.binding.root.context) - DpPxConverter.getPx(32)
                            // Multiplies before dividing so the integer result is not truncated
                            // early: width 984 with a 300x100 bitmap gives 328.
                            parms.height = (parms.width.toFloat() * resource.height / resource.width).toInt()
                            v.layoutParams = parms
                        }
                    })

                    // The view model's map works as a seen-set keyed by image URL, so the
                    // impression is logged once per URL across rebinds; a null map sends no log at
                    // all.
                    viewModel?.isSendLog()?.let { map ->
                        val url = banner.imgUrl.toString()
                        if (!map.containsKey(url)) {
                            map[url] = ""
                            sendToCustomLogBanner(binding.root.context, "I", banner)
                        }
                    }
                }
                // Set whether or not an image URL exists, so a banner link without an image is
                // still clickable.
                ivVipBenefitsBanner.setOnClickListener { onBannerClicked(this@MypageMainViewHolder, banner) }
            }
            //Purchase count
            (StringUtils.isNotNullEmpty(dashboard?.membership?.purchase?.count?.vipRequirementsCount) or StringUtils.isNotNullEmpty(dashboard?.membership?.purchase?.count?.currentCount)).let { visible ->
                tvMypageMainVipInfoPurchaseCountDetail.isVisible = visible

                tvMypageMainVipInfoPurchaseCountDetailPostfix.isVisible = visible
            }

            dashboard?.membership?.purchase?.let { purchase ->
                tvMypageMainVipInfoPurchaseCount.text = purchase.count?.title

                run {
                    // Missing values default to "0"; both pieces end with fixed suffix literals.
                    val count = (purchase.count?.vipRequirementsCount ?: "0") + "회 중 "
                    val currentCount = (purchase.count?.currentCount ?: "0") + "회"
                    // Length of the current count alone, used to colour only its digits.
                    val orgLen = (purchase.count?.currentCount ?: "0").length

                    val text = (count + currentCount).let { originText ->
                        SpannableString(originText).apply {
                            // Starts the colour right after the requirement part: requirement "10"
                            // makes that part 6 characters long, so a current count "3" is
                            // coloured over [6, 7).
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(this@MypageMainViewHolder.binding.root.context, R.color.color_E71D26)),
                                count.length,
                                count.length + orgLen,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    tvMypageMainVipInfoPurchaseCountDetail.text = text
                }

                tvMypageMainVipInfoPurchaseCountDetailPostfix.text = purchase.count?.description

                tvMypageMainVipInfoPurchase.text = purchase.amount?.title

                tvMypageMainVipInfoPurchaseReqValue.text = purchase.amount?.requirements

                tvMypageMainVipInfoPurchaseValue.text = purchase.amount?.value
                // Degree is 1-based; degree 1 picks the first background in the array.
                purchase.amount?.degree?.toInt()?.let { degree ->
                    val arrBackground = resources.obtainTypedArray(R.array.mypage_purchase_degree)
                    var idx = degree - 1
                    // Any degree below 1 or past the array's end falls back to the first entry
                    // instead of failing.
                    if (idx < 0 || idx >= arrBackground.length()) {
                        idx = 0
                    }

                    val res = arrBackground.getResourceId(idx, 0)
                    // The typed array is recycled as soon as the id is read; the id stays usable
                    // afterwards.
                    arrBackground.recycle()
                    rlMypageMainVipInfoPurchase.setBackgroundResource(res)
                }
            }
        }
    }
}
