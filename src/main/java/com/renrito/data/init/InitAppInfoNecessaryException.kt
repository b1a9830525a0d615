package com.renrito.data.init

/**
 * The init answer lacks a section the app needs. [code] tells which check failed (1208 empty answer,
 * 1209 root, 1210 "data", 1212 under-repair key, 1214/1215 another critical key; 0 from the old parser);
 * [targetParseKey] names the key.
 */
class InitAppInfoNecessaryException @JvmOverloads constructor(
    message: String?,
    parseErrCode: Int = 0,
    val targetParseKey: String? = null
) : RuntimeException(message) {
    val code: Int = parseErrCode

    companion object {
        private const val serialVersionUID = 1004L
    }
}
