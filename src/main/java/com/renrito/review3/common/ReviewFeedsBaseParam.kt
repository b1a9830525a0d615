package com.renrito.review3.common

import android.content.Context
import ia.Q_2

/**
 * 피드 처리에 기본적으로 제공되는 파라미터
 */
class ReviewFeedsBaseParam<SEALED_MODEL, FEED_MODEL>(
    val context: Context,
    val viewModel: ReviewFeedsConvenientViewModelI<SEALED_MODEL>,
    val repository: ReviewRepository,
    val viewModelScope: Q_2,
    val adapter: ReviewFeedsConvenientAdapterGetItemI<SEALED_MODEL, FEED_MODEL>,
)
