package app.recently.model

/**
 * 그룹으로 나눠질 때 (ex. 최근 본 상품) [RecentlyViewedGroup.items]의 원소로 사용되려면 이 interface를 구현해야 함.
 */
interface TimeStamped {
    /**
     * Nullable and mutable, so implementers may leave it unset or assign it later.
     */
    var timeStamp: Long?
}
