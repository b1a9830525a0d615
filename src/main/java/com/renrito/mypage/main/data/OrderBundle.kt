package com.renrito.mypage.main.data

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the payload decode as null.
 */
@Serializable
class OrderBundle(
    /**
     * 번들 번호
     */
    var bundleNo: String? = null,
    /**
     * 번들 상태 값
     */
    var bundleStatus: List<String>? = null,
    /**
     * 번들 상태 텍스트 컬러
     */
    var bundleStatusTxtcolor: String? = null,
    /**
     * 번들 상태 앱 텍스트 컬러
     */
    var bundleStatusAppTxtcolor: String? = null,
    /**
     * 번들 버튼목록
     */
    var bundleButton: List<BundleButton>? = null
)
