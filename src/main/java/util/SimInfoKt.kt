/*
 * Builds an MCC_MNC string from the SIM operator code, reading the first three characters as
 * country and the next two as network, with 0 for any part that cannot be read.
 */
package util

import android.telephony.TelephonyManager
import util.IxmeRioLogger

fun mccMnc(telephonyManager: TelephonyManager): String {
    var mcc = 0 // Mobile Country Code
    var mnc = 0 // Mobile Network Code

    try {
        /** Or use {@link TelephonyManager#getNetworkOperator} */
        val networkOperator: String? = telephonyManager.simOperator

        if (networkOperator != null) {
            if (networkOperator.isNotEmpty()) {
                try {
                    mcc = networkOperator.substring(0, 3).toInt()
                    // Only two characters are read: 310260 gives 310_26, and 45005 gives 450_5
                    // since toInt drops the zero.
                    mnc = networkOperator.substring(3, 5).toInt()
                } catch (e: NumberFormatException) {
                    IxmeRioLogger.errorIxmeRioLog(e)
                }
            }
        }
    } catch (e: Exception) {
        // Also catches codes shorter than five characters; mcc keeps any value already parsed, as
        // in 310_0 for 3101.
        IxmeRioLogger.errorIxmeRioLog(e)
    }

    return "$mcc" + "_" + "$mnc"
}
