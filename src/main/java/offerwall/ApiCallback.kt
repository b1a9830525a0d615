package offerwall

import co.vellezo.offerwall.data.VellezoError

/**
 * onError receives a thrown Throwable; onFailure receives an VellezoError.
 */
abstract class ApiCallback {
    abstract fun onSuccess(body: String): Boolean
    abstract fun onError(throwable: Throwable)
    abstract fun onFailure(error: VellezoError)
}
