/*
 * Contract for an object exposing an app id and a replaceable OfferwallListener.
 */
package offerwall

interface OfferwallHost {
    var offerwallListener: OfferwallListener?
    val appId: String
}
