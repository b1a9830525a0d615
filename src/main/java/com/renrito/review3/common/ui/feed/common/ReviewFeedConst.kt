package com.renrito.review3.common.ui.feed.common

import android.os.Build

object ReviewFeedConst {

    /**
     * Evaluated once on first read. API 24 and below get 150.
     */
    val HORIZONTAL_IMAGE_BASE_OVERRIDE_HEIGHT : Int by lazy {
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N){ // Android 7.0 이하 기기
            150
        }else{ // Android 7.1 이상 기기
            200
        }
    }

}
