/*
 * Extension functions on Context, View and Fragment that forward to IconToastUtil. The check and
 * info icon variants post an IconToastRunnable to the main looper instead of showing the toast at
 * once.
 */
package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Context.toast(@StringRes resId: Int) {
    IconToastUtil.showToast(context = this, resId = resId)
}
fun Context.toastCheckIcon(text: CharSequence) {
    // Posting to the main looper lets callers on any thread ask for the toast; it appears on a
    // later main-thread pass.
    Handler(Looper.getMainLooper()).post(IconToastRunnable(context = this, type = 0, text = text))
}
fun Context.toastInfoIcon(text: CharSequence) {
    Handler(Looper.getMainLooper()).post(IconToastRunnable(context = this, type = 1, text = text))
}
fun Context.toast(text: CharSequence) {
    IconToastUtil.showToast(context = this, text = text.toString())
}

fun Fragment.toastCheckIcon(text: CharSequence) {
    // runCatching swallows the exception requireActivity throws when the Fragment has no Activity,
    // so nothing is shown.
    runCatching {
        requireActivity().toastCheckIcon(text = text)
    }
}
fun Fragment.toastInfoIcon(text: CharSequence) {
    runCatching {
        requireActivity().toastInfoIcon(text = text)
    }
}

fun View.toast(@StringRes resId: Int) {
    context.toast(resId = resId)
}

fun View.toast(text: CharSequence) {
    context.toast(text = text)
}

/**
 * With no attached activity the call does nothing and returns null.
 */
fun Fragment.toast(@StringRes resId: Int) = activity?.toast(resId = resId)

fun Fragment.toast(text: CharSequence) = activity?.toast(text = text)

/**
 * 정보 아이콘 토스트
 */
fun Fragment.toastInfoIcon(@StringRes resId: Int) {
    runCatching {
        val context = requireActivity()
        context.toastInfoIcon(text = context.getString(resId))
    }
}
