package app.homefeed

import androidx.recyclerview.widget.RecyclerView

/**
 * 프래그먼트의 목록 RecyclerView 를 가져오는 함수 참조.
 */
internal fun ListGetterRef(fragment: ChannelHomeFeedFragment): () -> RecyclerView { return fragment::getList }
