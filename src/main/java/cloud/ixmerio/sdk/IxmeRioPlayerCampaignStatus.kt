/*
 * Campaign states, which Gson reads from the JSON strings READY, ONAIR and CLOSED.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class IxmeRioPlayerCampaignStatus{
    @SerializedName("READY")
    READY,
    @SerializedName("ONAIR")
    ONAIR,
    @SerializedName("CLOSED")
    CLOSED
}
