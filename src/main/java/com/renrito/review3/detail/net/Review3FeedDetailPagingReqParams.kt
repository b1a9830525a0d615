/*
 * Holds the reply and re-reply paging cursors, each defaulting to "0".
 */
package com.renrito.review3.detail.net

class Review3FeedDetailPagingReqParams(
    val lastReplySeq: String = "0",
    val lastReReplySeq: String = "0"
)
