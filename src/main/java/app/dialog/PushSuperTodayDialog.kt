/*
 * Shows an admin-configured image popup and decides when it may appear. A caller first runs
 * prepare(), which checks the popup config, the advertisement-notification setting and stored
 * preferences. When the popup is allowed, prepare() preloads the image through one of the two
 * nested listeners, which record the bitmap size in imageSize before passing the event on. The
 * caller then calls show() to attach the fragment with a Listener. onCreateView reads the same
 * config to fill the buttons, size the container from imageSize and load the image, and each
 * button click reports to the listener and dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ad.id.AppUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding3.PopupImageBinding
import app.image2.FadeRequestOptions
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import log.Logger
import preference.PreferenceHelper
import app.util4.DpPxConverter
import app.util5.ifNotNull
import app.util5.ifNull
import app.util5.isNotNullEmpty
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.renrito.network.ApiWizard
import com.renrito.pushmanager.PushManager
import com.renrito.pushmanager.data.WmpPush
import java.util.Calendar

class PushSuperTodayDialog : DialogFragment() {

    /**
     * Receives the button results; it is held only by the instance that show() attaches or
     * updates.
     */
    interface Listener {
        fun onCancel()
        fun onConfirm()
    }

    /**
     * Bitmap width and height from the last completed preload; while null, onCreateView keeps the
     * layout's own height for rlPopup.
     */
    var imageSize: Point? = null
    private var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 기본 Background 투명 처리
        try {
            // The transparent window background lets the popup layout's own shape show. Outside
            // touches are ignored even though show() sets isCancelable, so only the back key or
            // the buttons close it.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        // listener is only assigned in show(), before the fragment is added, so an instance that
        // has none here closes itself at once. This covers an instance the fragment manager
        // re-creates, because fields are not restored.
        ifNull(listener) {
            try { dismissAllowingStateLoss() } catch (t: Throwable) { trace.TraceLogger.addTrace("PushSuperToday dismiss1") }
        }
        return dialog
    }

    // 다이얼로그 생성
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = PopupImageBinding.inflate(inflater, container, false)
        // 어드민 푸시 정보 확인
        val pushSuperTodayPopup = ApiWizard.getInstance().appInitInfo.appConfiguration.pushInfo?.pushSuperTodayPopup
        // Without a pushSuperTodayPopup config the layout keeps its defaults and no image is
        // loaded, but the click handlers below are still attached.
        pushSuperTodayPopup?.run {
            // 버튼 표시
            binding.bLeft.text = negativeButtonText
            binding.bRight.text = positiveButtonText
            // A blank label hides the button together with its paired view, vLeft or vRight.
            binding.bLeft.visibility = if (negativeButtonText.isNotNullEmpty()) View.VISIBLE else View.GONE
            binding.vLeft.visibility = if (negativeButtonText.isNotNullEmpty()) View.VISIBLE else View.GONE
            binding.bRight.visibility = if (positiveButtonText.isNotNullEmpty()) View.VISIBLE else View.GONE
            binding.vRight.visibility = if (positiveButtonText.isNotNullEmpty()) View.VISIBLE else View.GONE
            imageSize?.let {
                val lp = binding.rlPopup.layoutParams
                // The height keeps the image aspect ratio at a width of getPx(311) and adds
                // getPx(52); multiplying before dividing limits integer truncation. Example: if
                // getPx(311) is 933, getPx(52) is 156 and the bitmap is 1000x500, then
                // 933*500/1000 = 466 and the height is 622.
                lp?.height = DpPxConverter.getPx(311) * it.y / it.x + DpPxConverter.getPx(52)
                binding.rlPopup.layoutParams = lp
            }
            // 이미지 표시
            imageUrl?.let {
                if(it.isNullOrEmpty() == false) {
                    // DATA caches the original source bytes on disk, and AT_MOST downsampling
                    // keeps the decoded bitmap no larger than the target view needs.
                    var options = FadeRequestOptions.Builder(
                        true,
                        DiskCacheStrategy.DATA,
                        DownsampleStrategy.AT_MOST
                    ).build()
                    options.transform(RoundedCorners(DpPxConverter.getPx(12)))
                    // A synchronous exception from the loader is only logged, so the popup still
                    // opens with working buttons.
                    try {
                        ImageLoader.load(binding.root.context, imageUrl, binding.ivImg, options)
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                    }
                }
            }
        }
        // 확인
        binding.bLeft.setOnClickListener {
            // 확인 클릭 처리
            ifNotNull(listener) {
                // The listener runs before the dismiss, while the fragment is still attached; with
                // no listener the click does nothing and the dialog stays open.
                it.onConfirm()
                try {dismissAllowingStateLoss()} catch (t: Throwable) { trace.TraceLogger.addTrace("PushSuperToday dismiss2") }
            }
        }
        // 취소 > 닫기
        binding.bRight.setOnClickListener {
            // 취소 클릭 처리
            ifNotNull(listener) {
                // The same order as the other button: callback first, then dismiss, and no action
                // without a listener.
                it.onCancel()
                try {dismissAllowingStateLoss()} catch (t: Throwable) { trace.TraceLogger.addTrace("PushSuperToday dismiss3") }
            }
        }
        return binding.root
    }

    // 이미지 프리 노드
    class PopupPreloadListener(private val imageLoadListener: ImageLoadListener?, private val dialog: PushSuperTodayDialog) : ImageLoadListener {
        /**
         * Stores the bitmap size on the dialog before forwarding, so a caller that calls show()
         * from onLoadCompleted gets a correctly sized popup.
         */
        override fun onLoadCompleted(url: String?, view: ImageView?, bitmap: Bitmap) {
            dialog.imageSize = Point(bitmap.width, bitmap.height)
            imageLoadListener?.onLoadCompleted(url, view, bitmap)
        }
        /**
         * Failures and starts are only forwarded, and imageSize keeps any earlier value.
         */
        override fun onLoadFailed(url: String?, view: ImageView?, e: GlideException?) {
            imageLoadListener?.onLoadFailed(url, view, e)
        }
        override fun onLoadStart() {
            imageLoadListener?.onLoadStart()
        }
    }

    class ScheduledPreloadListener(private val imageLoadListener: ImageLoadListener?, private val dialog: PushSuperTodayDialog) : ImageLoadListener {
        /**
         * Behaves the same as PopupPreloadListener; prepare() uses this type for the once-a-day
         * path and the other for the version-update path.
         */
        override fun onLoadCompleted(url: String?, view: ImageView?, bitmap: Bitmap) {
            dialog.imageSize = Point(bitmap.width, bitmap.height)
            imageLoadListener?.onLoadCompleted(url, view, bitmap)
        }

        override fun onLoadFailed(url: String?, view: ImageView?, e: GlideException?) {
            imageLoadListener?.onLoadFailed(url, view, e)
        }

        override fun onLoadStart() {
            imageLoadListener?.onLoadStart()
        }
    }

    companion object {
        /**
         * Creates the dialog without an arguments bundle, so listener and imageSize live only in
         * fields and are lost if the system re-creates the fragment.
         */
        fun newInstance(): PushSuperTodayDialog {
            val f = PushSuperTodayDialog()
            return f
        }
    }

    /**
     * 일일 1회이며 업데이트시 표시한다 !!
     * @param context
     * @param imageLoadListener
     * @param appUpdateTime true 업데이트시 체크 false
     * @return 프리 로딩 시작 true, 그외 false
     */
    fun prepare(context: Context, imageLoadListener: ImageLoadListener?, appUpdateTime:Boolean = false): Boolean {
        // Returns true only when a preload was started. Example: with ad notifications off,
        // appUpdateTime true, stored version 41 and current version 42, it preloads and stores 42,
        // and a repeated call then returns false. The default of -1 makes any first run count as
        // newer.
        val appVersion = AppUtils.getVersionCode(context)

        // 데이터 확인
        var isUpdated = false
        val pushSuperTodayPopup = ApiWizard.getInstance().appInitInfo.appConfiguration.pushInfo?.pushSuperTodayPopup
        pushSuperTodayPopup?.let {
            val imageUrl = pushSuperTodayPopup.imageUrl
            // A null imageUrl returns false; an empty string is not filtered here.
            if(imageUrl != null) {
                val appVersionOld = PreferenceHelper.getPrefer(context).getInt("CHECKED_SHOWED_SUPER_TODAY_POPUP_VERSION",-1)
                // True when the advertisement push type is not enabled, and the popup is only
                // offered in that state.
                val isLockNotification = PushManager.isNotify(context, WmpPush.PushType.ADVERTISEMENT).not()

                when {
                    // The version is stored as soon as the preload starts, not after it completes
                    // or the dialog shows, so a failed load is not retried until the version
                    // changes again.
                    isLockNotification && appUpdateTime && appVersionOld < appVersion -> {
                        // 어드민 푸시 입력시 1회면 버전이 달라지면서 +-가 발생 하므로 기존 꺼와 비교한다 !!!
                        ImageLoader.preload(context, imageUrl, listener = PopupPreloadListener(imageLoadListener, this))
                        PreferenceHelper.getPrefer(context).edit()
                            .putInt("CHECKED_SHOWED_SUPER_TODAY_POPUP_VERSION", AppUtils.getVersionCode(context))
                            .apply()
                    }
                    // Reached when ad notifications are enabled, or on an update check whose
                    // version is already recorded; nothing is preloaded.
                    !isLockNotification || appUpdateTime -> {// 앱 푸시 표시 키면 안됨
                        return isUpdated
                    }
                    else -> {
                    // 예약 팝업
                    val showTime = PreferenceHelper.getPrefer(context).getLong("SHOWED_SUPER_TODAY_POPUP_TIME", -1)
                    val showedCalendar = Calendar.getInstance()
                    showedCalendar.timeInMillis = showTime
                    // The next allowed time is one calendar day after the stored show time.
                    // Example: a show stored at 10:00 allows a preload only after 10:00 the next
                    // day, while a missing value (-1) skips the wait entirely.
                    showedCalendar.add(Calendar.DATE, 1)
                    val nextShowTime = showedCalendar.timeInMillis
                    val nowTime = System.currentTimeMillis()
                    if (showTime >= 0 && nowTime <= nextShowTime) {
                        return isUpdated
                    }

                    // 이미지 프리 로딩
                    ImageLoader.preload(context, imageUrl, listener = ScheduledPreloadListener(imageLoadListener, this))
                    }
                }
                // Only reached when a branch started a preload, since every other path returns
                // early.
                isUpdated = true
            }
        }
        return isUpdated
    }

    /**
     * Does nothing unless context is a FragmentActivity that is neither finishing nor destroyed;
     * exceptions from the fragment manager are logged.
     */
    fun show(context: Context, listener: Listener? = null) {
        if (context is FragmentActivity) {
            try {
                if (context.isFinishing.not() && context.isDestroyed.not()) {
                    // 기본 트랜스액션
                    val transaction =  context.supportFragmentManager.beginTransaction()
                    // 생성되있는 다이얼로그 확인
                    val old = context.supportFragmentManager.findFragmentByTag(PushSuperTodayDialog::class.java.simpleName)
                    // The tag is the class simple name, so show() attaches at most one popup per
                    // activity. A second call only updates the attached instance and leaves this
                    // one unused.
                    if (old == null) {
                        // 새로 만든 다이얼로그 표시
                        this@PushSuperTodayDialog.listener = listener
                        isCancelable = true
                        transaction.add(this@PushSuperTodayDialog, PushSuperTodayDialog::class.java.simpleName)
                        // commitAllowingStateLoss lets the add run even after the activity has
                        // saved its state, at the cost of the add being lost on restore.
                        transaction.commitAllowingStateLoss()
                    } else {
                        if (old is PushSuperTodayDialog) {
                            // 기존에 생성된 다이얼로그가 있으면 업데이트
                            old.listener = listener
                            old.isCancelable = true
                        }
                    }
                }
            }
            catch (e : Exception){
                Logger.printStackTrace(e)
            }
        }
    }
}
