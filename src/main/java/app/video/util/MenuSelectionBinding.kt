/*
 * Lets layouts set a TextView's menuSelected attribute, which switches the text between dark bold
 * and light grey normal.
 */
package app.video.util

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import androidx.databinding.BindingAdapter

object MenuSelectionBinding {

    @BindingAdapter("menuSelected")
    @JvmStatic
    fun TextView.setMenuSelected(isSelected: Boolean) {
        if (isSelected) {
            setTextColor(Color.parseColor("#333333"))
            // A null typeface keeps the current font family and only changes the style.
            setTypeface(null, Typeface.BOLD)
        } else {
            setTextColor(Color.parseColor("#cccccc"))
            setTypeface(null, Typeface.NORMAL)
        }
    }
}
