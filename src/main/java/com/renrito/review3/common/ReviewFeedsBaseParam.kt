package com.renrito.review3.common

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * 피드 처리에 기본적으로 제공되는 파라미터
 */
class ReviewFeedsBaseParam<SEALED_MODEL, FEED_MODEL>(
    val context: Context,
    val viewModel: ReviewFeedsConvenientViewModelI<SEALED_MODEL>,
    val repository: ReviewRepository,
    val viewModelScope: CoroutineScope,
    val adapter: ReviewFeedsConvenientAdapterGetItemI<SEALED_MODEL, FEED_MODEL>,
)
