package app.homefeed

import app.util4.DpPxConverter

/**
 * 6dp를 픽셀로 변환한 값을 공급한다.
 */
internal val Px6Supplier: () -> Int get() = { DpPxConverter.getPx(6) }
