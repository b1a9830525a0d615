package app.legacy

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import java.io.File
import java.net.URLEncoder

import org.json.JSONObject

object RequestUtils {

    /**
     * createMultiPart passes this string to toMediaTypeOrNull to set the file part's content type.
     */
    enum class MediaType (val string: String) {
        Image ("image/*"),
        Video ("video/*")
    }

    //region RequestBody Creator
    @JvmStatic
    fun createRequestBody(json: JSONObject): RequestBody {
        return json.toString().toRequestBody("application/json;charset=UTF-8".toMediaType())
    }

    @JvmStatic
    fun createRequestBody(map: Map<String, Any>): RequestBody {
        val body = JSONObject()

        for ((key, value) in map) {
            body.put(key, value)
        }
        return body.toString().toRequestBody("application/json;charset=UTF-8".toMediaType())
    }

    @JvmStatic
    fun createRequestBody(json: String): RequestBody {
        return json.toRequestBody("application/json;charset=UTF-8".toMediaType())
    }

    @JvmStatic
    fun createFileToMultipartBody(path: String?, mediaType: MediaType = MediaType.Image, name: String = "file"): MultipartBody.Part? {
        // Returns null when the path is null or empty, or when no file exists there. Otherwise the
        // part is named by name and uses the file's own name as its filename.
        return if (path.isNullOrEmpty() ||  !File(path).exists()) {
            null
        } else {
            createMultiPart(name, File(path), mediaType)
        }
    }

    @JvmStatic
    fun createMultiPart(name: String, file: File, mediaType: MediaType = MediaType.Image): MultipartBody.Part {
        val requestFile = file.asRequestBody(mediaType.string.toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(name, file.name, requestFile)
    }
    //endregion

    @JvmStatic
    fun getUTF8Encoding(map: Map<String, String>?): Map<String, String> {
        // Keys and values are both form-encoded as UTF-8, so "a b&c" becomes "a+b%26c". A null or
        // empty input gives an empty map.
        val responseMap = mutableMapOf<String, String>()

        if (!map.isNullOrEmpty()) {
            map?.forEach {
                val key = URLEncoder.encode(it.key, "UTF-8")
                val value = URLEncoder.encode(it.value, "UTF-8")
                responseMap[key] = value
            }
        }
        return responseMap
    }

    @JvmStatic
    fun getUTF8Encoding(text: String?): String {
        // A null text gives an empty string, not null.
        var responseUrl = ""

        text?.let { text->
            responseUrl = URLEncoder.encode(text, "UTF-8")
        }

        return responseUrl
    }

    @JvmStatic
    fun parameterIntegration(uri: String, map: MutableMap<String, String>?): Map<String, String> {

        // 기존 URL Parameter 존재 인지
        val httpUrl = uri.toHttpUrlOrNull()
        if (httpUrl != null) {
            httpUrl.queryParameterNames.forEach { key ->
                if (map?.get(key) != null) {
                    map.remove(key)
                }
            }
        }

        // Entries with null values are dropped, and a null map gives an empty map. The result is a
        // new map, separate from the input.
        return map?.mapNotNull { value -> value.value?.let { value.key to it } }?.toMap() ?: mutableMapOf()
    }

    @JvmStatic
    fun getActivityContext(context: Context?): Activity? {

        // An Activity is returned as it is, and a Fragment gives its host activity, which may be
        // null. Anything else, including null, gives null.
        if (context is Activity) {
            return context
        } else if ((context as Any?) is Fragment) {
            return ((context as Any?) as Fragment).activity
        }
        return null
    }
}
