/*
 * ViewModel holding mutable media settings: a start flag, an application id and module config.
 */
package media.progress

import androidx.lifecycle.ViewModel
import com.renrito.media.common.WmpMediaConfig

class MediaSettingsViewModel: ViewModel() {
    var isFromActivityStart = false
    var applicationId: String = "com.renrito"
    var moduleConfig: WmpMediaConfig = WmpMediaConfig()
}
