/*
 * Shows event banners in a bottom-sheet carousel and reports views, clicks and closes to a
 * PopupListener. showToast picks the popup: from app configuration for logged-out users, or from a
 * membership API call for logged-in ones. showEventPopup stores it as JSON in popupJson and its
 * first link in npLinkJson, checks the "coinDate" preference, preloads the first banner image, and
 * only then attaches the fragment. onCreateView decodes popupJson again to build the pager.
 * onSaveInstanceState and onCreateDialog carry popupJson, npLinkJson and popupShowing across
 * recreation, so the view can be rebuilt without the original caller.
 */
package com.renrito.home

import app.databinding3.HomeToastBinding
import app.util3.AppUtils2 as DateUtils
import app.util4.DpPxConverter
import app.util4.DensityUtils.getScreenWidth
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.image2.ImageLoadListener
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.GlideException
import log.Logger
import app.login.AppLoginManager
import preference.PreferenceHelper
import api.call.withDefaultSchedulers
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.service.ServiceProvider
import trace.TraceLogger
import app.util5.StringUtils
import app.home.listener.BasePagerAdapter
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.Visibility
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.data.init.AppConfiguration
import com.renrito.data.init.EventPopup
import com.renrito.data.init.EventPopupLink
import com.renrito.network.ApiWizard
import com.renrito.view.ViewPagerDotIndicator
import com.renrito.view.WMViewPager

