/*
 * Lists the user genders, each with the short code that toMap writes.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

@Keep
enum class IxmeRioCommonUserGender (val text:String){
    MALE("m"),
    FEMALE("f"),
    NEUTRAL("n"),
}
