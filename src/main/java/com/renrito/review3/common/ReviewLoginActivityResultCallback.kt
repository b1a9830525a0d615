/*
 * Handles an activity result by running beforeMidCall right away, then making sure
 * SessionHolder.myMid is loaded before resultCallback runs on the main thread. An empty mid is
 * fetched on the IO dispatcher; the callback gets the fetched id on success and null on failure.
 */
package com.renrito.review3.common

import androidx.activity.result.ActivityResultCallback
import app.session.SessionHolder
import network2.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 미트 로그인 필요한 작업에서 이전에 호출된후에 작업하도록
 */
class ReviewLoginActivityResultCallback<T> (private val beforeMidCall:  (T)->Unit = {},
                                            private val resultCallback: (T, String?) -> Unit
) : ActivityResultCallback<T>{

    // A new Main-dispatcher scope lets this run on the main thread even when called from the IO
    // coroutine.
    private fun onCallBackMainThread(result: T, mId:String?){
        CoroutineScope(Dispatchers.Main).launch {
            resultCallback.invoke(result, mId)
        }
    }

    override fun onActivityResult(result: T) {
        beforeMidCall.invoke(result)

        if(SessionHolder.myMid.isEmpty()){
            CoroutineScope(Dispatchers.IO).launch {
                ReviewRepository().reqSyncMyMid().let { response->
                    if(response is Result.Success){
                        // Storing the mid means later results skip the request.
                        SessionHolder.myMid = response.resultData.mId
                        onCallBackMainThread(result, response.resultData.mId)
                    }else{
                        onCallBackMainThread(result,null)
                    }
                }
            }
        } else{
            // mId is null here even though SessionHolder.myMid is already set.
            onCallBackMainThread(result,null)
        }
    }

}
