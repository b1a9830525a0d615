/*
 * Turns the result of a Remote Config fetch-and-activate task into a callback. The callback
 * receives a success flag and, on failure, a fixed label naming the kind of exception.
 */
package firebase.config

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException

class FetchCompleteListener(
    private val activity: Activity,
    fetchIntervalInSeconds: Long,
    private val callback: ((Boolean, String?) -> Unit)?
) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        // A null callback makes completion do nothing; otherwise the callback receives the flag
        // and the label.
        callback?.invoke(
            task.isSuccessful,
            if (task.isSuccessful) {
                // On success, no label is sent.
                null
            } else {
                // The three Remote Config exception types each map to their class name as a label.
                // Any other exception, or a null one, becomes the unknown label.
                when (task.exception) {
                    is FirebaseRemoteConfigClientException -> {
                        "FirebaseRemoteConfigClientException"
                    }

                    is FirebaseRemoteConfigFetchThrottledException -> {
                        "FirebaseRemoteConfigFetchThrottledException"
                    }

                    is FirebaseRemoteConfigServerException -> {
                        "FirebaseRemoteConfigServerException"
                    }

                    else -> {
                        "FirebaseRemoteConfigUnknownException"
                    }
                }
            }
        )
    }
}
