package common.utils

/** The guest ids the SDK keeps between launches (see SharedPrefsStore). */
interface ExtendInfo {
    var ceId: String?
    var guestUid: String?
}
