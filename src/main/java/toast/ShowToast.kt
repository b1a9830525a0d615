package toast

import android.content.Context
import androidx.annotation.StringRes

/** The toast forms that the navigation bar and the payment listeners call, shown by the app's IconToastUtil. */
fun Context.showToast(@StringRes resId: Int) = toast(resId)

fun showToast(context: Context?, text: String?) = IconToastUtil.showToast(context, text)
