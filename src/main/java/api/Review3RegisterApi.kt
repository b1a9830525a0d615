/*
 * Declares Retrofit calls that send a Review3RegisterParam body to register or edit a review. They
 * come either as a suspend call with a typed Response, or as an ApiCall carrying the raw
 * ResponseBody and annotated with parse and error-parse classes.
 */
package api

import okhttp3.ResponseBody
import retrofit2.Response
import com.renrito.apis.CommonResponse
import com.renrito.net.ApiCall
import com.renrito.review3.common.ResponseBoolean
import com.renrito.review3.common.Review3CommonResponse
import com.renrito.review3.common.Review3Register
import com.renrito.review3.write.Review3WriteFragment
import api.annotation.ParseResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface Review3RegisterApi {
    /**
     * Unlike the ApiCall variants below, this suspend call yields a Response, so the caller reads
     * the status and the Review3CommonResponse wrapper itself. The put variant is sent as a POST
     * whose x-#wmpMethod header defaults to PUT.
     */
    @POST
    suspend fun getReviewRegisterWrite(
        @Url url: String?,
        @Body review3RegisterParam: Review3WriteFragment.Review3RegisterParam
    ): Response<Review3CommonResponse<ResponseBoolean>>

    /**
     * 리뷰 등록 수정 API Post Body
     */
    @ParseResponse(toErrorParseClass = CommonResponse::class, toParseClass = Review3Register::class)
    @POST
    fun postBodyRequestRegister(
        @Url url: String?,
        @Body review3RegisterParam: Review3WriteFragment.Review3RegisterParam
    ): ApiCall<ResponseBody>

    /**
     * 리뷰 등록 수정 API Put Body
     */
    @ParseResponse(toErrorParseClass = CommonResponse::class, toParseClass = Review3Register::class)
    @POST
    fun putBodyRequestRegister(
        @Url url: String,
        @Body review3RegisterParam: Review3WriteFragment.Review3RegisterParam,
        @Header("x-#wmpMethod") method: String = "PUT"
    ): ApiCall<ResponseBody>
}
