/*
 * Keeps one process-wide list of search keywords fresh and broadcasts it to fragments.
 * initialize(true) registers a process lifecycle listener and fetches at once. Each successful
 * fetch stores the list in appInitInfo and schedules the next fetch after the server's
 * displayRemainSeconds. When that timer fires in the foreground it fetches again; in the
 * background it sets expired, and the next onStart fetches. Every result, or an empty list on
 * failure, is pushed through a PublishSubject. registerSearchKeywordObserver subscribes one
 * consumer per fragment lifecycle, and UpdateObserver removes it on destroy. The flags
 * inBackground, expired and delayScheduled are shared by all of these paths.
 */
package com.renrito.gnb.selector.title

import io.reactivex.rxjava3.subjects.PublishSubject
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import api.call.withDefaultSchedulers
import io.reactivex.rxjava3.functions.Consumer
import com.google.gson.annotations.SerializedName
import com.renrito.data.init.Search
import com.renrito.net.RetrofitFactory
import com.renrito.network.ApiWizard
import io.reactivex.rxjava3.disposables.CompositeDisposable
import retrofit2.http.GET
import retrofit2.http.Url
import java.util.concurrent.TimeUnit
import log.Logger
import app.util5.ifNotNull
import app.util5.ifNull
import rxutil.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable

object SearchKeywordManager {
    private const val TAG = "SearchKeywordManager"

    /**
     * Created on first use. A PublishSubject does not replay, so a consumer registered after an
     * emit sees only later lists.
     */
    private var subject: PublishSubject<List<Search.SearchKeyword>>? = null

    private var inBackground = false
    /**
     * True when a timer lapsed or was cancelled without a fetch following it. Scheduling a new
     * timer clears it, and UpdateObserver.onResume skips setSearchBoxLink while it is set.
     */
    private var expired = false

    /**
     * Holds at most the one delay timer and is cleared before a new timer is added.
     */
    private val disposables = CompositeDisposable()
    /**
     * One subscription set per fragment Lifecycle; an existing key blocks a second registration
     * for that lifecycle.
     */
    private val lifecycleDisposables = HashMap<Lifecycle, CompositeDisposable>()
    /**
     * True from the moment the timer is subscribed until it fires or is cancelled, so a second
     * delay cannot start a parallel timer.
     */
    private var delayScheduled = false

    private val searchKeywordApi = lazy { RetrofitFactory.create(SearchKeywordApi::class.java) }
    private val appLifecycleListener = AppLifecycleListener()

    internal fun getSubject(): PublishSubject<List<Search.SearchKeyword>> {
        if (subject == null) {
            subject = PublishSubject.create()
            subject!!.subscribeOn(AndroidSchedulers.mainThread())
        }

        return subject!!
    }

    /**
     * A null stored list is sent as an empty list, so subscribers always receive a value. onNext
     * runs on the calling thread, which is why refresh posts this to the main looper.
     */
    fun emitSearchKeywords() {
        ifNotNull(ApiWizard.getInstance().appInitInfo.search.searchKeyword) {
            getSubject().onNext(it)
        }.ifNull {
            getSubject().onNext(listOf())
        }
    }

    /**
     * Example: the timer ends while the app is in the foreground, so refresh runs now; if the app
     * is in the background, expired is set and AppLifecycleListener.onStart fetches on return.
     */
    fun onDelayComplete() {
        delayScheduled = false

        if (!inBackground) {
            refresh()
        } else {
            expired = true
        }
    }

    @SuppressLint("CheckResult")
    private fun refresh() {
        Logger.d(TAG, "refresh() called")

        val requestUrl = ApiWizard.getInstance().appInitInfo.search.searchKeywordUrl
        // Returning here sends nothing and schedules no timer, so updates stop until initialize
        // runs again.
        if (requestUrl == null || requestUrl.isEmpty()) return

        searchKeywordApi.value.getSearchKeyword(requestUrl)
            .withDefaultSchedulers()
            .subscribe({
                Logger.d(TAG, "refresh() success response: $it")
                ApiWizard.getInstance().appInitInfo.search.searchKeyword = it.data?.searchKeyword
                // Example: displayRemainSeconds 60 schedules the next fetch in 60 seconds. A null
                // or non-positive value schedules nothing.
                initialize(delay = it.data?.displayRemainSeconds)

                Handler(Looper.getMainLooper()).post { emitSearchKeywords() }
            }, {
                Logger.e(TAG, "refresh() failed: $it")
                // On failure the stored keywords are cleared and subscribers get an empty list,
                // with no retry timer.
                ApiWizard.getInstance().appInitInfo.search.searchKeyword = null
                Handler(Looper.getMainLooper()).post { emitSearchKeywords() }
            })
    }

