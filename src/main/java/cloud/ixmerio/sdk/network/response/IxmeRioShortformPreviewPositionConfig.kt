/*
 * Names the four corners where a preview can sit, matched to the JSON strings Gson reads, and
 * converts each to the common position config; text repeats each serialized name.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import com.google.gson.annotations.SerializedName

@Keep
enum class IxmeRioShortformPreviewPositionConfig(val text: String) {

    @SerializedName("topLeft")
    TOP_LEFT("topLeft"),

    @SerializedName("topRight")
    TOP_RIGHT("topRight"),

    @SerializedName("bottomLeft")
    BOTTOM_LEFT("bottomLeft"),

    @SerializedName("bottomRight")
    BOTTOM_RIGHT("bottomRight");

    /**
     * The when covers every constant without an else, so adding a corner here does not compile
     * until a branch is added.
     */
    fun getConfig(): IxmeRioPreviewPositionConfig {
        return when (this) {
            TOP_LEFT -> IxmeRioPreviewPositionConfig.TOP_LEFT
            TOP_RIGHT -> IxmeRioPreviewPositionConfig.TOP_RIGHT
            BOTTOM_LEFT -> IxmeRioPreviewPositionConfig.BOTTOM_LEFT
            BOTTOM_RIGHT -> IxmeRioPreviewPositionConfig.BOTTOM_RIGHT
        }
    }
}
