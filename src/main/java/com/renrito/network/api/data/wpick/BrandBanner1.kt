package com.renrito.network.api.data.wpick

/**
 * 위픽 > 브랜드 스페셜관/슈퍼브랜드관/위픽채널
 */
class BrandBanner1 : WPickBrandBanner()
