package com.renrito.review3.common

// Bans the user when isWillBan is set, otherwise cancels the ban.
internal suspend fun String.reqSyncBanUserRequest(
    repository: ReviewRepository,
    isWillBan: Boolean,
    mId: String
) = if (isWillBan)
    /**
     * The receiver is a URL template; every {mId} placeholder is replaced with mId.
     */
    repository.api.postUserBan(this.replace("{mId}", mId))
else
    repository.api.putUserCancelBan(this.replace("{mId}", mId))
