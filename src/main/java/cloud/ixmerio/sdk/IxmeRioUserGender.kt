package cloud.ixmerio.sdk

import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommonUserGender

@Keep
/**
 * Represents a user's gender
 * It can either be Male (m), Female (f), neutral (n)
 */
enum class IxmeRioUserGender(val value: String) {
    Male("m"), Female("f"), Neutral("n");

    fun toCommonUserGender(): IxmeRioCommonUserGender {
        // This when has no else branch, so any new gender must also be mapped here.
        return when(this) {
            Male -> IxmeRioCommonUserGender.MALE
            Female -> IxmeRioCommonUserGender.FEMALE
            Neutral -> IxmeRioCommonUserGender.NEUTRAL
        }
    }
}
