/*
 * Carries the server's reply to a like-product request as Gson-mapped fields, plus an HTTP status
 * that the caller sets separately and that decides success.
 */
package renrito.com.wondershoplib.stylepart.network.packet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DO_LIKE_PRODUCT_ACK(
        @SerializedName("isWish")
        @JvmField
        var isWish: Boolean = false,
        @SerializedName("message")
        @JvmField
        var message:String? = null,
        @SerializedName("correctiveUri")
        @JvmField
        var correctiveUri:String? = null,
        @SerializedName("callbackScript")
        @JvmField
        var callbackScript:String? = null
        ): Serializable {
    @Expose
    private var httpCode:Int = 0

    /**
     * httpCode is not a constructor field, so it stays 0 until setHttpCode is called, and only
     * exactly 200 counts as success.
     */
    fun isSuccess(): Boolean{
        return (httpCode== 200)
    }

    fun setHttpCode(status: Int) {
        this.httpCode = status
    }
}
