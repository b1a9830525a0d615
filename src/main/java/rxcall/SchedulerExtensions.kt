package rxcall

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * RxJava 3 form of api.call's withDefaultSchedulers: work runs on the io pool and the result
 * arrives on the Android main thread.
 */
fun <T : Any> Single<T>.withDefaultSchedulers(): Single<T> =
    this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
