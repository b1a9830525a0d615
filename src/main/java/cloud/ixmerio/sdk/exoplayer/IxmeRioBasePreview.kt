/*
 * Shows a draggable floating preview window over an activity, follows its lifecycle and the soft
 * keyboard, snaps the window to a side edge after a drag, and hides it again. All state lives in
 * the companion object: one popup, one lifecycle observer, one keyboard helper, one snap job and
 * the list of URLs now shown. innerShowPopup builds these pieces and shows the window, and
 * innerHidePopup tears them down. The keyboard callbacks, the touch handler and the snap job all
 * read and write the shared positionX/positionY and fixedWidth/fixedHeight, so a change to one of
 * them moves the window for the others too.
 */
package cloud.ixmerio.sdk.exoplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.IntRange
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import util.DeviceUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import common.utils.KeyboardListenerHelper

@Keep
class IxmeRioBasePreview {
    /**
     * Every caller shares these fields, so only one popup reference is held at a time and a new
     * show replaces the old one.
     */
    companion object {
        private var lifecycleObserver: LifecycleObserver? = null
        private var popupWindow : PopupWindow? = null
        /**
         * Runs the edge-snap animation started on a drag release; a new touch, a new show and
         * innerHidePopup each cancel it.
         */
        private var pastedSidePreviewJob : Job? = null

        @JvmStatic
        var fixedWidth = 0
        @JvmStatic
        var fixedHeight = 0
        /**
         * Top-left window coordinates in pixels, written by the show call, the drag and snap code
         * and the tap handling, and read by the keyboard callbacks.
         */
        @JvmStatic
        var positionX = 0
        @JvmStatic
        var positionY = 0

        private var keyboardUtil: KeyboardListenerHelper ?=null
        /**
         * Holds the URL list of the popup now shown, so a repeat call with an equal list can be
         * skipped; it is cleared whenever the popup is dismissed.
         */
        private val currentVideoUrls = mutableListOf<String>()

        @JvmStatic
        fun isShowing() :Boolean {
            popupWindow?.let {
                return it.isShowing
            }
            return false
        }

        /**
         * A single 15 ms pulse at amplitude 50, with no repeat (-1). Older APIs take an off/on
         * pattern, so a zero delay goes before the pulse.
         */
        private fun vibrate(context: Context) {
            val timings = longArrayOf(15L)
            // The as? cast yields null if the service is not a Vibrator, and the ?. calls below
            // then do nothing.
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createWaveform(timings, intArrayOf(50), -1))
            } else {
                vibrator?.vibrate(longArrayOf(0L) + timings, -1)
            }
        }

        /**
         * Replaces any current popup with a new one holding _innerView, then wires lifecycle,
         * keyboard and touch handling to it. It places the window by position and the margins, and
         * finally hands the popup to _innerInitialize; width and height are in pixels.
         */
        @JvmStatic
        fun innerShowPopup(
            activity: Activity,
            @IntRange(from= 1) height: Int,
            @IntRange(from = 1L) width: Int,
            videoUrls : List<String>,
            marginTop:Int,
            marginBottom:Int,
            marginLeft:Int,
            marginRight:Int,
            isAutoClosed: Boolean = true,
            canVibrated: Boolean = true,
            disableSwipeOut : Boolean = true ,
            position: IxmeRioPreviewPositionConfig = IxmeRioPreviewPositionConfig.BOTTOM_RIGHT,
            onClickListener: View.OnClickListener?=null,
            _innerView: View,
            _innerInitialize : (PopupWindow?) -> Unit,
            _innerOnResumeAction : ()->Unit,
            _innerOnPauseAction : ()->Unit,
            _innerClickAction : ()->Unit,
            _innerDismissAction : ()->Unit
        ) {
            // Kotlin list equality compares elements in order, so the same URLs in another order
            // count as new and rebuild the popup, while an equal list returns at once even if the
            // size, margins or position differ.
            if(currentVideoUrls != videoUrls){
                // The old snap job and popup go first so neither keeps moving or showing once the
                // new window is built.
                pastedSidePreviewJob?.cancel()
                popupWindow?.dismiss()
                currentVideoUrls.clear()
                currentVideoUrls.addAll(videoUrls)
            }else{
                return
            }
            // A value of -1 marks the drag limits as not yet computed; the first ACTION_DOWN fills
            // them from the screen size.
            var maxX = -1 // 최대 X 좌표
            var maxY = -1 // 최대 Y 좌표
            var startX = -1f
            var startY = -1f
            fixedHeight = height
            fixedWidth = width
            // Starts from the bottom-right spot: with a 1080 px wide screen, width 300 and
            // marginRight 20, positionX is 760; with a 2000 px high screen, height 400, notch 0
            // and marginBottom 30, positionY is 1570.
            positionX = _innerView.resources.displayMetrics.widthPixels - fixedWidth - marginRight
            positionY = _innerView.resources.displayMetrics.heightPixels - fixedHeight + DeviceUtils.getNotchHeight(activity) -marginBottom
            // These locals are captured by the keyboard callbacks and the touch listener of this
            // call, which share them.
            var keyboardHeight = 0
            var isMoving = false
            val statusBarHeight = DeviceUtils.getStatusBarHeight(activity)

            // For a finishing activity, showAtLocation returns at once and dismiss runs directly.
            // Otherwise they run inside the activity's lifecycleScope and swallow any exception the
            // window throws. Clearing the URLs here lets the same list be shown again after a hide.
            popupWindow = object : PopupWindow(_innerView, width, height, false) {
                override fun dismiss() {
                    currentVideoUrls.clear()
                    if (activity.isFinishing) {
                        try {
                            super.dismiss()
                        } catch (e: Exception){}
                        return
                    }
                    (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                        try {
                            super.dismiss()
                        } catch (e: Exception){}
                    }
                }

                override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
                    if (activity.isFinishing) return
                    (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                        // A failed show also clears the URL list, so a later call with the same
                        // list is not skipped as a duplicate.
                        try {
                            super.showAtLocation(parent, gravity, x, y)
                        } catch (e: Exception){ currentVideoUrls.clear() }
                    }
                }
            }.apply {
                isClippingEnabled = false // 팝업 윈도우가 화면 밖으로 나가는 것을 허용
                setOnDismissListener {
                    // The identity check stops a late dismiss of a replaced popup from clearing
                    // the observer and reference that belong to the new one.
                    if (popupWindow === this) {
                        lifecycleObserver?.let { (activity as? LifecycleOwner)?.lifecycle?.removeObserver(it) }
                        lifecycleObserver = null
                        popupWindow = null
                    }
                    // Runs on every dismiss, including that of a popup replaced by a newer call.
                    _innerDismissAction.invoke()
                }
            }

            // The previous observer is removed first so only one resume/pause pair is forwarded.
            lifecycleObserver?.let { observer ->
                (activity as? LifecycleOwner)?.lifecycle?.removeObserver(observer)
            }

            // Only resume and pause reach the callbacks; an observer added to an already resumed
            // lifecycle gets ON_RESUME at once, so _innerOnResumeAction can fire during this call.
            val newObserver = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> _innerOnResumeAction.invoke()
                    Lifecycle.Event.ON_PAUSE -> _innerOnPauseAction.invoke()
                    else -> {}
                }
            }

            (activity as? LifecycleOwner)?.lifecycle?.addObserver(newObserver)
            lifecycleObserver = newObserver

            // Each call builds a fresh helper, so its callbacks use the values captured by this
            // call. innerHidePopup also detaches and nulls it.
            keyboardUtil?.detachKeyboardListeners()
            keyboardUtil = KeyboardListenerHelper(
                activity.window,
                { currentKeyboardHeight, bottomMargin ->
                    if(currentKeyboardHeight == 0) return@KeyboardListenerHelper
                    // If the window's middle would stay below the status bar once lifted, it is
                    // placed above the keyboard: positionY 1570, keyboard 800 and height 400 give
                    // 970, above a status bar of 80, so y becomes bottomMargin - 400 -
                    // marginBottom. Otherwise positionY is kept.
                    popupWindow?.update(
                        positionX,
                        if (positionY - currentKeyboardHeight + (fixedHeight / 2) > statusBarHeight) bottomMargin - fixedHeight - marginBottom else positionY,
                        fixedWidth,
                        fixedHeight
                    )
                    // The stored height narrows the drag and snap limits while the keyboard is
                    // open.
                    keyboardHeight = currentKeyboardHeight

                },
                {
                    // The show callback never writes positionX/positionY, so this puts the window
                    // back where it was before the keyboard opened.
                    popupWindow?.update(positionX, positionY , fixedWidth, fixedHeight)
                    keyboardHeight = 0
                }
            ).also { helper->
                ((activity as? LifecycleOwner)?.lifecycle?.addObserver(helper.getLifecycleObserver()))
                helper.attachKeyboardListeners()
            }
            val preview = _innerView
            when(position) {
                IxmeRioPreviewPositionConfig.BOTTOM_RIGHT -> {
                    // With NO_GRAVITY, x and y are the window's top-left corner measured from the
                    // top-left of the screen.
                    popupWindow?.showAtLocation(
                        activity.window.decorView, Gravity.NO_GRAVITY,
                        _innerView.resources.displayMetrics.widthPixels -fixedWidth -marginRight,
                        _innerView.resources.displayMetrics.heightPixels - fixedHeight + DeviceUtils.getNotchHeight(activity) -marginBottom) // 초기 위치 설정
                }
                IxmeRioPreviewPositionConfig.BOTTOM_LEFT -> {
                    popupWindow?.showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, marginLeft, _innerView.resources.displayMetrics.heightPixels - fixedHeight + DeviceUtils.getNotchHeight(activity) -marginBottom) // 초기 위치 설정
                }
                IxmeRioPreviewPositionConfig.TOP_LEFT -> {
                    // For example, marginLeft 20, a status bar of 80 and marginTop 40 put the
                    // window at (20, 120).
                    popupWindow?.showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, marginLeft, statusBarHeight+marginTop) // 초기 위치 설정
                }
                IxmeRioPreviewPositionConfig.TOP_RIGHT -> {
                    popupWindow?.showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, _innerView.resources.displayMetrics.widthPixels -fixedWidth -marginRight, statusBarHeight+marginTop) // 초기 위치 설정
                }
            }
            preview.setOnTouchListener(object : View.OnTouchListener {
                // The touch point inside the view, kept so the window's corner stays the same
                // distance from the finger while dragging.
                private var xDelta = 0f
                private var yDelta = 0f
                // Becomes true once the finger moves 10 px or more from the down point; while
                // false, moves do not reposition the window and a release counts as a tap.
                var canClicked = false
                // True while the last move left the window outside the allowed area; a drag
                // release then hides the popup.
                var isCanceledFlag = false

                @SuppressLint("ClickableViewAccessibility", "SetTextI18n", "ResourceAsColor")
                override fun onTouch(preview: View?, event: MotionEvent?): Boolean {
                    // Null input is consumed without any action.
                    if (preview == null) return true
                    if (event == null) return true
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            if (maxX < 0 || maxY < 0) {
                                maxX = _innerView.resources.displayMetrics.widthPixels - fixedWidth
                                maxY = _innerView.resources.displayMetrics.heightPixels - fixedHeight
                            }
                            // 팝업 내부의 터치 지점을 기준으로 드래그 시작
                            xDelta = event.x
                            yDelta = event.y
                            startX = event.rawX
                            startY = event.rawY
                            canClicked = false
                            if (!isMoving) {
                                // Raw screen position minus the offset inside the view gives the
                                // window's left edge: rawX 800 with x 40 gives 760.
                                positionX = (event.rawX - xDelta).toInt()
                                positionY = (event.rawY - yDelta).toInt()
                                isMoving = true
                            }
                            // A new touch stops any running snap so it cannot fight the drag.
                            pastedSidePreviewJob?.cancel()
                            pastedSidePreviewJob = null
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // In multi-window mode, moves are ignored; the check is limited to API
                            // 24 and up, where isInMultiWindowMode exists.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode ) return true
                            (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                                // 팝업 위치 업데이트
                                positionX = event.rawX.toInt() - xDelta.toInt()
                                positionY = event.rawY.toInt() - yDelta.toInt()
                                // The window only follows the finger after the drag threshold has
                                // been passed, so small jitter during a tap does not move it.
                                if (canClicked) popupWindow?.update(positionX, positionY, fixedWidth, fixedHeight)
                                // 허용 범위를 벗어나면 반투명하게 표시하고 닫힘 대상으로 지정
                                if (disableSwipeOut) {
                                    // For example, with maxX 780, positionX 790 is out of bounds;
                                    // the lower limit rises by the keyboard height while the
                                    // keyboard is open.
                                    if (positionX < 0 || positionX > maxX || positionY < statusBarHeight || positionY > maxY+DeviceUtils.getNotchHeight(activity)-keyboardHeight) {
                                        // Vibration fires only on the move that first crosses out
                                        // of bounds, not on each move outside.
                                        if (!isCanceledFlag && canVibrated) {
                                            vibrate(_innerView.context)
                                        }
                                        _innerView.alpha = 0.5f
                                        isCanceledFlag = true
                                    } else {
                                        _innerView.alpha = 1.0f
                                        isCanceledFlag = false
                                    }
                                }
                                if(!canClicked){
                                    // Each axis must stay strictly within 10 px, so a 10 px move
                                    // in x already marks the gesture as a drag.
                                    if(!( (event.rawX-startX < 10)&&(event.rawX-startX > -10)&&(event.rawY-startY < 10)&&(event.rawY-startY > -10)))
                                        canClicked = true
                                }
                            }
                        }
                        MotionEvent.ACTION_UP -> {
                            isMoving = false
                            if (canClicked){
                                // In multi-window mode, a drag release neither snaps nor hides.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode) return true
                                pastedSidePreviewJob?.cancel()
                                pastedSidePreviewJob = (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                                    var tmpX = positionX
                                    var tmpY = positionY

                                    // 가장자리에 도달하면 작업이 스스로 취소되어 반복이 끝남
                                    repeat(Int.MAX_VALUE) {
                                        // Steps of 25 px every 5 ms move the window about 5 px per
                                        // ms toward the nearer side.
                                        delay(5L)

                                        // 좌우 애니메이션
                                        if (tmpX < maxX / 2) {
                                            // Example with marginLeft 20 and start x 100: 75, 50,
                                            // 25, then 0, and the next step sets 20 and cancels.
                                            // Cancelling lets the rest of that pass run and stops
                                            // the job at the next delay.
                                            if (tmpX >= marginLeft) {
                                                tmpX -= 25
                                                popupWindow?.update(tmpX, positionY, fixedWidth, fixedHeight)
                                            } else {
                                                tmpX = marginLeft
                                                popupWindow?.update(tmpX, positionY, fixedWidth, fixedHeight)
                                                pastedSidePreviewJob?.cancel()
                                            }
                                        } else {
                                            if (tmpX <= maxX - marginRight) {
                                                tmpX += 25
                                                popupWindow?.update(tmpX, positionY, fixedWidth, fixedHeight)
                                            } else {
                                                tmpX = maxX - marginRight
                                                popupWindow?.update(tmpX, positionY, fixedWidth, fixedHeight)
                                                pastedSidePreviewJob?.cancel()
                                            }
                                        }

                                        // 상하 경계 처리
                                        if (positionY >= statusBarHeight && positionY < statusBarHeight + marginTop) {
                                            tmpY = statusBarHeight + marginTop
                                            popupWindow?.update(tmpX, tmpY, fixedWidth, fixedHeight)
                                        } else if (positionY > DeviceUtils.getNotchHeight(activity) + maxY - keyboardHeight - marginBottom &&
                                            positionY <= DeviceUtils.getNotchHeight(activity) + maxY - keyboardHeight) {
                                            tmpY = DeviceUtils.getNotchHeight(activity) + maxY - keyboardHeight - marginBottom
                                            popupWindow?.update(tmpX, tmpY, fixedWidth, fixedHeight)
                                        }

                                        // 위치 업데이트
                                        positionX = tmpX
                                        positionY = tmpY
                                    }
                                }
                                // Checked right after the job is launched, so innerHidePopup
                                // cancels this new snap job as well as dismissing.
                                if(isCanceledFlag){
                                    innerHidePopup()
                                }
                            } else {
                                // A tap with no drag: the click action runs now, and one second
                                // later the popup either hides or snaps.
                                _innerClickAction.invoke()
                                (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                                    delay(1000)
                                    if (isAutoClosed) {
                                        innerHidePopup()
                                    } else {
                                        // Snaps to the nearer side: with maxX 780, positionX 300
                                        // is below 390 and moves to marginLeft.
                                        positionX = if((positionX< maxX/2)) marginLeft else maxX - marginRight
                                        if (positionY<statusBarHeight){
                                            positionY =  statusBarHeight+marginTop
                                        }else if(positionY>+DeviceUtils.getNotchHeight(activity)-keyboardHeight + maxY) {
                                            positionY = DeviceUtils.getNotchHeight(activity) + maxY - marginBottom
                                        }
                                        popupWindow?.update(positionX, positionY, fixedWidth, fixedHeight)
                                    }
                                }
                                // These resets run at once, before the delayed block above, so the
                                // next gesture starts clean.
                                _innerView.alpha = 1.0f
                                isCanceledFlag = false
                                canClicked = false
                                onClickListener?.onClick(_innerView)
                                return true
                            }
                            // After a drag release the next gesture must pass the threshold again
                            // before it moves the window.
                            canClicked = false

                        }
                    }
                    return true
                }
            })
            // Runs after the show has been requested, which happens inside lifecycleScope, so the
            // window may not be on screen yet.
            _innerInitialize.invoke(popupWindow)
        }

        @JvmStatic
        fun innerHidePopup() {
            keyboardUtil?.detachKeyboardListeners()
            keyboardUtil = null
            pastedSidePreviewJob?.cancel()
            popupWindow?.dismiss()
        }
    }
}
