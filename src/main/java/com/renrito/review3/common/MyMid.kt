/*
 * Wraps one mId string as a serializable value, empty by default.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class MyMid(
    val mId: String = ""
)
