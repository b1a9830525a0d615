/*
 * Produces an unsigned token string from header and payload maps. The public make(userData) takes
 * the access key from IxmeRioCommon and passes it to make(accessKey, userData), which flattens the
 * user fields into a payload map. make(payload) then adds a header holding only typ, and
 * make(header, payload) JSON-encodes and base64url-encodes each part. The payload gains an iat
 * claim unless one is already present.
 */
package cloud.ixmerio.sdk.common.utils

import android.util.Base64
import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioCommonUser
import java.sql.Timestamp
import java.util.TreeMap
import org.json.JSONObject

/**
 * Builds a token as base64url(header) + "." + base64url(payload) + ".", with an empty third segment.
 */
internal class IxmeRioJWT {
    @Keep
    internal data class Payload(@JvmField val data: Map<String, Any>)

    @Keep
    internal data class Header(@JvmField val data: Map<String, Any>)

    companion object {

        @JvmStatic
        internal fun make(header: Header, payload: Payload): String {
            val sb = StringBuilder()
            // NO_WRAP keeps each segment on one line, URL_SAFE uses '-' and '_', and '=' padding is stripped.
            sb.append(
                Base64.encodeToString(
                    JSONObject(header.data).toString().toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP or Base64.URL_SAFE,
                ).replace("=", ""),
            )
            sb.append('.')

            sb.append(
                Base64.encodeToString(
                    JSONObject(payload.data.toMutableMap().also {
                        // Keeps a caller-supplied iat, for example one from userData.custom.
                        // Otherwise it stores seconds since the epoch, so 12345678 ms becomes
                        // 12345.
                        if (!it.containsKey("iat")) {
                            it["iat"] = Timestamp(System.currentTimeMillis() / 1000).time
                        }
                    }.let {
                        // Sorting the keys gives the payload JSON a fixed key order (accessKey,
                        // age, iat, userId, ...), since JSONObject keeps its map's insertion
                        // order.
                        TreeMap(it)
                    }).toString().toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP or Base64.URL_SAFE,
                ).replace("=", ""),
            )

            sb.append('.')


            return sb.toString()
        }

        @JvmStatic
        internal fun make(payload: Payload): String {
            // The default header carries no alg entry.
            return make(Header(mapOf("typ" to "JWT")), payload)
        }


        @JvmStatic
        fun make(userData: IxmeRioCommonUser): String {
            // Throws when no access key has been set on IxmeRioCommon.
            val accessKey = IxmeRioCommon.getAccessKey() ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
            return make(accessKey, userData)
        }

        @JvmStatic
        fun make(accessKey: String, userData: IxmeRioCommonUser): String {
            return make(
                Payload(mutableMapOf<String, Any>().apply {
                    put("userId", userData.userId)
                    // Null optional fields are left out of the payload instead of being written as
                    // null.
                    userData.userName?.let {
                        put("userName", it)
                    }
                    userData.age?.let {
                        put("age", it)
                    }
                    userData.gender?.let {
                        put("gender", it.text)
                    }
                    userData.userScore?.let {
                        put("userScore", it)
                    }
                    put("accessKey", accessKey)
                    // Custom entries go in last, so a custom key such as userId, accessKey or iat
                    // replaces the value set above.
                    @Suppress("UNCHECKED_CAST")
                    putAll((userData.custom ?: emptyMap()) as Map<String, Any>)
                }),
            )
        }
    }
}
