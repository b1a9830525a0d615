/*
 * An image-load listener that runs its callback only after a successful load. Start does nothing,
 * and a failure is only logged under the HomeToastPopup tag, so the callback does not run.
 */
package com.renrito.home

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException
import app.image2.ImageLoadListener
import log.Logger

class ToastImageLoadListener(private val callback: () -> Unit) : ImageLoadListener {

    override fun onLoadStart() { }

    override fun onLoadCompleted(url: String?, imageView: ImageView?, bitmap: Bitmap) {
        Logger.d("HomeToastPopup", "onLoadCompleted() called with: url = [$url], imageView = [$imageView], bitmap = [$bitmap]")
        callback.invoke()
    }

    override fun onLoadFailed(url: String?, imageView: ImageView?, e: GlideException?) {
        Logger.d("HomeToastPopup", "onLoadFailed() called with: url = [$url], imageView = [$imageView], e = [$e]")
    }
}
