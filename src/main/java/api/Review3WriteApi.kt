/*
 * Declares Retrofit calls for the review-writing flow, each taking its full address through @Url.
 * Suspend calls return a Response wrapping Review3CommonResponse, while the uploads and
 * getRequestWrite return ApiCall or an RxJava Observable.
 */
package api

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import com.renrito.apis.CommonResponse
import com.renrito.net.ApiCall
import com.renrito.review3.common.MyMid
import com.renrito.review3.common.OgTagInfo
import com.renrito.review3.common.ResponseBoolean
import com.renrito.review3.common.Review3Attach
import com.renrito.review3.common.Review3CommonResponse
import com.renrito.review3.common.Review3Write
import com.renrito.review3.common.Review3WriteData
import com.renrito.review3.follow.Review3FollowFragment
import com.renrito.review3.write.Review3WriteFragment
import api.annotation.ParseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface Review3WriteApi {
    @GET
    suspend fun reqMyMid(@Url url: String): Response<Review3CommonResponse<MyMid>>

    /**
     * Has the same multipart shape as uploadImage, but delivers the raw body as an Observable and
     * leaves parsing to the caller.
     */
    @Multipart
    @POST
    fun attachImage(
        @Url url: String,
        @Part part: MultipartBody.Part
    ): Observable<ResponseBody>

    @Multipart
    @POST
    fun uploadImage(
        @Url url: String,
        @Part image: MultipartBody.Part
    ): ApiCall<Review3Attach>

    @ParseResponse(toErrorParseClass = CommonResponse::class, toParseClass = Review3Write::class)
    @GET
    fun getRequestWrite(
        @Url url: String?,
        @QueryMap queryMap: Map<String, String>?
    ): ApiCall<ResponseBody>


    /**
     * Duration goes into the query string, while the video and its thumbnail travel as two parts
     * of one multipart request.
     */
    @Multipart
    @POST
    fun uploadVideo(
        @Url url: String,
        @Query("duration") duration: Long,
        @Part video: MultipartBody.Part, // 영상
        @Part thumb: MultipartBody.Part// 썸네일
    ): ApiCall<Review3Attach>

    @POST
    suspend fun reqOgTag(@Url url: String, @Body body: Review3WriteFragment.Review3OgTagParam):
            Response<Review3CommonResponse<OgTagInfo>>

    @GET
    suspend fun reqWrite(@Url url: String): Response<Review3CommonResponse<Review3WriteData>>

    /**
     * Declared as GET yet sends an x-#wmpMethod header, PUT by default, so the caller can pass a
     * different method value per request.
     */
    @GET
    suspend fun reqFollowOrUnFollow(
        @Url url: String,
        @Header("x-#wmpMethod") method: String = "PUT"
    ): Response<Review3CommonResponse<ResponseBoolean>>

    /**
     * Defaults to an empty map, which adds no query parameters.
     */
    @GET
    suspend fun reqFollowList(
        @Url url: String,
        @QueryMap queryMap: Map<String, String> = hashMapOf()
    ): Response<Review3CommonResponse<Review3FollowFragment.Review3FollowData>>

}
