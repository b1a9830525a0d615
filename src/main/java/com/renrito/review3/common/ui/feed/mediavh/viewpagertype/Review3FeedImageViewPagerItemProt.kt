package com.renrito.review3.common.ui.feed.mediavh.viewpagertype

import android.content.Context
import android.util.Size

import media.progress.WmpMediaUtils

import app.util4.getScreenWidth
import app.util4.toFloatRound

/**
 * Fits a media item's aspect ratio into a page layout ratio. Any -1 returned is assigned directly
 * to layout params, where -1 equals MATCH_PARENT.
 */
interface Review3FeedImageViewPagerItemProt {

    /**
     * @param mediaWidth   리뷰에 매칭되는 이미지, 동영상 가로 길이
     * @param mediaHeight  리뷰에 매칭되는 이미지 세로 길이
     * @param layoutRatio  리뷰 컨텐츠가 올라가는 ViewPager2 레이출 비율
     * @return Size(width, height) 아래 매칭 표 참고해서 결과 리턴, 매칭 실패시 (-1, -1) 리턴
     *
     * 사이즈 매칭표
     *   CASE      레이아웃 비율  이미지 비율   가로길이       세로길이
     *     1. 	    1:1 	     1:1  	기기가로  	  기기가로 (-1, -1)
     *     2. 	    1:1 	    4:3 	-1(1) 		-1(-2) (기기가로, 기기가로 / 1.333334)
     *     3. 	    1:1 	     3:4  	-1(-2) 	-1(1)  (기기가로 * 0.75, 기기가로)
     *     4. 	    1:1 	    16:9 	-1(-2)  	-1(-2)  (기기가로 * 0.5625, 기기가로)
     *     5. 	    3:4 	     1:1  	기기가로       기기가로  (기기가로, 기기가로)
     *     6. 	    3:4 	    4:3 	-1(1)     	-1(-2)  (기기가로, 기기가로 / 1.333334)
     *     7. 	    3:4 	     3:4  	-1(-2)  	-1(1)    (-1, -1)
     *     8. 	    3:4 	    16:9 	-1(-2)    	-1(-2)   (기기가로 * 0.5625, 기기가로)
     *     9. 	   4:3 	     1:1 	기기가로       기기가로  (기기가로, 기기가로)
     *     10. 	    4:3 	    4:3 	-1(1)       -1(-2) (-1, -1)
     *     11. 	    4:3 	     3:4  	-1(-2)  	-1(1)   (기기가로 * 0.75, 기기가로)
     *     12. 	    4:3 	    16:9  	-1(-2)   	-1(-2)   (기기가로 * 0.5625, 기기가로)
     */
    fun Context.getMediaViewSize(mediaWidth: Float, mediaHeight: Float, layoutRatio: Float): Size {
        // The constants go through the same toFloatRound(2) as contentRatio, so the equality
        // checks compare values rounded the same way. Any other ratio falls through to an else
        // branch.
        val ratio1_1 = (1.0f).toFloatRound(2)
        val ratio3_4 = (0.75f).toFloatRound(2)
        val ratio4_3 = (1.3333334f).toFloatRound(2)
        val ratio9_16 = (0.5625f).toFloatRound(2)

        // Every case below reads this width or height. Which one it reads decides whether the
        // screen width or the derived height bounds the view.
        val layoutSizeRelativeByHeightRatio = WmpMediaUtils.getLayoutSizeRelativeByHeight(
            layoutRatio,
            getScreenWidth()
        )

        // Float division does not throw, so a zero mediaHeight gives Infinity or NaN here instead
        // of an exception.
        val contentRatio = (mediaWidth / mediaHeight).toFloatRound(2)

        // layoutRatio is not rounded, so only exactly 1.0f, 0.75f or 1.3333334f selects a table.
        // Any other value returns (-1, -1).
        when {
            // 1:1 비율
            layoutRatio == 1.0f -> {
                // In the 1:1 layout, 3:4 content is height * ratio3_4 wide and layout-width tall.
                // 4:3 content keeps the width and divides it by ratio4_3.
                return when {
                    // 이미지 비율 1:1
                    contentRatio == ratio1_1 -> Size(-1, -1)
                    // 이미지 비율 3:4
                    contentRatio == ratio3_4 -> Size(
                        (layoutSizeRelativeByHeightRatio.height * ratio3_4).toInt(),
                        layoutSizeRelativeByHeightRatio.width
                    )
                    // 이미지 비율 4:3
                    contentRatio == ratio4_3 -> Size(
                        layoutSizeRelativeByHeightRatio.width,
                        (layoutSizeRelativeByHeightRatio.width / ratio4_3).toInt()
                    )
                    // 이미지 비율 9:16
                    contentRatio == ratio9_16 -> Size(
                        (layoutSizeRelativeByHeightRatio.height * ratio9_16).toInt(),
                        layoutSizeRelativeByHeightRatio.height
                    )
                    // RFU
                    else -> Size(-1, -1)
                }
            }
            // 3:4 비율
            layoutRatio == 0.75f -> {
                return when {
                    // 이미지 비율 1:1
                    contentRatio == ratio1_1 -> Size(
                        layoutSizeRelativeByHeightRatio.width,
                        layoutSizeRelativeByHeightRatio.width
                    )
                    // 이미지 비율 3:4
                    contentRatio == ratio3_4 -> {
                        // The content ratio equals the layout ratio, so the view matches its
                        // parent in both directions.
                        Size(-1, -1)
                    }
                    // 이미지 비율 4:3
                    contentRatio == ratio4_3 -> {
                        // Full width, with the height reduced by the ratio. With ratio4_3 at 1.33,
                        // a width of 1080 gives 1080 / 1.33 = 812 after toInt truncation.
                        Size(
                            layoutSizeRelativeByHeightRatio.width,
                            (layoutSizeRelativeByHeightRatio.width / ratio4_3).toInt()
                        )
                    }
                    // 이미지 비율 9:16
                    contentRatio == ratio9_16 -> {
                        Size(
                            (layoutSizeRelativeByHeightRatio.height * ratio9_16).toInt(),
                            layoutSizeRelativeByHeightRatio.height
                        )
                    }
                    // RFU
                    else -> Size(-1, -1)
                }
            }
            // 4:3 페이지 레이아웃
            layoutRatio == 1.3333334f -> {
                // In the 4:3 layout, every non-matching case is bounded by the derived height,
                // never by the screen width.
                return when {
                    // 이미지 비율 1:1
                    contentRatio == ratio1_1 -> Size(
                        layoutSizeRelativeByHeightRatio.height,
                        layoutSizeRelativeByHeightRatio.height
                    )
                    // 이미지 비율 3:4
                    contentRatio == ratio3_4 -> Size(
                        (layoutSizeRelativeByHeightRatio.height * ratio3_4).toInt(),
                        layoutSizeRelativeByHeightRatio.height
                    )
                    // 이미지 비율 4:3
                    contentRatio == ratio4_3 -> {
                        Size(-1, -1)
                    }
                    // 이미지 비율 9:16
                    contentRatio == ratio9_16 -> {
                        Size(
                            (layoutSizeRelativeByHeightRatio.height * ratio9_16).toInt(),
                            layoutSizeRelativeByHeightRatio.height
                        )
                    }
                    // RFU
                    else -> Size(-1, -1)
                }
            }
            // RFU
            else -> return Size(-1, -1)
        }
    }
}
