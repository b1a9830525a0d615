/*
 * Non-cancelable dialog that asks the user to agree to permissions; its confirm button calls the
 * listener and then dismisses. Back-key presses are sent as uptime timestamps into a subject,
 * paired as consecutive presses and compared, so two presses within 1.5 seconds finish the app and
 * a slower press shows a toast. show() adds the dialog only when no fragment with its tag exists;
 * otherwise it hands the listener to the one already shown. The back-press subscription lives as
 * long as the fragment and is disposed in onDestroy.
 */
package app.home.listener

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.databinding3.TitleConfirmBinding
import app.util4.AppInfoUtil
import com.renrito.MainTabActivity
import com.renrito.R
import log.Logger
import toast.IconToastUtil

@StabilityInferred(parameters = 0)
class PermissionAgreeDialog : DialogFragment() {
    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * Seeded with 0 so the first real press has a partner; its gap is the whole uptime, normally
     * over 1500 ms, so the first press only shows the toast. Serialised so onNext may be called
     * from any thread.
     */
    private val backPressSubject: io.reactivex.rxjava3.subjects.Subject<Long> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(0L).toSerialized()

    // 1.5초 안에 백키를 두 번 누르면 앱 종료
    private val subscription: io.reactivex.rxjava3.disposables.Disposable = backPressSubject.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER)
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .buffer(2, 1)
        .map(PairMapper)
        .subscribe { dlg ->
            if ((dlg.second - dlg.first) < 1500L) {
                // buffer(2, 1) emits overlapping pairs of consecutive timestamps; presses at 5000
                // and 6200 give 1200 < 1500 and finish the app, but only if the owner activity is
                // MainTabActivity.
                val activity = dialog?.ownerActivity
                if (activity is MainTabActivity) {
                    activity.applicationFinish()
                }
            } else {
                // Slower presses show the "press once more to exit" toast on the hosting activity,
                // if there is one.
                this@PermissionAgreeDialog.activity?.let { activity ->
                    IconToastUtil.showToast(activity, "한번 더 누르시면 종료합니다.")
                }
            }
        }

    private var listener: ConfirmListener? = null

    /**
     * 확인 버튼
     */
    private fun confirmAndDismiss() {
        // With no listener the button does nothing and the dialog stays open; a failed dismiss is
        // only traced.
        listener?.let {
            it.onConfirm()
            runCatching {
                dismissAllowingStateLoss()
            }.onFailure {
                trace.TraceLogger.addTrace("PermissionAgreeDialog dismiss Exception")
            }
        } ?: return
    }

    /**
     * 권한 동의 팝업 표시
     */
    fun show(context: Context, listener: ConfirmListener?) {
        // Only a FragmentActivity can host the dialog; any other context is ignored.
        if (context !is FragmentActivity) return

        try {
            if (context.isFinishing) return

            val transaction = context.supportFragmentManager.beginTransaction()

            // The simple class name serves as the tag, so only one dialog exists per fragment
            // manager.
            val prev = context.supportFragmentManager.findFragmentByTag(PermissionAgreeDialog::class.java.simpleName)
            if (prev == null) {
                this.listener = listener
                isCancelable = false // 백키, 바깥 영역 터치로 종료 불가
                transaction.add(this, PermissionAgreeDialog::class.java.simpleName)
                transaction.commitAllowingStateLoss()
            } else if (prev is PermissionAgreeDialog) {
                // The existing dialog stays shown with the new callback, and this instance is
                // never added.
                prev.listener = listener // 콜백 교체
                prev.setCancelable(false)
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            try {
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                // Only the release of the back key is consumed and counted; other keys fall
                // through.
                setOnKeyListener { _, _, event ->
                    if (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
                        backPressSubject.onNext(SystemClock.uptimeMillis())
                        true
                    } else {
                        false
                    }
                }
                setCanceledOnTouchOutside(false)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TitleConfirmBinding.inflate(inflater, container, false)

        context?.let { context ->
            binding.tvTitle.text = AppInfoUtil.getApplicationLabel(context, context.packageName) + " " + getString(R.string.permission_agree_txt)
        }

        binding.rlConfirmBtn.setOnClickListener {
            confirmAndDismiss()
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the back-press stream so it no longer refers to this fragment.
        subscription.dispose()
    }

    private object PairMapper : io.reactivex.rxjava3.functions.Function<List<Long>, Pair<Long, Long>> {
        override fun apply(values: List<Long>): Pair<Long, Long> {
            // Each buffered list of two timestamps becomes an (earlier, later) pair.
            return Pair(values[0], values[1])
        }
    }

    companion object {
        const val PERMISSION_AGREE_VERSION = 235
        fun newInstance(): PermissionAgreeDialog {
            return PermissionAgreeDialog()
        }
    }
}
