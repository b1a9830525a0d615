package app.network.retrofit

import cb.u_2

/**
 * Single accessor for the u_2 instance that callers use.
 */
interface RetrofitProvider {

    fun getRetrofit(): u_2
}
