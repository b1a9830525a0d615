package app.web.command

import android.net.Uri
import log.Logger
object DomainUrlChecker {

    /**
     * 지원 도메인 체크 / subdomain이 지원 도메인에 해당하는 경우 true 처리.
     * @param targetUri request가 들어온 uri
     * @param checkDomains 지원되는 도메인 리스트
     */
    fun hasDomain(targetUri: Uri, checkDomains: List<String>?): Boolean {
        var isExistDomain = false
        // A null list or a null host gives false.
        checkDomains?.run {
            for (checkDomain in this) {
                targetUri.host?.let { host ->
                    if (host == checkDomain || host.endsWith(".$checkDomain")) {
                        isExistDomain = true
                        Logger.d(isExistDomain.javaClass.simpleName, "DomainUrlCheckUtils, TargetUri : $targetUri, CheckDomain : $checkDomain")
                        // Leaves the run block at the first match and skips the remaining domains.
                        return@run isExistDomain
                    }
                }
            }
        }

        return isExistDomain
    }

    /**
     * 지원 URL 체크.
     * @param targetUri request가 들어온 uri
     * @param checkUrls 허용하지 않는 url 리스트
     */
    fun hasUrl(targetUri: Uri, checkUrls: List<String>?): Boolean {
        var isExistUrl = false
        checkUrls?.run {
            for (checkUrl in this) {
                // Case-sensitive substring match against the full URL, including path and query.
                if (targetUri.toString().contains(checkUrl)) {
                    isExistUrl = true
                    Logger.d(isExistUrl.javaClass.simpleName, "DomainUrlCheckUtils, TargetUri : $targetUri, CheckUrl : $checkUrl")
                    return@run isExistUrl
                }
            }
        }
        return isExistUrl
    }

}
