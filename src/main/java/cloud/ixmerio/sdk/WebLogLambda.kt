package cloud.ixmerio.sdk

/**
 * Sends web messages to the internal log, tagged with the literal type string
 * "IxmeRioLogType.WEB".
 */
object WebLogLambda : (String) -> Unit {

    override fun invoke(message: String) {
        IxmeRio.logInternal("IxmeRioLogType.WEB", message)
    }
}
