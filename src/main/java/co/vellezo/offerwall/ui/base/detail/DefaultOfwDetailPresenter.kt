/*
 * Presenter for a single ad's detail screen that loads the ad through the repository and drives
 * the view's loading, error and detail states. It also runs participate and opt-out requests
 * through LogicApi. currentAd is set only by a successful load whose id matches adId, and both
 * requests need it. networkDisabled records the last network failure and makes subscribe skip its
 * automatic load. subscribe registers a local broadcast receiver that reloads the ad, and
 * unsubscribe removes it, so the two calls must be paired.
 */
package co.vellezo.offerwall.ui.base.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import offerwall.api.LogicApi
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.Participate
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.data.source.local.InstallPackages
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import detail.OfferwallView
import detail.OptInPresenter
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import log.Logger
import network.UrlParams
import offerwall.OfferwallSdk
import org.json.JSONException
import retrofit2.HttpException

/**
 * Listens to user actions from the detail view, retrieves the ad and updates the
 * view as required.
 */
class DefaultOfwDetailPresenter(
        private val adId: Int,
        private val adRepository: AdRepository,
        private val view: OfferwallView,
        private val context: Context
) : OptInPresenter {
    /**
     * Holds the participate subscriptions; it is cleared when the hosting fragment's lifecycle
     * reaches onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Last loaded ad whose id matched adId; while it is null, requestParticipate and requestOptOut
     * report failure to the listener and return.
     */
    private var currentAd: Ad? = null
    /**
     * Set by non-HTTP load errors and failed participate or opt-out requests, and cleared by their
     * successes; while it is true, subscribe does not load.
     */
    private var networkDisabled = false
    /**
     * Makes the first subscribe load with "ad_list" and every later one load with "refresh".
     */
    private var initialLoadDone = false
    /**
     * Any "postback_complete" local broadcast reloads the ad as "refresh", whatever the intent
     * carries.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadData("refresh")
        }
    }

    init {
        view.presenter = this
        // Participate requests still in flight when the view is destroyed are dropped with it.
        (view as? Fragment)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = disposables.clear()
        })
    }

    /**
     * The loading indicator is switched on before the request, and each callback switches it off;
     * from is passed to the repository unchanged.
     */
    override fun loadData(from: String) {
        view.setLoadingIndicator(true)
        adRepository.getAd(adId, from, object : AdDataSource.GetAdCallback {
            override fun onAdLoaded(ad: Ad) {
                view.setLoadingIndicator(false)

                // Results arriving after the view became inactive are dropped.
                if (!view.isActive()) {
                    return
                }

                ad?.let {
                    // An ad with a different id is treated like a network failure: it shows the
                    // error view, resets the title to the configured detail title and keeps the
                    // previous currentAd.
                    if (it.id == adId) {
                        networkDisabled = false
                        view.hideNetworkErrorView()

                        currentAd = it
                        view.loadAdDetail(it)
                    }
                    else {
                        view.showNetworkErrorView()
                        view.setActionBarTitle(OfferwallSdk.config.offerwallDetailTitle)
                    }
                }
            }

            override fun onDataNotAvailable(error: Throwable) {
                @Suppress("LocalVariableName")
                val TAG = "@#@#"
                Logger.e("$TAG error=%s", error.localizedMessage)

                if (!view.isActive()) {
                    return
                }

                view.setLoadingIndicator(false)

                // HTTP errors show the parsed error body, and a body that cannot be parsed is
                // ignored without touching networkDisabled; any other error marks the network
                // disabled and shows the error view.
                when (error) {
                    is HttpException -> {
                        val gson = GsonBuilder().create()
                        try {
                            val errorBody = gson.fromJson(error.response()?.errorBody()?.string(), VellezoError::class.java)
                            errorBody?.let { view.showErrorMessage(it) }
                        } catch (e: JsonParseException) {
                            // handle failure at error deserialize!
                        } catch (e: IOException) {
                            // handle failure at error deserialize!
                        }
                    }
                    else -> {
                        networkDisabled = true
                        view.showNetworkErrorView()
                    }
                }

                // The listener hears every load error that reaches this point, which excludes
                // errors that arrive while the view is inactive.
                OfferwallSdk.offerwallListener?.onError(error)
            }
        })
    }

    @Throws(JSONException::class)
    override fun requestOptOut() {
        // The field is copied so the non-null check also holds inside the asynchronous callbacks.
        val currentAd = currentAd
        if (currentAd == null) {
            OfferwallSdk.offerwallListener?.onParticipateFailure(
                VellezoError(304, "\ud574\ub2f9 \uad11\uace0\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.")
            )
            return
        }

        // Success or error only adjusts networkDisabled; on completion, the hosting activity is
        // finished when the view is a Fragment.
        LogicApi.optout(adId).subscribe({
            @Suppress("LocalVariableName")
            val TAG = "@#@#"
            Logger.e("$TAG success opt out=%d", adId)

            networkDisabled = false
        }, {
            @Suppress("LocalVariableName")
            val TAG = "@#@#"
            Logger.e("$TAG error=%s", it.localizedMessage)

            networkDisabled = true
        }, {
            (view as? Fragment)?.let { fragment ->
                fragment.activity?.finish()
            }
        })

    }

    @Throws(JSONException::class)
    override fun requestParticipate() {
        val currentAd = currentAd
        if (currentAd == null) {
            OfferwallSdk.offerwallListener?.onParticipateFailure(
                    VellezoError(304, "\ud574\ub2f9 \uad11\uace0\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.")
            )
            return
        }

        // The checks run in order: time cap, already completed, then already installed for
        // cost-per-install ads. Each shows a message and returns before any request, and only the
        // last two also report a failure to the listener.
        if (currentAd.adStatus == Ad.AdStatus.EXCEED_TIME_CAP) {
            view.showMessage(OfferwallView.OfferMessage.EXCEED_TIME_CAP)
            return
        }

        if (currentAd.isCompleted) {
            OfferwallSdk.offerwallListener?.onParticipateFailure(
                    VellezoError(309, "\uc774\ubbf8 \ucc38\uc5ec\ud55c \uc774\ubca4\ud2b8 \uc785\ub2c8\ub2e4.")
            )
            view.showMessage(OfferwallView.OfferMessage.ALREADY_DONE)
            return
        }

        if (currentAd.isCostPerInstall) {
            // Cost-per-install ads must carry a packageName, or this throws.
            if (OfferwallSdk.isInstalled(currentAd.packageName!!)) {
                OfferwallSdk.offerwallListener
                        ?.onParticipateFailure(VellezoError(310, "\uc571\uc774 \uc774\ubbf8 \uc124\uce58\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."))
                view.showMessage(OfferwallView.OfferMessage.ALREADY_INSTALLED)
                return
            }
        }

        val disposable = LogicApi.participate(adId).subscribe({ it: Participate ->
            networkDisabled = false

            if (currentAd.isCostPerInstall) {
                // For cost-per-install ads, the ad id, package name and click key are stored
                // locally before landing.
                InstallPackages.insertPackageInfo(
                    context,
                    currentAd.id,
                    currentAd.packageName,
                    it.clickKey
                )
            }

            // Example: a completeDelayTime of 3 posts the postback after 3000 ms on a Handler tied
            // to the current thread's looper; a null value schedules no postback here.
            it.completeDelayTime?.toInt()?.let { delayTime ->
                Handler().postDelayed({
                    OfferwallSdk.postback(it.clickKey)
                }, delayTime * 1000L)
            }


            val landingUrl = UrlParams.replaceParams(it.landingUrl)
            // A blocked market link returns before the listener's success call and before landing,
            // but the package record and the scheduled postback above still happen.
            if (landingUrl.contains("market://")) {
                //구글플레이 참여 차단
                if (!OfferwallSdk.isMarketEnabled()) {
                    view.showMessage(OfferwallView.OfferMessage.NOT_FOUND_PLAYSTORE)
                    return@subscribe
                }
            }
            OfferwallSdk.offerwallListener?.onParticipateSuccess()

            view.landing(landingUrl)
        }, {
            @Suppress("LocalVariableName")
            val TAG = "@#@#"
            Logger.e("$TAG error=%s", it.localizedMessage)

            networkDisabled = true

            var error = VellezoError()

            // Only 4xx responses have their body parsed: a code of 404 gives 404 / 100 = 4, while
            // a 5xx code takes the else branch.
            if (it is HttpException && it.code() / 100 == 4) {
                val gson = GsonBuilder().create()
                try {
                    // A missing body is thrown so it falls into the same fallback as a parse
                    // failure and keeps the default VellezoError.
                    val errorBody = it.response()?.errorBody() ?: throw NullPointerException()
                    error = gson.fromJson(errorBody.string(), VellezoError::class.java) ?: error
                    // The reload runs only after a body is parsed. If the body carries a dialog,
                    // that dialog is shown, and both the error message and the listener failure
                    // are skipped.
                    loadData("refresh")
                    error.dialog?.let { customDialog ->
                        view.showDialog(customDialog)
                        return@subscribe
                    }
                } catch (e: NullPointerException) {
                    // handle failure at error deserialize!
                } catch (e: JsonParseException) {
                    // handle failure at error deserialize!
                } catch (e: IOException) {
                    // handle failure at error deserialize!
                }
                view.showErrorMessage(error)
                // The listener receives a new VellezoError built from the parsed code and message.
                OfferwallSdk.offerwallListener?.onParticipateFailure(VellezoError(error.code, error.message))
            }
            else {
                // Errors other than 4xx go to the listener as they are and trigger a reload, with
                // no error message shown.
                OfferwallSdk.offerwallListener?.onError(it)
                loadData("refresh")
            }
        }, {

        })
        disposables.add(disposable)
    }

    /**
     * Each call registers the postback receiver, so it must be balanced by unsubscribe.
     */
    override fun subscribe() {
        if (!networkDisabled) {
            val from = if (!initialLoadDone) {
                initialLoadDone = true
                "ad_list"
            } else {
                "refresh"
            }
            loadData(from)
        }

        LocalBroadcastManager.getInstance(context)
            .registerReceiver(broadcastReceiver, IntentFilter("postback_complete"))

        // The advertising id is reloaded on every subscribe when the shared instance exists.
        OfferwallSdk.shared?.params?.reloadAdvertisingId(context)
    }

    override fun unsubscribe() {
        // After this call, completed postbacks no longer reload the ad until subscribe runs again.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }
}
