/*
 * Debug screen that loads A/B test overrides from a read URL in the app configuration, shows them
 * in a list, and posts the user's edited values to a write URL. onCreate binds the layout and
 * starts loadAbTests. The ABTestAdapter collects edits in changedABTestMap, and onSave filters
 * them against abTestMap before sending. Every enqueued call is kept in apiRequests so that
 * onDestroy can cancel it. Failures of either request open an error popup whose negative button
 * retries the same step.
 */
package com.renrito.setup.debug

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.databinding.DataBindingUtil
import app.databinding3.AbtestOverrideBinding
import app.debug.ABTestAdapter
import app.service.ServiceProvider
import app.util3.AppUtils2
import toast.IconToastUtil
import log.Logger
import okhttp3.ResponseBody
import api.call.ApiCallback
import app.util5.ifNotNull
import app.util5.ifNull
import com.renrito.R
import com.renrito.RenritoApplication
import com.renrito.net.ApiCall
import com.renrito.net.ApiCallException
import com.renrito.net.ApiManager
import com.renrito.network.ApiWizard
import com.renrito.wmpwebmanager.BaseActivity
import java.util.concurrent.ConcurrentHashMap

class ABTestOverrideActivity : BaseActivity() {
    /**
     * setContentView runs only on first access of binding, which is the clickHandler assignment in
     * onCreate after super.onCreate.
     */
    private val bindingLazy : Lazy<AbtestOverrideBinding> = lazy { DataBindingUtil.setContentView(this, R.layout.abtest_override_activity) }
    private val binding
        get() = bindingLazy.value

    /**
     * Supplies the keys onSave is allowed to send; the adapter's edits for any other key are
     * dropped.
     */
    private var abTestMap: ConcurrentHashMap<String, String> = ApiManager.getInstance().abTestMap
    private var adapter: ABTestAdapter? = null
    /**
     * Every call started by loadAbTests or onSave is added here, including each retry, so
     * onDestroy can cancel whatever is still pending.
     */
    private var apiRequests : ArrayList<ApiCall<*>> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.clickHandler = this

