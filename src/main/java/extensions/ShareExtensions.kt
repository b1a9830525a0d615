package extensions

import android.app.Activity
import android.content.Intent

/** Opens the system share sheet with [text] as plain text. */
fun Activity.showShareDialog(text: String) {
    val sendIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startActivity(Intent.createChooser(sendIntent, null))
}
