/*
 * Shows a bottom sheet dialog whose content is an optional layout placed in BottomSheetBinding's
 * container and passed to onBindView. The constructor flags decide whether dragging snaps back,
 * whether the sheet fills the height, and what the back key does. The BottomSheetBehavior on
 * clBottomSheet opens expanded with peekHeight 0, so the collapsed state means off screen and the
 * fragment dismisses itself. isPopupShowing is kept in saved state and decides whether
 * onViewCreated plays the slide-in.
 */
package com.renrito.review3.common

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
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
import androidx.transition.Visibility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renrito.R
import app.databinding3.BottomSheetBinding
import app.util5.ifNotNull
import log.Logger
import app.media.dialog.MediaPickerListener
import app.util4.getClientHeight

class Review3CommonBottomDialog(
    val isLockDragDown: Boolean = true,
    private val isFullHeight: Boolean = false, // 최대 크기로 설정
    val isBackButtonEnable: Boolean = false, // 백버튼 실행
    @LayoutRes val layoutId: Int? = null,
    val onBindView: ((Review3CommonBottomDialog, view: View) -> Unit)? = null
) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetBinding? = null
    /**
     * Reading this before onCreateView assigns _binding throws; lazy keeps the first value read.
     */
    private val binding: BottomSheetBinding by lazy { _binding!! }

    /** 백버튼, 바깥 영역 클릭, 드레그 다운 등으로 dialog 종료 시 호출 listener */
    private var callbackDialogDismiss: (() -> Unit)? = null

    /**
     * Restored in onCreateDialog, which runs before onViewCreated reads it.
     */
    private var isPopupShowing = false
    private var listener: MediaPickerListener? = null
    private val slideIn = Slide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ServiceCustomDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState.ifNotNull { bundle ->
            isPopupShowing = bundle.getBoolean("isPopupShowing")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isPopupShowing", isPopupShowing)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun setupDialog(dialog: Dialog, style: Int) {
        try {
            dialog.window?.let {
                it.statusBarColor = Color.TRANSPARENT
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Returning true consumes the key so the dialog's own back handling, which
                    // cancels it, does not run; for back the result is isBackButtonEnable, and
                    // every other key falls through.
                    return if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
                        isBackButtonEnable
                    } else false
                }
            })
            dialog.setOnShowListener {
                isPopupShowing = true
                // Set inside the show listener, so it replaces any dismiss listener set on the
                // dialog earlier, and the fragment is removed with dismissAllowingStateLoss when
                // the dialog closes.
                dialog.setOnDismissListener {
                    isPopupShowing = false
                    dismissAllowingStateLoss()
                }

                listener?.onShow()
            }
        } catch (e: Exception) {
            Logger.e(e.localizedMessage ?: "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetBinding.inflate(inflater, container, false)

        layoutId?.let { resource ->
            val view: View = inflater.inflate(resource, null)
            binding.viewContainer.addView(view)
            onBindView?.invoke(this, view)
        }

        // Throws unless clBottomSheet sits directly in a CoordinatorLayout and carries a
        // BottomSheetBehavior.
        val bottomSheetBehavior = (binding.clBottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
        (bottomSheetBehavior).isFitToContents = true
        (bottomSheetBehavior).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {

                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {

                        // 드레그 다운을 막기위한 rule
                        if (isLockDragDown == true) {
                            // Every drag is answered by snapping back to expanded, so the sheet
                            // cannot be pulled down.
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        dismissAllowingStateLoss()
                    }
                }
            }
        })

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With zero peek height, collapsing slides the sheet fully out, and the STATE_COLLAPSED
        // branch above then dismisses.
        bottomSheetBehavior.peekHeight = 0

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (isFullHeight == true) {
            enableHeightFull(dialog)
        }
    }

    // full hegith
    private fun enableHeightFull(dialog: Dialog?) {
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Posted so it runs after layout; it acts only if this view's parent has
        // BottomSheetBehavior params, then expands with peekHeight from getClientHeight and turns
        // dragging off.
        view?.let { contentView ->
            contentView.post {
                val parent = contentView.parent as? View
                val layoutParams = parent?.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = layoutParams?.behavior as? BottomSheetBehavior<*>
                if (behavior != null) {
                    behavior.peekHeight = requireContext().getClientHeight()
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = false
                }
            }
        }
    }

    // slide animation
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        slideIn.apply {
            duration = 300
            mode = Visibility.MODE_IN
            slideEdge = Gravity.BOTTOM
            addTarget(view)
        }

        // After recreation with the sheet already open, the view is shown at once instead of
        // sliding in again.
        if (!isPopupShowing) {
            animateSlideUp(view)
        } else {
            view.visibility = View.VISIBLE
        }
    }

    private fun animateSlideUp(view: View) {
        // Hidden first and made visible in a post, so the transition started on the root sees a
        // GONE to VISIBLE change and slides the view up from the bottom over 300 ms.
        view.visibility = View.GONE
        view.post {
            TransitionManager.beginDelayedTransition(view.rootView as ViewGroup, slideIn)
            view.visibility = View.VISIBLE
        }
    }

    // 백버튼, 바깥 영역 클릭 드레그 다운 cancel
    override fun onCancel(dialog: DialogInterface) {
        // Only cancel paths, such as back when not consumed or a touch outside, reach here;
        // dismissals through dismissAllowingStateLoss, as on collapse, skip this callback.
        callbackDialogDismiss?.invoke()
        super.onCancel(dialog)
    }

    // 외부에서 강제로 감추는 animation
    fun setDismissWithAnimation() {
        // Needs the view to exist; collapsing animates the sheet out and onStateChanged then
        // dismisses the fragment.
        val bottomSheetBehavior = (binding.clBottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    // 리스너 등록
    fun setListenerDialogDismiss(callbackDialogDismiss: () -> Unit) {
        this.callbackDialogDismiss = callbackDialogDismiss
    }
}