    /**
     * One is added per registered fragment lifecycle and removes itself when that lifecycle is
     * destroyed.
     */
    open class UpdateObserver constructor(private val lifecycle: Lifecycle,
                                          private val titleSelector: GnbTitleSelector?): DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            Logger.d(TAG, "UpdateObserver ${lifecycle.currentState}")
        }

        override fun onResume(owner: LifecycleOwner) {
            Logger.d(TAG, "UpdateObserver ${lifecycle.currentState}, isExpired: $expired")

            if (!expired) {
                titleSelector?.titleMainSelector?.setSearchBoxLink()
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            Logger.d(TAG, "UpdateObserver ${lifecycle.currentState}")

            // disposables is manager-wide, so destroying any registered fragment cancels the
            // shared refresh timer.
            disposables.clear()
            if (delayScheduled) {
                // The pending delay was cancelled, so the next return to the foreground refreshes.
                delayScheduled = false
                expired = true
            }
            lifecycle.removeObserver(this)
            if (lifecycleDisposables.containsKey(lifecycle)) {
                lifecycleDisposables[lifecycle]?.clear()
            }
            // Disposes this fragment's subscription and drops its key from the map.
            lifecycleDisposables.remove(lifecycle)?.dispose()
        }
    }

    /**
     * Null or removing fragments are ignored, and a second call for the same lifecycle is dropped,
     * so only the first action for each lifecycle receives lists.
     */
    fun registerSearchKeywordObserver(fragment: Fragment?, titleSelector: GnbTitleSelector?, action: Consumer<List<Search.SearchKeyword>>) {
        if (fragment == null || fragment.isRemoving) return
        val lifecycle = fragment.lifecycle
        if (lifecycleDisposables.containsKey(lifecycle)) return

        val newDisposable = getSubject().subscribe(action)
        lifecycleDisposables.getOrPut(lifecycle) { CompositeDisposable() }.add(newDisposable)
        lifecycle.addObserver(UpdateObserver(lifecycle, titleSelector))
    }

    @JvmOverloads
    fun initialize(notExecuted: Boolean = false, delay: Long? = null) {
        Logger.d(TAG, "initialize() notExecuted: $notExecuted")

        if (notExecuted) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleListener)
            delayScheduled = false
            refresh()
        } else {
            if (delay == null) return

            Logger.d(TAG, "initialize() displayRemainSeconds: $delay")
            if (delay > 0 && !delayScheduled) {
                disposables.clear()
                Completable.complete()
                    .delay(delay, TimeUnit.SECONDS)
                    .doOnSubscribe {
                        delayScheduled = true
                        expired = false
                    }
                    .doOnComplete { onDelayComplete() }
                    .subscribe()
                .addTo(disposables)
            }
        }

    }

    interface SearchKeywordApi {
        @GET
        fun getSearchKeyword(@Url requestUrl: String): Single<ResponseData>
    }

    /**
     * Gson maps the response body as {"data":{"searchKeyword":[...],"displayRemainSeconds":n}};
     * either field may be null.
     */
    class ResponseData {
        @SerializedName("data")
        var data: Data? = null

        class Data {
            @SerializedName("searchKeyword")
            var searchKeyword: List<Search.SearchKeyword>? = null

            @SerializedName("displayRemainSeconds")
            var displayRemainSeconds: Long? = null
        }
    }

    /**
     * Observes the whole process, so onStart and onStop track the app moving between foreground
     * and background, not any single screen.
     */
    class AppLifecycleListener : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            Logger.d(TAG, "onMoveToForeground() called")

            inBackground = false
            // Catches up on a refresh whose timer ended while the app was in the background.
            if (expired) refresh()
        }

        override fun onStop(owner: LifecycleOwner) {
            Logger.d(TAG, "onMoveToBackground() called")

            inBackground = true
        }

        override fun onDestroy(owner: LifecycleOwner) {
            Logger.d(TAG, "onDestroy() called")

            ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleListener)
        }
    }
}
