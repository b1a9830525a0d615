package com.renrito.review3.common

import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel

/** 피드 액션 인터페이스 */
interface Review3FeedListItemClickHandlerI : Review3OgTagInfoClickHandlerI {

    /** 피드리스트 - 임시 저장 게시물 수정 */
    fun onClickTemporaryFeedModify(model: Review3FeedUiModel?)

    /** 피드리스트 - 리뷰 피드 수정 */
    fun onClickFeedModify(model: Review3FeedUiModel?)

    /** 피드리스트 - 리뷰 피드 - 수정/신고/삭제 옵션 */
    fun onClickFeedOptions(model: Review3FeedUiModel?)

    /** 피드리스트 - 리뷰 피드 - 답글 */
    fun onClickReply(model: Review3FeedUiModel?)

    /** 피드리스트(피드리스트, 내위시리스트) - 리뷰 피드 - 프로필 영역 */
    fun onClickFeedProfile(model: Review3FeedUiModel?)

    /** 피드리스트(피드리스트, 내위시리스트) - 리뷰 피드 - 상세가기 (아이템배경영역) */
    fun onClickFeedDetail(model: Review3FeedUiModel?)

    /** 피드리스트(개인마이페이지, 내위시리스트) - 리뷰 피드 - 딜 정보 영역 */
    fun onClickFeedDeal(model: Review3FeedUiModel?)

    /** 개인마이페이지 피드리스트(개인마이페이지,  내위시리스트) - 도움이 돼요/안돼요 영역 */
    fun onClickFeedHelpful(model: Review3FeedUiModel?)

    /** 개인마이페이지 피드리스트(개인마이페이지,  내위시리스트) - 찜 영역 */
    fun onClickFeedWish(model: Review3FeedUiModel?)

    /** 개인마이페이지 피드리스트(개인마이페이지,  내위시리스트) - 공유 영역 */
    fun onClickFeedShare(model: Review3FeedUiModel?)

    /** 피드리스트(피드리스트, 내위시리스트) - 리뷰 피드 - 미디어클릭(포토뷰어, 비디오플레이어) */
    fun onClickFeedMedia(model: Review3FeedUiModel?, position: Int)
}
