package com.renrito.review3.common

/**
 * 리뷰홈 프로필 영역 클릭 관련 핸들러에 적용하는 인터페이스
 *
 */
interface Review3ProfileClickHandlerI {

    /**
     * 리뷰 포스팅
     *
     */
    fun onClickCreateFeed()

    /**
     * 팔로우/팔로잉
     *
     */
    fun onClickDoFollowing()

    /**
     * 설명 확장/축소
     *
     */
    fun onClickExpandDescription()

    /**
     * 팔로워 확인
     *
     */
    fun onClickFollower()

    /**
     * 팔로잉 확인
     *
     */
    fun onClickFollowing()

    /**
     * 리뷰홈 편집
     *
     */
    fun onClickReviewHomeModifySetting()

    /**
     * 리뷰홈 옵션
     *
     */
    fun onClickReviewHomeOption()
}
