package offerwall

/**
 * App Server 리스트
 */
enum class ServerType {
    /** 개발 서버  */
    Development,

    /** 테스트 서버  */
    Staging,

    /** 상용 서버  */
    Production
}
