/*
 * Holds the brand banner data being shown, plus loading and error flags.
 */
package ui.brandbanner5

import app.mvi.AnimRes
import com.renrito.network.api.data.wpick.BrandBanner5List

data class BrandBanner5State(
    val list: BrandBanner5List.BrandBanner? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false
) : AnimRes
