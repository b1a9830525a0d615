package app.analytics.customlog

/**
 * Where a custom log happened: page and slot codes (see TrackingCodes) and the user action
 * ("C" click, "I" impression, "V" view). All three are mandatory when the log is sent.
 */
class LogCode {
    var page: String? = null
    var slot: String? = null
    var action: String? = null
}
