package cloud.ixmerio.sdk

import androidx.annotation.Keep

/** Width to height of the picture-in-picture window. */
@Keep
enum class IxmeRioPIPRatio {
    RATIO_1X1,
    RATIO_1X2,
    RATIO_2X3,
    RATIO_3X4,
    RATIO_9X16,
}
