/*
 * Describes a request outcome as a status, an optional message and a numeric code, with flags that
 * read meaning from known code values.
 */
package app.analytics

/**
 * Holds the status, message and code of a widget network request.
 */
data class WidgetNetworkState private constructor(
    val status : WidgetNetworkStatus,
    val msg : String? = null,
    val code : Int = -1
){
    /**
     * These flags are body properties, so the data class equals and hashCode skip them. Because
     * they are var, they can be changed after construction and then disagree with status and code.
     */
    var isSuccess : Boolean = (status == WidgetNetworkStatus.SUCCESS)
    /**
     * Each flag is computed once from status and code. For example, error("x", 2) gives
     * isFailedOnDisConnected true and the other three flags false.
     */
    var isSuccessOnScreenOff : Boolean = (status == WidgetNetworkStatus.SUCCESS) && (code == 1)
    var isFailedOnDisConnected : Boolean = (status == WidgetNetworkStatus.FAILED) && (code == 2)
    var isFailedOnBatterySaveMode : Boolean = (status == WidgetNetworkStatus.FAILED) && (code == 3)

    companion object {
        val LOADED = WidgetNetworkState(status = WidgetNetworkStatus.SUCCESS)
        val LOADED_ON_SCREEN_OFF = WidgetNetworkState(status = WidgetNetworkStatus.SUCCESS, code = 1)
        fun error(msg: String?, code : Int = -1) = WidgetNetworkState(status = WidgetNetworkStatus.FAILED, msg = msg, code = code)
    }

    override fun toString(): String {
        return "WidgetNetworkState(status=$status, msg=$msg, code=$code)"
    }
}
