package app.platform

/**
 * member 설명을 제공하는 인터페이스
 */
interface PlatformVersion {

    /**
     * TargetInfo uses this text as its default target name.
     */
    val description: String

}
