package app.link

/**
 * 마이페이지 링크 유형: the MYPAGE link targets. The value is the in-app menu code of the same screen
 * (EventNavigator's type 7 link); a target without one has "".
 */
enum class MyPageLinkType(private val menuCode: String) : LinkTarget {
    CS(""),
    CS_COUNSEL_REGIST(""),
    CS_COUNSEL_LIST("4010"),
    CS_NOTICE(""),
    CS_PROPOSAL("5060"),
    SETTING("4400"),
    REVIEW("4330");

    override fun getLinkValue(): String = menuCode
}
