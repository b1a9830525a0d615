/*
 * Retrofit endpoints that fetch and post AB test codes, each taking its full request URL from the
 * caller through @Url and returning an ApiCall of the raw ResponseBody.
 */
package abtest

import okhttp3.ResponseBody
import com.renrito.net.ApiCall
import com.renrito.setup.debug.ABTestData
import com.renrito.setup.debug.ABTestRequestBody
import api.annotation.ParseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ABTestApi {
    @GET
    @ParseResponse(toParseClass = ABTestData::class, toErrorParseClass = ABTestData::class)
    fun getABTestCode(@Url url: String): ApiCall<ResponseBody>

    /**
     * reqBody becomes the POST body through whichever converter the Retrofit instance is built
     * with.
     */
    @POST
    @ParseResponse(toParseClass = ABTestData::class, toErrorParseClass = ABTestData::class)
    fun sendABTestCode(@Url url: String, @Body reqBody: ABTestRequestBody): ApiCall<ResponseBody>
}
