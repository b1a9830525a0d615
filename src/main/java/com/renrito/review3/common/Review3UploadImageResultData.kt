package com.renrito.review3.common

import kotlinx.serialization.Serializable

/**
 *  이미지를 업로드 한 결과 값
 */
@Serializable
data class Review3UploadImageResultData (

    val height:Int = 0,

    val uri:String = "",

    val width:Int = 0,
)
