/*
 * Passes the receiver string unchanged to the review service's reqMyMid.
 */
package com.renrito.review3.common

import app.service.ServiceProvider

suspend fun String.reqSyncMyMidRequest() =
    ServiceProvider.review.reqMyMid(this)
