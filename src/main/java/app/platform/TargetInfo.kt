package app.platform

/**
 * 타겟명과 타겟 플랫폼 버전을 제공하는 사용자 정의 클래스
 * 상속 클래스에서 타겟명은 타겟 플랫폼 버전에서 가져 오며 원하는 문자열로 사용자 정의 할 수 있습니다.
 */
abstract class TargetInfo {

    open val targetPlatformVersion: PlatformVersion? get() = null

    /**
     * Throws when a subclass overrides neither this nor targetPlatformVersion, whose default is
     * null.
     */
    open val targetName: String get() = targetPlatformVersion!!.description

    override fun toString(): String {
        val targetName = targetName
        return if (targetName.isNotEmpty()) "${javaClass.name} ($targetName)" else ""
    }

}
