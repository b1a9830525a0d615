/*
 * Single callback with no result; success may throw JSONException back to its caller.
 */
package offerwall

import org.json.JSONException

interface SuccessCallback {
    @Throws(JSONException::class)
    fun success()
}
