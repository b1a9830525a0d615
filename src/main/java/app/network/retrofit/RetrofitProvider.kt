package app.network.retrofit

import retrofit2.Retrofit

/**
 * Single accessor for the Retrofit instance that callers use.
 */
interface RetrofitProvider {

    fun getRetrofit(): Retrofit
}
