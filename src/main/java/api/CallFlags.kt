package api

/**
 * On a service method: query parameters HeaderInterceptor adds to the call. Bit 1 os/version,
 * bit 2 os_type/device_type/app_version, bit 4 a "_" time stamp that makes the URL unique.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CallFlags(val value: Int)
