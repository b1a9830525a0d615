package app.review.bridge

import app.login.AppSession

/** Reaches the session's log executor, which the Application installs through AppSession.AppConfig. */
object AuthManager {
    @JvmStatic
    fun getInstance(): AnalyticsBridge = AppSession.instance.wmpLogExecute
}
