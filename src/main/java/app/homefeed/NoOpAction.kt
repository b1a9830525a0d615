package app.homefeed

/**
 * 빈 람다 상수.
 */
internal val NoOpAction: () -> Unit = {}
