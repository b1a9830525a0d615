/*
 * Shows a muted, looping live-video preview for a campaign, combining an ExoPlayer-based view for
 * the stream with a hidden web view that loads a landing page and drives the player through
 * callbacks. start records the keys and prepares the player, fetches the live preview URL on an IO
 * dispatcher, and loads the landing URL; the web view may then supply a stream URL, an aspect
 * ratio, a poster image, a brand and a campaign. previewStreamUrl is the state shared by the
 * web-view path and the network path so neither re-prepares a stream the other already started,
 * and retry replays it after a player error. Once setLifecycleObserver is called, lifecycle events
 * attach the player listener and play on start, detach it and pause on stop, and release on
 * destroy. The companion's showPopup wraps an inflated preview in a floating popup, forwards the
 * preview's callbacks to the popup data, and resizes the window when the stream's ratio is known.
 */
package cloud.ixmerio.sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.FloatRange
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import cloud.ixmerio.sdk.exoplayer.IxmeRioBasePreview
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse
import cloud.ixmerio.sdk.ui.IxmeRioWebViewPosterImageView
import app.net.IxmeRioNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.DeviceUtils
import util.DimensionUtils
import util.IxmeRioLogger
import util.ViewUtils
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@Keep
class IxmeRioPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout into this view the first time it is read; every child lookup below goes
     * through it, so inflation happens during init().
     */
    private val view by lazy { View.inflate(context, R.layout.view_preview_ixmerio, this) }

    private val previewParent by lazy { view.findViewById<ConstraintLayout>(R.id.viewPreviewIxmerioPreviewParent) }
    private val backgroundWebView by lazy { view.findViewById<IxmeRioWebViewPosterImageView>(R.id.viewPreviewIxmerioBackgroundWebView) }
    internal val playerView by lazy { view.findViewById<IxmeRioExoPlayer>(R.id.viewPreviewIxmerioPlayerView) }
    private val webView by lazy { view.findViewById<IxmeRioPlayerPreviewWebView>(R.id.viewPreviewIxmerioPlayerWebView) }
    private val transitionImageView by lazy { view.findViewById<ImageView>(R.id.viewPreviewIxmerioTransitionImageView) }
    internal val backgroundTopDim by lazy { view.findViewById<View>(R.id.viewPreviewIxmerioBackgroundTopDim) }
    internal val closeButton by lazy { view.findViewById<ImageView>(R.id.viewPreviewIxmerioCloseButton) }


    /**
     * Whether the top dim may be shown when a poster image or the first video frame arrives; set
     * only by useCloseButton.
     */
    internal var canUseCloseButton :Boolean = false
    /**
     * URL of the stream the player is currently prepared with, or null; compared before preparing
     * so the same stream is not restarted, and reused by retry.
     */
    private var previewStreamUrl:String? = null

    /**
     * Called from the one-shot global layout listener in init() once the view is at least 10
     * pixels tall.
     */
    @JvmField
    var onInitializeListener :OnInitializeListener? = null
    /**
     * This is brand info callback when loaded brand information for preview
     */
    @JvmField
    var onBrandListener : OnBrandListener? = null

    /**
     * This is campaign info callback when campaign is changed for preview
     */
    @JvmField
    var onCampaignListener: OnCampaignListener? = null

    /**
     * This is listener for aspect ratio when player content size is changed
     */
    @JvmField
    var onDimensionRatioListener: OnDimensionRatioListener? = null


    /**
     * This is listener for [OnCloseListener]
     *
     * @see OnCloseListener
     */
    @JvmField
    var onCloseListener :OnCloseListener? = null

    /**
     * This is listener for [OnRenderedFirstFrameListener]
     *
     * @see OnRenderedFirstFrameListener
     */
    @JvmField
    var onRenderedFirstFrameListener :OnRenderedFirstFrameListener? = null

    /**
     * Runs before the properties declared below it are assigned, so init() must not use
     * playerListener, observer, accessKey or campaignKey; any value it gave accessKey or
     * campaignKey would be reset to empty.
     */
    init {
        init()
    }

    /**
     * A single listener instance that is reused; addPlayerListener clears the player's listeners
     * first so it is never registered twice.
     */
    private val playerListener = PlayerStateListener(context)
    /**
     * Takes effect only after setLifecycleObserver registers it; the other lifecycle events are
     * ignored.
     */
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                addPlayerListener()
                play()
            }

            Lifecycle.Event.ON_STOP -> {
                clearPlayerListener()
                pause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                release()
            }
            else -> {

            }
        }
    }

    /**
     * Access key set by [start]
     */
    internal var accessKey :String = ""

    /**
     * Campaign key set by [start] or by a campaign redirect
     */
    internal var campaignKey :String = ""

    /**
     * Connects the web view's callbacks to this view, prepares the muted player, hides the web
     * view, and sets up touch logging, the close button and a one-shot layout pass that sizes the
     * close-button margins.
     */
    private fun init() {
        webView.setListener(object :IxmeRioPlayerPreviewWebView.PreviewPlayerListener(){
            override fun error(error: IxmeRioCommonError) {
                IxmeRioLogger.debugIxmeRioLog("onError error=$error")
            }

            override fun completeConfiguration(isMuted: Boolean) {
                IxmeRioLogger.debugIxmeRioLog("completeConfiguration=$isMuted")
            }
            override fun onWebViewLoadingProgressChanged(progress: Int) {
                IxmeRioLogger.debugIxmeRioLog("loading=$progress%")
            }

            override fun playVideoByWeb() {
                play()
            }

            override fun pause() {
                this@IxmeRioPreview.pause()
            }

            override fun play() {
                this@IxmeRioPreview.play()
            }

            // Sets the ratio string (for example "16:9") as the parent's dimensionRatio and
            // reassigns the params so the layout is redone; the ratio listener is told only when
            // the params are ConstraintLayout params.
            override fun onAspectRatio(aspectRatio: String) {
                (previewParent.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                    layoutParams.dimensionRatio = aspectRatio
                    previewParent.layoutParams = layoutParams
                    onDimensionRatioListener?.onRatio(aspectRatio)
                }
            }

            // A null or empty URL is ignored, and the background and dim keep their current state.
            override fun onPosterImage(url: String?) {
                IxmeRioLogger.debugIxmeRioLog("posterImage url = $url")
                url?.takeIf { it.isNotEmpty() }?.let { previewImageUrl ->
                    backgroundWebView.setImage(previewImageUrl)
                    backgroundTopDim.visibility = if (canUseCloseButton) View.VISIBLE else View.GONE
                }
            }

            override fun close() {
                release()
            }

            override fun onWebViewPageFinished() {
                IxmeRioLogger.debugIxmeRioLog("Preview landing finished")
            }

            override fun videoInitialized() {
                IxmeRioLogger.debugIxmeRioLog("Preview VideoInitialized")
            }

            override fun isPlaying(): Boolean {
                return this@IxmeRioPreview.isPlaying()
            }

            override fun isMuted(): Boolean {
                return this@IxmeRioPreview.isMuted()
            }

            // A null URL stops and hides the player and forgets the stream. A URL equal to the
            // current one returns early, so repeated callbacks do not restart playback. For
            // example, "a" plays, a second "a" is skipped, null clears it, and a later "a" plays
            // again.
            override fun setLiveStreamUrl(url: String?) {
                IxmeRioLogger.debugIxmeRioLog("liveStreamUrl = $url")
                if (url == null) {
                    previewStreamUrl = null
                    playerView.stopVideo()
                    playerView.visibility = View.GONE
                } else {
                    if (previewStreamUrl == url) {
                        return
                    }
                    playerView.prepareVideo(url)
                    previewStreamUrl = url
                    playerView.playVideo()
                    playerView.visibility = View.VISIBLE
                }
            }

            // A null brand is dropped; the listener is invoked only when one is set and the brand
            // is present.
            override fun onBrand(brand: IxmeRioPlayerBrand?) {
                onBrandListener?.let {
                    when (brand) {
                        null -> return
                        else -> {
                            onBrandListener?.invoke(brand)
                        }
                    }
                }
            }

            // Updates the key used later by release's close log and by fetchLive.
            override fun willRedirectCampaign(campaignKey: String) {
                this@IxmeRioPreview.campaignKey = campaignKey
            }

            // A null campaign is dropped, just as onBrand drops a null brand.
            override fun onCampaign(campaign: IxmeRioPlayerCampaign?) {
                onCampaignListener?.let {
                    when (campaign) {
                        null -> return
                        else -> {
                            onCampaignListener?.invoke(
                                campaign
                            )
                        }
                    }
                }
            }

        })

        // Names the image view for a shared-element transition; currentBitmap fills it with a
        // captured frame.
        transitionImageView.transitionName =
            context.getString(R.string.ixmerio_transition_preview)
        initializePlayer()
        // The web view only drives playback through its callbacks and is never shown here.
        webView.visibility = View.GONE
        // Logs a tap on finger release and returns false, so the event still reaches click
        // handling.
        setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    IxmeRio.log("preview_to_player_mode", IxmeRioLog.Feature.ACTION)
                }
            }
            false
        }
        closeButton.setOnClickListener {
            onCloseButtonClick(it)
        }
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Layout passes under 10 pixels tall keep the listener registered until
                        // the view has a real height.
                        if (height < 10) {
                            return
                        }
                        onInitializeListener?.onInit(this@IxmeRioPreview)
                        // Smaller close button margin for short previews
                        val radius =
                            if (height.toFloat() < DimensionUtils.toDp(200, context)) {
                                6
                            } else {
                                8
                            }
                        (closeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                            DimensionUtils.toDp(radius, context).toInt(),
                            DimensionUtils.toDp(radius, context).toInt(),
                            DimensionUtils.toDp(radius, context).toInt(),
                            DimensionUtils.toDp(radius, context).toInt()
                        )?: run {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            return
                        }
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            )
        }
    }

    /**
     * Marks the preview as the analytics source just before the caller's listener runs; a null
     * listener makes the click do nothing.
     */
    private fun onClickWrapper(listener: OnClickListener?, view: View?) {
        listener?.let {
            IxmeRio.setFromForAnalytics(IxmeRioAnalytics.From.SDK_PREVIEW)
            listener.onClick(view)
        }
    }

    /**
     * Every listener, even null, is wrapped in a non-null lambda, so the view stays clickable and
     * each click passes through onClickWrapper.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener {
            onClickWrapper(listener, it)
        }
    }

    /**
     * Closing goes through release, whose callback notifies onCloseListener and hides the player.
     */
    private fun onCloseButtonClick(view: View) {
        release()
    }

    fun setOnBrandListener(onBrandListener: OnBrandListener) {
        this.onBrandListener = onBrandListener
    }

    fun setOnCampaignListener(onCampaignListener: OnCampaignListener) {
        this.onCampaignListener = onCampaignListener
    }

    fun setOnCloseListener(onCloseListener: OnCloseListener) {
        this.onCloseListener = onCloseListener
    }

    fun setOnDimensionRatioListener(onDimensionRatioListener: OnDimensionRatioListener) {
        this.onDimensionRatioListener = onDimensionRatioListener
    }

    fun setOnInitializeListener(onInitializeListener: OnInitializeListener) {
        this.onInitializeListener = onInitializeListener
    }

    fun setOnRenderedFirstFrameListener(onRenderedFirstFrameListener: OnRenderedFirstFrameListener) {
        this.onRenderedFirstFrameListener = onRenderedFirstFrameListener
    }

    /**
     * Clearing first means calling this repeatedly, as on every ON_START and every start, never
     * stacks duplicate listeners.
     */
    private fun addPlayerListener() {
        playerView.clearListener()
        playerView.addListener(playerListener)
    }
    private fun clearPlayerListener() {
        playerView.clearListener()
    }
    private fun playVideo() {
        playerView.playVideo()
    }
    /**
     * Records the URL even when it is null, which leaves retry with nothing to replay.
     */
    private fun prepareVideo(url:String?) {
        previewStreamUrl = url
        url?.let {
            playerView.prepareVideo(it)
        }
    }
    /**
     * Removing before adding means repeated calls with the same owner leave a single registration.
     */
    fun setLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.removeObserver(observer)
        lifecycleOwner.lifecycle.addObserver(observer)
    }
    /**
     * Tears down only the two web views; the player is released separately by release, and the
     * popup's teardown calls both.
     */
    fun destroy() {
        webView.destroy()
        backgroundWebView.destroy()
    }
    /**
     * Applies the same corner radius to the video, the poster background, the transition image and
     * the dim so the layers line up.
     */
    fun setRadius(@FloatRange(from = 0.0) radius: Float) {
        ViewUtils.setCornerRounded(playerView, radius)
        ViewUtils.setCornerRounded(backgroundWebView, radius)
        ViewUtils.setCornerRounded(transitionImageView, radius)
        ViewUtils.setCornerRounded(backgroundTopDim, radius)
    }
    val transitionView: View get() = transitionImageView

    /**
     * Waits for a layout pass at least 10 pixels tall. Previews shorter than
     * DimensionUtils.toDp(60) leave the dim as it is; taller ones show it only when a close button
     * was requested and the player is playing. It then removes itself.
     */
    private inner class TopDimLayoutListener(private val isExistCloseButton :Boolean = false) :ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (height < 10) {
                return
            }

            if (!(height.toFloat() < DimensionUtils.toDp(60, context))) {
                backgroundTopDim.visibility = if (isExistCloseButton&&playerView.isPlaying()) View.VISIBLE else View.GONE
            }
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * An error replays the recorded stream, the end of playback restarts it from the beginning,
     * and the first rendered frame updates the dim and notifies onRenderedFirstFrameListener.
     */
    private inner class PlayerStateListener(private val hostContext: Context) :IxmeRioExoPlayer.Listener() {
        override fun onPlayerError(playerException: IxmeRioExoPlayer.PlayerException) {
            retry()
        }

        override fun onPlaybackStateChanged(state: IxmeRioExoPlayer.State) {
            when(state) {
                IxmeRioExoPlayer.State.STATE_ENDED -> {
                    // Loop the preview from the start
                    (hostContext as? LifecycleOwner)?.lifecycleScope?.launch {
                        delay(300)
                        playerView.seekTo(0)
                        playerView.playVideo()
                    }
                }

                else -> {

                }
            }
        }

        /**
         * Shows the dim once real video is on screen, following canUseCloseButton.
         */
        override fun onRenderedFirstFrame() {
            backgroundTopDim.visibility = if (canUseCloseButton) View.VISIBLE else View.GONE
            onRenderedFirstFrameListener?.let {
                onRenderedFirstFrameListener?.onRendered()
            }
        }
    }

    /**
     * Reads a frame only when the video surface is a TextureView, and blocks the calling thread on
     * get() until the capture returns. The result, which may be null, is also set on the
     * transition image; any exception yields null.
     */
    val currentBitmap: Bitmap?
        get() = try {
            Executors.newCachedThreadPool().submit(Callable<Bitmap?> { (playerView.getVideoSurfaceView() as? TextureView)?.bitmap }).get()
                .also { transitionImageView.setImageBitmap(it) }
        } catch (e: Exception) {
            null
        }
    /**
     * Only the first call creates the player and sets its volume to 0, so the preview starts
     * muted; later calls just make the player visible.
     */
    fun initializePlayer() {
        playerView.visibility = View.VISIBLE
        if (playerView.isInitPlayer.not()) {
            playerView.initializePlayer()
            playerView.setVolume(0f)
        }
    }
    fun isMuted():Boolean {
        return playerView.isMuted()
    }
    fun isPlaying(): Boolean {
        return playerView.isPlaying()
    }
    fun pause() {
        playerView.pauseVideo()
    }
    fun play() {
        playerView.playVideo()
    }
    /**
     * The close log, the close callback and hiding the player run inside the callback given to
     * releasePlayer; the log uses the current campaignKey, which a redirect may have changed.
     */
    fun release() {
        playerView.releasePlayer {
            IxmeRio.log("player_close", IxmeRioLog.Feature.ACTION, campaignKey, mapOf("type" to "preview"))
            onCloseListener?.onClosed(this)
            playerView.visibility = View.GONE
        }
    }
    /**
     * Does nothing when no stream URL is recorded, for example before the first stream arrives or
     * after the web view sent null.
     */
    fun retry() {
        IxmeRioLogger.debugIxmeRioLog("retry : previewStreamUrl=$previewStreamUrl")
        previewStreamUrl?.let {
            playerView.prepareVideo(it)
            playerView.playVideo()
        }
    }

    /**
     * Starts the preview for the given campaign.
     */
    @JvmOverloads
    fun start(accessKey:String, campaignKey:String, referrer: String? = null) {
        // Stored before the landing URL is built; fetchLive reads these fields when it runs.
        this.accessKey = accessKey
        this.campaignKey = campaignKey

        // Appends the preview flag to the landing URL and continues with the internal overload.
        start(IxmeRio.makeLandingUrl(accessKey, campaignKey, referrer) + "&preview=1")
    }


    /**
     * Prepares the player and listener, clears the recorded stream, starts the live lookup in the
     * background, then logs and loads the landing page. Whichever path, web view or network,
     * delivers a stream URL first prepares it, and the other skips that same URL.
     */
    internal fun start(previewUrl:String) {
        initializePlayer()
        addPlayerListener()
        previewStreamUrl = null
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            // A failed lookup, a missing preview URL or a missing ratio ends the coroutine without
            // playing; the ratio is reported before playback starts.
            fetchLive()?.let {
                val previewLiveUrl = it.previewLiveUrl ?: return@launch
                val videoAspectRatio = it.videoAspectRatio ?: return@launch
                onDimensionRatioListener?.onRatio(videoAspectRatio)
                // The web view may have started this stream while the lookup ran; comparing avoids
                // preparing it a second time.
                if (previewStreamUrl != previewLiveUrl) {
                    prepareVideo(previewLiveUrl)
                    playVideo()
                }
            }
        }

        IxmeRioLogger.debugIxmeRioLog("preview landing url = $previewUrl")
        IxmeRio.log("player_start", IxmeRioLog.Feature.ACTION, mapOf("type" to "preview"))
        webView.setLandingUrl(previewUrl)


    }
    /**
     * Runs the network call on the IO dispatcher and turns any exception into null, so callers
     * treat failure the same as no data.
     */
    private suspend fun fetchLive() :IxmeRioPlayerLiveResponse? {
        return withContext(Dispatchers.IO) {
            runCatching {
                IxmeRioNetwork().live(accessKey, campaignKey)
            }.getOrNull()
        }
    }
    fun stop() {
        playerView.stopVideo()
    }
    /**
     * From API 24 on, passing false still allows the close button when the activity is in
     * multi-window mode. The dim listener gets the argument as passed, not the computed flag.
     * Without a LifecycleOwner, the dim is set at once from the argument.
     */
    fun useCloseButton(useCloseButton: Boolean) {
        canUseCloseButton = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (useCloseButton) {
                true
            } else {
                (context as? Activity)?.isInMultiWindowMode == true
            }
        } else {
            useCloseButton
        }

        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            viewTreeObserver.addOnGlobalLayoutListener(
                TopDimLayoutListener(useCloseButton)
            )
        }?: kotlin.run {
            this.backgroundTopDim.visibility = if (useCloseButton) View.VISIBLE else View.GONE
        }
    }

    /**
     * Receives the campaign whenever the web view reports one that is not null.
     */
    @Keep
    interface OnCampaignListener {
        fun invoke(campaign: IxmeRioPlayerCampaign)
    }

    /**
     * Receives the brand whenever the web view reports one that is not null.
     */
    @Keep
    interface OnBrandListener {
        fun invoke(brand: IxmeRioPlayerBrand)
    }

    /**
     * Called once the first layout pass gives the preview a height of at least 10 pixels.
     */
    @Keep
    interface OnInitializeListener {
        fun onInit(preview:IxmeRioPreview)
    }

    /**
     * Called from release after the player has been released.
     */
    @Keep
    interface OnCloseListener {

        fun onClosed(preview:IxmeRioPreview)
    }

    @Keep
    interface OnRenderedFirstFrameListener {

        fun onRendered()
    }

    @Keep
    interface OnDimensionRatioListener {
        fun onRatio(ratio: String)
    }

    companion object {

        /**
         * This is method for show preview popup
         */

        @SuppressLint("InflateParams")
        @JvmStatic
        fun showPopup(activity: Activity, data: IxmeRioPreviewData) {

            // The wrapper is inflated with no parent; preview is null if the layout has no view
            // with that id, and nothing is shown without an access key.
            val wrapperView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_preview_wrapper_ixmerio, null)
            val preview: IxmeRioPreview? = wrapperView.findViewById(R.id.preview)
            val accessKey = IxmeRioCommon.getAccessKey() ?: return

            // The preShowing block configures and starts the preview. The four lambdas after it
            // play, pause, open the full player, and tear the preview down; when each runs is
            // decided by innerShowPopup.
            IxmeRioBasePreview.innerShowPopup(
                activity,
                data.height,
                data.width,
                listOf(accessKey, data.campaignKey),
                data.marginTop,
                data.marginBottom,
                data.marginLeft,
                data.marginRight,
                false,
                data.canVibrated,
                data.enabledSwipeOut,
                data.position,
                data.onClickListener,
                wrapperView,
                preShowing@{ window ->
                    if (preview != null) {
                        preview.useCloseButton(data.useCloseButton)
                        preview.setRadius(data.radius)
                        // Read again at show time; a missing key leaves the preview unstarted but
                        // still returns only from preShowing.
                        val previewAccessKey = IxmeRioCommon.getAccessKey() ?: return@preShowing
                        preview.start(previewAccessKey, data.campaignKey, data.referrer)
                        if (preview.context is LifecycleOwner) {
                            preview.setLifecycleObserver(preview.context as LifecycleOwner)
                        }
                        preview.setOnCampaignListener(object :OnCampaignListener {
                            override fun invoke(campaign: IxmeRioPlayerCampaign) {
                                data.onCampaignListener?.invoke(campaign)
                            }
                        })
                        preview.setOnBrandListener(object :OnBrandListener {
                            override fun invoke(brand: IxmeRioPlayerBrand) {
                                data.onBrandListener?.invoke(brand)
                            }
                        })
                        preview.setOnInitializeListener(object :OnInitializeListener {
                            override fun onInit(preview: IxmeRioPreview) {
                                data.onInitializeListener?.onInit(preview)
                            }
                        })
                        preview.setOnRenderedFirstFrameListener(object :OnRenderedFirstFrameListener {
                            override fun onRendered() {
                                data.onRenderedFirstFrameListener?.onRendered()
                            }
                        })
                        // Clears itself before forwarding, so the popup data's onClosed fires at
                        // most once, and only for this preview instance.
                        preview.setOnCloseListener(object :OnCloseListener {
                            override fun onClosed(previewView: IxmeRioPreview) {
                                if (previewView.equals(preview)) {
                                    previewView.onCloseListener = null
                                    data.onCloseListener?.onClosed(previewView)
                                }
                            }
                        })
                        preview.setOnDimensionRatioListener(object :OnDimensionRatioListener {
                            override fun onRatio(ratio: String) {
                                // A finishing activity gets no resize.
                                if (activity.isFinishing) {
                                    return
                                }
                                (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                                    try {
                                        // Only the form "W:H" with two integers is used; anything
                                        // else, such as "16:9:1" or "a:b", is ignored.
                                        val ratioValues = ratio.split(":").mapNotNull { p -> p.toIntOrNull() }
                                        if (ratioValues.size != 2) {
                                            return@launch
                                        }
                                        val (width, height) = ratioValues
                                        // Resize the popup to the new ratio, keeping the longer side
                                        if (width > height) {
                                            IxmeRioBasePreview.fixedHeight = preview.width * ratioValues[1] / ratioValues[0]
                                        } else {
                                            IxmeRioBasePreview.fixedWidth = preview.height * ratioValues[0] / ratioValues[1]
                                        }
                                        // Right-hand positions subtract the popup width and right
                                        // margin from the screen width: 1080 - 360 - 24 = 696. Top
                                        // positions add the status bar height to the top margin.
                                        // Bottom positions subtract the height and bottom margin
                                        // from the screen height and add the notch height.
                                        when (data.position) {
                                            IxmeRioPreviewPositionConfig.TOP_LEFT -> {
                                                IxmeRioBasePreview.positionX = data.marginLeft
                                                IxmeRioBasePreview.positionY = DeviceUtils.getStatusBarHeight(activity) + data.marginTop
                                            }

                                            IxmeRioPreviewPositionConfig.TOP_RIGHT -> {
                                                IxmeRioBasePreview.positionX = wrapperView.resources.displayMetrics.widthPixels - IxmeRioBasePreview.fixedWidth - data.marginRight
                                                IxmeRioBasePreview.positionY = DeviceUtils.getStatusBarHeight(activity) + data.marginTop
                                            }

                                            IxmeRioPreviewPositionConfig.BOTTOM_LEFT -> {
                                                IxmeRioBasePreview.positionX = data.marginLeft
                                                IxmeRioBasePreview.positionY = wrapperView.resources.displayMetrics.heightPixels - IxmeRioBasePreview.fixedHeight + DeviceUtils.getNotchHeight(activity) - data.marginBottom
                                            }

                                            IxmeRioPreviewPositionConfig.BOTTOM_RIGHT -> {
                                                IxmeRioBasePreview.positionX = wrapperView.resources.displayMetrics.widthPixels - IxmeRioBasePreview.fixedWidth - data.marginRight
                                                IxmeRioBasePreview.positionY = wrapperView.resources.displayMetrics.heightPixels - IxmeRioBasePreview.fixedHeight + DeviceUtils.getNotchHeight(activity) - data.marginBottom
                                            }
                                        }
                                        // Applies the new position and size to the popup window
                                        // when there is one; any exception in this block is
                                        // swallowed, leaving the popup as it was.
                                        window?.update(
                                            IxmeRioBasePreview.positionX,
                                            IxmeRioBasePreview.positionY,
                                            IxmeRioBasePreview.fixedWidth,
                                            IxmeRioBasePreview.fixedHeight
                                        )
                                    } catch (_: Exception) {
                                    }
                                }
                            }
                        })
                    }
                },
                {
                    preview?.play()
                },
                {
                    preview?.pause()
                },
                {
                    // With useCustomAction set, the tap does nothing here. Otherwise the
                    // transition runs only when canTransition is set and the device is not a
                    // tablet or keep-aspect-on-tablet-portrait is off; then the full player opens
                    // for the same campaign and referrer.
                    if (data.useCustomAction.not()) {
                        if (data.canTransition && (DeviceUtils.isTablet(activity).not() || IxmeRio.isKeepAspectOnTabletPortrait()
                                .not())
                        ) {
                            IxmeRio.setPreviewTransitionAnimation(activity, preview)
                        }
                        IxmeRio.play(
                            activity, IxmeRioPlayerData(
                                data.campaignKey
                            ).apply {
                                referrer = data.referrer

                            }
                        )
                    }
                },
                {
                    // Releases the player, removes the lifecycle observer so later lifecycle
                    // events do not reach this preview, and destroys its web views.
                    preview?.release()
                    preview?.let { (it.context as? LifecycleOwner)?.lifecycle?.removeObserver(it.observer) }
                    preview?.destroy()
                }
            )
        }

        /**
         * Hides whatever popup innerShowPopup is currently showing.
         */
        @JvmStatic
        fun hidePopup() {
            IxmeRioBasePreview.innerHidePopup()
        }
    }
}