        loadAbTests()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels each pending call so no callback touches binding after the activity is
        // destroyed; calls already cancelled are skipped.
        apiRequests.forEach {
            if (!it.isCanceled) {
                it.cancel()
            }
        }
        apiRequests.clear()
    }

    private fun loadAbTests() {
        // If any link in the configuration chain is null there is nothing to load, so the ifNull
        // branch closes the screen.
        ApiWizard.getInstance().appInitInfo?.appConfiguration?.abTestOverride?.readUrl.ifNotNull { readUrl ->
            binding.pbAbtestHttpRequest.visibility = View.VISIBLE
            apiRequests.add(ServiceProvider.abTest.getABTestCode(readUrl).runOnUiThread(true).enqueue(object: ApiCallback<ResponseBody>(this@ABTestOverrideActivity) {
                override fun onFailure(call: ApiCall<ResponseBody>, t: ApiCallException) {
                    Logger.d(TAG, "onFailure() called with: call = $call, t = $t")
                    binding.pbAbtestHttpRequest.visibility = View.GONE

                    // No popup is shown once the activity is finishing, though the progress bar is
                    // still hidden above.
                    if (!isFinishing) {
                        var errorMessage = ApiCallException(t).getErrorMessage(RenritoApplication.getContext())
                        val response = call.response
                        // When the call carries ABTestData errors, the first error's detail
                        // replaces the generic network message.
                        if (response != null && response is ABTestData) {
                            response.errors?.let {
                                it.first().detail?.let { errorDetail ->
                                    errorMessage = errorDetail
                                }
                            }
                        }
                        AppUtils2.createErrorPopup(this@ABTestOverrideActivity, errorMessage).apply {
                            setMessage(errorMessage)
                            // Retry calls loadAbTests again, which enqueues a new request and adds
                            // it to apiRequests.
                            setNegativeButton("재시도") { _ -> this@ABTestOverrideActivity.loadAbTests() }
                            setNeutralButton("취소") { _ -> finish() }
                            show()
                        }
                    }
                }

                override fun onSuccess(response: ResponseBody, call: ApiCall<ResponseBody>) {
                    Logger.d(TAG, "Response: [$response]")
                    binding.pbAbtestHttpRequest.visibility = View.GONE

                    (call.response as? ABTestData)?.let {
                        it.abTestOverrides?.let {
                            // The adapter is built only on the first successful load. After a
                            // retry the existing adapter and its pending edits are kept, and the
                            // newer list is not used.
                            if (this@ABTestOverrideActivity.adapter == null) {
                                this@ABTestOverrideActivity.adapter = ABTestAdapter(it)
                            }
                            binding.rvAbtest.adapter = this@ABTestOverrideActivity.adapter
                        }
                    }
                }
            }))
        }.ifNull { finish() }
    }

    fun onSave() {
        // A missing adapter (nothing loaded yet) and an empty change map are treated alike: a
        // toast is shown and no request is sent.
        if (adapter?.changedABTestMap == null || adapter?.changedABTestMap?.isEmpty() == true) {
            IconToastUtil.showToast(this, "변경된 정보가 없습니다!")
        } else {
            val body = ABTestRequestBody()
            body.override = LinkedHashMap()
            // Only the entries changed in the adapter are sent as overrides
            abTestMap.entries.forEach {
                // Example: abTestMap {a=1, b=2} with changes {b=3, c=4} sends {b=3}. c is dropped
                // because it is absent from abTestMap.
                if (adapter?.changedABTestMap?.contains(it.key) == true) {
                    body.override?.put(it.key, adapter?.changedABTestMap?.get(it.key))
                }
            }
            ApiWizard.getInstance().appInitInfo?.appConfiguration?.abTestOverride?.writeUrl.ifNotNull {
                binding.pbAbtestHttpRequest.visibility = View.VISIBLE
                apiRequests.add(ServiceProvider.abTest.sendABTestCode(it, body).runOnUiThread(true).enqueue(object: ApiCallback<ResponseBody>(this@ABTestOverrideActivity) {
                    override fun onFailure(call: ApiCall<ResponseBody>, t: ApiCallException) {
                        Logger.d(TAG, "onFailure() called with: call = $call, t = $t")
                        binding.pbAbtestHttpRequest.visibility = View.GONE

                        if (!isFinishing) {
                            var errorMessage = ApiCallException(t).getErrorMessage(RenritoApplication.getContext())
                            val response = call.response
                            if (response != null && response is ABTestData) {
                                response.errors?.let {
                                    it.first().detail?.let { errorDetail ->
                                        errorMessage = errorDetail
                                    }
                                }
                            }
                            AppUtils2.createErrorPopup(this@ABTestOverrideActivity, errorMessage).apply {
                                setMessage(errorMessage)
                                setNegativeButton("재시도") { _ -> this@ABTestOverrideActivity.onSave() }
                                setNeutralButton("취소") { _ -> finish() }
                                show()
                            }
                        }
                    }

                    override fun onSuccess(response: ResponseBody, call: ApiCall<ResponseBody>) {
                        binding.pbAbtestHttpRequest.visibility = View.GONE

                        (call.response as? ResponseData)?.let {
                            it.abTestOverrideMap?.let {
                                Logger.d(TAG, "response.data?.overrideAbTestMap?.let: $it")
                            }
                        }

                        if (!isFinishing) {
                            // Cookies are flushed to storage before the screen closes.
                            CookieManager.getInstance().flush()
                            IconToastUtil.showToast(this@ABTestOverrideActivity, "선택하신 설정값 외 모든 정보는 초기화됩니다.")
                            finish()
                        }
                    }
                }))
            }.ifNull {

                // With no write URL configured, a generic unknown-error popup is shown. Unlike a
                // load failure, its neutral button leaves the screen open.
                if (!isFinishing) {
                    val errorMessage = getString(R.string.net_error_unknown)
                    AppUtils2.createErrorPopup(this@ABTestOverrideActivity, errorMessage).apply {
                        setMessage(errorMessage)
                        setNegativeButton("재시도") { _ -> this@ABTestOverrideActivity.onSave() }
                        setNeutralButton("취소") { _ -> }
                        show()
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "ABTestOverrideActivity"
    }
}
