package interceptor

import com.renrito.glide.RenritoImageLoader
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every image request with the app's User-agent header (RenritoImageLoader.userAgentHeaders).
 */
class ImageRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        RenritoImageLoader.userAgentHeaders.forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
