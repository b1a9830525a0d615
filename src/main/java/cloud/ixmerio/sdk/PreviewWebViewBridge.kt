/*
 * Implements the player interface for the preview web view, mostly by forwarding each call to the
 * web view's optional listener, so a call is silently dropped when no listener is set. A few calls
 * also change SDK-wide state through IxmeRio: a campaign redirect stores the campaign key, a
 * successful join sets a flag, and received commands go to the global handler. Configuration
 * payloads are not parsed inline but posted to the web view as a parse task. Several calls do
 * nothing.
 */
package cloud.ixmerio.sdk

import android.content.Context
import android.net.Uri
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the preview web view, whose listener, pipEnabled flag and inner webView are the only
 * per-instance state this bridge touches.
 */
internal class PreviewWebViewBridge(private val previewWebView: IxmeRioPlayerPreviewWebView) :
    IxmeRioPlayerInterface {
    override fun close() {
        previewWebView.listener?.close()
    }

    /**
     * The reported version is a fixed literal.
     */
    override fun getLibraryVersionName(): String = "1.5.7"

    override fun posterImageDownload(src: String?) {
        previewWebView.listener?.onPosterImage(src)
    }

    override fun setReplayVideoSize(width: Int, height: Int) {
        previewWebView.listener?.setReplayVideoSize(width, height)
    }

    override fun playSound(alias: String, url: String) {
        previewWebView.listener?.playSound(alias, url)
    }
    override fun stopSound(alias: String) {
    }

    override fun setSounds(context: Context, sounds: JSONArray) {
        previewWebView.listener?.setSounds(sounds)
    }

    override fun setLiveStreamUrl(src: String?) {
        previewWebView.listener?.setLiveStreamUrl(src)
    }

    override fun reloadVideo() {
        previewWebView.listener?.reloadVideo()
    }

    override fun seekTo(position: Float) {
        previewWebView.listener?.seekTo(position)
    }

    override fun setUserName(payload: String) {
        previewWebView.listener?.setUserName(payload)
    }

    /**
     * An empty key is ignored entirely: it is neither stored nor passed on. A non-empty key is
     * stored in IxmeRio before the listener is told of the redirect.
     */
    override fun willRedirectCampaign(ck: String) {
        if (ck.isNotEmpty()) {
            IxmeRio.setCampaignKey(ck)
            previewWebView.listener?.willRedirectCampaign(ck)
        }
    }

    override fun play() {
        previewWebView.listener?.play()
    }

    override fun pause() {
        previewWebView.listener?.pause()
    }

    override fun downloadCoupon(couponId: String?) {
        previewWebView.listener?.downloadCoupon(couponId)
    }

    override fun setSwipeDown(use: Boolean) {
        // The flag is stored on the web view even when no listener exists, so it still takes
        // effect without one.
        previewWebView.pipEnabled = use
        previewWebView.listener?.setSwipeDown(use)
    }


    override fun setVideoMute(mute: Boolean) {
        previewWebView.listener?.setVideoMute(mute)
    }

    override fun vibrate(type: String) {
        previewWebView.listener?.onVibrate(type)
    }

    override fun onCampaignStatusChanged(status: String) {
        previewWebView.listener?.onCampaignStatusChanged(status)
    }

    /**
     * With no listener, both state queries report false, meaning not muted and not playing.
     */
    override fun isMuted(): Boolean = previewWebView.listener?.isMuted() ?: false

    override fun isPlaying(): Boolean = previewWebView.listener?.isPlaying() ?: false


    override fun navigation(url: String?) {
        previewWebView.listener?.navigation(url)
    }

    override fun error(error: IxmeRioCommonError) {
        previewWebView.listener?.error(error)
    }


    /**
     * EVENT_LOG commands are also parsed into a log record and logged when parsing yields one.
     * Every command, EVENT_LOG included, is then passed to the handler's onReceivedCommand.
     */
    override fun onReceivedCommand(context: Context, command: String, data: JSONObject) {
        if(command == "EVENT_LOG") {
            val logData = IxmeRioLog.Data.fromJSONObject(data)
            logData?.also {
                IxmeRio.handler?.log(it)
            }
        }
        IxmeRio.handler?.onReceivedCommand(context, command, data)
    }

    override fun written(width: Int) {
        previewWebView.listener?.written(width)
    }

    override fun setConfiguration(payload: String) {
        // Posting queues the parse task to run later through the web view's message queue rather
        // than inside this call.
        previewWebView.webView.post(
            ConfigParseTask(
                previewWebView,
                1,
                payload
            )
        )
    }

    override fun playVideoByWeb() {
        previewWebView.listener?.playVideoByWeb()
    }

    override fun setVideoPosition(x: Int, y: Int, width: Int, height: Int, isPixel: Boolean) {
        // not use
    }

    override fun onConfigReceived(videoAspectRatio: String) {
        previewWebView.listener?.onAspectRatio(videoAspectRatio)
    }

    override fun setIsPlayingVideo(playing: Boolean) {

    }

    /**
     * The Uri is passed on as its string form.
     */
    override fun openDeeplink(scheme: Uri) {
        previewWebView.listener?.openDeeplink(scheme.toString())
    }
    /**
     * Only sets the global join flag; no listener is notified.
     */
    override fun onSuccessCampaignJoin() {
        IxmeRio.setSuccessCampaignJoin(true)
    }

    override fun videoInitialized() {
        previewWebView.listener?.videoInitialized()
    }

    override fun onChatClicked() {
        previewWebView.listener?.onChatClicked()
    }

    override fun onPIPClicked() {
        previewWebView.listener?.onPIPClicked()
    }

    override fun setPlaybackSpeed(speed: Float) {

    }

    override fun setScreenOrientation(orientation: String) {

    }

    override fun onClickShareButton(data: IxmeRioPlayerShareData) {
        previewWebView.listener?.onClickShareButton(data)
    }

    /**
     * The returned callback discards every log message.
     */
    override fun getWebLogCallback(): (String) -> Unit {
        return { _: String ->
        }
    }

    override fun customAction(obj: JSONObject) {
        previewWebView.listener?.customAction(obj)
    }

    override fun onChangedVideoExpanded(isExpanded: Boolean) {

    }
}
