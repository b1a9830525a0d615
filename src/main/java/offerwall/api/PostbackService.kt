/*
 * Retrofit declaration of the SDK postback endpoint, taking a raw JSON body.
 */
package offerwall.api

import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

internal interface PostbackService {
    @POST("api/postbacks/sdk")
    fun postback(@Body requestBody: RequestBody): Observable<Unit>
}
