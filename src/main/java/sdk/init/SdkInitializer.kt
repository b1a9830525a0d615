/*
 * Offers an SDK initialization entry point whose default setup does nothing.
 */
package sdk.init

import android.content.Context

class SdkInitializer {
    companion object {

        fun initializeWithDefaults(context: Context) {}

    }
}
