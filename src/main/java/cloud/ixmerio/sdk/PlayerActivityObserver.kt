/*
 * Routes Observer change notifications to the player activity. The kind, fixed at construction,
 * decides which handler receives a value and what type the value is cast to. Kinds 1 and 2 ignore
 * the value, and kind 2 opens a full-screen player activity.
 */
package cloud.ixmerio.sdk

import android.content.Intent

import androidx.lifecycle.Observer

import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse
import common.utils.IxmeRioEvent

class PlayerActivityObserver(
    private val activity: IxmeRioPlayerActivity,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                activity.apply {
                    onSendCommandMessage(value as IxmeRioPlayerSendCommandMessage)
                }
            }
            1 -> {
                activity.apply {
                    onSignalReceived()
                }
            }
            2 -> {
                activity.run {
                    // The status is set to Full before the activity starts, so any further kind 2
                    // change does nothing until the status is changed elsewhere.
                    if (IxmeRio.getStatus() != IxmeRio.Status.Full) {
                        IxmeRio.setStatus(IxmeRio.Status.Full)
                        Intent(
                            this,
                            IxmeRioPlayerActivity::class.java
                        ).apply {
                            // The new activity is started in a new task and receives enterFull set
                            // to true.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra(
                                "enterFull",
                                true
                            )
                            startActivity(this)
                        }
                    }
                }
            }
            3 -> {
                activity.apply {
                    onIxmeRioEvent(value as IxmeRioEvent)

                }
            }
            4 -> {
                activity.apply {
                    onLiveResponse(value as IxmeRioPlayerLiveResponse)
                }
            }
            5 -> {
                activity.apply {
                    (value as Boolean?)?.let {
                        // A null value skips closing. The stored value is cleared before close so
                        // that a later delivery of it does not close again.
                        IxmeRio.closeLiveData.value = null
                        close()
                    }
                }
            }

            else -> {
                activity.apply {
                    onChangeUser(value as IxmeRioPlayerChangeUser)
                }
            }


        }

    }

}
