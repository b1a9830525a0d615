/*
 * Shows a short toast with an optional icon. It inflates a custom layout when the context is a
 * live Activity and uses the plain system toast otherwise. Both showToast overloads turn their
 * input into a String and pass it to show. show drops empty text, picks an inflater from the
 * context's state, then sizes, fills and places the custom view before showing it.
 */
package toast

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.imageload.ToastPopupBinding as IconToastPopupBinding
import app.util4.DpPxConverter
import app.util4.ScreenUtil

/**
 * 토스트 유틸 클래스
 *
 * showToast 메서드
 * context: Context : 토스트 띄울 context
 * resId: Int / text: String? : 메시지
 * isCenter: Boolean? : 위치 센터 여부
 * icon : Int? : 토스트에 추가할 아이콘
 */
object IconToastUtil {

    /**
     * 토스트 메시지 표시
     */
    private fun show(context: Context?, text: String?, isCenter: Boolean?, @DrawableRes icon: Int?) {
        // For the resId overload, a null context also ends here, because getString is never called
        // and the text is null.
        if (text.isNullOrEmpty()) {
            return
        }
        context?.let {
            val appCtx = it.applicationContext

            var bindingInflater: LayoutInflater? = null
            if (it is Activity) {
                // A finishing or destroyed Activity leaves the inflater null, so the toast falls
                // back to the default look.
                val temp = it.isFinishing || it.isDestroyed
                if (!temp) bindingInflater = it.layoutInflater
            } else if (it is Fragment) {
                val temp = it.isDetached || it.isRemoving
                if (!temp) bindingInflater = it.layoutInflater
            }

            // The toast is built from the application context. Without an inflater the custom
            // view, icon and gravity are all skipped, so isCenter and icon only take effect for a
            // live Activity.
            val toast = Toast.makeText(appCtx, text, Toast.LENGTH_SHORT).apply {
                bindingInflater?.let { inflater ->
                    IconToastPopupBinding.inflate(inflater, null, false).apply {
                        this.clParent.updateLayoutParams {
                            width =
                                ScreenUtil.getScreenWidth(it) - DpPxConverter.getPx(32)
                        }
                        this.tvMsg.text = text
                        this.ivIcon.apply {
                            // A null icon hides the image view rather than leaving an empty slot.
                            isVisible = icon != null
                            if (icon != null) {
                                setImageResource(icon)
                            }
                        }
                        view = this.root
                    }
                    // Only true centres the toast; false and null both put it at the bottom,
                    // raised by getPx(74).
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
        show(context = context, text = context?.getString(resId), isCenter = isCenter, icon = icon)
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, text: String?, isCenter: Boolean? = false, @DrawableRes icon: Int? = null) {
        show(context = context, text = text, isCenter = isCenter, icon = icon)
    }
}
