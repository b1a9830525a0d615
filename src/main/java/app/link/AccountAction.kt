/*
 * Lists the account actions as link targets whose link value is always empty.
 */
package app.link

/**
 * 회원 관련 액션
 */
enum class AccountAction : LinkTarget {
    MODIFY,
    LOGOUT,
    LOGIN,
    JOIN;
    override fun getLinkValue(): String = ""
    override fun getLinkToNPLinkType(linkType: String): String? = super.getLinkToNPLinkType(linkType)
}
