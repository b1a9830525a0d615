package app.util2

import com.google.gson.Gson

/**
 * The one Gson the shop web screens parse their scheme and answer JSON with.
 */
object GsonProvider {
    @JvmField
    val gson: Gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun <T> objectMapping(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}
