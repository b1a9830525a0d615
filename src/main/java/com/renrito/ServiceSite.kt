package com.renrito

/**
 * The app variant a build is made for (AppConfig.VARIANT_TYPE); this app is RENRITO.
 */
enum class ServiceSite {
    RENRITO,
    WFRESH,
    WHOMES
}
