/*
 * Deserialized result of sending a reply; missing fields default to false and null.
 */
package com.renrito.review3.detail.model

import com.renrito.review3.detail.net.Review3Reply
import kotlinx.serialization.Serializable

@Serializable
data class Review3FeedDetailSendResponseReply(
    val isSuccess : Boolean = false,
    val reply : Review3Reply? = null
)
