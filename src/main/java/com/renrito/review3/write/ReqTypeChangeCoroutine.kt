/*
 * Fetches write data from reqInitUrl and copies its product option and topic list into
 * reviewWriteData. It then hands control to typeChangeApplyJob or, on failure, to typeChangeFail
 * on the main dispatcher.
 */
package com.renrito.review3.write

import app.service.ServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reloads product options and topics for the write screen, then continues on the main thread.
internal suspend fun Review3WriteVM.reqTypeChangeCoroutine(isApply: Boolean, onDone: () -> Unit) {
    val retrofitResponse = try {
        ServiceProvider.review.reqWrite(reqInitUrl)
    } catch (e:Throwable) {
        null
    }

    if(retrofitResponse != null && retrofitResponse.isSuccessful) {
        // A successful response without body data returns silently, so neither typeChangeApplyJob
        // nor typeChangeFail runs.
        val data = retrofitResponse.body()?.data ?: return
        reviewWriteData?.productOption = data.productOption
        reviewWriteData?.topicList = data.topicList

        withContext(Dispatchers.Main) {
            typeChangeApplyJob(isApply, data, onDone)
        }
    } else {
        withContext(Dispatchers.Main) {
            typeChangeFail(retrofitResponse)
        }
    }
}
