/*
 * RxJava helpers. One disposes only while a Disposable is still active; the other runs both the
 * subscription and the downstream work on the io scheduler pool.
 */
package rtl2.whitelabel.core.utils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun Disposable.disposeSafe() {
    if (!isDisposed) dispose()
}

/**
 * Subscribes and observes on the io scheduler.
 */
fun <T> Observable<T>.ioIo(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
