/*
 * Shows a full-screen, transparent, undimmed dialog holding a chat input view, and works out
 * whether the soft keyboard is open from changes in the bottom edge of the window's decor view.
 * show() attaches the layout listener and fades and slides the input in after a 200 ms delay,
 * while dismiss() detaches it and hides the view again. The host gets heights through
 * onShowKeyboard both from layout changes and from height changes of the input view, which share
 * screenHeight and fullHeight. When the context is a LifecycleOwner, a pause dismisses the dialog,
 * and the cancelable flag decides whether touches, back presses and keyboard closing dismiss it.
 */
package chat.input

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import cloud.ixmerio.sdk.common.chat.IxmeRioChatInputView
import sdk.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.errorShopLiveLog

class ChatInputDialog(private val context: Context, private val listener: ChatInputListener) :
    Dialog(context) {

    companion object {
        /**
         * Sentinel meaning no height has been measured yet; both height fields start at this
         * value.
         */
        const val STATE_UNSET = 0
    }

    interface ChatInputListener {
        /**
         * Called once in onCreate; the returned function receives each message the input view
         * sends.
         */
        fun getMessageCallback(): (String) -> Unit
        /**
         * visibleHeight is the measured height minus the input view's height, the space left above
         * the input.
         */
        fun onShowKeyboard(screenHeight: Int, visibleHeight: Int)
    }

    private var keyboardVisible = false
    private var landscapeVideo = false

    // onShowKeyboard 의 첫번째 argument
    private var screenHeight = STATE_UNSET

    // onShowKeyboard 의 두번째 argument 를 계산하는 기준 높이 (fullHeight - chat input 뷰 높이)
    private var fullHeight = STATE_UNSET

    /**
     * Kept in step with the base flag by setCancelable, because touch, back and layout handling
     * read it here.
     */
    private var cancelable = true

    /**
     * Lazy, so the view lookup runs only after setContentView in init has inflated the layout.
     */
    private val inputView: IxmeRioChatInputView by lazy { findViewById(R.id.inputView) }

    /**
     * A pause of the host lifecycle closes the dialog whatever the cancelable setting is.
     */
    private val pauseObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            dismiss()
        }
    }

    init {
        setContentView(R.layout.dialog_chat_input_ixmerio)

        window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        window?.attributes?.apply { windowAnimations = R.style.ixmerio_chat_input_dialog_popup_style }

        (context as? LifecycleOwner)?.lifecycle?.addObserver(pauseObserver)

    }

    fun clear() {
        inputView.clear()
    }

    override fun dismiss() {
        try {
            (context as? LifecycleOwner)?.lifecycle?.removeObserver(pauseObserver)
            super.dismiss()
            window?.decorView?.removeOnLayoutChangeListener(layoutListener)
            // Hiding the view means the next show animates it in from hidden.
            inputView.visibility = View.GONE
        } catch (e: Exception) {
            errorShopLiveLog(e)
        }

    }

    override fun onBackPressed() {
        // A back press dismisses when cancelable, or when the keyboard is already closed.
        if (cancelable || !keyboardVisible) {
            dismiss()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputView.setOnSendMessageListener(listener.getMessageCallback())
        inputView.setOnHeightChangeListener {
            // Example: with fullHeight 1200 and a new input height of 200, the host gets 1000 as
            // the visible height.
            listener.onShowKeyboard(screenHeight, fullHeight - it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Resetting means the first layout after the dialog reopens is treated as the keyboard
        // opening, not closing.
        screenHeight = STATE_UNSET
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (cancelable) {
            dismiss()
        }

        return super.onTouchEvent(event)
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        // Stored so the handlers can check it.
        cancelable = flag
    }

    fun setHint(hint: String) = inputView.setHint(hint)

    fun setLandscapeVideo(landscape: Boolean = false) {
        landscapeVideo = landscape
    }

    fun setMaxLength(max: Int) {
        inputView.setMaxLength(max)
    }

    fun setSendBtnText(text: String) {
        inputView.setSendBtnText(text)
    }

    override fun show() {

        try {
            super.show()
            (context as? LifecycleOwner)?.lifecycle?.addObserver(pauseObserver)
            inputView.show()
            // Applies the stored landscape flag each time the dialog is shown.
            inputView.update(landscapeVideo)
            window?.decorView?.addOnLayoutChangeListener(layoutListener)
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                // Waits 200 ms after showing before the input view is animated in.
                delay(200)
                val transition = TransitionSet()
                transition.addTransition(Fade())
                transition.addTransition(Slide(Gravity.TOP))
                transition.addTarget(inputView)
                (inputView.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it, transition) }
                inputView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            errorShopLiveLog(e)
        }

    }

    // 레이아웃 높이 변화로 키보드 표시 여부를 판단
    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
        if (bottom > oldBottom && screenHeight != STATE_UNSET) {
            // A taller bottom edge after a measured layout means the window grew back, so the
            // keyboard counts as closed.
            keyboardVisible = false
            if (cancelable) {
                dismiss()
            }
        } else {
            keyboardVisible = true
            screenHeight = context.resources.displayMetrics.heightPixels
            // Example: on the first layout with a 2000 px display, fullHeight becomes 2000; on a
            // later layout with bottom 1200 it becomes 1200, and with a 150 px input visibleHeight
            // is 1050.
            fullHeight = if(fullHeight == STATE_UNSET) screenHeight else bottom
            val visibleHeight = fullHeight - inputView.height
            listener.onShowKeyboard(screenHeight, visibleHeight)

        }
    }
}
