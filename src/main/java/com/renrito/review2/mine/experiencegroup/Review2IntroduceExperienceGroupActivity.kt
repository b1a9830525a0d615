/*
 * Shows a static introduction image sized to the full screen width with its height scaled to keep
 * the drawable's aspect ratio. Only the image bounds are decoded to compute that size, and the
 * back handler bound to the layout closes the screen.
 */
package com.renrito.review2.mine.experiencegroup

import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.renrito.R
import com.renrito.databinding.Review2MineIntroduceExperienceGroupBinding
import displayutil.DisplayUtils
import appcore.AppGlobals

class Review2IntroduceExperienceGroupActivity: AppCompatActivity() {

    /**
     * setContentView runs lazily on the first read, which is the clickHandler assignment at the
     * start of onCreate.
     */
    val binding: Review2MineIntroduceExperienceGroupBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.review2_mine_introduce_experience_group)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.clickHandler = ClickHandler()

        // Read only the image bounds, then scale it to the screen width keeping its aspect ratio
        val opt = BitmapFactory.Options()
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, R.drawable.review2_introduce_experience_group, opt)

        val imageSize = Pair(opt.outWidth, opt.outHeight)

        // Height-to-width ratio. For example, a 1080×2400 image gives 2400 / 1080 ≈ 2.222.
        val imageRatio = imageSize.second / imageSize.first.toFloat()

        // Despite its name, this holds the target height. For example, a 720 px wide screen ×
        // 2.222 ≈ 1600.
        val screenRatioWidth = DisplayUtils.getScreenWidth(AppGlobals.appContext) * imageRatio

        // The float height is truncated toward zero by toInt, so 1599.9 becomes 1599.
        val layoutSize = Pair(DisplayUtils.getScreenWidth(AppGlobals.appContext), screenRatioWidth.toInt())

        binding.ivIntroduce.layoutParams = LinearLayout.LayoutParams(layoutSize.first, layoutSize.second)
    }


    inner class ClickHandler {
        fun onClickBack() {
            finish()
        }
    }
}
