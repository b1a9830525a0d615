package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

/** Errors the SDK reports itself, with their codes and messages. */
@Keep
enum class IxmeRioCommonErrorData(val code: Int, val message: String) {
    NOT_INITIALIZED_ACCESS_KEY(1000, "accessKey is not initialized."),
    NOT_INITIALIZED_SHARE_URL(1001, "share url is not initialized."),
}