class HomeToastPopup : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): HomeToastPopup {
            return HomeToastPopup()
        }
    }

    /**
     * Set by the dialog's show listener and cleared by its dismiss listener. onViewCreated reads
     * it to skip the slide-in when a restored dialog was already on screen.
     */
    private var popupShowing = false
    /**
     * Gson JSON of the first list item's link. Written only in showEventPopup or on restore, and
     * read by preloadImage.
     */
    var npLinkJson: String?                     = null
    /**
     * kotlinx JSON of the whole EventPopup. Every later reader decodes it through stringToPopup,
     * so a null or invalid value yields an empty sheet.
     */
    var popupJson: String?                      = null
    var listener: PopupListener?                = null
    /**
     * Real page indexes already reported through onViewPageChanged. Index 0 is preseeded, so the
     * opening page is never reported as a change.
     */
    val shownPages: MutableSet<Int>              = mutableSetOf(0)
    /**
     * A single Slide instance, configured and targeted at the root view in onViewCreated.
     */
    private val slideTransition                  = Slide()

    interface PopupListener {
        fun onViewPageChanged(popup: EventPopup?, position: Int)
        fun onClick(popup: EventPopup?, position: Int)
        fun onShow(popup: EventPopup?)
        fun onClose(today: Boolean)
        fun onDismiss()
    }

    /**
     * Nothing is shown unless the popup has a non-empty list whose first item has a link whose
     * imgUrl passes StringUtils.ifNotNull. If encoding throws, popupJson becomes null, isAvailable
     * then returns false, and nothing is shown.
     */
    private fun showEventPopup(context: Context, popup: EventPopup?, listener: PopupListener?) {
        var eventPopupJson: String?
        this.listener = listener

        try {
            val jsonSerializer = Json
            eventPopupJson = jsonSerializer.encodeToString(
                EventPopup.serializer().nullable,
                popup
            )
        } catch (throwable: Throwable) {
            eventPopupJson = null
        }

        popupJson = eventPopupJson

        val popupData = popup
        if (popupData != null && popupData.list != null && popupData.list!!.isNotEmpty()) {
            popupData.list?.firstOrNull()?.let { item ->
                if (item.link != null) {
                    npLinkJson = Gson().toJson(item.link)
                    StringUtils.ifNotNull(item.link!!.imgUrl) { _ ->
                        if (isAvailable(context, popupJson)) {
                            preloadImage(context) {
                                Logger.d("HomeToastPopup", "showToast: " + npLinkJson)
                                doBottomSheetDialogShow(context, listener)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false for null JSON. Otherwise returns true when no "coinDate" is stored or
     * DateUtils.countDate(1L, storedDate) is true. The "close for today" button writes that key.
     */
    private fun isAvailable(context: Context, json: String?): Boolean {
        Logger.i("HomeToastPopup", "#HomeToastPopup# isAvailable()")
        var available = false
        if (json != null) {
            val hiddenDate = PreferenceHelper.getPrefer(context).getString("coinDate", null)
            if (hiddenDate == null || DateUtils.countDate(1L, hiddenDate)) {
                available = true
            }
        }
        return available
    }

    /**
     * Parses npLinkJson again rather than taking the link as a parameter. onLoaded runs only on
     * onLoadCompleted, so a failed preload leaves the popup unshown with no callback.
     */
    private fun preloadImage(context: Context, onLoaded: () -> Unit) {
        var baseLink = Gson().fromJson<NPLink>(npLinkJson, NPLink::class.java)

        ImageLoader.preload(context, baseLink?.imgUrl, null, object : ImageLoadListener {
            override fun onLoadStart() {}

            override fun onLoadCompleted(url: String?, imageView: ImageView?, bitmap: Bitmap) {
                onLoaded()
            }

            override fun onLoadFailed(url: String?, imageView: ImageView?, e: GlideException?) {}
        })
    }

    /**
     * The tag is the class's simple name, so a second popup is not stacked on one already
     * attached. Exceptions from show are logged and swallowed, and listener.onDismiss is not
     * called in that case.
     */
    private fun doBottomSheetDialogShow(context: Context, listener: PopupListener?) {
        if (context is FragmentActivity && !context.isFinishing) {
            try {
                // Show only when no popup with this tag is attached yet
                StringUtils.ifNotNull(
                    StringUtils.ifNull(context.supportFragmentManager.findFragmentByTag(HomeToastPopup::class.java.simpleName)) {
                        this.listener = listener
                        show(context.supportFragmentManager, HomeToastPopup::class.java.simpleName)
                    }
                ) { _ ->
                    listener?.onDismiss()
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

    /**
     * Kept as the cell's tag so a recycled cell reaches its banner without another findViewById.
     */
    class ImageViewHolder {
        lateinit var banner: ImageView
    }

    /**
     * BasePagerAdapter is given data.size as the real count. Pager positions may run past it and
     * are folded back with a modulo in instantiateItem.
     */
    internal inner class HomeToastViewPagerAdapter(context: Context, var data: List<EventPopupLink>) : BasePagerAdapter(context, data.size) {
        var currentPage: Int = 0

        /**
         * One options object is shared by every cell, so its thumbnailUrl must be reassigned
         * before each load.
         */
        private var imageLoadOptions: FadeRequestOptions = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).build()

        private var imageWidth: Int = 0

        private var imageHeight: Int = 0

        init {
            this.imageLoadOptions.fallback(R.drawable.bg_toast_event)
        }

        /**
         * Only newly inflated cells take these sizes. A recycled cell keeps whatever size it had
         * when first inflated.
         */
        fun setImageSize(width: Int, height: Int) {
            imageWidth = width
            imageHeight = height
        }

        /**
         * Example of the position mapping: with 3 items, pager position 7 maps to realPosition 7 %
         * 3 = 1. While getRealCount() is 0, realPosition stays 0.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val recycledView: View? = recycledViews.poll() as View?
            var realPosition = 0
            if (getRealCount() > 0) {
                realPosition = position % getRealCount()
            }

            val cell: View
            val holder: ImageViewHolder
            if (recycledView == null) {
                cell = inflater.inflate(R.layout.item_home_toast, null)
                holder = ImageViewHolder()
                holder.banner = cell.findViewById<ImageView>(R.id.iv_home_toast_vp_banner)
                holder.banner.layoutParams.width = imageWidth
                holder.banner.layoutParams.height = imageHeight
                cell.tag = holder
            } else {
                cell = recycledView
                holder = recycledView.tag as ImageViewHolder
            }

            val eventPopup = data[realPosition]

            // Set immediately before the load because imageLoadOptions is shared across all cells.
            imageLoadOptions.thumbnailUrl = eventPopup.link?.imgUrl
            ImageLoader.load(context, eventPopup.link?.imgUrl, holder.banner, imageLoadOptions)

            // Rebound on every instantiation, so a recycled cell reports the item and position it
            // now shows.
            holder.banner.setOnClickListener {
                StringUtils.ifNotNull(listener, BannerClickAction(eventPopup, realPosition))
            }

            // The requestLayout is posted to the pager, so the cell is laid out again after the
            // current layout pass.
            this@HomeToastPopup.view?.let { dialogView ->
                val binding = HomeToastBinding.bind(dialogView)
                binding.vpHomeToast.post {
                    cell.requestLayout()
                }
            }

            return cell
        }

        /** A banner's click, handed the popup's listener. */
        inner class BannerClickAction(private val eventPopup: EventPopupLink, private val realPosition: Int) : (PopupListener) -> Unit {
            override fun invoke(listener_: PopupListener) {
                val popup = stringToPopup(popupJson)

                if (!eventPopup.link?.value.isNullOrEmpty()) {
                    listener_.onClick(popup, realPosition)
                    TraceLogger.addTrace("HToastDlgDismiss3")
                    if (isAdded) {
                        val activity: Activity? = activity
                        if (activity == null || activity.isFinishing) return
                        if (dialog != null && dialog!!.isShowing) {
                            try {
                                dismissAllowingStateLoss()
                            } catch (t: Throwable) {
                                TraceLogger.logException(Throwable("HomeToast Exception [0]: ${t.message}"))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null both for null input and for any decoding failure caught by runCatching.
     */
    private fun stringToPopup(json: String?): EventPopup? {
        return runCatching {
            val jsonSerializer = Json
            json?.let {
                jsonSerializer.decodeFromString(
                    EventPopup.serializer(),
                    it
                )
            }
        }.getOrNull()
    }

    /**
     * Gson mapping in which the popup sits under the JSON key "data".
     */
    class HomeToastPopupData {
        @SerializedName("data")
        var eventPopup: EventPopup? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applied in onCreate so the theme is in place before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.HomeToastTheme)
    }

    /**
     * The keys here are the ones onCreateDialog reads back. When there is no dialog,
     * "isPopupShowing" is not written, and getBoolean then restores false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if(dialog != null) {
            outState.putBoolean("isPopupShowing", popupShowing)
        }

        outState.putString("npLink", npLinkJson)
        outState.putString("popup", popupJson)
    }

    /**
     * Restores the fields before super and before onCreateView, which needs popupJson to build the
     * pager.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let {
            popupShowing = it.getBoolean("isPopupShowing")
            npLinkJson = it.getString("npLink")
            popupJson = it.getString("popup")
        }

        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * When popupJson does not decode or its list is null, no adapter is set. The close buttons and
     * the expanded state are still applied.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HomeToastBinding.inflate(inflater, container, false)

        stringToPopup(popupJson)?.let { popupData ->
            popupData.list?.let { data ->
                val homeToastViewPagerAdapter = HomeToastViewPagerAdapter(binding.root.context, data)

                binding.vpHomeToast.adapter = homeToastViewPagerAdapter
                val singlePage: Boolean = data.size == 1

                binding.apply {
                    val horizontalPadding: Int = DpPxConverter.getPx(10).toInt()
                    val horizontalPaddingDp: Int = DpPxConverter.getDp(horizontalPadding).toInt()
                    val horizontalMargin: Int = DpPxConverter.getPx(18).toInt()
                    val horizontalMarginDp: Int = DpPxConverter.getDp(horizontalMargin).toInt()
                    // Example, assuming getPx returns 10, 18 and 28 unchanged on a 1080-px screen:
                    // width 1080 - 20 - 36 = 1024, height 1024 * 240 / 319 = 770, background 770 +
                    // 28 = 798.
                    val imageWidth: Int = getScreenWidth() - (horizontalPadding * 2) - (horizontalMargin * 2)
                    val imageHeight: Int = (imageWidth * 240f / 319f).toInt()
                    val verticalPadding: Int = DpPxConverter.getPx(28).toInt()
                    val bgHeight: Int = imageHeight + verticalPadding

                    // Posted, so the height is applied after the views are attached, and the pager
                    // matches the background height.
                    ivVpBackground.post {
                        ivVpBackground.layoutParams.height = bgHeight
                        ivVpBackground.requestLayout()
                    }
                    vpHomeToast.post {
                        vpHomeToast.layoutParams.height = bgHeight
                        vpHomeToast.requestLayout()
                    }

                    // If the dp round trip gives back 10 and 18, then (10 + 18) * 2 - 10 = 46 dp.
                    // The value is negated below, pulling adjacent pages together.
                    val pageMargin = (((horizontalPaddingDp + horizontalMarginDp) * 2) - horizontalPaddingDp)

                    vpHomeToast.adapter.let { adapter ->
                        if (adapter is HomeToastViewPagerAdapter) {
                            adapter.setImageSize(imageWidth, imageHeight)
                        } else {
                            return@let
                        }
                    }
                    vpHomeToast.pageMargin = DpPxConverter.getPx(pageMargin) * -1

                    // Keeps two pages on each side alive for the carousel. A single page keeps the
                    // default.
                    if (!singlePage) {
                        vpHomeToast.offscreenPageLimit = 2
                    }

                    // With clipping off, neighbouring pages pulled in by the negative margin can
                    // draw outside the current page's bounds.
                    vpHomeToast.clipChildren = false

                    vpHomeToast.isHorizontalFadingEdgeEnabled = false
                    vpHomeToast.setFadingEdgeLength(0)

                    vpIndicatorHomeToast.visibility = if (singlePage) View.GONE else View.VISIBLE

                    if (singlePage) {
                        vpHomeToast.setSinglePage(true)
                        homeToastViewPagerAdapter.setRollingEnabled(false)
                    } else {
                        vpHomeToast.setSinglePage(false)
                        homeToastViewPagerAdapter.setRollingEnabled(true)
                        vpHomeToast.setAutoScroll(true)

                        vpIndicatorHomeToast.post {
                            binding.vpIndicatorHomeToast.initItem(data.size, ViewPagerDotIndicator.THEME_HOME_TOAST)
                        }
                    }

                    // Start near the middle of the rolling range, aligned to the first item
                    val initialPosition: Int = homeToastViewPagerAdapter.count / 2 - homeToastViewPagerAdapter.count / 2 % data.size

                    // currentPage is still 0 on this fresh adapter, so the pager opens on
                    // initialPosition. Example: a count of 300 with 7 items gives 150 - 150 % 7 =
                    // 147, a multiple of 7, which maps to item 0.
                    vpHomeToast.setCurrentItem(homeToastViewPagerAdapter.currentPage + initialPosition, false)
                    homeToastViewPagerAdapter.notifyDataSetChanged()

                    // Clears any earlier listeners, so this one is the only page-change listener
                    // on the pager.
                    vpHomeToast.clearOnPageChangeListeners()
                    vpHomeToast.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                        override fun onPageSelected(position: Int) {
                            // Folds the pager position back to a real index. With 4 items,
                            // position 150 becomes 2.
                            homeToastViewPagerAdapter.currentPage = position % homeToastViewPagerAdapter.data.size

                            // add returns true only the first time an index is seen. Each page is
                            // therefore reported once per fragment instance, not on every swipe.
                            if(shownPages.add(homeToastViewPagerAdapter.currentPage)) {
                                listener?.onViewPageChanged(popupData, homeToastViewPagerAdapter.currentPage)
                            }

                            if (homeToastViewPagerAdapter.count > 0) {
                                binding.vpIndicatorHomeToast.selectedItem(homeToastViewPagerAdapter.currentPage)
                            }
                        }
                    })
                }
            }
        }

        binding.rlHomeToastTodayClose.setOnClickListener {
            run {
                // Stores today's date, which isAvailable checks on the next showToast. The
                // listener hears onClose(true) before the dismiss.
                PreferenceHelper.getPrefer(context).edit().putString("coinDate", DateUtils.getCurrentDate()).apply()

                listener?.onClose(true)
                TraceLogger.addTrace("HToastDlgDismiss2")
                if (isAdded) {
                    val activity: Activity? = activity
                    if (activity == null || activity.isFinishing) return@run
                    if (dialog != null && dialog!!.isShowing) {
                        try {
                            dismissAllowingStateLoss()
                        } catch (t: Throwable) {
                            TraceLogger.logException(Throwable("HomeToast Exception [2]: ${t.message}"))
                        }
                    }
                }
            }
        }

        binding.rlHomeToastClose.setOnClickListener {
            run {
                // Unlike the "today" button, this writes no preference, so the popup can be
                // offered again on the next showToast.
                listener?.onClose(false)
                TraceLogger.addTrace("HToastDlgDismiss3")
                if (isAdded) {
                    val activity: Activity? = activity
                    if (activity == null || activity.isFinishing) return@run
                    if (dialog != null && dialog!!.isShowing) {
                        try {
                            dismissAllowingStateLoss()
                        } catch (t: Throwable) {
                            TraceLogger.logException(Throwable("HomeToast Exception [1]: ${t.message}"))
                        }
                    }
                }
            }
        }

        // Opens the sheet fully expanded instead of at its peek height.
        BottomSheetBehavior.from(binding.clBottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)

        return binding.root
    }

    /**
     * Any key event with KEYCODE_BACK is consumed, so back does not close the sheet. Touching
     * outside still cancels it.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        try {
            dialog.window?.setStatusBarColor(Color.TRANSPARENT)
            dialog.setCanceledOnTouchOutside(true)

            dialog.setOnKeyListener { _, _, event -> event != null && event.keyCode == KeyEvent.KEYCODE_BACK }

            // The dismiss listener is installed only once the dialog has shown. When the dialog
            // closes, it also removes the fragment with dismissAllowingStateLoss, under the same
            // added and activity checks as the buttons.
            dialog.setOnShowListener {
                Logger.i("HomeToastPopup", "#HomeToastPopup# setOnShowListener()")
                popupShowing = true
                dialog.setOnDismissListener {
                    TraceLogger.addTrace("HToastDlgDismiss1")

                    popupShowing = false

                    if (isAdded) {
                        val activity: Activity? = activity
                        if (activity == null || activity.isFinishing)
                            return@setOnDismissListener
                        runCatching {
                            dismissAllowingStateLoss()
                        }.onFailure {
                            TraceLogger.logException(Throwable("HomeToast Exception [3]: ${it.message}"))
                        }
                    }
                }

                // The listener receives a freshly decoded popup, or null if popupJson does not
                // decode.
                listener?.onShow(stringToPopup(popupJson))
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * Runs after any onClose or onClick the buttons already sent, so a listener may receive both
     * calls for one close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        listener?.onDismiss()
    }

    /**
     * Stops auto-scroll while paused. If the view is gone, this does nothing.
     */
    override fun onPause() {
        super.onPause()
        val viewPager = view?.findViewById<WMViewPager>(R.id.vpHomeToast)
        viewPager?.run {
            setAutoScroll(false)
        }
    }

    /**
     * Auto-scroll is re-enabled on every resume, including the single-page case.
     */
    override fun onResume() {
        super.onResume()

        val viewPager = view?.findViewById<WMViewPager>(R.id.vpHomeToast)
        viewPager?.run {
            setAutoScroll(true)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The transition targets the root view and slides it in from the bottom over 500 ms.
        slideTransition.run {
            duration = 500L
            mode = Visibility.MODE_IN
            slideEdge = Gravity.BOTTOM
            addTarget(view)
        }

        // The view starts GONE, and the change to VISIBLE is posted, so the delayed transition
        // animates the reveal after the first layout.
        if (!popupShowing) {
            view.visibility = View.GONE
            view.post(Runnable {
                view.apply {
                    TransitionManager.beginDelayedTransition(this.rootView as ViewGroup, slideTransition)
                    visibility = View.VISIBLE
                }
            })
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Entry point. Nothing happens unless the context is a live FragmentActivity and the
     * configuration has a toastPopup.
     */
    fun showToast(context: Context, listener: PopupListener?) {
        if (context is FragmentActivity && !context.isFinishing && !context.isDestroyed) {
            val appConfiguration: AppConfiguration = ApiWizard.getInstance().appInitInfo.appConfiguration

            appConfiguration.toastPopup?.let { toastPopup ->
                if (!(AppLoginManager.getInstance().isLogin(context))) {

                    showEventPopup(context, toastPopup.createEventPopup(), listener)

                } else {
                    val appConfiguration = ApiWizard.getInstance().appInitInfo.appConfiguration

                    appConfiguration.toastPopup?.membership?.let { membership ->
                        val apiUrl = membership.apiUrl
                        // Logged-in users get their popup from the membership endpoint, with a
                        // timeout of 0 when none is configured. It is requested only when apiUrl
                        // is non-empty.
                        if (!apiUrl.isNullOrEmpty()) {
                            ServiceProvider.intro.getMemberShipToastInfo(
                                apiUrl,
                                membership.timeout ?: 0L
                            ).withDefaultSchedulers().subscribe({ response ->
                                response.eventPopup.let {
                                    showEventPopup(context, it, listener)
                                }
                            }, {
                                // A failed request is only logged, and no popup or listener
                                // callback follows.
                                Logger.printStackTrace(it)
                            })

                        }
                    }
                }
            }
        }
    }
}
