/*
 * Builds an OkHttpClient that adds the given interceptor before whatever addStethoInterceptor
 * adds. Java calls it as static NetworkModule.provideOkHttpClient.
 */
@file:JvmName("NetworkModule")

package app.net

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import sdk.init.addStethoInterceptor

public fun provideOkHttpClient(apiClientInterceptor: Interceptor): OkHttpClient {
    return OkHttpClient
        .Builder()
        .addInterceptor(
            apiClientInterceptor
        ).addStethoInterceptor().build()
}
