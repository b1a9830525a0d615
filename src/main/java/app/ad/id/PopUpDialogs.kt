/*
 * These Fragment and FragmentActivity extensions build a two-button alert through
 * AppUtils.createAlertDialog, which takes the right button's text and action before the left's.
 * The overloads differ only in how the text arrives: as plain strings, as string resources
 * resolved here with getString, or as resource ids passed straight to a createAlertDialog overload
 * that accepts them. The Fragment variants need the fragment to be attached, because
 * requireContext throws otherwise.
 */
package app.ad.id

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

// Each variant shows the dialog and returns a function that dismisses it.
fun Fragment.showCommonPopUpDialog(
    message: String,
    rightBtnInfo: Pair<String, () -> Unit>,
    leftBtnInfo: Pair<String, () -> Unit>
): () -> Unit {
    val alertDialog = AppUtils.createAlertDialog(
        requireContext(),
        message,
        rightBtnInfo.first,
        { rightBtnInfo.second.invoke() },
        leftBtnInfo.first,
        { leftBtnInfo.second.invoke() }
    )
    alertDialog.show()
    // Any exception thrown by dismiss is caught, so calling the returned function never passes it
    // on to the caller.
    return { runCatching { alertDialog.dismiss() } }
}

/**
 * Both callbacks default to no-ops, and because rightBtnClickCallBack is the last parameter, a
 * trailing lambda binds to the right button.
 */
fun Fragment.showCommonPopUpDialog(
    message: String,
    leftBtnText: String,
    rightBtnText: String,
    leftBtnClickCallBack: () -> Unit = {},
    rightBtnClickCallBack: () -> Unit = {}
): () -> Unit {
    val alertDialog = AppUtils.createAlertDialog(
        requireContext(),
        message,
        rightBtnText,
        { rightBtnClickCallBack.invoke() },
        leftBtnText,
        { leftBtnClickCallBack.invoke() }
    )
    alertDialog.show()
    return { runCatching { alertDialog.dismiss() } }
}


fun Fragment.showCommonPopUpDialog(
    @StringRes messageRes: Int,
    rightBtnInfo: Pair<Int, () -> Unit>,
    leftBtnInfo: Pair<Int, () -> Unit>
): () -> Unit {
    // Fetched once and reused for the message and both button labels.
    val context = requireContext()
    val alertDialog = AppUtils.createAlertDialog(
        context,
        context.getString(messageRes),
        context.getString(rightBtnInfo.first),
        { rightBtnInfo.second.invoke() },
        context.getString(leftBtnInfo.first),
        { leftBtnInfo.second.invoke() }
    )
    alertDialog.show()
    return { runCatching { alertDialog.dismiss() } }
}

/**
 * Here the right label comes before the left among the positional arguments, while the callbacks
 * keep left before right.
 */
fun Fragment.showCommonPopUpDialog(
    @StringRes messageRes: Int,
    @StringRes rightBtnTextRes: Int,
    @StringRes leftBtnTextRes: Int,
    leftBtnClickCallBack: () -> Unit = {},
    rightBtnClickCallBack: () -> Unit = {}
): () -> Unit {
    val context = requireContext()
    // The resource ids go to createAlertDialog unresolved, so the context is only passed along.
    val alertDialog = AppUtils.createAlertDialog(
        context,
        messageRes,
        rightBtnTextRes,
        { rightBtnClickCallBack.invoke() },
        leftBtnTextRes,
        { leftBtnClickCallBack.invoke() }
    )
    alertDialog.show()
    return { runCatching { alertDialog.dismiss() } }
}

fun Fragment.showCommonPopUpDialog(
    message: String,
    @StringRes rightBtnTextRes: Int,
    @StringRes leftBtnTextRes: Int,
    leftBtnClickCallBack: () -> Unit = {},
    rightBtnClickCallBack: () -> Unit = {}
): () -> Unit {
    val context = requireContext()
    val alertDialog = AppUtils.createAlertDialog(
        context,
        message,
        context.getString(rightBtnTextRes),
        { leftBtnClickCallBack.invoke() },
        context.getString(leftBtnTextRes),
        { rightBtnClickCallBack.invoke() }
    )
    alertDialog.show()
    return { runCatching { alertDialog.dismiss() } }
}


fun FragmentActivity.showCommonPopUpDialog(
    @StringRes messageRes: Int,
    rightBtnInfo: Pair<Int, () -> Unit>,
    leftBtnInfo: Pair<Int, () -> Unit>
): () -> Unit {
    // The activity itself serves as the context, so unlike the Fragment variants there is no
    // attachment requirement.
    val alertDialog = AppUtils.createAlertDialog(
        this,
        messageRes,
        rightBtnInfo.first,
        { rightBtnInfo.second.invoke() },
        leftBtnInfo.first,
        { leftBtnInfo.second.invoke() }
    )
    alertDialog.show()
    return { runCatching { alertDialog.dismiss() } }
}
