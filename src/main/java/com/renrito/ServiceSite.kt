package com.renrito

/**
 * Single constant, so code that switches on ServiceSite has one case.
 */
enum class ServiceSite {
    RENRITO
}
