package resulthub

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * A screen that starts another activity for its result: the launcher it starts it with, and the one-shot callback
 * that receives the result.
 */
interface ActivityResultHost {
    var simpleDummyActivityForResult: ActivityResultLauncher<Intent>
    var callbackActivityForResult: ((ActivityResult) -> Unit)?
}

/** Registers the host's launcher; each result goes to the callback set at that moment, if any. */
fun <T> getInitSimpleResultHub(host: T): ActivityResultLauncher<Intent> where T : Fragment, T : ActivityResultHost =
    host.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        host.callbackActivityForResult?.invoke(result)
    }
