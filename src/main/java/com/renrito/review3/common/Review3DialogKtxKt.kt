/*
 * Shows alert dialogs for plain messages and for failed network responses. The error handlers
 * first try to pull a detail message from the error payload, either a CommonResponse object or a
 * response error body decoded as Review3Errors, and show it in a single-button dialog. When no
 * detail is found, they fall back to a generic network error popup with a retry button.
 * showMassage picks a confirm or a yes/no dialog depending on whether a positive listener was
 * given.
 */
package com.renrito.review3.common

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog.AlertDialogBuilder
import com.renrito.R
import com.renrito.apis.CommonResponse
import app.ad.id.AppUtils.createConfirmDialog
import app.ad.id.AppUtils.createYesOrNoDialog
import app.ad.id.showCommonPopUpDialog
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.util3.AppUtils2
import retrofit2.Response
import app.util5.StringUtils

fun showMassage(context: Context, message: String, positive: View.OnClickListener? = null, negative: View.OnClickListener? = null) {
    // Only show while the activity is still alive
    if (context is Activity && context.isFinishing.not()) {
        // With no positive listener, a single-button confirm dialog is built and the negative
        // listener is handed to it.
        if (positive == null) {
            createConfirmDialog(context, message, negative).show()
        } else {
            createYesOrNoDialog(context, message, positive, negative).show()
        }
    }
}

fun showMassageConfirm(fragment: Fragment, message: String, event: (() -> Unit)? = null)
{
    val context = fragment.requireContext()
    AlertDialogBuilder(fragment.requireContext()).run {
        setMessage(message)
        setPositiveButton(context.getString(R.string.dialog_btn_ok), View.OnClickListener { event?.invoke() })
        setCancelable(false)
        this.show()
    }
}

/**
 * Only the first entry of CommonResponse.errors is shown, and a missing detail becomes an empty
 * message. When errors is not a CommonResponse or has no entries, the retry popup appears instead
 * and confirm is not used.
 */
fun showNetworkErrorPopup(context: Context, errors: Any?, confirm: () -> Unit, retry: () -> Unit) {
    (errors as? CommonResponse)?.errors?.firstOrNull()?.let { error ->
        showMassage(context, error.detail ?: "", null, View.OnClickListener { confirm.invoke() })
    } ?: kotlin.run {
        AppUtils2.createErrorPopup(context).run {
            setPositiveButton(context.resources.getString(R.string.err_network_btn_retry), View.OnClickListener { retry.invoke() })
            show()
        }
    }
}

fun Fragment.showNetworkErrorPopup(response: Response<*>? = null, cancel: () -> Unit = {}, retry: () -> Unit = {}) {
    // Any decode failure yields null errors, including the empty string used when there is no
    // response or body, so the generic popup is shown.
    val errors = runCatching {
        Json.decodeFromString<Review3Errors>(response?.errorBody()?.string() ?: "")
    }.getOrNull()
    if (StringUtils.isNotNullEmpty(errors?.getError()?.detail)) {
        showMassageConfirm(this, errors?.getError()?.detail ?:"")
    } else {
        showCommonPopUpDialog(R.string.err_network_content, R.string.err_network_btn_retry to retry, R.string.dialog_btn_cancel to cancel)
    }
}

fun showNetworkErrorPopup(fragmentActivity: FragmentActivity, response: Response<*>? = null, cancel: () -> Unit = {}, retry: () -> Unit = {}) {
    val errors = runCatching {
        Json.decodeFromString<Review3Errors>(response?.errorBody()?.string() ?: "")
    }.getOrNull()
    // Mapping a missing detail to an empty string lets one emptiness check choose the branch.
    val msg = errors?.getError()?.detail ?: ""
    if (StringUtils.isNotNullEmpty(msg)) {
        AlertDialogBuilder(fragmentActivity).run {
            setMessage(msg)
            setPositiveButton(fragmentActivity.getString(R.string.dialog_btn_ok), View.OnClickListener { retry.invoke() })
            setCancelable(false)
            this.show()
        }
    } else {
        fragmentActivity.showCommonPopUpDialog(R.string.err_network_content, R.string.err_network_btn_retry to retry, R.string.dialog_btn_cancel to cancel)
    }
}
