package api.annotation

import kotlin.reflect.KClass

/**
 * On a service method returning ApiCall<ResponseBody>: ApiCall parses a successful body into
 * toParseClass and an error body (or a body that fails to parse) into toErrorParseClass, and keeps
 * the result in ApiCall.response.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ParseResponse(val toParseClass: KClass<*>, val toErrorParseClass: KClass<*>)
