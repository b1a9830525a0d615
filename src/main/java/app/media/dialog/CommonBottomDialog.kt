/*
 * Hosts a caller-supplied layout in a bottom sheet fragment, with a slide-in entry, an optional
 * drag-down lock, optional full height and optional back-key blocking. onCreateView inflates the
 * shell binding, attaches the layoutRes view, passes it to callback and sets up the inner sheet
 * behavior, whose collapsed state ends the dialog. isPopupShowing is set by the show listener,
 * kept across recreation and read in onViewCreated to decide whether the slide-in plays.
 * setDismissWithAnimation reads the binding, so onCreateView must have run first.
 */
package app.media.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager
import log.Logger as MediaLogger
import app.databinding3.BottomSheetBinding as CommonBottomDialogBinding
import app.resources4.MediaStyles
import app.util4.getClientHeight
import app.util5.ifNotNull
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 라이브러리 공통 바텀 다이얼로그
 *
 * 해당 라이브러리에서 다루는 바텀 다이얼로그의 공통사항을 처리.
 *
 * @param isLockDragDown 드래그 다운 잠금 여부. 기본값 false
 * @param isFullHeight true 설정 시 최대 높이를 넘어서 영역 전체를 차지. 기본값 false
 * @param isBackButtonEnable true 설정 시 백버튼 입력을 소비하여 다이얼로그가 닫히지 않게 한다. 기본값 false
 * @param layoutRes 해당 다이얼로그로 보여줄 레이아웃 정보
 * @param callback layoutRes 로 생성된 뷰가 추가된 직후 호출되는 콜백. 전달받은 layoutRes 관련 정보를 설정할 수 있다.
 *
 * @see BottomSheetDialogFragment
 */

class CommonBottomDialog(

        val isLockDragDown: Boolean = false,
        private val isFullHeight: Boolean = false,
        val isBackButtonEnable: Boolean = false,
        @LayoutRes val layoutRes: Int? = null,
        val callback: ((CommonBottomDialog, View) -> Unit)? = null

) : BottomSheetDialogFragment() {

    private val slideTransition: Slide = Slide()

    /**
     * Non-null view of binding; the first read throws if binding is still null, so it is only
     * touched from onCreateView onward.
     */
    private val proxyBinding: CommonBottomDialogBinding by lazy { binding!! }

    /**
     * True from the moment the dialog is shown until it is dismissed; saved across recreation so a
     * restored dialog appears without replaying the slide-in.
     */
    private var isPopupShowing = false

    private var listener: DialogShowListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, MediaStyles.WmpCommonBottomDialog)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Restores the flag before the view exists, so onViewCreated sees the value from before
        // recreation.
        savedInstanceState.ifNotNull { bundle ->
            isPopupShowing = bundle.getBoolean("isPopupShowing")
        }

        val mBottomSheetDialog = super.onCreateDialog(savedInstanceState)

        return mBottomSheetDialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isPopupShowing", isPopupShowing)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = CommonBottomDialogBinding.inflate(inflater, container, false)

        layoutRes?.run {
            // Inflated without a parent, so addView gives it the container's default layout
            // params; callback runs only after the view is attached.
            inflater.inflate(this, null).apply {
                proxyBinding.viewContainer.addView(this)
                callback?.invoke(this@CommonBottomDialog, this)
            }
        }

        ((proxyBinding.clBottomSheet.layoutParams as CoordinatorLayout.LayoutParams)
                .behavior as BottomSheetBehavior<View>).run {

                    isFitToContents = true

                    // 잠금 시 드래그하면 다시 펼치고, 접히면 닫는다
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        // When isLockDragDown is true, any drag snaps the sheet back to expanded,
                        // so the user cannot drag it down. Collapsed is the close signal: setDismissWithAnimation sets it,
                        // and this callback dismisses.
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            when (newState) {
                                BottomSheetBehavior.STATE_DRAGGING -> {
                                    if (isLockDragDown) state = BottomSheetBehavior.STATE_EXPANDED
                                }
                                BottomSheetBehavior.STATE_COLLAPSED -> {
                                    this@CommonBottomDialog.dismissAllowingStateLoss()
                                }
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    })

                    state = BottomSheetBehavior.STATE_EXPANDED
                    // A peek height of 0 puts the collapsed position fully off screen, so a
                    // collapse started by setDismissWithAnimation slides the sheet out before the
                    // callback dismisses it.
                    peekHeight = 0
                }

        return proxyBinding.root
    }

    
    override fun onStart() {
        super.onStart()

        // 최대 높이를 넘고 싶은 경우
        if (isFullHeight) {
            // MATCH_PARENT on the dialog's sheet container lets it grow past the default maximum
            // height.
            dialog?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            view?.run {
                // Posted so it runs after layout; the behavior on the view's parent container then
                // takes the client height as peek height, opens and stops dragging, which pins the
                // sheet at full height.
                post {
                    (parent as? View)?.run {
                        ((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>)?.apply {
                            peekHeight = context.getClientHeight()
                            state = BottomSheetBehavior.STATE_EXPANDED
                            isDraggable = false
                        }
                    }
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        slideTransition.apply {
            setDuration(300)
            mode = Slide.MODE_IN
            slideEdge = Gravity.BOTTOM
            addTarget(view)
        }

        // On a first show the view is hidden and then made visible inside a delayed transition on
        // the next frame, so the GONE to VISIBLE change plays as the slide-in; a restored dialog
        // is shown at once.
        if (!isPopupShowing) {
            view.visibility = View.GONE
            view.post {
                TransitionManager.beginDelayedTransition(view.rootView as ViewGroup, slideTransition)
                view.visibility = View.VISIBLE
            }
        } else {
            view.visibility = View.VISIBLE
        }

    }


    @SuppressLint("ObsoleteSdkInt")
    override fun setupDialog(dialog: Dialog, style: Int) {
        try {
            dialog.window?.run {
                statusBarColor = Color.TRANSPARENT
            }

            dialog.setCanceledOnTouchOutside(true)
            // Returning true consumes the event, so when isBackButtonEnable is set the back key
            // never reaches the dialog's cancel handling; other keys, and the back key when the
            // flag is off, pass through.
            dialog.setOnKeyListener { _, _, event ->
                event?.keyCode == KeyEvent.KEYCODE_BACK && isBackButtonEnable
            }
            // The dismiss listener is installed only here, so it exists only for dialogs that were
            // actually shown.
            dialog.setOnShowListener {
                isPopupShowing = true

                // 닫힐 때 팝업 상태를 초기화하고 제거
                dialog.setOnDismissListener {
                    // dismissAllowingStateLoss also removes the fragment when the dialog closes by
                    // an outside touch or the back key, even after state has been saved.
                    isPopupShowing = false
                    this@CommonBottomDialog.dismissAllowingStateLoss()
                }

                listener?.onShow()
            }

        } catch (e: Exception) {
            // Failures are logged and swallowed, leaving whatever settings were applied before the
            // throw.
            MediaLogger.e(e.localizedMessage ?: "")
        }
    }


    /**
     * 애니메이션과 함께 닫기 및 dismissAllowingStateLoss() 호출
     */
    fun setDismissWithAnimation() {
        ((proxyBinding.clBottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>).state =
                BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Replaces any earlier listener; it is notified from the show listener after isPopupShowing is
     * set.
     */
    fun setListener(listener: DialogShowListener){
        this.listener = listener
    }

    companion object {
        const val NO_FLAGS = 0
    }

    private var binding: CommonBottomDialogBinding? = null
}
