package com.renrito.review3.detail

import com.renrito.review3.common.ReviewRepository

// 프로필 로드 코루틴 — onClickFeedProfile 내부 람다 추출
internal suspend fun ProfileLoadCoroutine(fragment: Review3FeedDetailFragment, repository: ReviewRepository) =
    repository.reqSyncProfile(fragment.viewModel.mId, 20)
