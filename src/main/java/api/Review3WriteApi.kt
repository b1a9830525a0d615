package api

import Ja.MultipartBody
import Ja.ResponseBody
import X7.n
import cb.t_2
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
import e5.ParseResponse
import gb.Body
import gb.GET
import gb.Header
import gb.Multipart
import gb.POST
import gb.Part
import gb.Query
import gb.QueryMap
import gb.Url

interface Review3WriteApi {
    @GET
    suspend fun reqMyMid(@Url url: String): t_2<Review3CommonResponse<MyMid>>

    @Multipart
    @POST
    fun attachImage(
        @Url url: String,
        @Part part: MultipartBody.Part
    ): n<ResponseBody>

    @Multipart
    @POST
    fun uploadImage(
        @Url url: String,
        @Part image: MultipartBody.Part
    ): ApiCall<Review3Attach>

    /**
     * Typed to the raw ResponseBody; the parse classes are named only by the annotation.
     */
    @ParseResponse(toErrorParseClass = CommonResponse::class, toParseClass = Review3Write::class)
    @GET
    fun getRequestWrite(
        @Url url: String?,
        @QueryMap queryMap: Map<String, String>?
    ): ApiCall<ResponseBody>


    /**
     * duration goes in the query string, while video and thumbnail go as two separate parts.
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
            t_2<Review3CommonResponse<OgTagInfo>>

    @GET
    suspend fun reqWrite(@Url url: String): t_2<Review3CommonResponse<Review3WriteData>>

    /**
     * The request goes out as GET; the x-#wmpMethod header carries PUT by default, and a caller
     * may pass another method name.
     */
    @GET
    suspend fun reqFollowOrUnFollow(
        @Url url: String,
        @Header("x-#wmpMethod") method: String = "PUT"
    ): t_2<Review3CommonResponse<ResponseBoolean>>

    /**
     * The default is a fresh empty map on each call, so no extra query parameters are sent.
     */
    @GET
    suspend fun reqFollowList(
        @Url url: String,
        @QueryMap queryMap: Map<String, String> = hashMapOf()
    ): t_2<Review3CommonResponse<Review3FollowFragment.Review3FollowData>>

}
