/*
 * Holds one short-form item from a response; json defaults to null, and two computed properties
 * derive from cards and shortsType.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import org.json.JSONObject
import java.util.Locale

@Keep
data class IxmeRioShortformData(
    val shortsId: String?,
    val srn: String?,
    val activity: IxmeRioShortformActivity?,
    val cards: List<IxmeRioShortformCardData>?,
    val shortsDetail: IxmeRioShortformDetailData?,
    val shortsType: String?,
    val json: JSONObject? = null,
) {
    /**
     * Null when cards is null or empty; only the first card's type is used.
     */
    val playerType: IxmeRioShortformCardType?
        get() = cards?.firstOrNull()?.playerType

    /**
     * shortsType이 대소문자 구분 없이 "empty"인지 여부
     */
    val isEmpty: Boolean
        get() = shortsType?.lowercase(Locale.ROOT) == "empty"
}
