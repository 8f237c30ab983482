/*
 * Counts down a duration once per second and publishes the milliseconds left to remaining on the
 * main thread. When the count reaches zero or below, it posts 0 and stops the timer.
 */
package listing

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class CountdownViewModel : rtl2.whitelabel.BaseViewModel() {

    val remaining = MutableLiveData<Long>()

    private var timerDisposable: Disposable? = null

    var isFinished = false

    override fun onCleared() {
        super.onCleared()
        cancelTimer()
    }

    fun startCountdown(durationMillis: Long) {
        timerDisposable?.dispose()

        // The first tick is immediate. For example, 2500 ms emits 2500, 1500 and 500, then -500 at
        // three seconds, which cancels the timer and posts 0. Any earlier timer is disposed first,
        // so restarts never overlap.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { (durationMillis - (it) * 1000) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { currentSeconds ->
                if (currentSeconds <= 0) {
                    cancelTimer()

                    remaining.value = 0
                } else {
                    remaining.value = currentSeconds
                }
            }
    }

    fun cancelTimer() {
        timerDisposable?.let {
            if (!it.isDisposed)
                it.dispose()
        }
    }
}
