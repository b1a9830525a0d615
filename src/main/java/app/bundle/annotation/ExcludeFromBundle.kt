package app.bundle.annotation

/**
 * bundle 제외 표시 어노테이션
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ExcludeFromBundle(
    val excludeBundle: Boolean = false
)
