package com.renrito.wmpwebmanager.cart

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 카트 갯수 조회를 수행하는 API
 */
interface CartCountApi {
    /**
     * The caller supplies the full request URL, so no path is fixed here.
     */
    @GET
    fun getCount(@Url url: String?): Single<Cart>
}
