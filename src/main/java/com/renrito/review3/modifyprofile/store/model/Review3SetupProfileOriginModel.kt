package com.renrito.review3.modifyprofile.store.model

import com.renrito.review3.common.MarketingChannel

// 사용자의 기본 변경 대상 프로필.
class Review3SetupProfileOriginModel(
    val introduction: String,
    val nickName: String,
    val marketingChannelList: List<MarketingChannel>,
    val recommendStoreList: List<Review3SearchStore>
)
