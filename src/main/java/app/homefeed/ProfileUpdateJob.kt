package app.homefeed

import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 피드 항목들의 프로필 이미지와 사용자 이름을 갱신한 뒤 메인 스레드에서 목록을 다시 그린다.
 */
internal suspend fun ChannelHomeFeedFragment.ProfileUpdateJob(profileImage: String?, userName: String?) {
    // Items are edited in place; non-review items are skipped, and a null argument keeps the
    // existing value.
    listAdapter.allItems.forEach {
        val feedModel = it.second as? Review3FeedUiModel
        profileImage?.let { p -> feedModel?.data?.profileImageUri = p }
        userName?.let { u -> feedModel?.data?.userName = u }
    }

    // The adapter notification must run on the main thread.
    withContext(Dispatchers.Main) {
        ProfileUpdateNotify()
    }
}
