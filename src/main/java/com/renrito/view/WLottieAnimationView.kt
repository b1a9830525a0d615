/*
 * Lottie view that, after its saved state is restored, reloads the animation named by fileName
 * when a caller has set it; a null fileName leaves the restored state as it is.
 */
package com.renrito.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class WLottieAnimationView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LottieAnimationView(context, attrs, defStyleAttr) {

    var fileName: String? = null

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        super.onRestoreInstanceState(parcelable)
        fileName?.let {
            setAnimation(it)
        }
    }
}
