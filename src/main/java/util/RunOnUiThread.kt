package util

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Runs block with context as its receiver on the main thread: at once when called there, else posted to it.
 */
fun runOnUiThread(context: Context, block: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        context.block()
    } else {
        Handler(Looper.getMainLooper()).post { context.block() }
    }
}
