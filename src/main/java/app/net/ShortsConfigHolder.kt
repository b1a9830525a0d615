/*
 * Caches one shortform config for the whole process in a volatile field. getSafeShortsConfig first
 * requires an access key, then returns the cached config or fetches one through ShortsConfigApi
 * and stores it. clearShortsConfig empties the cache, so the next call fetches again.
 */
package app.net

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioShortformConfig

class ShortsConfigHolder {
    companion object {
        @Volatile
        var shortsConfig: IxmeRioShortformConfig? = null

        @Throws(IxmeRioCommonError::class)
        suspend fun getSafeShortsConfig(): IxmeRioShortformConfig {
            // The key check runs before the cache lookup, so even a cached config is withheld once
            // no access key is set.
            val accessKey = IxmeRioCommon.getAccessKey() ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
            return shortsConfig?.let {
                it
            } ?: run {
               // If the fetch throws, the field is left unchanged and the exception reaches the
               // caller.
               ShortsConfigApi().shortsConfig(accessKey).apply {
                    shortsConfig = this
                }
            }
        }

        @JvmStatic
        fun clearShortsConfig() {
            shortsConfig = null
        }
    }
}
