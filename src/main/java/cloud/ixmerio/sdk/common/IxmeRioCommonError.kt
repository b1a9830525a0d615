/*
 * Defines an exception that carries an integer code with its message and optional cause, built
 * directly or from IxmeRioCommonErrorData's code and message.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

/**
 * Overriding message and cause makes their getters return the constructor values.
 */
@Keep
class IxmeRioCommonError(
    val code: Int,
    override val message: String?,
    override val cause: Throwable? = null
) : Exception(message) {

    /**
     * Takes code and message from IxmeRioCommonErrorData. cause stays optional.
     */
    constructor(
        data: IxmeRioCommonErrorData,
        cause: Throwable? = null
    ) : this(
        code = data.code,
        message = data.message,
        cause = cause
    )


}
