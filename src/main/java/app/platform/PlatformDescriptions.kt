package app.platform

/**
 * 컴포넌트 플랫폼 목록을 "/"로 이어 붙인 문자열을 리턴한다.
 * @return 플랫폼 목록 문자열.
 */
fun CompositePlatform.getPresentableDescription(): String {
    // An empty component list yields an empty string.
    return componentPlatforms.joinToString(separator = "/")
}
