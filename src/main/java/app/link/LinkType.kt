package app.link

/**
 * 링크 유형
 */
enum class LinkType(private val key: String) : LinkTarget {
    SHIPPING("4030"),
    COUPON("4060"),
    POINT("4050"),
    /** 보상센터  */
    CLAIM("4080"),
    /** 구매후기  */
    REVIEW("구매후기"),
    /** 고객센터  */
    CS("고객센터"),
    /** 고객센터 - 1:1 문의 등록  */
    CS_COUNSEL_REGIST("1:1 문의하기"),
    /** 고객센터 - 1:1문의  */
    CS_COUNSEL_LIST("4010"),
    /** 고객센터 - 공지사항  */
    CS_NOTICE("공지사항"),
    /** 고객센터 - 상품제안  */
    CS_PROPOSAL("5060"),
    /** 설정  */
    SETTING("환경설정"),
    /** 컬처티켓 목록  */
    CULTURE_TICKET("4200"),
    /** 바우처 상세 */
    CULTURE_TICKET_VOUCHER("4210"),
    /** 마이페이지 웹뷰  */
    WEBVIEW("마이페이지웹뷰");

    /**
     * Uses the interface default, which returns null.
     */
    override fun getLinkToNPLinkType(linkType: String): String? = super.getLinkToNPLinkType(linkType)
    /**
     * Returns the constant's key; some keys are numeric codes and others are Korean labels, so
     * callers should not assume digits.
     */
    override fun getLinkValue(): String = key
}
