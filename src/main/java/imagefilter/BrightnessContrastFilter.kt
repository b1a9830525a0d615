/*
 * Turns two slider progress values into a ColorMatrixColorFilter and sets it on an ImageView.
 * Brightness becomes a per-channel offset and contrast a per-channel scale.
 */
package imagefilter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import app.util5.ofPercentValueFrom
import app.util5.percentOf

interface BrightnessContrastFilter {
    fun ImageView.applyBrightAndContrast(brightness: Int, contrast: Int) {
        val filter = getColorFilterBrightAndContrast(
            getBrightnessValueOnChangeProgress(brightness),
            getContrastValueOnChangeProgress(contrast)
        )
        colorFilter = filter
    }

    /**
     * Progress 50 is the pivot. Values above it convert their distance over 50 against a positive
     * base, and values below convert their distance under 50 against a negative base. Each result
     * then goes through ofPercentValueFrom with 255.
     */
    fun getBrightnessValueOnChangeProgress(progress: Int): Float {
        return if (progress >= 50) {
            val percent = progress - 50
            percent.percentOf(50).ofPercentValueFrom(255)
        } else {
            val percent = 50 - progress
            percent.percentOf(-50).ofPercentValueFrom(255)
        }
    }

    fun getContrastValueOnChangeProgress(progress: Int): Float {
        var contrast = progress.ofPercentValueFrom(10)
        // Contrast is floored at 1, so low progress never scales colors down.
        if (contrast < 1F) {
            contrast = 1F
        }

        return contrast
    }


    /**
     * 밝기 & 대조 설정
     */
    fun getColorFilterBrightAndContrast(
        brightness: Float = 0F,
        contrast: Float = 1F
    ): ColorMatrixColorFilter {
        // Each row gives, for example, R' = contrast·R + brightness, with alpha unchanged. With
        // contrast 2 and brightness 10, a red of 100 becomes 210.
        val matrixContrast = ColorMatrix(
            floatArrayOf(
                contrast,
                0F,
                0F,
                0F,
                brightness,
                0F,
                contrast,
                0F,
                0F,
                brightness,
                0F,
                0F,
                contrast,
                0F,
                brightness,
                0F,
                0F,
                0F,
                1F,
                0F
            )
        )
        return ColorMatrixColorFilter(ColorMatrix(matrixContrast))
    }
}
