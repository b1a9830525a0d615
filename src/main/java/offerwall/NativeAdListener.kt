/*
 * Callback pair reporting either the loaded native ads or one VellezoError.
 */
package offerwall

import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.NativeAd

interface NativeAdListener {
    fun onNativeAdLoaded(ads: List<NativeAd>)
    fun onAdFailedToLoad(error: VellezoError)
}
