/*
 * A layout holding two image views, a full one and a 9:16 one, that always show the same bitmap.
 * setRatio916Enabled decides which one is visible. The layout is inflated lazily on the first
 * access to either image view.
 */
package cloud.ixmerio.sdk.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import res.IdResources
import res.LayoutResources

internal class PosterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Inflation attaches view_poster_image into this layout only once, when the view is first
     * needed. Both image lookups go through it.
     */
    private val inflatedView:Lazy<View> = lazy {
        this.run{
            View.inflate(context, LayoutResources.view_poster_image, this)
        }
    }
   private fun getInflatedView(): View {
        return inflatedView.value
    }

    private val backgroundImage: Lazy<ImageView> = lazy {
        this.run{
            getInflatedView().findViewById(IdResources.imageFull)
        }
    }
    private val backgroundImage916: Lazy<ImageView> = lazy {
        this.run{
            getInflatedView().findViewById(IdResources.image916)
        }
    }

    fun setImage(bitmap: Bitmap) {
        // Both views get the bitmap, so switching the ratio later needs no reload.
        backgroundImage.value.setImageBitmap(bitmap)
        backgroundImage916.value.setImageBitmap(bitmap)
    }

    fun setRatio916Enabled(bool: Boolean) {
        // After this call exactly one of the two views is visible and the other is GONE. Before
        // any call, the layout's own visibility settings apply.
        if (bool) {
            backgroundImage.value.visibility = GONE
            backgroundImage916.value.visibility = VISIBLE
        } else {
            backgroundImage.value.visibility = VISIBLE
            backgroundImage916.value.visibility = GONE
        }
    }
}
