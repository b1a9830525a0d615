/*
 * Substitutes id for {mId}, then calls the same reqFollowOrUnFollow used for following.
 */
package com.renrito.review3.common

import app.service.ServiceProvider

suspend fun String.reqSyncUnfollowRequest(id: String) =
    ServiceProvider.review.reqFollowOrUnFollow(this.replace("{mId}", id))
