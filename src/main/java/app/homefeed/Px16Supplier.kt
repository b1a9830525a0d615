package app.homefeed

import app.util4.DpPxConverter

/**
 * 16dp를 픽셀로 변환한 값을 공급한다.
 */
internal val Px16Supplier: () -> Int get() = { DpPxConverter.getPx(16) }
