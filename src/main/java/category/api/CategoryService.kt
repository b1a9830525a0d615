/*
 * Declares Retrofit GET calls on caller-supplied URLs; getMain keeps the HTTP response wrapper,
 * while getStore yields only the parsed body.
 */
package category.api

import io.reactivex.rxjava3.core.Single
import com.renrito.category.main.data.CategoryMainResData
import com.renrito.category.main.data.CategoryStoreResData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface CategoryService {

    @GET
    fun getMain(@Url url: String): Single<Response<CategoryMainResData>>

    @GET
    fun getStore(@Url url: String): Single<CategoryStoreResData>
}
