/*
 * RxJava helpers that dispose only once, and that run upstream work on the io scheduler while
 * delivering items on the Android main thread.
 */
package app.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

inline fun Disposable.disposeIfActive() {
  if (!isDisposed) {
    dispose()
  }
}
inline fun <T> Observable<T>.subscribeIoToMain(): Observable<T> =
  subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * A distinct JVM name is needed because the extension form compiles to the same static signature.
 */
@JvmName("subscribeIoToMainOf")
inline fun <T> subscribeIoToMain(observable: Observable<T>): Observable<T> = observable.subscribeIoToMain()
