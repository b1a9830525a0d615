/*
 * Holds two LiveData flags, both starting false, that the close and retry handlers set to true for
 * observers to react to.
 */
package renrito.com.wondershoplib.stylepart.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FailedLoadWebPageViewModel : ViewModel() {
    val retryCalled = MutableLiveData<Boolean>(false)

    fun onClickedClose(){
        closeCalled.value = true
    }

    fun onClickedRetry(){
        retryCalled.value = true
    }

    val closeCalled = MutableLiveData<Boolean>(false)
}
