package api.call

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Work runs on the io pool and results arrive on the Android main thread. The first subscribeOn
 * wins, so a later one in the chain has no effect.
 */
fun <T> Single<T>.withDefaultSchedulers(): Single<T> =
    this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Delivery also stays on io, so downstream code must not touch views.
 */
fun <T> Single<T>.withIoSchedulers(): Single<T> =
    this.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun <T> Observable<T>.withDefaultSchedulers(): Observable<T> =
    this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.withIoSchedulers(): Observable<T> =
    this.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun Completable.withDefaultSchedulers(): Completable =
    this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
