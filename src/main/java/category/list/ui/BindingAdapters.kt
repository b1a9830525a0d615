/*
 * Data binding adapters for layouts: ellipsText puts text into an EllipsisTextView, and loadImg
 * shows a placeholder and then loads a URL.
 */
package category.list.ui

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.image2.ImageLoader
import com.renrito.R
import com.renrito.view.EllipsisTextView

object BindingAdapters {
    @BindingAdapter("ellipsText")
    @JvmStatic
    fun setEllipsText(ellipsisTextView: EllipsisTextView, content: String?) {
        // Unit text is switched on for every call, whatever the content.
        ellipsisTextView.isEnableUnitText = true
        // A null or empty content is shown as an empty string.
        if (content.isNullOrEmpty()) {
            ellipsisTextView.text = ""
        } else {
            ellipsisTextView.text = content
        }
    }

    @BindingAdapter("loadImg")
    @JvmStatic
    fun setImageResource(imageView: ImageView, url: String?) {
        // The placeholder is set first, so a recycled view never keeps an old image, and a null or
        // blank URL leaves only the placeholder.
        imageView.setImageResource(R.drawable.image_new_place_holder)
        if (!url.isNullOrBlank()) {
            ImageLoader.load(imageView.context, url, imageView)
        }
    }
}
