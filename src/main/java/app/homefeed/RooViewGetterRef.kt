package app.homefeed

import android.view.View

/**
 * 프래그먼트의 루트 뷰를 가져오는 함수 참조.
 */
internal fun RooViewGetterRef(fragment: ChannelHomeFeedFragment): () -> View { return fragment::getRooView }
