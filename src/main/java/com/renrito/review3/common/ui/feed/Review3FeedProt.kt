/*
 * Shared default methods for review feed screens: a layout ratio taken from the first media item,
 * URL-to-deeplink launching and a list item animator. Both web view methods pass a non-empty URL
 * to makeDeepLink, which calls isWmpDomain to check the host against domains from ApiWizard's init
 * config, then hand the Link to EventNavigator. Nothing is stored between calls.
 */
package com.renrito.review3.common.ui.feed

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.DefaultItemAnimator
import app.event2.EventNavigator
import app.util5.StringUtils
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link
import com.renrito.review3.common.OgTagInfo
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.Review3UserReview

interface Review3FeedProt {
    fun getRootRatio(feedData: Review3UserReview?): Float {
        return getRootRatioFromReviewList(feedData?.reviewImages)
    }

    // 첫 번째 미디어 기준 비율 (정사각 1.0, 가로 4:3, 세로 3:4, 없으면 -99)
    fun getRootRatioFromReviewList(mediaList: List<Review3ReviewMedia>?): Float {
        // Only the first item decides, so any landscape size such as 1080x720 maps to 1.3333334,
        // not its true 1.5.
        return if (StringUtils.isNotNullEmpty(mediaList)) {
            if (mediaList!![0].width == mediaList[0].height) {
                1.0f
            } else if (mediaList[0].width > mediaList[0].height) {
                1.3333334f
            } else {
                0.75f
            }
        } else -99.0f
    }

    /**
     * - Description : deeplink 생성
     * - 공통 웹뷰 도메인이면 type 23, 아니면 type 2
     *
     * @param url
     * @return
     */
    private fun makeDeepLink(url: String?): Link? {
        // A null or empty URL gives null, so callers launch nothing.
        if (!StringUtils.isNotNullEmpty(url)) return null
        val link = Link()
        link.type = if (isWmpDomain(url!!)) 23 else 2
        link.mode = 0
        link.value = url
        return link
    }

    /**
     * - Description :
     * - WmpDomain url check
     *
     * @param url
     * @return
     */
    private fun isWmpDomain(url: String): Boolean {
        // If reviewV4 is absent the list is empty and every URL gets type 2.
        val commonWebViewDomain =
            ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.commonWebViewDomain ?: emptyList()

        // A URL whose host cannot be parsed, such as a relative path, never matches.
        val host = Uri.parse(url).host?.lowercase() ?: return false

        commonWebViewDomain.forEach {
            // Entries may be full URLs or bare hosts; "example.com/x" has no scheme, so the text
            // before the first slash is used.
            val domain = (Uri.parse(it).host ?: it.substringBefore('/'))
                .trim().trim('.').lowercase()
            // With domain "example.com", "m.example.com" matches but "badexample.com" does not,
            // because of the leading dot.
            if (domain.isNotEmpty() && (host == domain || host.endsWith(".$domain"))) {
                return true
            }
        }
        return false
    }

    /**
     * - Description : OG 태그 주소를 DeepLink 로 실행
     *
     * @param context
     * @param info
     */
    fun showOgTagWebView(context: Context, info: OgTagInfo?) {
        if (StringUtils.isNotNullEmpty(info?.uri)) {
            makeDeepLink(info?.uri)?.let {
                EventNavigator.doEvent(context, it)
            }
        }
    }

    fun getFeedListDefaultItemAnimation(): DefaultItemAnimator {
        val defaultItemAnimator = DefaultItemAnimator()
        // Rebound items update in place without a crossfade, and moves are instant; durations are
        // milliseconds.
        defaultItemAnimator.supportsChangeAnimations = false
        defaultItemAnimator.moveDuration = 0L
        defaultItemAnimator.addDuration = 300L
        defaultItemAnimator.removeDuration = 300L
        defaultItemAnimator.changeDuration = 200L
        return defaultItemAnimator
    }

    fun showReviewFeedWebView(context: Context, url: String?) {
        if (StringUtils.isNotNullEmpty(url)) {
            makeDeepLink(url)?.let {
                EventNavigator.doEvent(context, it)
            }
        }
    }

}
