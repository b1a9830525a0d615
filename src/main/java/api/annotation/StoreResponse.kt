package api.annotation

/** On a service method: ApiCall keeps a successful body in ApiManager.ObjectStore under value. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class StoreResponse(val value: String)
