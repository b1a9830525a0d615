package rxutils

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Work and delivery both on the io pool (RxJava 3), so downstream code must not touch views.
 */
fun <T : Any> Single<T>.withIoSchedulers(): Single<T> =
    this.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
