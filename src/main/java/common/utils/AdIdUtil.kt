/*
 * Reads the device's advertising ID info off the main thread. It returns null when the AD_ID
 * permission is not granted, when the lookup throws, or when it takes longer than three seconds.
 */
package common.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.WorkerThread
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull

public class AdIdUtil {

    public companion object {
        @WorkerThread
        public suspend fun get(context: Context): AdvertisingIdClient.Info? {
            if (context.checkCallingOrSelfPermission("com.google.android.gms.permission.AD_ID") != PackageManager.PERMISSION_GRANTED) {
                return null
            } else {
                // runInterruptible lets the timeout interrupt the blocking lookup on the IO thread
                // instead of waiting for it to finish.
                return withTimeoutOrNull(3000L) {
                    runCatching {
                        runInterruptible(Dispatchers.IO) { AdvertisingIdClient.getAdvertisingIdInfo(context) }
                    }.getOrNull()
                }
            }
        }
    }
}
