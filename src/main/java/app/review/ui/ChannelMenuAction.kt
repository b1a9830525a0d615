package app.review.ui

/**
 * Reordering the constants changes their ordinals and compareTo order.
 */
enum class ChannelMenuAction {
    /**
     * 숨기기
     */
    HIDE,

    /**
     * 랜선모임 생성
     */
    CREATE_TOPIC,

    /**
     * 팔로우
     */
    FOLLOWING,

    /**
     * 팔로우 취소
     */
    UN_FOLLOWING
}
