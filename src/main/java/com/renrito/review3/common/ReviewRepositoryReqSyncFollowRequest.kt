/*
 * Substitutes id for {mId} in the URL template, then calls reqFollowOrUnFollow.
 */
package com.renrito.review3.common

import app.service.ServiceProvider

suspend fun String.reqSyncFollowRequest(id: String) =
    ServiceProvider.review.reqFollowOrUnFollow(this.replace("{mId}", id))
