package toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** The toast forms that the navigation bar and the payment listeners call. */
fun Context.showToast(@StringRes resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

fun showToast(context: Context?, text: String?) {
    context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
}
