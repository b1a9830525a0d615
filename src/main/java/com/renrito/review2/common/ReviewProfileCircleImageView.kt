/*
 * Shows a profile picture with a badge image laid over it. The constructor reads sizes from styled
 * attributes, centers both image views inside an inner RelativeLayout, and adds that layout to
 * this view. Callers then pass URLs to the load methods, which hand each view and its own option
 * set to ImageLoader.
 */
package com.renrito.review2.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import cache.CacheType
import com.bumptech.glide.load.resource.bitmap.b0_2
import com.bumptech.glide.load.resource.bitmap.j_2
import com.renrito.R
import com.renrito.ReviewStyleable
import imageloader.ImageLoader
import imageloader.ImageLoadOption
import transform.CategoryCheckRollingBannerPagerAdapter

/**
 * [RelativeLayout]기반으로 뱃지 이미지와 프로필이미지를 합쳐서 처리하는 클레스
 */
class ReviewProfileCircleImageView : RelativeLayout {

    /**
     * Property initializers run before this body, so profile, badge, container and both option
     * sets already exist when initLayout uses them.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initLayout(attributeSet)
    }

    var container = RelativeLayout(context)
    var profile = ImageView(context)
    var badge = ImageView(context)
    /**
     * The badge options stay as built; only profileOptions gets a placeholder, a size override and
     * a transform in initLayout.
     */
    private val badgeOptions = ImageLoadOption.Builder(true, CacheType.DATA)
            .fadeInAnimate(true).build()
    private val profileOptions = ImageLoadOption.Builder(true, CacheType.DATA)
            .fadeInAnimate(true).build()

    fun initLayout(attributeSet: AttributeSet?) {

        // With a null attribute set no child views are added, so loaded images go to detached
        // views. The dimension at index 2 sizes the profile square and the one at index 0 sizes
        // the badge square; a missing value gives 0 pixels.
        attributeSet?.let {
            val typedArray = context.obtainStyledAttributes(it, ReviewStyleable.ReviewProfileCircleImageView)

            //프로파일 이미지 레이아웃 처리
            val profileLayoutParams = RelativeLayout.LayoutParams(
                    typedArray.getDimension(2, 0f).toInt(),
                    typedArray.getDimension(2, 0f).toInt()
            )
            profileLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            profile.layoutParams = profileLayoutParams

            // The options are changed after build, so the placeholder, the override equal to the
            // profile square and the transform below apply to every later profile load.
            profileOptions.placeholder(R.drawable.review2_profile_default)
            profileOptions.override(
                    typedArray.getDimension(2, 0f).toInt(),
                    typedArray.getDimension(2, 0f).toInt()
            )
            profileOptions.transform(CategoryCheckRollingBannerPagerAdapter(j_2(), b0_2(Int.MAX_VALUE)))

            //뱃지 이미지 레이아웃 처리
            val badgeLayoutParams = RelativeLayout.LayoutParams(
                    typedArray.getDimension(0, 0f).toInt(),
                    typedArray.getDimension(0, 0f).toInt()
            )
            // Both squares share the same center, so a 30-pixel badge over a 40-pixel profile
            // leaves a 5-pixel ring of profile visible on each side.
            badgeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            badge.layoutParams = badgeLayoutParams

            // Adding the badge after the profile draws it on top. A second initLayout call would
            // re-add views that already have a parent, which Android rejects with an exception.
            container.addView(profile)
            container.addView(badge)
            addView(container)
        }

    }

    /**
     * A null context falls back to the view's own context, and each image uses its own option set.
     */
    fun load(context: Context? = null, profileUrl: String?, badgeUrl: String?) {
        ImageLoader.load(context ?: getContext(), profileUrl, profile, profileOptions)
        ImageLoader.load(context ?: getContext(), badgeUrl, badge, badgeOptions)
    }

    /**
     * Reloads only the profile image, using the view's context.
     */
    fun loadProfileImg(profileUrl: String?) {
        ImageLoader.load(context, profileUrl, profile, profileOptions)
    }

    fun loadBadgeImg(badgeUrl: String?) {
        ImageLoader.load(context, badgeUrl, badge, badgeOptions)
    }

}
