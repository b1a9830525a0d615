package sdk.init

import okhttp3.OkHttpClient

/**
 * Stetho 인터셉터를 추가하지 않고 빌더를 그대로 반환합니다.
 */
internal fun OkHttpClient.Builder.addStethoInterceptor(): OkHttpClient.Builder {
    // Returning the same receiver lets this sit inside a builder call chain.
    return this
}
