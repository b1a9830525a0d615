/*
 * Shows one bitmap in three ImageViews inflated into this layout (full, 916 and 169) and switches
 * which one is visible. setImage loads the same bitmap into all three and records the 169 mode,
 * and show reads that mode, so setImage should run before show. setAspectRatio only changes a
 * constraint ratio and never touches the recorded mode.
 */
package cloud.ixmerio.sdk.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ixmerio.sdk.CallType
import cloud.ixmerio.sdk.DialogShowListener

class IxmeRioPosterImageView : ConstraintLayout {
    /**
     * inflate attaches the layout to this view, and the lazy delegate defers inflation until the
     * first view lookup rather than running it in the constructor.
     */
    private val inflatedView by lazy { inflate(context, DialogShowListener.view_poster_image_ixmerio,this) }

    private val fullImage by lazy { inflatedView.findViewById<ImageView>(CallType.imageFull) }
    private val image916 by lazy { inflatedView.findViewById<ImageView>(CallType.image916) }
    private val image169 by lazy { inflatedView.findViewById<ImageView>(CallType.image169) }

    /**
     * Written only by setImage and read only by show; it stays false until setImage passes true.
     */
    private var is169Mode = false

    private val getFullImage: ImageView
        get() = fullImage

    private val getImage169: ImageView
        get() = image169

    private val getImage916: ImageView
        get() = image916

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * The flag picks whose ConstraintLayout params get the ratio string, e.g. "16:9" with true
     * goes to image169, otherwise image916; the full image is never resized here.
     */
    fun setAspectRatio(ratio: String, is169Mode: Boolean = false) {
        ((if(is169Mode){ getImage169.layoutParams }else{ getImage916.layoutParams }) as ConstraintLayout.LayoutParams).dimensionRatio = ratio
    }

    fun setImage(bitmap: Bitmap, is169Mode: Boolean = false) {
        this.is169Mode = is169Mode
        getFullImage.setImageBitmap(bitmap)
        getImage916.setImageBitmap(bitmap)
        getImage169.setImageBitmap(bitmap)
    }

    /**
     * Trace: after setImage(b, false), show(true) leaves only image916 visible and show(false)
     * only the full image; once the stored mode is true, isPortraitPIP is ignored.
     */
    fun show(isPortraitPIP: Boolean = false){
        if(is169Mode){
            getFullImage.visibility = GONE
            getImage916.visibility = GONE
            getImage169.visibility = VISIBLE
        }else{
            if(isPortraitPIP){
                getFullImage.visibility = GONE
                getImage916.visibility = VISIBLE
            }else{
                getFullImage.visibility = VISIBLE
                getImage916.visibility = GONE
            }
            getImage169.visibility = GONE
        }
    }

    /**
     * Ignores the stored mode and always shows the full image alone.
     */
    fun showPipMode(){
        getFullImage.visibility = VISIBLE
        getImage916.visibility = GONE
        getImage169.visibility = GONE
    }
}
