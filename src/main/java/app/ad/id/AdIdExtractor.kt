/*
 * Starts an ActionRunnable with code 1 on AsyncTask's shared background executor, passing along
 * the context and the AdIdListener, and returns before that work runs.
 */
package app.ad.id

import android.content.Context
import android.os.AsyncTask

import com.renrito.videoplayer.widget.ActionRunnable

class AdIdExtractor {

    interface AdIdListener {
        fun onAdId(adId: String?)
    }

    companion object {

        @JvmStatic
        fun extractAdId(context: Context, onExtractAdId: AdIdListener) {
            AsyncTask.execute(ActionRunnable(
                1,
                context,
                onExtractAdId
            ))
        }
    }
}
