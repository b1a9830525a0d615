/*
 * Models the banner screen's state as either a rendered banner or empty.
 */
package com.renrito.home.wpick.brandbanner5

import com.renrito.network.api.data.wpick.BrandBanner5List

sealed class BannerUiState{
    data class Render(val list: BrandBanner5List.BrandBanner?): BannerUiState()
    object Empty: BannerUiState()
}
