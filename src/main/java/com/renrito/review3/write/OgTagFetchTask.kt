/*
 * ReviewTextWatcher starts this task after each edit and cancels the previous one. A cancel during
 * the 800 ms delay drops the lookup, so only the last edit in a pause reaches the view model.
 */
package com.renrito.review3.write

import android.text.Editable
import android.text.SpannableString
import android.text.util.Linkify
import android.util.Patterns
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.util5.StringUtils

/**
 * 입력이 멈춘 뒤 본문의 첫 URL로 OG 태그를 설정하고, URL이 없으면 기본값으로 초기화
 */
internal class OgTagFetchTask(
    private val editable: Editable,
    private val fragment: Review3WriteFragment,
    private val scope: CoroutineScope,
) {
    suspend fun run() {
        delay(800)
        // Checks again after the delay and skips the lookup if the scope is no longer active.
        scope.takeIf { it.isActive }?.let {
            var url: String? = editable.run {
                val p = Patterns.WEB_URL.matcher(this)
                if (p.find()) p.group()?.let {
                    // The first regex match is kept only if Linkify also accepts it as a web URL;
                    // otherwise url stays null and the OG tag is reset.
                    SpannableString(it).takeIf { s ->
                        Linkify.addLinks(s, Linkify.WEB_URLS)
                    }?.toString()
                } else null
            }
            if (StringUtils.isNotNullEmpty(url)) {
                fragment.viewModel.setOgTag(url)
            } else {
                fragment.viewModel.setOgTag()
            }
        }
    }
}
