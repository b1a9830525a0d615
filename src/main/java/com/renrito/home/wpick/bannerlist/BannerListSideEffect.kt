/*
 * Lists the one-shot events the view model sends to the screen: open a deal, show an error or go
 * back.
 */
package com.renrito.home.wpick.bannerlist

import app.mvi.UiSideEffect
import com.renrito.data.NPLink

sealed class BannerListSideEffect : UiSideEffect {
    data class ShowDealDetail(val link: NPLink?, val position: Int) : BannerListSideEffect()
    object ShowError : BannerListSideEffect()
    object NavigateBack : BannerListSideEffect()
}
