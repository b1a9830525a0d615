/*
 * Rx extensions that run upstream work on the IO scheduler and choose where results arrive: on the
 * Android main thread for the default variants, on IO again for the IoSchedulers variants.
 */
package api.call

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Subscription work stays on io while results arrive on the main thread, where UI may be touched.
 */
fun <T : Any> Single<T>.withDefaultSchedulers(): Single<T> =
    this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.withIoSchedulers(): Single<T> =
    this.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun <T : Any> Observable<T>.withDefaultSchedulers(): Observable<T> =
    this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.withIoSchedulers(): Observable<T> =
    this.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun Completable.withDefaultSchedulers(): Completable =
    this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
