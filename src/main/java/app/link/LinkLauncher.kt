/*
 * Declares how links are launched from a nullable context and link, optionally with extra bundle
 * parameters and a result callback.
 */
package app.link

import android.content.Context
import android.os.Bundle
import com.renrito.data.NPLink

interface LinkLauncher {
    fun doLink(context: Context?, link: NPLink?)
    fun doLink(
        context: Context?,
        link: NPLink?,
        optionalParams: Bundle?,
        callback: LinkCallback?
    )
}
