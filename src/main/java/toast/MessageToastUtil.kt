/*
 * Shows a short text-only toast. It inflates a custom message view when the context is a live
 * Activity and keeps the plain system toast otherwise. The two showToast overloads resolve their
 * input to a String and pass it to show, which skips empty text, picks an inflater, then sizes,
 * fills and places the view.
 */
package toast

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.imageload.WmpToastViewBinding
import app.util4.DpPxConverter
import app.util4.ScreenUtil

/**
 * 토스트 유틸 클래스
 *
 * showToast 메서드
 * context: Context : 토스트 띄울 context
 * resId: Int / text: String? : 메시지
 * isCenter: Boolean? : 위치 센터 여부
 */
object MessageToastUtil {

    private fun show(context: Context?, text: String?, isCenter: Boolean?) {
        // Null or empty text shows nothing, including the null that the resId overload produces
        // for a null context.
        if (text.isNullOrEmpty()) {
            return
        }
        context?.let {
            val appCtx = it.applicationContext

            var bindingInflater: LayoutInflater? = null
            if (it is Activity) {
                // A finishing or destroyed Activity leaves the inflater null, which keeps the
                // default system toast.
                val temp = it.isFinishing || it.isDestroyed
                if (!temp) bindingInflater = it.layoutInflater
            } else if (it is Fragment) {
                val temp = it.isDetached || it.isRemoving
                if (!temp) bindingInflater = it.layoutInflater
            }

            val toast = Toast.makeText(appCtx, text, Toast.LENGTH_SHORT).apply {
                bindingInflater?.let { inflater ->
                    WmpToastViewBinding.inflate(inflater, null, false).apply {
                        // The width is the screen width less getPx(24), capped at getPx(456). For
                        // example, if getPx returned 48 and 912 on a 1080-px screen, 1032 would be
                        // capped to 912, while on a 600-px screen 552 would stay.
                        this.clParent.updateLayoutParams {
                            width =
                                (ScreenUtil.getScreenWidth(it) - DpPxConverter.getPx(24)).coerceAtMost(
                                    maximumValue = DpPxConverter.getPx(456)
                                )
                        }
                        this.tvMsg.text = text
                        view = this.root
                    }
                    // Only true centres the toast; false or null puts it at the bottom, offset by
                    // getPx(74).
                    if (isCenter == true) {
                        setGravity(Gravity.CENTER, 0, 0)
                    } else {
                        setGravity(Gravity.BOTTOM, 0, DpPxConverter.getPx(74))
                    }
                }
            }

            toast.show()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, @StringRes resId: Int, isCenter: Boolean? = false, @DrawableRes icon: Int? = null) {
        show(context = context, text = context?.getString(resId), isCenter = isCenter)
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, text: String?, isCenter: Boolean? = false, @DrawableRes icon: Int? = null) {
        show(context = context, text = text, isCenter = isCenter)
    }
}
