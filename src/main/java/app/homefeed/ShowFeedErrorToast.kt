package app.homefeed

import toast.toastInfoIcon

/**
 * 게시물 호출 실패 안내 토스트를 띄운다.
 */
internal fun ShowFeedErrorToast(fragment: ChannelHomeFeedFragment) = fragment.toastInfoIcon("게시물 호출시 알수 없는 오류가 발생되었습니다.")
