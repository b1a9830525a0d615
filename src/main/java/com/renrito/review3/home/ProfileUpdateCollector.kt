/*
 * Handles each emitted profile pair by stripping whitespace from topic chip names in place and
 * refreshing the profile UI. It also refreshes the tabs when the flag is false, then runs the
 * post-login job. Null values and a destroyed view are ignored.
 */
package com.renrito.review3.home

import com.renrito.review3.common.Review3ProfileData

internal class ProfileUpdateCollector(private val fragment: Review3ChannelHomeFragment) : suspend (Pair<Review3ProfileData, Boolean>?) -> Unit {
    override suspend fun invoke(value: Pair<Review3ProfileData, Boolean>?) {
        if (fragment._binding == null) return

        value?.first?.apply {
            topics.forEach {
                it.chipNm = it.chipNm.filterNot { char -> char.isWhitespace() }
            }
        }

        if (value != null) {
            if (value.second) {
                fragment.refreshProfileUi(value.first)
            } else {
                fragment.refreshProfileUi(value.first)
                fragment.refreshTabUi(value.first)
            }

            fragment.doJobAfterLogin()
        }
    }
}
