/*
 * Loads an image from an optional URL into this ImageView through ImageLoader, making the view
 * visible and passing load results to optional callbacks; when the URL is absent, it shows the
 * placeholder if one is given and otherwise hides the view.
 */
package app.util5

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.image2.FadeRequestOptions
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

fun ImageView.loadUrlAsync(
    url: String?,
    @DrawableRes placeholder: Int? = null,
    onFail: ((String?, ImageView?, GlideException?) -> Unit)? = null,
    onSuccess: ((String?, ImageView?, Bitmap) -> Unit)? = null
) {
    if(StringUtils.isNotNullEmpty(url)){
        visibility = View.VISIBLE

        // The builder's arguments are positional: DiskCacheStrategy.DATA caches the unmodified
        // source data, and DownsampleStrategy.AT_LEAST keeps decoded images at least as large as
        // the target.
        ImageLoader.load(context, url, this, FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA, DownsampleStrategy.AT_LEAST).run {
            placeholder?.let { this.placeholder(it) }
            fadeInAnimate(true)
            build()
        }, object : ImageLoadListener{
            override fun onLoadCompleted(
                imgUrl: String?,
                imageView: ImageView?,
                bitmap: Bitmap
            ) {
                onSuccess?.invoke(imgUrl, imageView, bitmap)
            }

            override fun onLoadFailed(
                imgUrl: String?,
                imageView: ImageView?,
                exception: GlideException?
            ) {
                onFail?.invoke(imgUrl, imageView, exception)
            }

            // Load start is ignored, so only completion and failure reach the caller.
            override fun onLoadStart() {}
        }
        )
    }else {
        if(placeholder != null){
            visibility = View.VISIBLE
            setImageResource(placeholder)
        }else {
            // INVISIBLE rather than GONE keeps the view's layout space.
            visibility = View.INVISIBLE
        }
    }
}
