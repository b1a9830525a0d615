/*
 * Response model holding shorts id, srn, detail, activity, cards and type, all nullable; the
 * detail and card types come from the request package.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.request.IxmeRioShortformCard
import cloud.ixmerio.sdk.network.request.IxmeRioShortformDetail

@Keep
data class IxmeRioShortformCreateResult(
    val shortsId: String?,
    val srn: String?,
    val shortsDetail: IxmeRioShortformDetail?,
    val activity: IxmeRioShortformActivity?,
    val cards: List<IxmeRioShortformCard>?,
    val shortsType: String?,
)
