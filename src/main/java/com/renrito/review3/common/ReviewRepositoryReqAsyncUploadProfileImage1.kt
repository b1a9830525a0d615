/*
 * Turns the profile image upload callback into one result function: the caller gets Result.Success
 * with the upload data, or an error Result built by the repository.
 */
package com.renrito.review3.common

import api.call.ApiCallback
import com.renrito.net.ApiCall
import com.renrito.net.ApiCallException
import network2.Result

class ReviewRepositoryReqAsyncUploadProfileImage1(
    private val result: (Result<Review3UploadImageResultData>) -> Unit,
    private val repository: ReviewRepository
) : ApiCallback<Review3CommonResponse<Review3UploadImageResultData>>() {
    override fun onFailure(
        call: ApiCall<Review3CommonResponse<Review3UploadImageResultData>>,
        t: ApiCallException
    ) {
        result.invoke(repository.getResponseDataError(t))
    }

    override fun onSuccess(
        response: Review3CommonResponse<Review3UploadImageResultData>,
        call: ApiCall<Review3CommonResponse<Review3UploadImageResultData>>
    ) {
        // A response without data still counts as a failure, so Success never wraps null.
        if (response.data == null)
            result.invoke(repository.getResponseDataError())
        else
            result.invoke(Result.Success(response.data!!))
    }
}
